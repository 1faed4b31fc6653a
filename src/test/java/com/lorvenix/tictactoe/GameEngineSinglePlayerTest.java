/*
 * Drives GameEngineSinglePlayer directly with lists of moves. The tests check the char each play
 * returns (' ' while the game goes on, a mark for a win, 'T' for a draw), the board as a row-major
 * string, and the computer's picks.
 */
package com.lorvenix.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric because computer() logs through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class GameEngineSinglePlayerTest {

    /** Plays the (x, y) pairs in turn, X first, and returns the last result. */
    private static char play(GameEngineSinglePlayer engine, int... moves) {
        // An empty move list returns ' ', the same as a game still going.
        char result = ' ';
        for (int i = 0; i < moves.length; i += 2)
            result = engine.play(moves[i], moves[i + 1]);
        return result;
    }

    /**
     * y is the outer loop, so cell (x, y) lands at index x + 3y; "    X    " is an X only at the
     * centre.
     */
    private static String board(GameEngineSinglePlayer engine) {
        StringBuilder marks = new StringBuilder();
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                marks.append(engine.getElt(x, y));
        return marks.toString();
    }

    @Test
    public void completedLinesWin() {
        assertEquals('X', play(new GameEngineSinglePlayer(), 0,0, 0,1, 1,0, 1,1, 2,0));
        assertEquals('X', play(new GameEngineSinglePlayer(), 0,0, 1,0, 0,1, 1,1, 0,2));
        assertEquals('X', play(new GameEngineSinglePlayer(), 0,0, 1,0, 1,1, 2,0, 2,2));
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        assertEquals('X', play(engine, 2,0, 0,0, 1,1, 1,0, 0,2));
        assertTrue(engine.isEnded());
    }

    @Test
    public void fullBoardWithNoLineIsADraw() {
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        assertEquals(' ', play(engine, 0,0, 1,0, 2,0, 1,1, 0,1, 0,2, 2,1, 2,2));
        // The ninth mark at (1,2) fills the board with no line. The test expects 'T', yet isEnded
        // stays false.
        assertEquals('T', play(engine, 1,2));
        assertFalse(engine.isEnded());
    }

    @Test
    public void occupiedCellsAndEndedGamesRefuseMoves() {
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        play(engine, 1,1);
        // A second tap on the centre is refused: the result is ' ', isPlayed is false, the board
        // is unchanged and O is still to move.
        assertEquals(' ', play(engine, 1,1));
        assertFalse(engine.isPlayed());
        assertEquals("    X    ", board(engine));
        assertEquals('O', engine.getCurrentPlayer());

        play(engine, 0,0, 2,0, 0,1);
        // X completes (2,0), (1,1), (0,2). The later tap at (2,2) returns 'X' again but places
        // nothing.
        assertEquals('X', play(engine, 0,2));
        assertEquals('X', play(engine, 2,2));
        assertFalse(engine.isPlayed());
        assertEquals("O XOX X  ", board(engine));
    }

    @Test
    public void computerWinsBeforeBlocking() {
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        play(engine, 0,0, 0,1, 1,0, 1,1, 2,2);
        // X threatens (2,0) and O threatens (2,1). The computer completes its own middle row
        // instead of blocking.
        assertEquals('O', engine.computer());
        assertEquals("XX OOO  X", board(engine));
    }

    @Test
    public void computerBlocksAnXPair() {
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        play(engine, 0,0, 1,1, 0,1);
        // X holds (0,0) and (0,1), so O must take (0,2). No line is made, hence ' '.
        assertEquals(' ', engine.computer());
        assertEquals("X  XO O  ", board(engine));
    }

    @Test
    public void computerTakesTheCentreAfterAnXCorner() {
        GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
        play(engine, 2,0);
        assertEquals(' ', engine.computer());
        assertEquals("  X O    ", board(engine));
    }
}

/*
 * Launches MainActivity under Robolectric and drives the real screens by clicks. The tests read
 * the navigation destination, the nine cell texts and the status line to cover the menu, a game
 * against the computer and a two-player game.
 */
package com.lorvenix.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Asks the NavHostFragment's controller for the current destination id, which the tests
     * compare with the graph's fragment ids.
     */
    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click, such as the fragment
        // transactions behind navigation, finishes before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String board() {
        ViewGroup board = activity.findViewById(R.id.board);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < board.getChildCount(); i++)
            marks.append(((TextView) board.getChildAt(i)).getText());
        return marks.toString();
    }

    private String tap(int x, int y) {
        ((ViewGroup) activity.findViewById(R.id.board)).getChildAt(x + y*3).performClick();
        return board();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void startsOnTheMenu() {
        assertEquals(R.id.FirstFragment, destination());
        assertTrue(activity.findViewById(R.id.button_single_player).isShown());
        assertTrue(activity.findViewById(R.id.button_two_players).isShown());
    }

    @Test
    public void playsAgainstTheComputer() {
        click(R.id.button_single_player);
        assertEquals(R.id.SecondFragment, destination());
        assertEquals("X to play", status());

        String board = tap(1, 0);
        assertEquals('X', board.charAt(1));
        assertEquals(1, board.chars().filter(c -> c == 'O').count());
        // Tapping the X cell again must leave the board as it was, so no extra O appears either.
        assertEquals(board, tap(1, 0));

        // Plays X into the first empty cell until the status leaves the turn message, which ends
        // the loop on a win or a draw.
        while (status().equals("X to play"))
            tap(board().indexOf(' ') % 3, board().indexOf(' ') / 3);
        assertTrue(status(), status().matches("[XO] wins|Draw"));

        click(R.id.button_new_game);
        assertEquals("         ", board());
        click(R.id.button_menu);
        assertEquals(R.id.FirstFragment, destination());
    }

    @Test
    public void twoPlayersTakeTurns() {
        click(R.id.button_two_players);
        assertEquals(R.id.ThirdFragment, destination());

        // With answer overridden, no O appears and the turn passes to O.
        assertEquals("X        ", tap(0, 0));
        assertEquals("O to play", status());
        assertEquals("X  O     ", tap(0, 1));
        tap(1, 0);
        tap(1, 1);
        assertEquals("XXXOO    ", tap(2, 0));
        assertEquals("X wins", status());
        // A tap after X wins changes nothing.
        assertEquals("XXXOO    ", tap(2, 2));

        click(R.id.button_menu);
        assertEquals(R.id.FirstFragment, destination());
    }
}

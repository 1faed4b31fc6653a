/*
 * Keeps a 3×3 tic-tac-toe board as a flat char array and plays a game between a human, who moves
 * through play, and a rule-based opponent in computer. Both move methods write the current mark
 * into an empty cell, flip currentPlayer with changePlayer, and then return checkEnd's verdict.
 * checkEnd reports a winning mark, 'T' for a full board without a line, or ' ' while moves remain.
 * It sets the ended flag only on a win, and that flag stops later play and computer calls from
 * writing. newGame clears the board and makes X the first mover again.
 */
package com.lorvenix.tictactoe;

import android.util.Log;

import java.util.Random;

public class GameEngineSinglePlayer {

    /**
     * A single generator shared by all instances, used only by the last two fallback steps of
     * computer.
     */
    private static final Random RANDOM = new Random();
    /**
     * The nine cells in row-major order, index = x + y*3, so x is the column and y the row; for
     * example (2,1) is index 5. Each cell holds ' ' when empty or the mark written there.
     */
    private char[] elts;
    /**
     * Starts true and afterwards reflects only the last play call; computer never changes it.
     */
    private boolean isPlayed=true;
    /**
     * The mark the next move writes; it flips after every placed mark.
     */
    private char currentPlayer;
    /**
     * Set only by checkEnd when it finds a line of three, and cleared only by newGame.
     */
    private boolean ended;

    public GameEngineSinglePlayer()
    {
        elts=new char[3*3];
        newGame();
    }
    /**
     * Becomes false after a play call that met an occupied cell or an ended game.
     */
    public boolean isPlayed() {
        return isPlayed;
    }

    public boolean isEnded() {
        return ended;
    }
    public void setCurrentPlayer(char currentPlayer) {
        this.currentPlayer = currentPlayer;
    }
    public char getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Writes the current mark at column x, row y when the game is not over and that cell is empty.
     * The result always comes from checkEnd, even when nothing was placed, so the caller gets the
     * current verdict either way.
     */
    public char play(int x,int y)
    {
        if(!ended)
        {
            // An occupied cell rejects the move: nothing is written and currentPlayer stays the
            // same.
            if(elts[x+y*3]==' ')
            {
                elts[x+y*3]=currentPlayer;
                // Flipping here means the next play or computer call writes the other mark.
                changePlayer();
                isPlayed=true;
            }
            else isPlayed=false;
        }
        else isPlayed=false;
        return checkEnd();
    }
    /**
     * Any value other than 'X', including one set through setCurrentPlayer, becomes 'X'.
     */
    public void changePlayer()
    {
        if(currentPlayer=='X')
            currentPlayer='O';
        else
            currentPlayer='X';
    }

    /**
     * There is no bounds check here. Only an index outside 0..8 throws, so (3,0) quietly reads
     * index 3, which is (0,1).
     */
    public char getElt(int x, int y){
        return elts[x+y*3];
    }

    /**
     * Resets the cells, the mover and ended, but leaves isPlayed as the last play call set it.
     */
    public void newGame()
    {
        for (int i=0;i<elts.length;i++)
            elts[i]=' ';
        setCurrentPlayer('X');
        ended=false;
    }

    /**
     * Each loop pass checks column i (x fixed, y from 0 to 2) and then row i, and the two
     * diagonals follow. The first full line found sets ended, and its mark is returned. Example: X
     * at (0,0), (1,1) and (2,2) passes every row and column test and returns 'X' from the main
     * diagonal.
     */
    public char checkEnd(){
        for(int i=0;i<3;i++){
            // The != ' ' test stops three empty cells from counting as a line.
            if((getElt(i,0)!=' ') && (getElt(i,0)==getElt(i,1)) && (getElt(i,1)==getElt(i,2))) {
                ended = true;
                return getElt(i, 0);
            }
            if((getElt(0,i)!=' ')  && (getElt(0,i)==getElt(1,i)) && (getElt(1,i)==getElt(2,i))) {
                ended = true;
                return getElt(0, i);
            }
        }
        if((getElt(0,0)!=' ') && (getElt(0,0)==getElt(1,1)) && (getElt(1,1)==getElt(2,2))) {
            ended = true;
            return getElt(0, 0);
        }
        else if((getElt(2,0)!=' ') && (getElt(2,0)==getElt(1,1)) && (getElt(1,1)==getElt(0,2))) {
            ended = true;
            return getElt(2, 0);
        }
        else {
            // Any space left means the game goes on and ' ' is returned. Nine filled cells give
            // 'T' and leave ended unchanged.
            for(int i=0;i<9;i++) if(elts[i]==' ') return ' ';
            return 'T';
        }
    }

    /**
     * Makes one move for the current player by trying fixed patterns in order. ok turns 1 once a
     * mark is written, and each later step tests ok==0, so at most one mark is placed per call.
     * Patterns with two 'O' marks and a free third cell come first, then the same shapes for 'X',
     * then replies to single 'X' marks, then random picks. After newGame and one play call,
     * currentPlayer is 'O', so that is the mark written.
     */
    public char computer()
    {
        int a;
        int ok;
        // On an ended game nothing is written, and only checkEnd's result is returned.
        if(!ended){
            a=0;
            ok=0;
            // For each row a, if its two left cells are 'O' and the right cell holds neither mark,
            // the right cell is taken. Example: 'O' at (0,1) and (1,1) with (2,1) empty writes
            // index position(2,1) = 5.
            do{
                if((getElt(0,a)==getElt(1,a)) && (getElt(0,a)=='O') && (getElt(2,a)!='X') && (getElt(2,a)!='O')) {
                    // Log calls only record the chosen index in logcat and do not affect the
                    // board.
                    Log.i("++++++++++++",position(2,a)+"line100");
                    elts[position(2,a)]=currentPlayer;
                    changePlayer();
                    ok=1;
                    // break leaves the loop as soon as a move is made, so later rows are not
                    // examined.
                    break;
                }
                a++;
            }while(a<3);
            if(ok==0){
                // This is the mirror check: the right two cells of a row are 'O', and the left
                // cell is filled.
                for(int i=0;i<3;i++){
                    if((getElt(2,i)==getElt(1,i)) && (getElt(2,i)=='O') && (getElt(0,i)!='X') && (getElt(0,i)!='O'))
                    {
                        Log.i("++++++++++++++++++",position(0,i)+"line111");
                        elts[position(0,i)]=currentPlayer;
                        changePlayer();
                        ok=1;
                        break;
                    }
                }
            }

            if(ok==0){
                // For each column i, the top two cells being 'O' fills the bottom cell (i,2).
                for(int i=0;i<3;i++){
                    if((getElt(i,0)==getElt(i,1)) && (getElt(i,0)=='O') && (getElt(i,2)!='X') && (getElt(i,2)!='O'))
                    {
                        Log.i("+++++++++++++++",position(i,2)+"line123");
                        elts[position(i,2)]=currentPlayer;
                        changePlayer();
                        ok=1;
                        break;
                    }
                }
            }
            if(ok==0){
                // For each column i, the bottom two cells being 'O' fills the top cell (i,0).
                for(int i=0;i<3;i++){
                    if((getElt(i,2)==getElt(i,1)) && (getElt(i,2)=='O') && (getElt(i,0)!='X') && (getElt(i,0)!='O'))
                    {
                        Log.i("+++++++++++++++++",position(i,0)+"line134");
                        elts[position(i,0)]=currentPlayer;
                        changePlayer();
                        ok=1;
                        break;
                    }
                }
            }
            // These four steps fill the empty middle cell of column 0, row 0, column 2 and row 2
            // when both end cells of that line are 'O'.
            if(ok==0 && getElt(0,0)==getElt(0,2) && getElt(0,2)=='O' && getElt(0,1)==' '){
                    elts[position(0,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
            if(ok==0 && getElt(0,0)==getElt(2,0) && getElt(2,0)=='O' && getElt(1,0)==' '){
                    elts[position(1,0)]=currentPlayer;
                    changePlayer();
                    ok=1;
            }
            if(ok==0 && getElt(2,2)==getElt(2,0) && getElt(2,0)=='O' && getElt(2,1)==' '){
                    elts[position(2,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
            }
            if(ok==0 && getElt(2,2)==getElt(0,2) && getElt(0,2)=='O' && getElt(1,2)==' '){
                    elts[position(1,2)]=currentPlayer;
                    changePlayer();
                    ok=1;
            }
            // On a diagonal where the centre and one corner are 'O', the opposite corner is taken,
            // for example (0,0) and (1,1) lead to (2,2). The next three steps cover the other
            // corners.
            if(ok==0 && getElt(0,0)==getElt(1,1) && getElt(0,0)=='O' && (getElt(2,2)!='X') && (getElt(2,2)!='O'))
            {
                Log.i("+++++++++++++++",position(2,2)+"line145");
                elts[position(2,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,2)==getElt(1,1) && getElt(2,2)=='O' && (getElt(0,0)!='X') && (getElt(0,0)!='O'))
            {
                Log.i("+++++++++++++++++++",position(0,0)+"line154");
                elts[position(0,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,2)==getElt(1,1) && getElt(0,2)=='O' && (getElt(2,0)!='X') && (getElt(2,0)!='O'))
            {
                Log.i("+++++++++++++++++++",position(2,0)+"line163");
                elts[position(2,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,0)==getElt(1,1) && getElt(2,0)=='O' && (getElt(0,2)!='X') && (getElt(0,2)!='O'))
            {
                Log.i("+++++++++++++++++++",position(0,2)+"line172");
                elts[position(0,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }

            // Blocking begins here: the same shapes are checked for two 'X' marks, and the current
            // mark goes into the third cell. This step covers the left two cells of each row.
            if(ok==0){
                for(int i=0;i<3;i++){
                    if(getElt(0,i)==getElt(1,i) && getElt(0,i)=='X' && getElt(2,i)!='O' && getElt(2,i)!='X'){
                        Log.i("+++++++++++++++++++++",position(2,i)+"line185");
                        elts[position(2,i)]=currentPlayer;
                        changePlayer();
                        ok=1;
                        break;
                    }
                }
            }
            if(ok==0) {
                for (int i = 0; i < 3; i++) {
                    if (getElt(2, i) == getElt(1, i) && getElt(0, i) == 'X' && getElt(0, i) != 'O' && getElt(0, i) != 'X') {
                        Log.i("+++++++++++++++++++++",position(0,i)+"line200");
                        elts[position(0, i)] = currentPlayer;
                        changePlayer();
                        ok = 1;
                        break;
                    }
                }
            }
            // For each column i, two 'X' at the top fill (i,2).
            if(ok==0) {
                for (int i = 0; i < 3; i++) {
                    if (getElt(i, 0) == getElt(i, 1) && getElt(i, 0) == 'X' && getElt(i, 2) != 'O' && getElt(i, 2) != 'X') {
                        Log.i("++++++++++++++++++++++",""+position(i,2));
                        elts[position(i, 2)] = currentPlayer;
                        changePlayer();
                        ok = 1;
                        break;
                    }
                }
            }
            // For each column i, two 'X' at the bottom fill (i,0).
            if(ok==0) {
                for (int i = 0; i < 3; i++) {
                    if (getElt(i, 2) == getElt(i, 1) && getElt(i, 2) == 'X' && getElt(i, 0) != 'O' && getElt(i, 0) != 'X') {
                        Log.i("+++++++++++++++++++++",position(i,0)+"line232");
                        elts[position(i, 0)] = currentPlayer;
                        changePlayer();
                        ok = 1;
                        break;
                    }
                }
            }
            // For each row i, two 'X' in the right cells fill the left cell (0,i).
            if(ok==0) {
                for (int i = 0; i < 3; i++) {
                    if (getElt(2, i) == getElt(1, i) && getElt(2, i) == 'X' && getElt(0, i) != 'O' && getElt(0, i) != 'X') {
                        Log.i("+++++++++++++++++++++",position(0,i)+"line247");
                        elts[position(0, i)] = currentPlayer;
                        changePlayer();
                        ok = 1;
                        break;
                    }
                }
            }
            // A diagonal holding 'X' in the centre and one corner gets the opposite corner.
            if(ok==0 && getElt(0,0)==getElt(1,1) && getElt(0,0)=='X' && (getElt(2,2)!='O') && (getElt(2,2)!='X'))
            {
                Log.i("+++++++++++++++",position(2,2)+"line263");
                elts[position(2,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,2)==getElt(1,1) && getElt(2,2)=='X' && (getElt(0,0)!='O') && (getElt(0,0)!='X'))
            {
                Log.i("+++++++++++++++++++++",position(0,0)+"line273");
                elts[position(0,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,2)==getElt(1,1) && getElt(0,2)=='X' && (getElt(2,0)!='O') && (getElt(2,0)!='X'))
            {
                Log.i("+++++++++++++++++++++",position(2,0)+"line283");
                elts[position(2,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,0)==getElt(1,1) && getElt(2,0)=='X' && (getElt(0,2)!='O') && (getElt(0,2)!='X'))
            {
                Log.i("+++++++++++++++++++++",position(0,2)+"line293");
                elts[position(0,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            // When both end cells of an outer line are 'X', the middle cell between them is taken.
            // These four steps cover column 0, row 0, row 2 and column 2.
            if(ok==0 && getElt(0,0)==getElt(0,2) && getElt(0,0)=='X' && getElt(0,1)!='X' && getElt(0,1)!='O')
            {
                Log.i("+++++++++++++++",position(0,1)+"line301");
                elts[position(0,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,0)==getElt(2,0) && getElt(0,0)=='X' && getElt(1,0)!='X' && getElt(1,0)!='O')
            {
                Log.i("+++++++++++++++",position(1,0)+"line310");
                elts[position(1,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,2)==getElt(0,2) && getElt(2,2)=='X' && getElt(1,2)!='X' && getElt(1,2)!='O')
            {
                Log.i("+++++++++++++++",position(1,2)+"line318");
                elts[position(1,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,0)==getElt(2,2) && getElt(2,0)=='X' && getElt(2,1)!='X' && getElt(2,1)!='O')
            {
                Log.i("+++++++++++++++",position(2,1)+"line327");
                elts[position(2,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            // These four steps take the centre when it lies between two 'X' marks: the two corners
            // of either diagonal, the ends of row 1, or the ends of column 1.
            if(ok==0 && getElt(0,0)==getElt(2,2) && getElt(0,0)=='X' && getElt(1,1)!='X' && getElt(1,1)!='O')
            {
                Log.i("+++++++++++++++",position(1,1)+"line334");
                elts[position(1,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,2)==getElt(2,0) && getElt(2,0)=='X' && getElt(1,1)!='X' && getElt(1,1)!='O')
            {
                Log.i("+++++++++++++++",position(1,1)+"line342");
                elts[position(1,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,1)==getElt(2,1) && getElt(2,1)=='X' && getElt(1,1)!='X' && getElt(1,1)!='O')
            {
                Log.i("+++++++++++++++",position(1,1)+"line350");
                elts[position(1,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(1,0)==getElt(1,2) && getElt(1,0)=='X' && getElt(1,1)!='X' && getElt(1,1)!='O')
            {
                Log.i("+++++++++++++++",position(1,1)+"line358");
                elts[position(1,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            // When 'X' holds two edge cells that meet at a corner, that corner is taken; here
            // (1,0) and (2,1) share (2,0). The next three steps cover the other three corners.
            if(ok==0 && getElt(1,0)==getElt(2,1) && getElt(2,1)=='X' && getElt(2,0)==' ')
            {
                elts[position(2,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(2,1)==getElt(1,2) && getElt(1,2)=='X' && getElt(2,2)==' ')
            {
                elts[position(2,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(1,0)==getElt(0,1) && getElt(0,1)=='X' && getElt(0,0)==' ')
            {
                elts[position(0,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if(ok==0 && getElt(0,1)==getElt(1,2) && getElt(1,2)=='X' && getElt(0,2)==' ')
            {
                elts[position(0,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            // These steps reply to a corner 'X' by taking the centre if it is free, otherwise the
            // opposite corner. Example: 'X' only at (2,0), with the centre taken, misses the first
            // seven tests and writes (0,2).
            if(ok==0)
            {
                if(ok==0 && getElt(0,0)=='X' && getElt(1,1)==' ')
                {
                    elts[position(1,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(2,2)=='X' && getElt(1,1)==' ')
                {
                    elts[position(1,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(2,0)=='X' && getElt(1,1)==' ')
                {
                    elts[position(1,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(0,2)=='X' && getElt(1,1)==' ')
                {
                    elts[position(1,1)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(0,0)=='X' && getElt(2,2)==' ')
                {
                    elts[position(2,2)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(2,2)=='X' && getElt(0,0)==' ')
                {
                    elts[position(0,0)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(2,0)=='X' && getElt(0,2)==' ')
                {
                    elts[position(0,2)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && getElt(0,2)=='X' && getElt(2,0)==' ')
                {
                    elts[position(2,0)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
            }
            // An 'X' on an edge cell gets the centre if it is free.
            if((ok == 0 && getElt(1, 0) == 'X') && (getElt(1, 1) == ' ')) {
                elts[position(1, 1)] = currentPlayer;
                changePlayer();
                ok = 1;
            }
            if((ok == 0 && getElt(1, 2) == 'X') && (getElt(1, 1) == ' ')) {
                elts[position(1, 1)] = currentPlayer;
                changePlayer();
                ok = 1;
            }
            if((ok == 0 && getElt(0, 1) == 'X') && (getElt(1, 1) == ' ')) {
                elts[position(1, 1)] = currentPlayer;
                changePlayer();
                ok = 1;
            }
            if((ok == 0 && getElt(2, 1) == 'X') && (getElt(1, 1) == ' ')) {
                elts[position(1, 1)] = currentPlayer;
                changePlayer();
                ok = 1;
            }
            // If the centre is not free, the edge opposite the 'X' is taken; 'X' at (1,0) gives
            // (1,2).
            if((ok==0 && getElt(1,0)=='X') && (getElt(1,2)==' '))
            {
                elts[position(1,2)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if((ok==0 && getElt(1,2)=='X') && (getElt(1,0)==' '))
            {
                elts[position(1,0)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if((ok==0 && getElt(0,1)=='X') && (getElt(2,1)==' '))
            {
                elts[position(2,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }
            if((ok==0 && getElt(2,1)=='X') && (getElt(0,1)==' '))
            {
                elts[position(0,1)]=currentPlayer;
                changePlayer();
                ok=1;
            }

            // When the centre holds 'X', r picks exactly one corner to try. If that corner is
            // taken, nothing is written, and the final random step runs instead.
            if(ok==0)
            {
                // nextInt(4) gives 0 to 3, and each value maps to one corner: 1 to (0,0), 2 to
                // (2,2), 3 to (2,0) and 0 to (0,2).
                int r=RANDOM.nextInt(4);
                if(ok==0 && r==1 && getElt(1,1)=='X' && getElt(0,0)==' ')
                {
                    elts[position(0,0)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && r==2 && getElt(1,1)=='X' && getElt(2,2)==' ')
                {
                    elts[position(2,2)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && r==3 && getElt(1,1)=='X' && getElt(2,0)==' ')
                {
                    elts[position(2,0)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
                if(ok==0 && r==0 && getElt(1,1)=='X' && getElt(0,2)==' ')
                {
                    elts[position(0,2)]=currentPlayer;
                    changePlayer();
                    ok=1;
                }
            }
            // As a last resort, indices 0..8 are drawn until an empty one turns up. The loop ends
            // only when it hits an empty cell, so the board needs at least one.
            if(ok==0)
            {
                int r;
                do{
                    r=RANDOM.nextInt(9);
                }while(!(elts[r]==' '));
                elts[r]=currentPlayer;
                Log.i("+++++++++++++++++++++",r+"line499");
                changePlayer();
            }
        }
        // The verdict after the move uses the same codes as play.
        return checkEnd();
    }
    /**
     * Same row-major mapping as getElt: column x plus row y times 3.
     */
    public int position(int x,int y)
    {
        return x+y*3;
    }

}

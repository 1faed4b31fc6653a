package com.lorvenix.tictactoe;

import androidx.navigation.NavDirections;

/**
 * The game for two people on one device: the single-player screen without the computer's
 * answer, since play already passes the turn between 'X' and 'O'.
 */
public class MainActivityDoublePlayer extends MainActivitySinglePlayer {

    @Override
    protected char answer(char result) {
        // Returns the result unchanged, so the computer never places an 'O'.
        return result;
    }

    @Override
    protected NavDirections menu() {
        // Leaves from this screen's own destination, not the single-player one.
        return MainActivityDoublePlayerDirections.actionThirdFragmentToFirstFragment();
    }
}

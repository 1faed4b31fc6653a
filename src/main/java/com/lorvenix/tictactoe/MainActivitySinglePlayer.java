/*
 * Runs a tic-tac-toe screen. Each cell button passes its column and row to the engine, answer may
 * add the engine's reply, and show redraws every cell and the status line from the engine. The
 * engine is a field, so it lives as long as the fragment rather than the view. answer and menu are
 * hooks that the two-player subclass overrides.
 */
package com.lorvenix.tictactoe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The game against the computer: the person plays 'X' and the engine answers with 'O'.
 */
public class MainActivitySinglePlayer extends Fragment {

    private final GameEngineSinglePlayer engine = new GameEngineSinglePlayer();
    /**
     * Cell i stands for column i % 3 and row i / 3, so the board layout's children must come in
     * row-major order.
     */
    private final Button[] cells = new Button[3*3];
    private TextView status;

    public MainActivitySinglePlayer() {
        super(R.layout.fragment_game);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        status = view.findViewById(R.id.status);
        ViewGroup board = view.findViewById(R.id.board);
        for (int i = 0; i < cells.length; i++) {
            // For i = 5 this gives column 2, row 1. Fresh locals on each pass let every listener
            // capture its own cell.
            int x = i % 3, y = i / 3;
            cells[i] = (Button) board.getChildAt(i);
            cells[i].setOnClickListener(v -> show(answer(engine.play(x, y))));
        }
        view.findViewById(R.id.button_new_game).setOnClickListener(v -> {
            engine.newGame();
            show(' ');
        });
        view.findViewById(R.id.button_menu).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(menu()));
        // Draws whatever the engine holds instead of assuming an empty board.
        show(engine.checkEnd());
    }

    /**
     * Answers the person's move with the computer's while the game goes on; a full board ('T')
     * gets no answer, since the computer needs an empty cell.
     */
    protected char answer(char result) {
        // A refused tap on a taken cell or an ended game leaves isPlayed false, so it gets no
        // reply.
        if (engine.isPlayed() && result == ' ')
            return engine.computer();
        return result;
    }

    protected NavDirections menu() {
        return MainActivitySinglePlayerDirections.actionSecondFragmentToFirstFragment();
    }

    private void show(char result) {
        for (int i = 0; i < cells.length; i++)
            cells[i].setText(String.valueOf(engine.getElt(i % 3, i / 3)));
        if (result == 'T')
            status.setText(R.string.status_draw);
        else if (result != ' ')
            status.setText(getString(R.string.status_wins, result));
        else
            status.setText(getString(R.string.status_turn, engine.getCurrentPlayer()));
    }
}

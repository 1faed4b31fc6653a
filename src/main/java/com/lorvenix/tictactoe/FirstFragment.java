/*
 * Shows the menu from the fragment_first layout and wires its two buttons to navigation actions
 * toward the SecondFragment and ThirdFragment destinations, through the NavController of the
 * enclosing NavHostFragment.
 */
package com.lorvenix.tictactoe;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The menu: opens the game against the computer or the game for two people.
 */
public class FirstFragment extends Fragment {

    public FirstFragment() {
        super(R.layout.fragment_first);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set here because the buttons exist only once the layout passed to the
        // constructor has been inflated.
        view.findViewById(R.id.button_single_player).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_SecondFragment));
        view.findViewById(R.id.button_two_players).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_ThirdFragment));
    }
}

package com.lorvenix.tictactoe;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: hosts the navigation graph, which opens on the menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds the navigation host, which the tests look up as nav_host_fragment.
        setContentView(R.layout.activity_main);
    }
}

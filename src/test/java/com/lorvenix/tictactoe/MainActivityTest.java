package com.lorvenix.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.FirstFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.button_single_player).isShown());
        assertTrue(activity.findViewById(R.id.button_two_players).isShown());
    }
}

package com.lorvenix.tictactoe;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Navigation actions available from the single-player screen.
 */
public class MainActivitySinglePlayerDirections {
  private MainActivitySinglePlayerDirections() {
  }

  public static NavDirections actionSecondFragmentToFirstFragment() {
    // The action carries no arguments, only its action id.
    return new ActionOnlyNavDirections(R.id.action_SecondFragment_to_FirstFragment);
  }
}

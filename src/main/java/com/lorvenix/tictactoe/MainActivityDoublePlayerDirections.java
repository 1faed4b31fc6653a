package com.lorvenix.tictactoe;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Navigation actions available from the two-player screen.
 */
public class MainActivityDoublePlayerDirections {
  private MainActivityDoublePlayerDirections() {
  }

  public static NavDirections actionThirdFragmentToFirstFragment() {
    // The action carries no arguments, only its action id.
    return new ActionOnlyNavDirections(R.id.action_ThirdFragment_to_FirstFragment);
  }
}

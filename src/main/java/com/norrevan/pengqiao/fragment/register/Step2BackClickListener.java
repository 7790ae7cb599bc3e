/*
 * Back button of registration step two: each click pops one entry from the fragment's back stack.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

/**
 * Click handler that forwards straight to the fragment and keeps no state.
 */
class Step2BackClickListener implements View.OnClickListener {

  final RegisterStep2Fragment fragment;

  Step2BackClickListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getFragmentManager().popBackStack();
  }
}

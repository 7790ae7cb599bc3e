/*
 * Click listener for registration step 2 whose onClick does nothing, so a click on its view has no
 * effect.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class Step2IgnoreClickListener implements View.OnClickListener {
  final RegisterStep2Fragment fragment;

  Step2IgnoreClickListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {}
}

/*
 * Step 2 click listener with an empty onClick; setting it on a view makes clicks there do nothing.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

/** 空操作OnClickListener */
class Step2NoOpClickListener implements View.OnClickListener {

  final RegisterStep2Fragment fragment;

  Step2NoOpClickListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {}
}

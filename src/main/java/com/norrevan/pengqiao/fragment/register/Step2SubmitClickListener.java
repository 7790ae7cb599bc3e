/*
 * Each click on step 2's submit button calls submitRegister, with no check of its own here.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class Step2SubmitClickListener implements View.OnClickListener {

  final RegisterStep2Fragment fragment;

  Step2SubmitClickListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.submitRegister();
  }
}

/*
 * Confirm button of the birthday dialog: copies the dialog's date string into the fragment's
 * birthday field, shows it in birthdayView in the dark default font colour, then rechecks the
 * submit button.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

import com.norrevan.pengqiao.R;

/**
 * Takes the date picked in the birthday dialog.
 */
class Step2BirthdayConfirmListener implements View.OnClickListener {

  final RegisterStep2Fragment fragment;

  Step2BirthdayConfirmListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Stored before the view update so updateSubmitState below sees the new value.
    fragment.birthday = fragment.birthdayDialog.getDateString();
    // 在文本框中显示日期
    fragment.birthdayView.setText(fragment.birthday);
    fragment.birthdayView.setTextColor(fragment.context.getResources().getColor(
        R.color.font_color_default_dark));
    fragment.updateSubmitState();
  }
}

/*
 * Handles a choice in the gender dialog: writes the label into the sex field, recolors it, closes
 * the dialog, then rechecks the submit state.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.widget.dialog.OnOptionSelectedListener;

class GenderSelectListener implements OnOptionSelectedListener {

  final RegisterStep2Fragment fragment;

  GenderSelectListener(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOptionSelected(int position) {
    // Position 0 gives 男; any other position gives 女.
    if (position == 0) {
      fragment.sexView.setText("男");
    } else {
      fragment.sexView.setText("女");
    }
    fragment.sexView.setTextColor(fragment.context.getResources().getColor(
        R.color.font_color_default_dark));
    fragment.sexDialog.dismiss();
    fragment.updateSubmitState();
  }

}

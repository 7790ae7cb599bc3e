package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class ColorDialogDismissListener implements View.OnClickListener {
	final ChoiceColorFrag colorFragment;

	ColorDialogDismissListener(ChoiceColorFrag colorFragment) {
		this.colorFragment = colorFragment;
	}

	@Override
	public void onClick(View v) {
		colorFragment.getFragmentManager().popBackStack();
	}
}

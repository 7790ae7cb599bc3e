package com.norrevan.pengqiao.fragment.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入框：内容变化后更新下一步按钮。
 */
class MobileWatcher implements TextWatcher {
	final RegisterStep1Fragment fragment;

	MobileWatcher(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.updateNextButton();
	}
}

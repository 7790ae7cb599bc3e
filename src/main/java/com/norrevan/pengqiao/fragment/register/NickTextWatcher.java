/*
 * Only afterTextChanged acts, once the edit is in place, so updateSubmitState sees the field after
 * the change; the two earlier callbacks stay empty.
 */
package com.norrevan.pengqiao.fragment.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称输入框：内容变化后更新提交按钮。
 */
class NickTextWatcher implements TextWatcher {
	final RegisterStep2Fragment fragment;

	NickTextWatcher(RegisterStep2Fragment fragment) {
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
		fragment.updateSubmitState();
	}
}

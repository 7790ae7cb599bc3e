/*
 * A text watcher tied to one ChatActivity that sets that activity's sendButton visibility after
 * every edit of the input.
 */
package com.norrevan.pengqiao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text and hides it while the input is empty.
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextUtils.isEmpty treats null and zero length alike. GONE also gives up the button's
		// layout space while the field is empty.
		activity.sendButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}

/*
 * Closes the protocol fragment by popping one entry from its fragment manager's back stack, which
 * shows whatever lay beneath.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class ProtocolDismissListener implements View.OnClickListener {
	final RegisterProtocolFragment protocolFragment;

	ProtocolDismissListener(RegisterProtocolFragment protocolFragment) {
		this.protocolFragment = protocolFragment;
	}

	@Override
	public void onClick(View v) {
		protocolFragment.getFragmentManager().popBackStack();
	}
}

/*
 * Left title-bar handler for AddHobbyFrag; it pops the fragment back stack and drops any unsaved
 * selection.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import android.view.View;

class HobbyBackListener implements View.OnClickListener {
    final AddHobbyFrag owner;

    HobbyBackListener(AddHobbyFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}

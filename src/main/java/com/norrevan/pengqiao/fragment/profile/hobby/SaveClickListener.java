/*
 * Right title-bar handler for AddHobbyFrag that starts the save through saveHobbies.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AddHobbyFrag owner;

    SaveClickListener(AddHobbyFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.saveHobbies();
    }
}

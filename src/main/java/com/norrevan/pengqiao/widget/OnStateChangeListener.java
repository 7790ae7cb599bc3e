/*
 * Callback that receives the new state after each user toggle, true for on.
 */
package com.norrevan.pengqiao.widget;

/**
 * Told when the user toggles a SwitchButton.
 */
public interface OnStateChangeListener {
    void onStateChanged(boolean value);
}

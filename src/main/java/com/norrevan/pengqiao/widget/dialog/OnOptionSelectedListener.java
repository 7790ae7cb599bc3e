/*
 * Callback that OptionListDialog invokes with the chosen row's position just before it dismisses.
 */
package com.norrevan.pengqiao.widget.dialog;

/**
 * Told which option of an OptionListDialog was picked (0 = first item).
 */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position);
}

/*
 * Callback that SheetItemClickListener invokes with the picked item's position before dismissing.
 */
package com.norrevan.pengqiao.widget.dialog;

/**
 * Told which item of an ActionSheetDialog was picked (0 = first item).
 */
public interface ActionSheetItemCallback {
    void onItemSelected(int index);
}

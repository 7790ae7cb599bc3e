/*
 * Builds a bottom sheet in steps. createDialog inflates the layout, makes the cancel row dismiss,
 * and pins the window to the bottom at full width. setTitle, addSheetItem and setCancelable then
 * change that dialog and return this for chaining, and show displays it. Each item carries its
 * position and the caller's callback in a SheetItemClickListener, which reports the index and then
 * dismisses. createDialog must run before every other method, because they all use the dialog and
 * views it creates.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

/**
 * A sheet of items at the bottom of the screen with an optional title and a 取消 row.
 * Item colours: Blue for a plain item, Red to mark one.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemContainer;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog createDialog() {
        dialog = new Dialog(context, R.style.dialog_common_style);
        View view = View.inflate(dialog.getContext(), R.layout.dialog_action_sheet, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        itemContainer = (LinearLayout) view.findViewById(R.id.dialog_items);
        // A null listener makes the cancel row only dismiss.
        view.findViewById(R.id.dialog_cancel).setOnClickListener(
                new DismissClickListener(dialog, null));
        dialog.setContentView(view);
        // Setting the layout after setContentView widens the window to the screen width while its
        // height follows the content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
            ActionSheetItemCallback callback) {
        TextView item = (TextView) LayoutInflater.from(dialog.getContext())
                .inflate(R.layout.dialog_list_item, itemContainer, false);
        item.setText(text);
        // A null colour falls back to Blue; parseColor reads the hex string held by the enum
        // constant.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        // The index is the child count before this item is added, so items number 0, 1, 2 in the
        // order added, matching the callback's numbering.
        item.setOnClickListener(
                new SheetItemClickListener(dialog, callback, itemContainer.getChildCount()));
        itemContainer.addView(item);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        // Applies one flag to both the back key and touches outside the sheet.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}

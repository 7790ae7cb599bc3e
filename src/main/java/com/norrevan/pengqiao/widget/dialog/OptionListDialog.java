/*
 * Builds a list dialog whose rows are added one by one after createDialog, which must run first.
 * Each row's OptionItemClickListener calls onOptionClicked with its position. That method reads
 * selectListener only then, which is why the listener can be set or replaced after show. The
 * cancel button goes through DismissClickListener instead and never reaches the select listener.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

/**
 * A titled list of options with a cancel button. Picking an option tells the select listener
 * (which may be set after show()), then dismisses.
 */
public class OptionListDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemContainer;
    private TextView cancelButton;
    private OnOptionSelectedListener selectListener;

    public OptionListDialog(Context context) {
        this.context = context;
    }

    public OptionListDialog createDialog() {
        dialog = new Dialog(context, R.style.dialog_common_style);
        View view = View.inflate(dialog.getContext(), R.layout.dialog_option_list, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        itemContainer = (LinearLayout) view.findViewById(R.id.dialog_items);
        cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        dialog.setContentView(view);
        return this;
    }

    public OptionListDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public OptionListDialog addItem(String text) {
        TextView item = (TextView) LayoutInflater.from(dialog.getContext())
                .inflate(R.layout.dialog_list_item, itemContainer, false);
        item.setText(text);
        // The position is the row count before adding, so rows number 0, 1, 2 in the order added.
        item.setOnClickListener(new OptionItemClickListener(this, itemContainer.getChildCount()));
        itemContainer.addView(item);
        return this;
    }

    public OptionListDialog setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(new DismissClickListener(dialog, listener));
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void setSelectListener(OnOptionSelectedListener listener) {
        selectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Package-private so that only the row listeners in this package call it. Without a select
     * listener the click just dismisses.
     */
    void onOptionClicked(int position) {
        if (selectListener != null) {
            selectListener.onOptionSelected(position);
        }
        dialog.dismiss();
    }
}

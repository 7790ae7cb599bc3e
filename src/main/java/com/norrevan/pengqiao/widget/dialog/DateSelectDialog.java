/*
 * Wraps a DatePicker in a dialog built by createDialog, which must run before the other methods
 * because they use the views it finds. Title and buttons become visible when set. Both buttons are
 * wrapped in DismissClickListener, so the caller's listener runs before the dialog closes and can
 * still call getDateString. Dates cross the API as text and are converted to the picker's
 * zero-based month on the way in and back on the way out.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

import java.util.Locale;

/**
 * A date picker dialog. Dates go in and out as "yyyy-MM-dd". A button click runs its listener,
 * then dismisses.
 */
public class DateSelectDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private DatePicker datePicker;
    private TextView cancelButton;
    private TextView confirmButton;

    public DateSelectDialog(Context context) {
        this.context = context;
    }

    public DateSelectDialog createDialog() {
        dialog = new Dialog(context, R.style.dialog_common_style);
        View view = View.inflate(dialog.getContext(), R.layout.dialog_date_select, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        datePicker = (DatePicker) view.findViewById(R.id.dialog_date_picker);
        cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        dialog.setContentView(view);
        return this;
    }

    public DateSelectDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public DateSelectDialog setConfirmButton(String text, View.OnClickListener listener) {
        setButton(confirmButton, text, listener);
        return this;
    }

    public DateSelectDialog setCancelButton(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shows the given "yyyy-MM-dd" date; null or another form leaves the picker as it is.
     */
    public void setDateString(String date) {
        if (date == null) {
            return;
        }
        // Trimming lets surrounding spaces through. Parts without zero padding also split into
        // three and are accepted.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return;
        }
        try {
            // updateDate takes months 0–11, so a text month of 5 becomes 4. Any part that is not
            // an integer throws before updateDate runs, so the picker is left untouched.
            datePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                    Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            // not a date: keep the current one
        }
    }

    public String getDateString() {
        // Commits a value still being typed into one of the spinners.
        datePicker.clearFocus();
        // Locale.US keeps ASCII digits whatever the device locale. %02d pads, so picker month 4
        // becomes "05".
        return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // DismissClickListener closes the dialog after the caller's listener runs, and also when
        // that listener is null.
        button.setOnClickListener(new DismissClickListener(dialog, listener));
        button.setVisibility(View.VISIBLE);
    }
}

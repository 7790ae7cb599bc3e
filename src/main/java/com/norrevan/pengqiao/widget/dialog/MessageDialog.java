/*
 * Builds a message dialog from the dialog_message layout. createDialog, or its alias builder, must
 * run first, because every setter writes to the views it finds and returns this for chaining. The
 * two named chains differ only in method names; each alias forwards to the other chain's method.
 * Buttons become visible when set and close the dialog after their listener through
 * DismissClickListener. getDialog hands out the Dialog itself for callers that need it directly.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

/**
 * A message box with an optional title and up to two buttons. Two equal chains:
 * createDialog/setMessage/setCancelButton/setConfirmButton and
 * builder/setMsg/setNegativeButton/setPositiveButton. A button click runs its listener, then
 * dismisses. With a non-Activity context (a Service) the window is an overlay window.
 */
public class MessageDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public MessageDialog createDialog() {
        dialog = new Dialog(context, R.style.dialog_common_style);
        View view = View.inflate(dialog.getContext(), R.layout.dialog_message, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_text);
        cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        dialog.setContentView(view);
        // A non-Activity context has no window token for an ordinary application window, so the
        // window must be an overlay type. From Android O on, apps must use
        // TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT. Either type needs the overlay
        // permission to show.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        return this;
    }

    public MessageDialog builder() {
        return createDialog();
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike the title and buttons, the message view's visibility is not touched here; it shows as
     * the layout declares.
     */
    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setMsg(String message) {
        return setMessage(message);
    }

    public MessageDialog setCancelButton(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public MessageDialog setConfirmButton(String text, View.OnClickListener listener) {
        setButton(confirmButton, text, listener);
        return this;
    }

    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    /**
     * Dialog also checks this flag for touches outside the window, so false keeps the box open
     * both on back and on a tap outside.
     */
    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The same helper serves both buttons; each call replaces the text and listener set before.
     */
    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new DismissClickListener(dialog, listener));
        button.setVisibility(View.VISIBLE);
    }
}

/*
 * A TextView used as a toggle: one boolean drives its text, text colour and background drawable
 * through refresh, which every state change calls. It starts off.
 */
package com.norrevan.pengqiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

/**
 * An on/off switch showing 开 or 关. A user click toggles it and tells the listener; setOn,
 * setOff, switchOn and switchOff only change the state shown and never call the listener.
 */
public class SwitchButton extends TextView {

    private boolean on;
    private OnStateChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinWidth((int) (56 * density));
        setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density),
                (int) (4 * density));
        setClickable(true);
        // Applies the initial off look, since on defaults to false.
        refresh();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setOn() {
        on = true;
        refresh();
    }

    public void setOff() {
        on = false;
        refresh();
    }

    /**
     * switchOn and switchOff are plain aliases of setOn and setOff.
     */
    public void switchOn() {
        setOn();
    }

    public void switchOff() {
        setOff();
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so an OnClickListener already sees the new
        // state; the state listener is told afterwards.
        on = !on;
        refresh();
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onStateChanged(on);
        }
        // Returns super's result, which is true only when an OnClickListener ran.
        return handled;
    }

    private void refresh() {
        setText(on ? "开" : "关");
        setTextColor(on ? Color.WHITE : Color.parseColor("#333333"));
        setBackgroundResource(on ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
    }
}

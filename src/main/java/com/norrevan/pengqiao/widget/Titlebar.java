/*
 * Builds a vertical bar from the widget_titlebar layout and keeps the bar, title, two button and
 * tip views it finds, so callers change them through setters rather than finding views themselves.
 * Both buttons go through one helper, which sets text, an optional scaled left icon and a click
 * listener, then makes the button visible; the hide methods set GONE again. Several public setters
 * are plain aliases of others. Every setter uses the views found in the constructor, so the layout
 * must provide all five ids.
 */
package com.norrevan.pengqiao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

/**
 * The app's own title bar: a left button, a centred title, a right button and a tip line below.
 * Each activity has one; its fragments and pages set the title and buttons they need.
 * Buttons start hidden until set.
 */
public class Titlebar extends LinearLayout {

    private View bar;
    private TextView leftButton;
    private TextView titleView;
    private TextView rightButton;
    private TextView tipView;

    /**
     * Only this two-argument constructor exists, the one the framework calls when the bar is
     * declared in layout XML; the views are looked up right after inflating, because they exist
     * only from then on.
     */
    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_titlebar, this);
        bar = findViewById(R.id.titlebar_bar);
        leftButton = (TextView) findViewById(R.id.titlebar_left);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        rightButton = (TextView) findViewById(R.id.titlebar_right);
        tipView = (TextView) findViewById(R.id.titlebar_tip);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setLeftButton(String text, Drawable icon, OnClickListener listener) {
        setButton(leftButton, text, icon, listener);
    }

    public void setRightButton(String text, Drawable icon, OnClickListener listener) {
        setButton(rightButton, text, icon, listener);
    }

    public void hideLeftButton() {
        leftButton.setVisibility(GONE);
    }

    public void hideBackButton() {
        hideLeftButton();
    }

    public void hideRightButton() {
        rightButton.setVisibility(GONE);
    }

    /**
     * Colours only the view with id titlebar_bar, not this LinearLayout itself.
     */
    public void setTitleBackgroundColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftColor(int color) {
        leftButton.setTextColor(color);
    }

    public void setRightColor(int color) {
        rightButton.setTextColor(color);
    }

    /**
     * Only makes the whole bar visible again; hidden buttons and the tip keep their own
     * visibility.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(VISIBLE);
    }

    public void hideTip() {
        tipView.setVisibility(GONE);
    }

    /**
     * A null icon still reaches setCompoundDrawables, so it clears any icon set before; text and
     * listener are replaced the same way on every call.
     */
    private void setButton(TextView button, String text, Drawable icon, OnClickListener listener) {
        button.setText(text);
        if (icon != null) {
            // Icons are drawn 24dp high, keeping their aspect ratio when they have one.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds.
            // At density 2 the height is 48 px, and a 48×32 icon gets width 48*48/32 = 72. When
            // either intrinsic size is 0 or less (-1 means none), the icon is drawn square.
            icon.setBounds(0, 0, w > 0 && h > 0 ? size * w / h : size, size);
        }
        button.setCompoundDrawables(icon, null, null, null);
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }
}

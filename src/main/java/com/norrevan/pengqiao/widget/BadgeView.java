/*
 * Creates a rounded red count label and inserts it into the target's parent, either at
 * construction or, if the target has no parent yet, on the first show. Once attached, show and
 * hide only toggle visibility, and the badge keeps its place in the parent.
 */
package com.norrevan.pengqiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A small count badge for a target view. It adds itself to the target's parent, next to the
 * target (top-right corner in a FrameLayout or RelativeLayout parent, beside it in others); the
 * target itself is never moved or hidden. Hidden until show().
 */
public class BadgeView extends TextView {

    private final View target;
    private final GradientDrawable background;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        float density = getResources().getDisplayMetrics().density;
        background = new GradientDrawable();
        background.setColor(Color.rgb(240, 94, 75));
        // A 9dp radius is half the 18dp minimum height, so a single digit shows as a circle and a
        // longer count as a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        // GONE rather than INVISIBLE, so a hidden badge takes no space in a linear parent.
        setVisibility(GONE);
        attach();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // The drawable is changed in place, so invalidate is needed to redraw with the new colour.
        invalidate();
    }

    public void show() {
        attach();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void attach() {
        // Returns early when the badge is already attached, because a view can have only one
        // parent and adding it again would throw.
        if (getParent() != null || target == null) {
            return;
        }
        ViewParent p = target.getParent();
        if (!(p instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) p;
        // Inserting just after the target draws the badge over it in overlapping parents and
        // places it right after it in others.
        int index = parent.indexOfChild(target) + 1;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof FrameLayout) {
            parent.addView(this, index,
                    new FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP | Gravity.RIGHT));
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wrap, wrap);
            // A target with no id cannot anchor a rule, so the badge falls back to the parent's
            // top-right corner.
            if (target.getId() != View.NO_ID) {
                lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
                lp.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            parent.addView(this, index, lp);
        } else {
            parent.addView(this, index, new ViewGroup.LayoutParams(wrap, wrap));
        }
    }
}

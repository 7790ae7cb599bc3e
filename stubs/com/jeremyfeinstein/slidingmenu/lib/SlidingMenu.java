// Stand-in for the SlidingMenu library's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a small view that
// shows a menu over the left part of the activity's content, without animation. With TOUCHMODE_FULLSCREEN a drag
// to the right over the content opens the menu; a drag to the left or a tap on the dimmed content closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

    /** The menu is on the left (the only side this view supports). */
    public static final int LEFT = 0;
    /** A drag anywhere on the content opens or closes the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** attachToActivity: the menu slides over the activity's content view. */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout content;
    private final View scrim;
    private final LinearLayout behind;
    private final FrameLayout menuFrame;
    private final View shadow;
    private int behindOffset;
    private boolean fadeEnabled;
    private float fadeDegree;
    private final int touchSlop;
    private boolean fullscreen;
    private float downX;
    private float downY;
    private boolean dragged;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Covers the content while the menu shows; a tap on it closes the menu.
        scrim = new View(context);
        scrim.setVisibility(GONE);
        scrim.setClickable(true);
        scrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        behind = new LinearLayout(context);
        behind.setOrientation(LinearLayout.HORIZONTAL);
        behind.setVisibility(GONE);
        menuFrame = new FrameLayout(context);
        menuFrame.setClickable(true);
        behind.addView(menuFrame, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        shadow = new View(context);
        behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        // The menu lies over the content here; in the library the content slides aside to uncover
        // the menu behind it.
        addView(behind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.LEFT));
    }

    /** Only LEFT is supported. */
    public void setMode(int mode) {
    }

    /** The part of the screen, in pixels, that stays uncovered right of the open menu. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    public void setTouchModeAbove(int mode) {
        // Any other mode turns dragging off here; in the library TOUCHMODE_MARGIN still opens the
        // menu by a drag from the left edge, and only TOUCHMODE_NONE turns it off.
        fullscreen = mode == TOUCHMODE_FULLSCREEN;
    }

    public void setShadowWidth(int width) {
        shadow.getLayoutParams().width = width;
        shadow.requestLayout();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    /** Inflates the menu layout into the menu. */
    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, true);
    }

    /** Accepted; the menu is shown without scrolling. */
    public void setBehindScrollScale(float scale) {
    }

    /** With fading on, the content is dimmed by the fade degree while the menu shows. */
    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        updateScrim();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        updateScrim();
    }

    private void updateScrim() {
        // Here the content is dimmed by the full degree while the menu is open; the library
        // instead darkens the menu itself, and that shade fades out as the menu opens.
        int alpha = fadeEnabled ? Math.round(fadeDegree * 255) : 0;
        scrim.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Moves the activity's content view into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, so SLIDING_WINDOW acts as SLIDING_CONTENT here; in the library it
        // moves the whole window decor, action bar included.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            content.addView(child);
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Private here; the library's showMenu, showContent and isMenuShowing are public, and its show
     * calls animate by default.
     */
    private void showMenu() {
        scrim.setVisibility(VISIBLE);
        behind.setVisibility(VISIBLE);
    }

    private void showContent() {
        scrim.setVisibility(GONE);
        behind.setVisibility(GONE);
    }

    private boolean isMenuShowing() {
        return behind.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * Follows a drag; once it goes across past the touch slop, more across than down, to the right with the menu
     * closed or to the left with it open, it toggles the menu and keeps the rest of the drag.
     */
    private boolean drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragged) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (dx > 0) != isMenuShowing()) {
                dragged = true;
                toggle();
            }
        }
        return dragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return fullscreen && drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!fullscreen) {
            return super.onTouchEvent(event);
        }
        drag(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu takes the width left after the behind offset.
        menuFrame.getLayoutParams().width =
                Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A plain ViewPager subclass with only the layout-inflation constructor, declared so layouts and
 * LazyPagerAdapter can name this type.
 */
package com.norrevan.pengqiao.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the main tabs; LazyPagerAdapter casts its container to this type.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

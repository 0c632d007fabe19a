package com.youyi.yyfloatexpandlibrary.Core.menu;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker's float-ball SDK, which can't be had: one icon of the ball's menu.
 */
public abstract class MenuItem {
    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}

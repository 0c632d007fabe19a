package com.youyi.yypermissionlibrary.SDK;

/**
 * Stand-in for the maker's permission SDK, which can't be had.
 */
public interface OnPerListener {
    void result(boolean hasP, String msg);
}

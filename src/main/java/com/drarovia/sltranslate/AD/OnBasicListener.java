package com.drarovia.sltranslate.AD;

/**
 * success is true when the work succeeded; msg carries the text, or the error on failure.
 */
public interface OnBasicListener {
    void result(boolean success, String msg);
}

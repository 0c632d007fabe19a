package com.drarovia.sltranslate.AD;

/**
 * hasP reports success; msg carries the text, or the error on failure.
 */
public interface OnBasicListener {
    void result(boolean hasP, String msg);
}

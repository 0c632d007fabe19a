package com.google.mlkit.vision.text;

/**
 * Stand-in for ML Kit's recognised text (ML Kit is not on Maven Central).
 */
public class Text {
    private final String mText;

    Text(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}

package com.google.mlkit.vision.text.chinese;

/**
 * Stand-in for ML Kit's Chinese recognizer options (ML Kit is not on Maven Central).
 */
public class ChineseTextRecognizerOptions {
    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}

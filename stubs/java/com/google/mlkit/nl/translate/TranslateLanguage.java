package com.google.mlkit.nl.translate;

/**
 * Stand-in for ML Kit's language codes (ML Kit is not on Maven Central).
 */
public class TranslateLanguage {
    /**
     * ML Kit defines many more language codes; only these two exist here.
     */
    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";
}

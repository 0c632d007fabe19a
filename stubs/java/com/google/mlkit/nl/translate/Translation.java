package com.google.mlkit.nl.translate;

/**
 * Stand-in for ML Kit's translation entry point (ML Kit is not on Maven Central).
 */
public class Translation {
    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}

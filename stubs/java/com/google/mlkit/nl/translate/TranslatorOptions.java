/*
 * Unlike ML Kit's class, this stub has no public getters for the languages.
 */
package com.google.mlkit.nl.translate;

/**
 * Stand-in for ML Kit's translator options (ML Kit is not on Maven Central).
 */
public class TranslatorOptions {
    final String mSource;
    final String mTarget;

    private TranslatorOptions(String source, String target) {
        mSource = source;
        mTarget = target;
    }

    public static class Builder {
        private String mSource;
        private String mTarget;

        public Builder setSourceLanguage(String language) {
            mSource = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            mTarget = language;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(mSource, mTarget);
        }
    }
}

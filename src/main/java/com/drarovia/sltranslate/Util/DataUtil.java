/*
 * Two static fields shared between screens; each write replaces the previous text.
 */
package com.drarovia.sltranslate.Util;

/**
 * Text handed to LanguageActivity: ocrResult is the source, toResult a translation already made.
 */
public class DataUtil {
    public static String ocrResult;
    public static String toResult;
}

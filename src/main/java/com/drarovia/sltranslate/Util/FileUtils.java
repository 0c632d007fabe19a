/*
 * Reads the whole file into memory; malformed UTF-8 bytes become replacement characters, and an
 * empty result cannot be told apart from an empty file.
 */
package com.drarovia.sltranslate.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    /**
     * The whole file as UTF-8 text; an unreadable file gives "".
     */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Makes IDs from a random UUID with its dashes removed, leaving 32 hex characters, and formats the
 * current time as year-month-day hour:minute:second text.
 */
package com.drarovia.sltranslate.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {
    /**
     * A name no other call returns, for files such as screen captures.
     */
    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

package com.zenvara.client.core.ext;

import org.threeten.bp.ZonedDateTime;

public abstract class DateTimeExtKt {

    // Returns null for a null or empty string.
    public static final ZonedDateTime parseZonedDateTime(final String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        // Non-empty text that is not ISO-8601 with a zone throws DateTimeParseException instead of
        // returning null.
        return ZonedDateTime.parse(str);
    }

}

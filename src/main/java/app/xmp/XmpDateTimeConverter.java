/*
 * Converts between XmpDateTime values and ISO 8601 text by delegating both directions to
 * Iso8601Converter.
 */
package app.xmp;

import com.adobe.internal.xmp.XMPException;

import datetime.Iso8601Converter;

public abstract class XmpDateTimeConverter {

    public static String toIsoString(XmpDateTime dateTime) {
        return Iso8601Converter.format(dateTime);
    }

    public static XmpDateTime parseIsoDateTime(final String isoString) throws XMPException {
        // Null and empty input are rejected here with error code 5 and never reach the parser.
        if (isoString == null || isoString.length() == 0) {
            throw new XMPException("Empty convert-string", 5);
        }
        return Iso8601Converter.parse(isoString);
    }
}

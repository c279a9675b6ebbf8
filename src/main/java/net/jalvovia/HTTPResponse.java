/*
 * Holds an HTTP response's status, message, headers and raw body bytes, reading headers through
 * one case-sensitive map lookup. The ETag, content type and Last-Modified accessors are built on
 * getHeader, and isBinary guesses from the content type whether the body is text.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Locale;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Data
public class HTTPResponse {
    private int status;
    private String statusMsg;
    private final HashMap<String, String> headers = new HashMap<String, String>();
    private byte[] contentBytes;

    public String getETag() {
        return getHeader("ETag");
    }

    public String getContentType() {
        return getHeader("Content-Type");
    }

    /**
     * Decodes the bytes with the platform default charset.
     */
    public String getBody() {
        return new String(getContentBytes());
    }

    /**
     * A missing type counts as text; otherwise the lowercased type is text if it contains json,
     * xml or text, so Application/JSON gives false and image/png gives true.
     */
    public Boolean isBinary() {
        String contentType = getContentType();
        if (contentType == null) {
            return Boolean.FALSE;
        }

        contentType = contentType.toLowerCase();
        if (
                contentType.contains("json") ||
                        contentType.contains("xml") ||
                        contentType.contains("text")
                ) {
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    public void putHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public String getHeader(String key) {
        return this.headers.get(key);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public DateTime getLastModified() {
        // Expects the RFC 1123 form with English day and month names, read as UTC; any exception
        // while parsing, such as from an unrecognised value, yields null.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC().withLocale(Locale.ENGLISH);
        try {
            return DateTime.parse(getHeader("Last-Modified"), fmt);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.baidu.duer.dcs.basiclibs.turbonet;

/**
 * A Content-Type value ("type/subtype; charset=..."): ResponseBodyImpl reads the charset from it.
 */
public class MediaType {
    private final String charset;

    private MediaType(String charset) {
        this.charset = charset;
    }

    /** The media type of the header value, or null when it has no "type/subtype". */
    public static MediaType parse(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] parts = contentType.split(";");
        if (parts[0].indexOf('/') <= 0) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                charset = param.substring(8).replace("\"", "").trim();
            }
        }
        return new MediaType(charset);
    }

    /** The charset parameter, or null. */
    public String getCharset() {
        return charset;
    }
}

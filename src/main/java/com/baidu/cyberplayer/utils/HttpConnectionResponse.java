/*
 * Parses a buffered HTTP response's status line and headers, taken from HttpBuffer's getLines,
 * into the inherited fields statusCode, contentLength, rangeStart, totalLength, contentType and
 * location. The parsed flag makes repeated parse calls do nothing.
 */
package com.baidu.cyberplayer.utils;

/**
 * mantains a Http response.
 * 
 */
public class HttpConnectionResponse extends HttpBuffer {
    /**
     * Set to true at the end of parse so that later calls skip re-parsing.
     */
    public boolean parsed = false;

    public HttpConnectionResponse(byte[] text, int buflen, int len) {
        super(text, buflen, len);
    }

    /**
     * parses the status line and the headers once.
     */
    @Override
    public void parse() {
        if (!parsed) {
            String[] lines = getLines();
            for (int i = 0; i < lines.length; i++) {
                if (i == 0) {
                    String statusLine = lines[0].trim();
                    int firstSpace = statusLine.indexOf(' ');
                    int secondSpace = statusLine.indexOf(' ', firstSpace + 1);
                    if (secondSpace > 0) {

                        // For "HTTP/1.1 206 Partial Content", firstSpace is 8 and secondSpace is
                        // 12, so " 206" trims to 206.
                        statusCode = Integer.parseInt(statusLine.substring(firstSpace, secondSpace).trim());
                    } else {

                        // With no reason phrase, as in "HTTP/1.1 200", everything after the first
                        // space is the code.
                        statusCode = Integer.parseInt(statusLine.substring(firstSpace + 1));
                    }

                } else if (lines[i].startsWith("Content-Length:")) {
                    hasContentLength = true;
                    int pos = lines[i].lastIndexOf(':') + 1;
                    contentLength = Long.parseLong(lines[i].substring(pos).trim());
                } else if (lines[i].startsWith("Content-Range: bytes")) {
                    int valueStart = 0;
                    int dash = 0;
                    if (lines[i].indexOf('*') < 0) {
                        valueStart = lines[i].indexOf("bytes ") + 6;
                        dash = lines[i].indexOf('-', valueStart);
                        rangeStart = Long.parseLong(lines[i].substring(valueStart, dash).trim());
                    }

                    valueStart = lines[i].indexOf('/') + 1;
                    totalLength = Long.parseLong(lines[i].substring(valueStart).trim());

                } else if (lines[i].startsWith("Content-Type")) {
                    int pos = lines[i].indexOf(':') + 1;
                    contentType = lines[i].substring(pos).trim();
                } else if (lines[i].startsWith("Location:") || lines[i].startsWith("location:")) {
                    int pos = lines[i].indexOf(':') + 1;
                    location = lines[i].substring(pos).trim();
                }
            }

            if (statusCode == 200) {
                totalLength = contentLength;
            }
            // A 206 response whose totalLength is still 0 falls back to Content-Length.
            if (statusCode == 206) {
                totalLength = totalLength == 0 ? contentLength : totalLength;
            }

            parsed = true;
        }
    }

}

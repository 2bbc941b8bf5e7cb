/*
 * Parses the upstream response header block held in the inherited buffer into status code, content
 * length, range start, total resource length, content type and redirect location. totalLength ends
 * up as the full resource size. For a 200 it comes from Content-Length; for a 206 it comes from
 * the Content-Range total, with Content-Length as the fallback. updateRange can set it later for a
 * 206 that lacked Content-Range. withHeader returns the header lines as text with one extra header
 * appended.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.PlayerConfig;

public class HttpResponseBuffer extends HttpBuffer {
    public static String TAG = "filecache-HttpResponse";

    // Set by parseHeaders, which runs in the super constructor, so these fields carry no
    // initializers that would reset them afterwards.
    public int statusCode;
    public boolean hasContentLength;
    public long contentLength;
    public boolean hasContentRange;
    public long totalLength;
    public String contentType2;
    public String location;

    public HttpResponseBuffer(byte[] bArr, int i, int i2) {
        super(bArr, i, i2);
    }

    @Override
    public void parseHeaders() {
        if (!headersParsed) {
            String[] headerLines = getHeaderLines();
            for (int i = 0; i < headerLines.length; i++) {
                if (i == 0) {
                    int indexOf;
                    String str = headerLines[0].trim();
                    indexOf = str.indexOf(' ');
                    int indexOf2 = str.indexOf(' ', indexOf + 1);
                    if (indexOf2 > 0) {
                        // For "HTTP/1.1 206 Partial Content" the spaces are at 8 and 12, so
                        // substring(8, 12) is " 206", which trims to 206. A line with no reason
                        // phrase, such as "HTTP/1.1 200", takes the text after the first space.
                        this.statusCode = Integer.parseInt(str.substring(indexOf, indexOf2).trim());
                    } else {
                        this.statusCode = Integer.parseInt(str.substring(indexOf + 1));
                    }
                } else if (headerLines[i].startsWith("Content-Length:")) {
                    this.hasContentLength = true;
                    // The value is read after the last ':' on the line, so "Content-Length: 5000"
                    // gives 5000.
                    this.contentLength = Long.parseLong(headerLines[i].substring(headerLines[i].lastIndexOf(':') + 1).trim());
                } else if (headerLines[i].startsWith("Content-Range: bytes")) {
                    int indexOf;
                    if (headerLines[i].indexOf('*') < 0) {
                        indexOf = headerLines[i].indexOf("bytes ") + 5 + 1;
                        this.rangeStart = Long.parseLong(headerLines[i].substring(indexOf,
                                headerLines[i].indexOf('-', indexOf)).trim());
                    }
                    indexOf = headerLines[i].indexOf('/');
                    this.totalLength = Long.parseLong(headerLines[i].substring(indexOf + 1).trim());
                    this.hasContentRange = true;
                } else if (headerLines[i].startsWith("Content-Type")) {
                    this.contentType2  = headerLines[i].substring(headerLines[i].indexOf(':') + 1).trim();
                } else if (headerLines[i].startsWith("Location:") || headerLines[i].startsWith("location:")) {
                    this.location = headerLines[i].substring(headerLines[i].indexOf(':') + 1).trim();
                }
            }
            if (this.statusCode == 200) {
                // A 200 response carries the whole resource, so its body length is the total.
                this.totalLength = this.contentLength;
            }
            if (this.statusCode == 206) {
                // A total of 0 means no Content-Range total was read, so the body length stands in
                // for it.
                this.totalLength = this.totalLength == 0 ? this.contentLength : this.totalLength;
            }
            this.headersParsed = true;
        }
    }

    public void updateRange(long j) {
        // Applies only to a 206 without Content-Range, where the caller supplies the requested
        // start. For example, j = 500 with contentLength 1000 gives rangeStart 500 and totalLength
        // 1500.
        if (!this.hasContentRange && this.statusCode == 206) {
            PlayerConfig.logInfo(TAG, "The http header doesn't contains 'Content-Range' so update range = " + j);
            this.rangeStart = j;
            this.totalLength = this.contentLength + j;
        }
    }

    public boolean hasContentRange() {
        return this.hasContentRange;
    }

    public boolean hasContentLength() {
        return this.hasContentLength;
    }

    public String withHeader(String key, String str2) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] headerLines = getHeaderLines();
        for (int i = 0; i < headerLines.length; i++) {
            // Lines starting with CRLF are skipped. The result ends with the new header's CRLF and
            // no blank line after it.
            if (!headerLines[i].startsWith("\r\n")) {
                stringBuilder.append(headerLines[i] + "\r\n");
            }
        }
        stringBuilder.append(key + ": " + str2).append("\r\n");
        return stringBuilder.toString();
    }
}

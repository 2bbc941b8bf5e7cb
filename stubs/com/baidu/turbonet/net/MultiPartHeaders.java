// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.util.ArrayList;
import java.util.List;

public class MultiPartHeaders {
    private final List<String[]> headers = new ArrayList<>();

    public MultiPartHeaders add(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    /** The header lines of a part, each ended by CRLF. */
    String toHeaderText() {
        StringBuilder text = new StringBuilder();
        for (String[] header : headers) {
            text.append(header[0]).append(": ").append(header[1]).append("\r\n");
        }
        return text.toString();
    }
}

/*
 * Response parser that turns the raw InputStream of a response into a String through
 * Utility.streamToString; requestHtmlUpdate uses it to fetch the update page.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public class StreamReader implements ResponseParser {

    public final UpdateChecker checker;

    public StreamReader(UpdateChecker Checker) {
        this.checker = Checker;
    }

    @Override
    public Object parse(Object arg) {
        return readStream((InputStream) arg);
    }

    public String readStream(InputStream stream) {
        return Utility.streamToString(stream);
    }

}

package com.baidu.searchbox.net.parser;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

/** Hands the whole response body on as a string, for callbacks that parse the text themselves. */
public class DefaultResponseParser implements ResponseParser<InputStream, String> {

    @Override
    public String parse(InputStream input) {
        return Utility.streamToString(input);
    }
}

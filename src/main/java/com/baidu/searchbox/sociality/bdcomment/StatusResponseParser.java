/*
 * Parses a status response string into an ErrorResult by delegating to the comment JSON parser;
 * parse is the generic entry point used by the comment HTTP API.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;

public final class StatusResponseParser implements CommentHttpApi.ResponseParser {

    @Override
    public Object parse(String value) {
        return parseStatus(value);
    }

    public ErrorResult parseStatus(String value) {
        return CommentJsonParser.parseStatusResponse(value);
    }

}

/*
 * Parses a response string into an ErrorResponse with CommentJsonParser.parseSimpleResponse,
 * matching the string parser type ResponseStreamParser accepts.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.bdcomment.data.ErrorResponse;

public final class SimpleItemParser implements CommentHttpApi.ResponseParser {

    @Override
    public Object parse(String value) {
        return parseSimpleItem(value);
    }

    public ErrorResponse parseSimpleItem(String value) {
        return CommentJsonParser.parseSimpleResponse(value);
    }

}

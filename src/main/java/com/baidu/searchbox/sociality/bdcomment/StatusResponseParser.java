package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;

/**
 * String parser returning the ErrorResult that CommentJsonParser.parseStatusResponse builds from
 * the raw body.
 */
public final class StatusResponseParser implements CommentHttpApi.ResponseParser {

    @Override
    public Object parse(String value) {
        return parseGroup(value);
    }

    public ErrorResult parseGroup(String value) {
        return CommentJsonParser.parseStatusResponse(value);
    }

}

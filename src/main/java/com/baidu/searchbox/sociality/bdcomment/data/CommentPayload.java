/*
 * Carries a comment response's data in public fields only: the thread and page, its author and
 * source, a numeric resultCode beside string status and error fields, and reply text, with no
 * methods to fill or check them.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class CommentPayload {
    public static Interceptable $ic;
    public int resultCode;
    public String authorAvatar;
    public String authorId;
    public String authorName;
    public String pageTitle;
    public String pageUrl;
    public String sourceName;
    public String sourceUrl;
    public String threadId;
    public String threadTitle;
    public String extraData;
    public String statusCode;
    public String statusText;
    public String replyText;
    public String mCommentType;
    public String mErrMsg;
    public String mTimeStamp;
    public String mType;
}

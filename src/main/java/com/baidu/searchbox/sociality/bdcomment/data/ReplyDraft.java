/*
 * Holds a reply draft's content, title and target reply id, each starting as an empty string
 * rather than null.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class ReplyDraft {
    public static Interceptable $ic;
    public String draftContent = "";
    public String draftTitle = "";
    public String replyId = "";
}

/*
 * Holds a description and a URL, both starting as empty strings rather than null.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class CommentTipInfo {

    public static Interceptable $ic;
    public String desc;
    public String mUrl;

    public CommentTipInfo() {
        this.desc = "";
        this.mUrl = "";
    }
}

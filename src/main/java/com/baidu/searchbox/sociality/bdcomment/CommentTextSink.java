/*
 * Receives comment text either as a plain string or as styled SpannableString.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;

public interface CommentTextSink {
    void setPlainText(String data);

    void setRichText(SpannableString data);
}

/*
 * Text watcher on the comment input of the write-comment activity. The before-change and on-change
 * callbacks only log when the activity's DEBUG flag is set. afterTextChanged does the work: it
 * reads the current comment length from the activity, updates the remaining-characters counter
 * against a limit of 225 and clears the tip text. The counter's color changes to the over-limit
 * color once the length passes 225, but the number shown uses the same formula in both cases.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class CommentTextWatcher implements TextWatcher {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWriteCommentActivity activity;

    public CommentTextWatcher(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Packs the four callback arguments for the interceptor; the fifth slot is unused.
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = count;
            args[3] = after;
            if (interceptable.invokeCommon(48210, this, args) != null) {
                return;
            }
        }
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
            Log.d("DiscoveryNovelWriteCommentActivity", "beforeTextChanged s=" + ((Object) s) + " start=" + start + " count=" + count + " after=" + after);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = before;
            args[3] = count;
            if (interceptable.invokeCommon(48211, this, args) != null) {
                return;
            }
        }
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
            Log.d("DiscoveryNovelWriteCommentActivity", "onTextChanged s=" + ((Object) s) + " start=" + start + " before=" + before + " count=" + count);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48209, this, s) != null) {
            return;
        }
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
            Log.d("DiscoveryNovelWriteCommentActivity", "afterTextChanged");
        }
        // The length comes from the activity's accessCommentLength, not from the Editable passed
        // in, so the counter follows however the activity measures the text.
        int commentLength = DiscoveryNovelWriteCommentActivity.accessCommentLength(this.activity);
        // The color changes only when the length is strictly over 225: at exactly 225 the normal
        // color stays and the counter shows 0.
        if (commentLength > 225) {
            DiscoveryNovelWriteCommentActivity.getTextNumView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.novel_comment_text_num_over));
            // Remaining is 225 minus the length, so it goes negative past the limit; for example,
            // a length of 230 shows -5 in the over-limit color.
            DiscoveryNovelWriteCommentActivity.getTextNumView(this.activity).setText(this.activity.getResources().getString(R.string.novel_comment_text_num, String.valueOf(225 - commentLength)));
        } else {
            DiscoveryNovelWriteCommentActivity.getTextNumView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.novel_comment_text_num_normal));
            DiscoveryNovelWriteCommentActivity.getTextNumView(this.activity).setText(this.activity.getResources().getString(R.string.novel_comment_text_num, String.valueOf(225 - commentLength)));
        }
        // Every edit clears the tip text, so a tip stays visible only until the next change.
        DiscoveryNovelWriteCommentActivity.accessTipView(this.activity).setText("");
    }
}

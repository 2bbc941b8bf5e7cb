/*
 * Handles a tap on a comment's praise control. If the device is online and the view carries a
 * comment id, it records that id in the activity's praised collection, raises the shown count by
 * one, switches the view to its forbid-praise look and calls praiseComment. It then adds one to
 * the upCount of the matching Comment in the activity's comment list. All shared state belongs to
 * the activity and is reached through its static accessors.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CommentPraiseClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final DiscoveryNovelCommentActivity activity;

    public CommentPraiseClickListener(DiscoveryNovelCommentActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48431, this, view) != null) {
            return;
        }
        // When offline, a toast is shown and nothing else changes: no id is recorded and the count
        // stays the same.
        if (!Utility.isNetworkConnected(activity)) {
            ToastBuilder.makeText(activity, R.string.novel_net_error).show();
            return;
        }

        // Views without this tag are ignored.
        String commentId = (String) view.getTag(R.id.novel_comment_id);
        if (null != commentId) {
            // The id is recorded before the count is parsed. If the text is not a number, the id
            // still counts as praised, but the count, style, request and list update are all
            // skipped.
            DiscoveryNovelCommentActivity.getPraisedCommentIds(this.activity).add(commentId);
            TextView numberText = (TextView) view.findViewById(R.id.comment_praise_number);
            String numberStr = numberText.getText().toString();
            try {
                // For example, "12" becomes "13". Text that is not a number jumps to the catch.
                int currentNumber = Integer.parseInt(numberStr);
                currentNumber++;
                numberText.setText(String.valueOf(currentNumber));
                view.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
                numberText.setTextColor(this.activity.getResources().getColor(R.color.novel_comment_forbid_praise_anim));
                DiscoveryNovelCommentActivity.praiseComment(this.activity, commentId);
                // Linear scan that stops at the first Comment with an equal id. If none matches,
                // the list is left unchanged.
                int size = DiscoveryNovelCommentActivity.getCommentList(this.activity).size();
                for (int i = 0; i < size; i++) {
                    Comment comment = DiscoveryNovelCommentActivity.getCommentList(this.activity).get(i);
                    if (TextUtils.equals(comment.getCommentId(), commentId)) {
                        comment.setUpCount(comment.getUpCount() + 1);
                        break;
                    }
                }
            } catch (NumberFormatException nfe) {
                // A parse failure is only logged.
                nfe.printStackTrace();
            }
        }
    }

}

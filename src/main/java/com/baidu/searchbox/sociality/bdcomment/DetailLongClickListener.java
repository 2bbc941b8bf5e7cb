/*
 * Handles a long press on a comment in the detail window. The comment's content and reply id are
 * packed into a JSON string and handed to the window's popup. The popup is then positioned at the
 * anchor and shown, and a bubble click is logged.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailLongClickListener implements View.OnLongClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final BDCommentDetailWindow window;
    public final Comment comment;
    public final View anchorView;
    /**
     * Passed to positionPopupMenu along with the anchor view to choose how the popup is placed.
     */
    public final boolean fromDetail;

    public DetailLongClickListener(BDCommentDetailWindow window, Comment comment, View anchorView,
                                   boolean fromDetail) {
        this.window = window;
        this.comment = comment;
        this.anchorView = anchorView;
        this.fromDetail = fromDetail;
    }

    @Override
    public boolean onLongClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47314, this, v);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // If JSON building fails, setContent is skipped and the error is printed only in debug
        // builds. The popup is still positioned and shown.
        try {
            JSONObject jsobj = new JSONObject();
            jsobj.put("content", comment.getContent());
            jsobj.put("replyid", comment.getReplyId());
            window.mPopupWindow.setContent(jsobj.toString());
        } catch (JSONException e) {
            if (BDCommentDetailWindow.DEBUG) {
                e.printStackTrace();
            }
        }
        // Positioning runs before showPopWindow, so the popup appears already placed.
        window.positionPopupMenu(anchorView, fromDetail);
        window.showPopWindow();
        CommentStatistics.logCommentValueEvent("comment_detail",
                window.source, "bubble_clk", "long_press",
                window.topicId, window.logId,
                window.mNid);
        // Returning false leaves the long press unconsumed for Android, so a normal click can
        // still fire when the finger lifts.
        return false;
    }
}

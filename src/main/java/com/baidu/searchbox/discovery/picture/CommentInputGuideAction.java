/*
 * Handles comment-input-guide events delivered as an Rx Action1 and opens native comment input
 * when the event targets this activity and its current album. The cast in call assumes that every
 * delivered object is a CommentInputGuideInvokeEvent.
 */
package com.baidu.searchbox.discovery.picture;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.picture.viewer.AlbumController;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.sociality.bdcomment.data.CommentInputGuideInvokeEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * 评论引导事件订阅
 */
public class CommentInputGuideAction implements Action1 {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public CommentInputGuideAction(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void call(Object t) {
        // A value of any other type throws ClassCastException here.
        onCommentInputGuide((CommentInputGuideInvokeEvent) t);
    }

    public void onCommentInputGuide(CommentInputGuideInvokeEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(4848, this, event) == null) {
            // Only an AlbumController delegate exposes the album whose nid is matched against the
            // event.
            if (event != null && (PictureBrowseActivity.getBrowseDelegate(this.activity) instanceof AlbumController)) {
                FeedItemGroup group = ((AlbumController) PictureBrowseActivity.getBrowseDelegate(this.activity)).getAlbum();
                // The event must name this activity's class as its invoker and carry the album's
                // non-empty nid, so events raised by other pages or for other albums are ignored.
                if (group != null && event.getClazzOfInvoker() != null && event.getClazzOfInvoker().equals(this.activity.getClass()) && !TextUtils.isEmpty(group.mNid) && group.mNid.equals(event.getNid()) && !TextUtils.isEmpty(group.mTopicId) && group.mTopicId.equals(group.mTopicId)) {
                    this.activity.invokeNativeComment(group.mNid, 0, group.mTopicId, "", "", group.commentCmd, "atlas", group.extInfo != null ? group.extInfo.logId : "");
                }
            }
        }
    }
}

/*
 * Subscribes to input-guide events through RxJava's Action1. The composer opens only for an event
 * aimed at this very activity: same invoker class, same nid and same topic id.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.CommentInputGuideInvokeEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class InputGuideEventSubscriber implements Action1<CommentInputGuideInvokeEvent> {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonNACommentListActivity activity;

    public InputGuideEventSubscriber(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(CommentInputGuideInvokeEvent event) {
        // Delegates so that the hook check and the matching sit in one method.
        this.handleInputGuideEvent(event);
    }

    public void handleInputGuideEvent(CommentInputGuideInvokeEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47298, this, event) == null) {
            // All conditions must hold: an event from another activity class or for another nid is
            // ignored. An empty local nid or topic id never matches, even if the event's fields
            // are empty too.
            if (event != null && activity.commentListView != null &&
                    activity.commentParams != null && event.getClazzOfInvoker() != null &&
                    event.getClazzOfInvoker().equals(activity.getClass()) &&
                    !TextUtils.isEmpty(activity.commentParams.mNid) &&
                    activity.commentParams.mNid.equals(event.getNid()) &&
                    !TextUtils.isEmpty(activity.mTopicId) &&
                    activity.mTopicId.equals(event.getTopicId())) {

                activity.commentListView.publishComment(activity,
                        activity.mTopicId, "", true, 0, false,
                        activity.mToolBar, null);
            }
        }
    }
}

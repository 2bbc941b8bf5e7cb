/*
 * Rx action that resumes or pauses a CommentDetailPopup's comment list as the app moves between
 * foreground and background, and drives the list's performance tracking at each transition.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.appframework.AppForegroundEvents;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class CommentPageStateAction implements Action1 {
    public static Interceptable $ic;
    public final CommentDetailPopup manager;

    public CommentPageStateAction(CommentDetailPopup manager) {
        this.manager = manager;
    }

    public void call(AppForegroundEvents.TicketListCallback pageState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46213, this, pageState) != null) {
            return;
        }
        // On foreground a performance flow starts before onResume; on background the collected
        // performance is uploaded before onPause. Without a comment list both cases do nothing.
        if (pageState.isForeground) {
            if (CommentDetailPopup.getCommentList(this.manager) != null) {
                CommentDetailPopup.getCommentList(this.manager).startPerformanceFlow();
                CommentDetailPopup.getCommentList(this.manager).onResume();
            }
        } else if (CommentDetailPopup.getCommentList(this.manager) != null) {
            CommentDetailPopup.getCommentList(this.manager).uploadPerformance();
            CommentDetailPopup.getCommentList(this.manager).onPause();
        }
    }

    /**
     * This untyped Action1 entry point casts its argument and delegates to the typed overload.
     */
    @Override
    public void call(Object state) {
        // Any value that is not a AppForegroundEvents.TicketListCallback throws ClassCastException here.
        call((AppForegroundEvents.TicketListCallback) state);
    }
}

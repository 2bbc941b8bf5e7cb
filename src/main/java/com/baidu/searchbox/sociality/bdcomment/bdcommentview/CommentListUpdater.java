/*
 * Applies a load result for one comment back to the adapter's comments list and its displayCount.
 * Every call clears the saved draft, but nothing else changes unless z2 is true. When z2 is true,
 * detailShowing is reset. A count of -1 takes the row out of the list, and any other count
 * replaces the row's stored count and reply list. Both branches call notifyCountChanged right
 * after displayCount changes.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentLoadListener;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommentListUpdater implements CommentLoadListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;
    public final int position;

    public CommentListUpdater(CommentListAdapter commentListAdapter, int i) {
        this.view = commentListAdapter;
        this.position = i;
    }

    @Override
    public void onCommentsLoaded(boolean z, List list, int i, boolean z2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(46837, this, new Object[]{Boolean.valueOf(z), list, Integer.valueOf(i), Boolean.valueOf(z2), null}) == null) {
            CommentDialogManager.clearDraft(this.view.mContext);
            if (!z2) {
                return;
            }
            // Reset before either branch, so the adapter treats the detail window as closed even
            // when the position check below fails.
            this.view.detailShowing = false;
            // -1 means the comment itself is gone and is removed from the list
            if (i == -1) {
                // size() - 1 >= position is the same as position < size(), which keeps the get
                // calls inside the list.
                if (this.view.comments != null && this.view.comments.size() - 1 >= this.position && this.view.comments.get(this.position) != null) {
                    // Only a row with a non-null reply list subtracts its stored count. For
                    // example, displayCount 10 with a stored count of 3 becomes 10 - 3 - 1 = 6,
                    // and with null replies it becomes 10 - 0 - 1 = 9.
                    int position2 = this.view.comments.get(this.position).getReplies() != null ? this.view.comments.get(this.position).getPosition() : 0;
                    this.view.comments.remove(this.position);
                    this.view.displayCount = (this.view.displayCount - position2) - 1;
                    this.view.notifyCountChanged();
                    // If rows remain, the whole adapter is refreshed. Otherwise listState becomes
                    // 1 and row 0 is replaced by a remove followed by an add.
                    if (this.view.comments.size() != 0) {
                        this.view.refreshAdapter();
                        return;
                    }
                    this.view.listState = 1;
                    this.view.notifyItemRemoved(0);
                    this.view.notifyItemAdded(0);
                }
            } else if (this.view.comments != null && this.view.comments.size() - 1 >= this.position && this.view.comments.get(this.position) != null) {
                // Extra info that is null or "0", with z true, marks the row "1" and adds one to
                // its reply count; a row already marked "1" is not counted again.
                if ((this.view.comments.get(this.position).getExtraInfo() == null || TextUtils.equals(this.view.comments.get(this.position).getExtraInfo(), "0")) && z) {
                    this.view.comments.get(this.position).setExtraInfo("1");
                    this.view.comments.get(this.position).setReplyCount(this.view.comments.get(this.position).getReplyCount() + 1);
                }
                // The old stored count is swapped for i in displayCount before setPosition stores
                // i. For example, displayCount 10, old count 2 and i = 5 give 13; swapping the two
                // lines would make the change zero.
                this.view.displayCount = (this.view.displayCount + i) - this.view.comments.get(this.position).getPosition();
                this.view.notifyCountChanged();
                this.view.comments.get(this.position).setPosition(i);
                // The loaded list replaces the replies in place; a row whose replies are null
                // stays null and keeps none of the loaded list.
                if (this.view.comments.get(this.position).getReplies() != null) {
                    this.view.comments.get(this.position).getReplies().clear();
                    this.view.comments.get(this.position).getReplies().addAll(list);
                }
                // The row's own position is announced after its data and count are updated.
                this.view.notifyItemAdded(this.position);
            }
        }
    }
}

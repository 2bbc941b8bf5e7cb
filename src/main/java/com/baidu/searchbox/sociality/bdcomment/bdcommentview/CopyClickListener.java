/*
 * Copies the content of the comment at the adapter's pressedIndex to the clipboard when the
 * top-right menu's copy item is tapped. It logs the click and closes the adapter's popups first.
 * It copies only when the list, the comment and its content are all non-null, and a toast follows
 * each copy.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.util.ClipboardUtils;
import com.baidu.titan.runtime.Interceptable;

public class CopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public CopyClickListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46850, this, view2) == null) {
            // The top_right label keeps these copies apart from the long-press ones logged by
            // LongPressCopyClickListener.
            this.view.logClick("bubble_copy", "top_right");
            this.view.dismissPopups();
            // Only nulls are checked here; pressedIndex has to lie inside the list for get to
            // succeed.
            if (!(this.view.comments == null || this.view.comments.get(this.view.pressedIndex) == null || this.view.comments.get(this.view.pressedIndex).getContent() == null)) {
                ClipboardUtils.getClipboard(this.view.mContext).setText(this.view.comments.get(this.view.pressedIndex).getContent());
                ToastBuilder.makeText(AppContextHolder.getApplication(), "已复制到剪贴板").showToast();
            }
        }
    }
}

/*
 * Copies the content of the comment at the adapter's copyIndex to the clipboard when the
 * long-press menu's copy item is tapped. It logs the click and closes the adapter's popups first.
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

public class LongPressCopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public LongPressCopyClickListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46859, this, view2) == null) {
            // The long_press label and copyIndex separate this path from CopyClickListener, which
            // logs top_right and reads pressedIndex.
            this.view.logClick("bubble_copy", "long_press");
            this.view.dismissPopups();
            // Only nulls are checked here; copyIndex has to lie inside the list for get to
            // succeed.
            if (!(this.view.comments == null || this.view.comments.get(this.view.copyIndex) == null || this.view.comments.get(this.view.copyIndex).getContent() == null)) {
                ClipboardUtils.getClipboard(this.view.mContext).setText(this.view.comments.get(this.view.copyIndex).getContent());
                ToastBuilder.makeText(AppContextHolder.getApplication(), "已复制到剪贴板").showToast();
            }
        }
    }
}

/*
 * Toggles the more-options menu for a comment row in the common comment adapter. The clicked row's
 * more icon is stored as the anchor. An open menu is dismissed; otherwise the menu is shown with a
 * flag telling whether the comment belongs to the current user.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class MoreClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonCommentAdapter adapter;
    public final Comment comment;
    public final int position;

    public MoreClickListener(CommonCommentAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47134, this, view) == null) {
            // Looked up inside the clicked view and stored on the adapter before either branch
            // runs.
            adapter.anchorView = view.findViewById(R.id.iv_commentlistitem_moreicon);
            // A comment is the user's own when its id equals the adapter's encryptedUid. A null id
            // always takes the other branch.
            if (comment.getCommentId() != null
                    && TextUtils.equals(comment.getCommentId(), adapter.encryptedUid)) {
                if (adapter.menuShowing) {
                    adapter.dismissPopups();
                } else {
                    // The two branches differ only in this ownership flag.
                    adapter.showMenuPopup(position, comment, true);
                }
            } else {
                if (adapter.menuShowing) {
                    adapter.dismissPopups();
                } else {
                    adapter.showMenuPopup(position, comment, false);
                }
            }
        }
    }
}

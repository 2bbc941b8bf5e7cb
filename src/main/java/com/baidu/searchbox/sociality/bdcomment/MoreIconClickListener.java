/*
 * Opens the popup list for one comment item. It binds the popup menu to that item's more icon,
 * passing whether the comment is the user's own, and then makes the popup layout visible.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.R;

public class MoreIconClickListener implements View.OnClickListener {
    public final BDCommentDetailWindow window;
    public final View view;
    public final boolean ownComment;

    public MoreIconClickListener(final BDCommentDetailWindow window, final View view, final boolean ownComment) {
        this.window = window;
        this.view = view;
        this.ownComment = ownComment;
    }

    @Override
    public void onClick(final View v) {
        // The icon is looked up in the stored item view, not in the clicked view v.
        window.bindPopupMenu(window.popupListLayout, view.findViewById(R.id.iv_commentlistitem_moreicon), ownComment);
        window.popupListLayout.setVisibility(View.VISIBLE);
    }
}

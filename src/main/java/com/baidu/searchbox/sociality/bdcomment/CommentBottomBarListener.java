/*
 * Routes bottom-bar clicks for a CommentDetailPopup. Item id 10 opens the comment publisher
 * through the popup's comment list, using the popup's activity, topic id and toolbar; every other
 * id is reported as unhandled. When $ic is set and returns a non-null result, that result's
 * boolean is returned instead.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentBottomBarListener implements BottomBarClickListener {
    public static Interceptable $ic;
    public final CommentDetailPopup manager;

    public CommentBottomBarListener(CommentDetailPopup manager) {
        this.manager = manager;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(46216, this, view, bottomBarInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        switch (bottomBarInfo.getItemId()) {
            case 10:
                // The publisher starts with empty text. The comment list is read without a null
                // check, so a popup whose list is still null would throw here.
                CommentDetailPopup.getCommentList(this.manager).publishComment(CommentDetailPopup.getActivity(this.manager), CommentDetailPopup.getParams(this.manager).mTopicId, "", true, 0, false, CommentDetailPopup.getToolBar(this.manager), null);
                return true;
            default:
                return false;
        }
    }
}

/*
 * Routes bottom-bar item clicks for the native comment list activity: item id 10 opens the comment
 * composer through the activity's list view for the activity's topic, and every other id is
 * returned as unhandled.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BottomBarMenuListener implements BottomBarClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    /**
     * Read at click time for its list view, topic id and toolbar, so these must be set up before
     * the bar can be tapped.
     */
    public final CommonNACommentListActivity activity;

    public BottomBarMenuListener(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(47308, this, view, bottomBarInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Starts as handled and only the default branch clears it, so a new case reports true
        // unless it sets the flag itself.
        boolean isHandled = true;
        switch (bottomBarInfo.getItemId()) {
            case 10:
                activity.commentListView.publishComment(activity, activity.mTopicId, "", true, 0, false, activity.mToolBar, null);
                break;
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }
}

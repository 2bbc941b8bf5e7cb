/*
 * Click handler on the comment list screen that opens the message settings screen for the
 * activity's mPaid. The bundle passes type 2 and the SUBSCRIBE_PA_CATE site category, turns off
 * the message check and clear options, and sets slide animations before starting the screen.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.titan.runtime.Interceptable;

public class CommentSubscribeClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListActivity activity;

    public CommentSubscribeClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46988, this, view) != null) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString(MsgSetConstants.ChatKeys.KEY_APPID, activity.mPaid);
        mBundle.putBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE, false);
        mBundle.putBoolean(MsgSetConstants.ChatKeys.KEY_SHOW_CLEAR, false);
        mBundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
        // The category travels as its enum ordinal, so the receiver must read it back by the same
        // enum order.
        mBundle.putInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY, AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal());
        // Registered before startMsgSetActivity is called, so the transition is already in place
        // when that start happens.
        BaseActivity.setNextPendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
        );
        MsgSetActivity.startMsgSetActivity(activity, mBundle);
    }
}

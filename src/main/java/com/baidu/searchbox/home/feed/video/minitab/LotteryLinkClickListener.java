/*
 * Click handler for the lottery link. When the controller's link is non-empty, it opens it through
 * the scheme dispatcher with source "inside". It then hides the lottery either way.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.titan.runtime.Interceptable;

public class LotteryLinkClickListener implements View.OnClickListener {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final LotteryController controller;
    /**
     * Context handed to the scheme dispatcher when the link is opened.
     */
    public final Context context;
    public LotteryLinkClickListener(LotteryController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20462, this, v) != null) {
            return;
        }
        // A null or empty link skips navigation, but the lottery is still hidden below.
        if (!TextUtils.isEmpty(LotteryController.getLinkUrl(controller))) {
            UnitedSchemeDispatcher.dispatch(context, Uri.parse(LotteryController.getLinkUrl(controller)), "inside");
        }
        LotteryController.hideLottery(controller);
    }
}

/*
 * Adds the page to favorites when its Observable is subscribed to, then updates the star, links
 * the result to the page item and logs a statistic. The boolean returned by FavorUIOperator drives
 * every later step. It goes to the fragment's star update, and to processLinkage when the page has
 * a nid. It also becomes the "type" field of UBC event 209: "1" when favored, "0" when not.
 */
package com.baidu.searchbox.home.fragment;

import android.util.Log;

import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 收藏
 */
public class FavorSubscriber implements Observable.OnSubscribe<Object> {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;
    public final FavorModel favorModel;

    public FavorSubscriber(BaseToolBarFragment fragment, FavorModel favorModel) {
        this.homeFragment = fragment;
        this.favorModel = favorModel;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23269, this, subscriber) != null) {
            return;
        }
        boolean isFavor = FavorUIOperator.addFavorFromActivity(favorModel, homeFragment.mContext);
        // The star follows the returned flag, not the request, so a failed add leaves the star
        // unset.
        homeFragment.updateStarOnUIThread(isFavor, true);
        if (homeFragment.mHasNid) {
            //只有带nid的页面才进行连动操作
            homeFragment.processLinkage(favorModel, isFavor);
        }

        HashMap<String, String> values = new HashMap<String, String>();
        values.put("slog", homeFragment.getSlog());
        values.put("type", isFavor ? "1" : "0");
        values.put("from", homeFragment.getToolBarMenuStatisticSource());
        // session_id and click_id come from the shared feed session manager and tie this event to
        // the current feed session.
        values.put("session_id", FeedSessionManager.getInstance().getSessionId());
        values.put("click_id", FeedSessionManager.getInstance().getToken());
        UBC.onEvent("209", values);
        // In debug builds the same values are also logged under event key 209.
        if (BaseToolBarFragment.DEBUG) {
            Log.e("ToolbarMenuStatistic", "key: 209, value:" + values.values());
        }
    }
}

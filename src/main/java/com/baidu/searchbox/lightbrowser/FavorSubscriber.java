/*
 * RxJava OnSubscribe that adds the given FavorModel to favorites when the Observable is
 * subscribed, then reflects and logs the result. The boolean returned by
 * FavorUIOperator.addFavorFromActivity drives three steps in order: the star update in the
 * activity, the linkage step for pages that have a nid, and the "type" field of UBC event "209".
 * The body runs only when $ic is null or its invokeL returns null.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class FavorSubscriber implements Observable.OnSubscribe<Object> {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final FavorModel favorModel;

    public FavorSubscriber(BottomToolBarActivity bottomToolBarActivity, FavorModel favorModel) {
        this.activity = bottomToolBarActivity;
        this.favorModel = favorModel;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(26800, this, subscriber) == null) {
            boolean addFavorFromActivity = FavorUIOperator.addFavorFromActivity(this.favorModel, this.activity);
            // The second argument is true here, the same flag MenuStarUpdater treats as "animate
            // the toolbar star".
            this.activity.updateStarOnUIThread(addFavorFromActivity, true);
            if (this.activity.mHasNid) {
                this.activity.processLinkage(this.favorModel, addFavorFromActivity);
            }
            // Event fields: slog and the menu source from the activity, "type" "1" when the
            // favorite was added and "0" otherwise, and the feed session id plus its token sent as
            // click_id.
            HashMap hashMap = new HashMap();
            hashMap.put("slog", this.activity.getSlog());
            hashMap.put("type", addFavorFromActivity ? "1" : "0");
            hashMap.put("from", this.activity.getToolBarMenuStatisticSource());
            hashMap.put("session_id", FeedSessionManager.getInstance().getSessionId());
            hashMap.put("click_id", FeedSessionManager.getInstance().getToken());
            UBC.onEvent("209", hashMap);
            // The logged text holds only the map's values, not its keys.
            if (BottomToolBarActivity.DEBUG) {
                Log.e("ToolbarMenuStatistic", "key: 209, value:" + hashMap.values());
            }
        }
    }
}

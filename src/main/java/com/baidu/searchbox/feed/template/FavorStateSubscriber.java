/*
 * RxJava action that shows the favored state on a FeedBarView. barView must be assigned before
 * call() runs, since it has no constructor argument.
 */
package com.baidu.searchbox.feed.template;

import android.support.v4.content.ContextCompat;

import com.baidu.searchbox.feed.FeedResources;

import rx.functions.Action1;

public class FavorStateSubscriber implements Action1 {

    public FeedBarView barView;

    @Override
    public void call(Object value){
        // The emitted value is expected to be a Boolean.
        showFavorState((Boolean) value);
    }

    public void showFavorState(Boolean favored) {
        // Only true is applied: it sets the favored icon, text and flag. false leaves the bar as
        // it is.
        if(favored) {
            barView.favorIcon.setImageDrawable(
                    ContextCompat.getDrawable(barView.getContext(), FeedResources.DrawableIds.feed_favor_yes_icon));
            barView.favorText.setText(
                    barView.getContext().getString(FeedResources.FeedResourceIds.feed_favor_yes));
            barView.favored = true;
        }
    }
}

/*
 * Rx mapping step that ignores its string input and reads the page's feeds from the database. It
 * passes the list to removeExpiredFeeds and returns that same list object, not a new one.
 */
package com.baidu.searchbox.feed.tab.view;

import java.util.ArrayList;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class LoadCachedFeedFunc implements Func1<String, ArrayList<FeedBaseModel>> {
    public static Interceptable $ic;
    public final BaseFeedPageView pageView;

    public LoadCachedFeedFunc(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public ArrayList<FeedBaseModel> call(String str) {
        // The string argument is not used. It only fits the Func1 signature.
        return loadCachedFeed(str);
    }

    public ArrayList<FeedBaseModel> loadCachedFeed(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12453, this, str);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Read through the page's data manager, so the result follows that manager's channel.
        ArrayList<FeedBaseModel> loadFeedsFromDb = this.pageView.dataManager.loadFeedsFromDb();
        this.pageView.dataManager.removeExpiredFeeds(loadFeedsFromDb, false);
        return loadFeedsFromDb;
    }
}

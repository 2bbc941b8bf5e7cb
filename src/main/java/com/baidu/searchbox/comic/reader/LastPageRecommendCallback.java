/*
 * Receives the ranking list for the last page. A non-null list is stored on the view's comic
 * manager, and a rebind is then posted to the UI thread. Null results and errors leave the slots
 * unbound.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.network.RankRequest;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class LastPageRecommendCallback implements RequestCallback<List<RankRequest.RankItem>> {
    public final ComicLastPageView owner;

    public LastPageRecommendCallback(ComicLastPageView lastPageView) {
        owner = lastPageView;
    }

    @Override
    public void onSuccess(List<RankRequest.RankItem> result, int statusCode) {
        if (result != null) {
            // Stored before posting, so LastPageRefreshRunnable reads the new list when it runs.
            ComicLastPageView.getComicInfo(owner).setShelfBooks(result);
            Utility.runOnUiThread(new LastPageRefreshRunnable(this));
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}

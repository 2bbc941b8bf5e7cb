package com.baidu.searchbox.search;

import android.content.Context;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * The feed history of the search box's history page: each request publishes the feed queries
 * that HisNetCacheManager keeps (SearchManager.addFeedHistory puts them there) which start with
 * the requested text; "" asks for all of them.
 */
public class NetHistoryManager {
    private final Context mContext;
    private final SerializedSubject<List<SuggestionItem>, List<SuggestionItem>> mResults =
            new SerializedSubject<>(PublishSubject.<List<SuggestionItem>>create());

    public NetHistoryManager(Context context) {
        mContext = context;
    }

    public Observable<List<SuggestionItem>> getObservable() {
        return mResults.asObservable();
    }

    public void request(String query) {
        List<SuggestionItem> feedHistory = HisNetCacheManager.getInstance(mContext).getFeedHistory();
        List<SuggestionItem> matches = new ArrayList<>();
        if (feedHistory != null) {
            for (SuggestionItem item : feedHistory) {
                String itemQuery = item.getQuery();
                if (query == null || (itemQuery != null && itemQuery.startsWith(query))) {
                    matches.add(item);
                }
            }
        }
        mResults.onNext(matches);
    }
}

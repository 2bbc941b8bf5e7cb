/*
 * Turns a stream of search queries into suggestion lists. startQuery pushes into queryInput, which
 * after subscribe() is debounced by 100 ms and handed to SearchStateAction. That action clears the
 * collected results and forwards the query to historySource and/or suggestSource. Lists from
 * historySource go straight out on queryResults, while lists from suggestSource are merged by text
 * into results before that whole list is published. The enabled flags are read as each item
 * arrives, so changing them affects later emissions without resubscribing.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.appsearch.SearchResultCloseable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * usage
 * SearchSuggestPresenter presenter =new SearchSuggestPresenter(context);
 * getResultsObservable() delivers the merged suggestion results.
 * subscribe();
 * unSubscribe();
 * startQuery(searchQuery);
 */
public class SearchSuggestPresenter {


    public static final String TAG = SearchSuggestPresenter.class.getSimpleName();

    public interface SuggestListener {
        void onSearchStart();
        void onSearchEnd();
    }

    public WebSuggestFetcher historySource = null;
    public SuggestionSearchManager suggestSource = null;
    public boolean historyEnabled = true;
    public boolean suggestEnabled = true;

    /**
     * Null until subscribe() and again after unSubscribe(); that null check is what keeps
     * subscribe() from binding the sources twice.
     */
    public CompositeSubscription subscriptions;
    /**
     * Serialized so that concurrent onNext calls from the two source callbacks reach observers one
     * at a time.
     */
    public final SerializedSubject<List<SuggestionItem>, List<SuggestionItem>> queryResults =
            new SerializedSubject<>(PublishSubject.create());

    public SuggestListener listener;

    public Observable<List<SuggestionItem>> getResultsObservable() {
        return queryResults.asObservable();
    }

    /**
     * Queries pushed before subscribe() or after unSubscribe() are dropped, since a PublishSubject
     * does not replay to later subscribers.
     */
    public final SerializedSubject<SearchQuery, SearchQuery> queryInput =
            new SerializedSubject<>(PublishSubject.create());
    /**
     * Holds the merged suggestSource items for the current query and is emptied on each new query
     * and on unSubscribe; getResults returns this live list itself.
     */
    public final CopyOnWriteArrayList<SuggestionItem> results =
            new CopyOnWriteArrayList<SuggestionItem>();

    public SearchSuggestPresenter(Context context) {
        historySource = new WebSuggestFetcher(context);
        suggestSource = new SuggestionSearchManager(context);
    }

    public void subscribe() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            bindSubscriptions();
        }
    }
    
    /**
     * Wires three pipelines into subscriptions. historySource lists go to historyAction, and
     * suggestSource lists pass through HistoryLoadAction to suggestAction. Queries are debounced
     * by 100 ms before reaching SearchStateAction, so queries pushed less than 100 ms apart yield
     * only the last one.
     */
    private void bindSubscriptions() {

        //searchable source
        subscriptions.add(
                historySource.getSuggestions()
                        .subscribe(historyAction));

        //web suggest source
        subscriptions.add(
                suggestSource.getSuggestions()
                        .filter(new HistoryLoadAction())
                        .subscribe(suggestAction));

        // query results processing.
        subscriptions.add(queryInput
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .subscribe(new SearchStateAction())
        );
    }

    public void unSubscribe() {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "unSubscribeFromSearchable");
        }
        if (subscriptions != null) {
            // clear() unsubscribes every member, and nulling the field lets a later subscribe()
            // build a fresh composite and rebind.
            subscriptions.clear();
            subscriptions = null;
        }
        clear();
    }

    public void startQuery(SearchQuery query) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "startQuery: " + query);
        }
        queryInput.onNext(query);
    }

    public void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }

    public void setSuggestEnabled(boolean suggestEnabled) {
        this.suggestEnabled = suggestEnabled;
    }


    public List<SuggestionItem> getResults() {
        return results;
    }

    public SearchParams getHistory() {
        return historySource.getSuggestQuery();
    }

    public void refreshHistory() {
        historySource.clearSuggestQuery();
    }


    /**
     * Closes each item that implements SearchResultCloseable before emptying the list; an empty
     * list is left untouched.
     */
    public void clear() {
        if (results.size() > 0) {
            for (SuggestionItem item : results) {
                if (item instanceof SearchResultCloseable) {
                    SearchResultCloseable sr = (SearchResultCloseable) item;
                    sr.close();
                }
            }
            results.clear();
        }
    }

    public void setListener(SuggestListener listener) {
        this.listener = listener;
    }

    public Action1<List<SuggestionItem>> historyAction = new Action1<List<SuggestionItem>>() {

        @Override
        public void call(List<SuggestionItem> suggestionItems) {
            // History lists are published only when both flags are on, and they bypass results
            // entirely.
            if (suggestEnabled && historyEnabled) {
                queryResults.onNext(suggestionItems);
            }
        }
    };

    public Action1<List<SuggestionItem>> suggestAction = new Action1<List<SuggestionItem>>() {
        @Override
        public void call(List<SuggestionItem> suggestionItems) {
            // Publishes the whole accumulated list, not just the new batch, and only when it is
            // non-empty. For example, a batch A,B followed by a batch B,C publishes A,B and then
            // A,B,C.
            if (suggestEnabled) {
                List<SuggestionItem> list = suggestionItems;
                mergeResults(list);
                if (results.size() > 0) {
                    queryResults.onNext(getResults());
                }
            }
        }
    };


    /**
     * Merges the given search results into {@link #results}.
     * results 中如果包含 searchresults 中的项 则不加入，否则加入
     */
    void mergeResults(List<SuggestionItem> searchResults) {
        if (null == searchResults || searchResults.size() == 0) {
            return;
        }

        // Locking results keeps two merges from interleaving their checks and appends.
        // TextUtils.equals treats two null texts as equal, and null items on either side are
        // skipped.
        synchronized (results) {
            List<SuggestionItem> tmpSeries = new ArrayList<>();
            for (SuggestionItem seriesItem : searchResults) {
                if (null != seriesItem) {
                    boolean flag = true;
                    for (SuggestionItem item : results) {
                        if (null != item && TextUtils.equals(seriesItem.getText(), item.getText())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        tmpSeries.add(seriesItem);
                    }
                }
            }
            // New items are appended in a single addAll, so the copy-on-write list is copied once
            // per batch.
            if (tmpSeries.size() > 0) {
                results.addAll(tmpSeries);
            }
        }
    }


    /**
     * Ignores the list it is given and keeps or drops it based on the current value of
     * suggestEnabled.
     */
    private class HistoryLoadAction implements Func1<List<SuggestionItem>, Boolean> {
        @Override
        public Boolean call(List<SuggestionItem> latestResults) {
            return suggestEnabled;
        }
    }

    /**
     * Each query empties the results of the last one and goes to whichever sources are enabled;
     * the listener, when set, hears whether a search is running.
     */
    private class SearchStateAction implements Action1<SearchQuery> {

        @Override
        public void call(SearchQuery query) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(TAG, "SearchStateAction call() called with: " + "query = [" + query + "]");
            }
            // Empties results first so that lists for the new query are not merged with the
            // previous query's items.
            clear();
            if (historyEnabled) {
                historySource.startQuery(query);
            }
            if (suggestEnabled) {
                suggestSource.startQuery(query);
            }
            if (listener != null) {
                // query must be non-null here whenever a listener is set; its querying flag picks
                // start or end.
                if (query.querying) {
                    listener.onSearchStart();
                } else {
                    listener.onSearchEnd();
                }
            }
        }

    }

}

/*
 * Deletes one history item or one frequent suggestion. The item is first removed from local
 * storage through HistoryControl. Then, only when history sync is enabled, an async request
 * carrying a single "query" parameter goes to the history delete URL. The reply goes to
 * SingleDeleteCallback or FrequentDeleteCallback, which drop the item from the network cache on
 * success and call onHistoryDeleteFailed or onFrequentDeleteFailed on failure, each showing a
 * toast. Because local removal happens before the request, a failed request still leaves the item
 * gone locally.
 */
package com.baidu.searchbox.search;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.net.parser.DefaultResponseParser;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDeleter {
    public static Interceptable $ic = null;
    /**
     * Shared debug flag, also read by both delete callbacks to gate their logging.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Called by FrequentDeleteCallback on every failed frequent delete.
     */
    public static void onFrequentDeleteFailed() {
        showFrequentDeleteError();
    }

    /**
     * Called by SingleDeleteCallback on every failed single history delete.
     */
    public static void onHistoryDeleteFailed() {
        showHistoryDeleteError();
    }

    public static void deleteHistoryItem(Context context, SuggestionItem historyItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(43175, null, context, historyItem) == null) {
            // A null context or item makes the whole call a no-op: no statistics event, no local
            // delete and no request.
            if (context != null && historyItem != null) {
                // When the item prefers its display text, that text is copied into the query
                // before deletion, so both the local removal and the request below see it.
                if (historyItem.shouldUseDisplayText()) {
                    historyItem.setQuery(historyItem.getDisplayText());
                }
                StatisticsHelper.onEvent(context, "010711", SugUbcReporter.getLoginState());
                // History type 1 goes through deleteTypedHistory, and every other type uses
                // deleteHistory.
                if (historyItem.getHistoryType() == 1) {
                    HistoryControl.getInstance(context).deleteTypedHistory(historyItem);
                } else {
                    HistoryControl.getInstance(context).deleteHistory(historyItem);
                }
                if (PrivateModeControl.isHistorySyncEnabled()) {
                    String url = AppConfig.getHistoryDeleteUrl();
                    String processedUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(url);
                    Requester requester = new Requester(AppContextHolder.getAppContext());
                    requester.setSkipResponse(true);
                    requester.setCompressed(true);
                    List<ParamPair<String>> list = new ArrayList<>(1);
                    // Items of type 2001 send their query, and all others send their display text.
                    // Example: an item with shouldUseDisplayText true already had its query set to
                    // its display text above, so both branches send the same string for it.
                    list.add(new ParamPair<>("query", historyItem.getItemType() == 2001 ? historyItem.getQuery() : historyItem.getDisplayText()));
                    SingleDeleteCallback singleDeleteCallback = new SingleDeleteCallback(historyItem);
                    RequestInfo requestInfo = new RequestInfo(processedUrl, (byte) 2);
                    NetTaskResult queryResult = new NetTaskResult<>(requestInfo, singleDeleteCallback);
                    // The call returns at once, and the outcome arrives later on
                    // SingleDeleteCallback.
                    requester.executeAsync(requestInfo, list, new DefaultResponseParser(), queryResult);
                }
            }
        }
    }

    /**
     * Follows the same sequence as deleteHistoryItem, with two differences: it records no
     * statistics event and always sends the display text as the query parameter. Replies go to
     * FrequentDeleteCallback.
     */
    public static void deleteFrequentItem(Context context, SuggestionItem suggestionItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(43179, null, context, suggestionItem) == null) {
            if (context != null && suggestionItem != null) {
                if (suggestionItem.shouldUseDisplayText()) {
                    suggestionItem.setQuery(suggestionItem.getDisplayText());
                }
                if (suggestionItem.getHistoryType() == 1) {
                    HistoryControl.getInstance(context).deleteTypedHistory(suggestionItem);
                } else {
                    HistoryControl.getInstance(context).deleteHistory(suggestionItem);
                }
                if (PrivateModeControl.isHistorySyncEnabled()) {
                    String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getHistoryDeleteUrl());
                    Requester requester = new Requester(AppContextHolder.getAppContext());
                    requester.setSkipResponse(true);
                    requester.setCompressed(true);
                    List<ParamPair<String>> list = new ArrayList<>(1);
                    list.add(new ParamPair<>("query", suggestionItem.getDisplayText()));
                    FrequentDeleteCallback frequentCallback = new FrequentDeleteCallback(suggestionItem);
                    RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
                    NetTaskResult queryResult = new NetTaskResult<>(requestInfo, frequentCallback);
                    requester.executeAsync(requestInfo, list, new DefaultResponseParser(), queryResult);
                }
            }
        }
    }

    /**
     * Shows the single-delete error toast using the app context and records statistics event
     * "010712". The frequent variant below shows its own message but records no event.
     */
    private static void showHistoryDeleteError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43176, null) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getText(R.string.history_single_delete_error_tip)).showToast();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010712");
        }
    }

    private static void showFrequentDeleteError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43177, null) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getText(R.string.frequent_single_delete_error_tip)).showToast();
        }
    }
}

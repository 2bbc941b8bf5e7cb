/*
 * Helpers for the search-history entry in the suggestion list: opening the history page,
 * classifying suggestion thumbnails, and a click listener that needs a logged-in account before
 * opening the page. The listener checks login state first. If the user is logged out, it starts a
 * login and opens the history page only when the login result code is 0. Any other code opens
 * nothing.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.List;

/**
 * History list item handling logic.
 */
public class SugHistoryHelper {

    public static void openHistory(Context context) {
        loadHistoryPage(context);
    }

    /**
     * Loads the configured history-page URL after running it through UrlProcessor, and records a
     * statistics event on each open.
     */
    private static void loadHistoryPage(Context context) {
        Utility.loadUrl(context,
                UrlProcessor.getInstance(AppContextHolder.getAppContext()).
                        processUrl(PageUtility.AppConfig.getHistoryPageUrl()),
                true, false);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext() ,"010713");
    }

    public static String getHistorySource() {
        return "";
    }


    /**
     * Returns true at the first item that has both a non-empty thumbnail URL and non-empty
     * thumbnail text; null or empty input gives false.
     */
    public static boolean hasThumbAndTitle(List<SuggestionItem> items) {
        if (items == null || items.size() == 0) {
            return false;
        }

        int count = items.size();
        for (int i = 0; i < count; i++) {
            SuggestionItem item = items.get(i);
            if (!TextUtils.isEmpty(item.getThumbUrl()) && !TextUtils.isEmpty(item.getThumbText())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The counterpart of hasThumbAndTitle: it matches an item with a thumbnail URL but empty
     * thumbnail text. One item can satisfy at most one of the two checks, but a list can satisfy
     * both.
     */
    public static boolean hasThumbOnly(List<SuggestionItem> items) {
        if (items == null || items.size() == 0) {
            return false;
        }

        int count = items.size();
        for (int i = 0; i < count; i++) {
            SuggestionItem item = items.get(i);
            if (!TextUtils.isEmpty(item.getThumbUrl()) && TextUtils.isEmpty(item.getThumbText())) {
                return true;
            }
        }

        return false;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing SugHistoryHelper.
     */
    public class ShowMoreClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Held final so the login callback can open the history page with the same context
            // once login completes.
            final Context context = v.getContext();
            BoxAccountManager mgr = BoxAccountManagerFactory.getBoxAccountManager(context);
            if(mgr.isLogin()){
                SugHistoryHelper.openHistory(context);
            } else{
                UserxHelper.UserAccountActionItem loginSrc = new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                        "native", "hisync");
                mgr.login(context, new LoginParams.Builder().setLoginSrc(loginSrc).build(), new BoxAccountManager.OnLoginResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if(resultCode == 0){
                            SugHistoryHelper.openHistory(context);
                        }
                    }
                });
            }
        }
    }
}

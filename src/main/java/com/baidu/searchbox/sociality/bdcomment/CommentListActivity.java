/*
 * Opens the light browser on a service account's comment list. The account id is added to the URL
 * as a query parameter and also carried as an intent extra. initActionBar reads that extra back
 * into mPaid before it wires the action bar's right text zone to a click listener that is given
 * this activity.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;

/**
 * The comment messages of a service account (paId): the account's comment list page in the light
 * browser, with the account's message settings behind the title bar's right entry.
 */
public class CommentListActivity extends LightBrowserActivity {
    /**
     * The same key names both the URL query parameter and the intent extra.
     */
    private static final String EXTRA_PAID_KEY = "paid";

    public String mPaid;

    public static void startLightBrowserActivity(Context context, String paId) {
        String url = Utility.addParam(AppConfig.getPaCommentListUrl(), EXTRA_PAID_KEY, paId);
        Intent intent = new Intent(context, CommentListActivity.class);
        // The same URL is stored under both the scheme URL key and the start URL key.
        intent.putExtra(SCHEME_BROWSER_URL_KEY, url);
        intent.putExtra(START_BROWSER_URL_KEY, url);
        intent.putExtra(EXTRA_SHOW_TITLE_BAR_KEY, INT_VALUE_TRUE);
        intent.putExtra(EXTRA_PAID_KEY, paId);
        Utility.startActivitySafely(context, intent);
    }

    @Override
    protected void initActionBar() {
        // mPaid stays null when the activity has no intent or the intent has no paid extra.
        mPaid = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PAID_KEY);
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            actionBar.setRightTxtZone1Text(R.string.preference);
            actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            // The listener receives this activity, and mPaid has already been set a few lines
            // above.
            actionBar.setRightTxtZone1OnClickListener(new CommentSubscribeClickListener(this));
        }
    }
}

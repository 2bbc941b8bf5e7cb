package com.baidu.searchbox.browser.webapps.prompt;

import android.content.Context;

import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.data.VisitPolicy;

/**
 * A filter governed by {@link VisitPolicy} and {@link VisitInfo} of specified url to
 * determine whether to show add-to-launcher prompt to user.
 */
public final class PromptRules {

    /**
     * Callback interface for checking prompt result.
     */
    public interface PromptListener {

        /**
         * Called when rules accept prompting.
         */
        void onAccepted();

        /**
         * Called when rules skip prompting.
         *
         * @param reason 1 if already added more than twice, 2 if visited again within the access interval,
         *               3 if visited again within the close interval, 4 if the policy is disabled
         */
        void onSkipped(int reason);
    }

    /**
     * Check whether to skips prompt.
     *
     * @param info previously recorded visiting info of the url, null if none is recorded
     * @param cur current visit info
     * @param config governed policy for install prompt
     *
     * @return non-zero skip reason (see {@link PromptListener#onSkipped(int)}) if one of rules takes effect,
     *              zero if prompt should be accepted
     */
    public static int checkPromptRule(VisitInfo info, VisitInfo cur, VisitPolicy config) {
        return computeSkipReason(info, cur, config);
    }

    /**
     * Check if we should show prompt to promote add-to-home on specified page.
     *
     * @param context context of related activity
     * @param url current visit url
     * @param startUrl start url of related webapp
     * @param listener callback interface to provide skip reason
     */
    public static void showAddShortcutPrompt(Context context, String url, String startUrl, PromptListener listener) {
        if (context == null || listener == null) {
            return;
        }

        final VisitPolicy config = VisitPolicy.load();
        if (!config.isEnabled()) {
            // policy disabled
            listener.onSkipped(4);
            return;
        }

        VisitInfo info = new VisitInfo(url);
        info.setStartUrl(startUrl);
        info.setLastVisitTime(System.currentTimeMillis());

        VisitInfoTable.insertOrUpdate(context, info, null, new PromptResultHandler(info, config, listener));
    }

    private static int computeSkipReason(VisitInfo info, VisitInfo cur, VisitPolicy config) {
        final int rule;
        if (info == null) {
            if (0 != config.getAccessInterval()) {
                rule = 2;
            } else {
                rule = 0;
            }
        } else if (info.isAdded() && info.getAddedCount() > 2) {
            rule = 1;
        } else if (cur.getLastVisitTime() - info.getLastVisitTime() < config.getAccessInterval()) {
            rule = 2;
        } else if (cur.getLastVisitTime() - info.getLastCloseTime() < config.getCloseInterval(info.getCloseCount())) {
            rule = 3;
        } else {
            rule = 0;
        }

        return rule;
    }
}

/*
 * Flips the boolean stored under "spdebugnlu" in FeedPrefs on each click, starting from false when
 * unset, and toasts the new value using the HelpView's context.
 */
package com.baidu.searchbox.echoshow.help;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.feed.FeedPrefs;

public class NluToggleClickListener implements View.OnClickListener {
    public final HelpView helpView;

    public NluToggleClickListener(HelpView helpView) {
        this.helpView = helpView;
    }

    @Override
    public void onClick(View view) {
        boolean current = FeedPrefs.getBoolean("spdebugnlu", false);
        FeedPrefs.putBoolean("spdebugnlu", !current);
        // !current is the value just written.
        ToastBuilder.makeText(HelpView.getHostContext(helpView), "当前nlu开关状态"
                + (!current ? "true" : "false")).show();
    }
}

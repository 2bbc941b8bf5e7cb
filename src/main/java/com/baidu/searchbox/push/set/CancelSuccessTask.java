/*
 * Runnable posted to the page's cancel-subscribe view after a matching successful unsubscribe. It
 * hides that row and restyles whichever row is now last, the same way initView does. It shows a
 * success toast and passes a SiteUpdateEvent carrying the page's site to RxBus.unregisterInternal.
 * Finally it closes the activity.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.push.SiteUpdateEvent;
import com.baidu.searchbox.util.Utility;

public class CancelSuccessTask implements Runnable {

    public final ServiceSettingPage page;

    public CancelSuccessTask(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.cancelSubscribeView.setVisibility(View.GONE);
        if (page.showClearMsg) {
            page.clearMsgView.setBackgroundResource(R.drawable.preference_item_bottom);
        } else {
            page.markTopView.setBackgroundColor(page.activity.getResources().getColor(R.color.setting_item_normal));
        }
        Utility.showSingleToast(page.activity,page.activity.getString(R.string.cacel_success));
        SiteUpdateEvent subEvent = new SiteUpdateEvent();
        subEvent.siteInfo = page.siteInfo;
        RxBus.unregisterInternal(subEvent);
        // The guard keeps finish from being called again on an activity that is already closing.
        if (!page.activity.isFinishing()) {
            page.activity.finish();
        }
    }
}

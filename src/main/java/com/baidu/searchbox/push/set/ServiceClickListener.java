/*
 * Handles taps on the service settings page by view id: opening the message stream, asking to
 * confirm a clear, unsubscribing the account, and opening the account's home page. It holds no
 * state of its own. It reads and changes the shared ServiceSettingPage fields (siteInfo, activity,
 * cancelSubscribeView). Unsubscribe results come back through a CancelResultListener, which wraps
 * this listener and reaches the page through its public page field.
 */
package com.baidu.searchbox.push.set;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.MessageStreamState;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

public class ServiceClickListener implements View.OnClickListener {

    public final ServiceSettingPage page;

    public ServiceClickListener(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        String tempUrl;
        switch (v.getId()) {
            // The see_message and cancel_subscribe cases log their statistics event even when
            // siteInfo is null.
            case R.id.see_message:
                if (page.siteInfo != null) {
                    BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left,
                            R.anim.slide_out_to_right);
                    Intent intent = new Intent();
                    intent.putExtra("has_transition", false);
                    // The key and type of the id extra depend on the category. BAIDUCUID gets an
                    // Integer cateId and SUBSCRIBE_PA gets a Long paId. Other categories get no id
                    // extra, and a non-numeric app id throws NumberFormatException here.
                    if (page.siteInfo.getCategory() == AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal()) {
                        intent.putExtra("cateId", Integer.valueOf(page.siteInfo.getAppId()));
                    } else if (page.siteInfo.getCategory() == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
                        intent.putExtra("paId", Long.valueOf(page.siteInfo.getAppId()));
                    }
                    intent.putExtra("title", page.siteInfo.getTitle());
                    intent.putExtra("url", page.siteInfo.getUrl());
                    // The intent targets MessageStreamState explicitly, and the transition
                    // animations set above apply to that launch.
                    intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
                    Utility.startActivitySafely(page.activity, intent);
                }
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015635");
                break;
            case R.id.clear_msg:
                page.showClearConfirm();
                break;
            case R.id.cancel_subscribe:
                if (page.siteInfo != null) {
                    // -1 means "not parsed". A non-numeric app id prints the stack trace and
                    // breaks out of the whole switch, so it skips both the button disable and the
                    // statistics event.
                    long categoryId = -1;
                    try {
                        categoryId = Long.valueOf(page.siteInfo.getAppId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                    // Only SUBSCRIBE_PA accounts are unsubscribed through the SDK. For other
                    // categories no request is sent, but the button below is still disabled.
                    if (categoryId != -1) {
                        if (page.siteInfo.getCategory() == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
                            ImSdkManager.getInstance(page.activity).unsubscribePa(Long.valueOf(page.siteInfo.getAppId()), new CancelResultListener(this));
                        }
                    }
                    // Disabling blocks repeat taps while the request is pending.
                    // handleCancelResult posts EnableButtonTask to turn it back on.
                    page.cancelSubscribeView.setEnabled(false);
                }
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015636");
                break;
            case R.id.bd_im_user_center:
                if (page.siteInfo != null) {
                    tempUrl = page.siteInfo.getUrl();
                    // The site URL is run through UrlProcessor before loading. This event is
                    // logged only when siteInfo exists, unlike the other cases.
                    tempUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(tempUrl);
                    Utility.loadUrl(AppContextHolder.getAppContext(), tempUrl, true, false);
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015637");

                }
                break;
        }
    }

}

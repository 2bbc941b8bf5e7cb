/*
 * Opens the second-level message settings for a tapped site in the service list. The tapped item
 * is cast to AbstractSiteInfo, and its app id and category go into a Bundle. Two specific app ids
 * get extra false flags, and MsgSetActivity is started with the owning activity as its context.
 * Any exception in that chain is swallowed and logged only in debug builds. Afterwards the
 * statistics event is recorded whenever the interceptor did not end the call.
 */
package com.baidu.searchbox.xsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.titan.runtime.Interceptable;

/**
 * 百度服务--item-列表响应监听
 */
public class ServiceItemClickListener implements
        AdapterView.OnItemClickListener {
    public static Interceptable $ic;

    public final BaiduServiceActivity activity;

    public ServiceItemClickListener(final BaiduServiceActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = parent;
            params[1] = view;
            params[2] = position;
            params[3] = id;
            // Any non-null result from the installed Interceptable cancels the whole click
            // handling, including the statistics event at the end.
            if (interceptable.invokeCommon(16715, this, params) != null) {
                return;
            }
        }

        try {
            // A null item or one that is not an AbstractSiteInfo throws here, and the catch below
            // absorbs it, so no settings page opens.
            AbstractSiteInfo site = (AbstractSiteInfo) parent
                    .getItemAtPosition(position);
            Bundle data = new Bundle();
            // 进入二级设置页面
            data.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
            data.putString(MsgSetConstants.ChatKeys.KEY_APPID, site.getAppId());
            data.putInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY,
                    site.getCategory());
            // For these two app ids the settings page receives KEY_CHECK_MESSAGE as false; for
            // every other site that key is left unset.
            if (TextUtils.equals(site.getAppId(),
                    "17592187954389")
                    || TextUtils.equals(site.getAppId(),
                    "17592188060527")) {
                // 针对特定服务的个性设置
                data.putBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE,
                        false);
            }
            // The same two app ids also get KEY_SHOW_CLEAR as false, which hides nothing for other
            // sites because the key stays absent.
            if (TextUtils.equals(site.getAppId(),
                    "17592187954389")
                    || TextUtils.equals(site.getAppId(),
                    "17592188060527")) {
                data.putBoolean(MsgSetConstants.ChatKeys.KEY_SHOW_CLEAR, false);
            }
            MsgSetActivity.startMsgSetActivity(activity, data);
        } catch (Exception e) {
            if (BaiduServiceActivity.DEBUG) {
                Log.i("BaiduServiceActivity", e.toString());
            }
        }
        // This runs outside the try, so the click is counted even when the settings page failed to
        // open.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015634");
    }

}

/*
 * Opens the message settings screen for the current stream when the settings view is clicked, then
 * records a statistics event. A positive mClassType takes precedence and opens class settings.
 * Otherwise the site's app type chooses the settings mode. An empty or unhandled app type returns
 * early, so nothing opens and nothing is logged. The site id sent with the launch and the event
 * depends on mType.
 */
package com.baidu.searchbox.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;

public class MessageStreamSettingsClickListener implements View.OnClickListener {
    public final MessageStreamState state;

    public MessageStreamSettingsClickListener(MessageStreamState state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // type stays 3 unless the switch below sets it to 2 or -1. Its only use is the -1 check
        // that aborts the click.
        int type = 3;
        // mType 1 takes cateId, mType 2 takes mPaId, and any other mType keeps "0". For example,
        // mType 2 with mPaId 42 gives "42".
        String siteId = "0";
        if (state.mType == 1) {
            siteId = String.valueOf(state.cateId);
        } else if (state.mType == 2) {
            siteId = String.valueOf(state.mPaId);
        }
        Bundle extras = new Bundle();
        // A positive class type opens settings mode 6 with that class type and skips the site-info
        // branch. The statistics event below still fires.
        if (state.mClassType > 0) {
            extras.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 6);
            extras.putInt(MsgSetConstants.ChatKeys.KEY_CLASS_TYPE, state.mClassType);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                                                  R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            MsgSetActivity.startMsgSetActivity(state.getApplicationContext(), extras);
        } else if (state.siteInfo != null) {
            AbstractSiteInfo.AppType appType = null;
            String t = state.siteInfo.getAppType();
            // A null or empty app type leaves appType null, and the click is ignored. A non-empty
            // string that names no constant makes valueOf throw IllegalArgumentException.
            if (!TextUtils.isEmpty(t)) {
                appType = AbstractSiteInfo.AppType.valueOf(t);
            }
            if (appType == null) {
                return;
            }
            // card opens settings mode 3. preset and bdapp open mode 2 along with the site
            // category. Any other type returns without opening a screen or logging.
            switch (appType) {
                case card:
                    extras.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 3);
                    break;
                case preset:
                case bdapp:
                    extras.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
                    extras.putInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY,
                                    state.siteInfo.getCategory());
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }
            if (type == -1) {
                return;
            }
            // The app id passed is the siteId chosen above, so an mType other than 1 or 2 sends
            // "0".
            extras.putString(MsgSetConstants.ChatKeys.KEY_APPID, siteId);
            extras.putBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE, false);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                                                  R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            MsgSetActivity.startMsgSetActivity(state.getApplicationContext(), extras);
        }
        // Reached after either launch. It is also reached when mClassType is not positive and
        // siteInfo is null; in that case nothing opens, but the event is still logged.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014806", siteId);
    }
}

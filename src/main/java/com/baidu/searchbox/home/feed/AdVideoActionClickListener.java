/*
 * Routes taps on the ad video detail page to the activity it was built with. A tap on the action
 * button or the page root sends an ad log and then hands the activity's button URL to the feed
 * context as a command, but only when that URL is set. Taps on the video image or its icon start
 * playback. The listener only reads the activity's mBtnUrl and mAdExtInfo fields and keeps no
 * state of its own.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoActionClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoActionClickListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19522, this, view) == null) {
            switch (view.getId()) {
                case R.id.ad_video_detail_btn:
                case R.id.ad_video_detail_root:
                    // With a null or empty mBtnUrl the tap does nothing, and no log is sent.
                    if (!TextUtils.isEmpty(this.activity.mBtnUrl)) {
                        ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
                        daLogBuilder.setActionType(ADRequester.ActionType.VIDEO_LP_BT);
                        daLogBuilder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_LP);
                        // Root taps share this case, so they are also logged with area "button".
                        daLogBuilder.setArea("button");
                        // The ad extra info is attached only when it is non-empty; otherwise the
                        // builder's extra param is left unset.
                        if (!TextUtils.isEmpty(this.activity.mAdExtInfo)) {
                            daLogBuilder.setExtraParam(this.activity.mAdExtInfo);
                        }
                        ADRequester.sendDaLog(daLogBuilder);
                        FeedState.getFeedContext().invokeCommand(this.activity, this.activity.mBtnUrl);
                        return;
                    }
                    return;
                case R.id.tab_video_img:
                case R.id.tab_video_image_video_icon:
                    this.activity.play();
                    return;
                default:
                    return;
            }
        }
    }
}

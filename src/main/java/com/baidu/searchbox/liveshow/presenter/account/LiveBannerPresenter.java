/*
 * Drives a banner view for a live room: bindViews looks up the child views from a root view, and
 * onRoomChanged passes each new room to renderRoom. renderRoom shows the banner only for dual-mode
 * rooms that have a category, fills in the title and icon, sets a status label, and subscribes a
 * ChatStatusCallback on the main thread. updateUI re-applies theme colours and backgrounds.
 * bindViews must run first, because every later method uses the views it stores.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveBannerPresenter extends BasePresenter {

    /**
     * When set, each method first passes its call to this hook with its own fixed id. A non-null
     * result ends the method before its body runs.
     */
    public static Interceptable $ic;

    public Context mContext;
    public View rootView;

    public TextView titleTv;
    public SimpleDraweeView bannerImage;

    public View topBarLayout;
    public View bottomBarLayout;
    public TextView liveStatusTv;

    /**
     * Gives code outside this class a way to run the private showFinishedState on a given
     * presenter.
     */
    public static void showFinished(LiveBannerPresenter presenter) {
        presenter.showFinishedState();
    }

    @Override
    protected void bindViews(View... views) {
        if ($ic != null) {
            Object[] args = new Object[2];
            args[0] = views;
            InterceptResult invokeCommon = $ic.invokeCommon(27632, this, args);
            if (invokeCommon != null) {
                return;
            }
        }
        // With no views, nothing is bound and every view field stays null.
        if (views == null || views.length == 0) {
            return;
        }
        rootView = views[0];
        mContext = rootView.getContext();
        titleTv = rootView.findViewById(R.id.liveshow_title_tv);
        bannerImage = rootView.findViewById(R.id.liveshow_banner_iv);
        topBarLayout = rootView.findViewById(R.id.liveshow_video_top_bar_layout);
        bottomBarLayout = rootView.findViewById(R.id.liveshow_video_bottom_bar_layout);
        // Clears the top and bottom bar backgrounds and hides the mute and switch views, so this
        // presenter never shows them.
        topBarLayout.setBackground(null);
        bottomBarLayout.setBackground(null);
        rootView.findViewById(R.id.liveshow_mute_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.liveshow_switch_view).setVisibility(View.GONE);
        liveStatusTv = rootView.findViewById(R.id.liveshow_live_status_tv);
    }

    public void renderRoom(LiveRoom roomInfo) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27631, this, roomInfo);
            if (invokeL != null) {
                return;
            }
        }
        // The banner is shown only in dual mode when anchorName is not "1", and only if a category
        // is present. A null room leaves the current visibility unchanged.
        boolean show = false;
        if (roomInfo != null) {
            if(roomInfo.isDualMode() && !"1".equals(roomInfo.anchorName)) {
                show = true;
            }
            if (show && roomInfo.category != null) {
                rootView.setVisibility(View.VISIBLE);
                subscribeStatus(roomInfo);
                // Titles longer than 14 characters are cut and ellipsized
                String text = roomInfo.category.title;
                // A null title becomes empty. For example, a 20-character title keeps its first 14
                // characters plus "...", giving 17 characters in total.
                if(text == null || text.length() > 14) {
                    text = text == null ? "" : text.substring(0, 14) + "...";
                }
                titleTv.setText(text);
                titleTv.getPaint().setFakeBoldText(true);
                bannerImage.setImageURI(roomInfo.category.categoryIcon);
                // Status 2 gives the finished label and 0 gives the living label. Any other value
                // leaves the label as it was.
                if (roomInfo.status == 2) {
                    showFinishedState();
                } else if (roomInfo.status == 0) {
                    showLivingState();
                }
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateUI() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(27635, this);
            if (invokeV != null) {
                return;
            }
        }
        super.updateUI();
        // Resets the image foreground to its normal colour, undoing the colour that
        // showFinishedState sets.
        ViewResourceHelper.setChildBackgroundColor(rootView, R.id.liveshow_banner_image_foreground, R.color.liveshow_banner_image_foreground_normal);
        ViewResourceHelper.setChildBackgroundRes(rootView, R.id.liveshow_banner, R.drawable.liveshow_banner_bg);
        ViewResourceHelper.setChildTextColor(rootView, R.id.liveshow_title_tv, R.color.liveshow_title_tv_color);
    }

    private void showLivingState() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(27629, this);
            if (invokeV != null) {
                return;
            }
        }
        liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.liveshow_image_living_text));
        liveStatusTv.setText(R.string.liveshow_living);
    }

    private void showFinishedState() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(27630, this);
            if (invokeV != null) {
                return;
            }
        }
        liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.liveshow_live_end_text));
        liveStatusTv.setText(R.string.liveshow_finised);
        // Besides the label, the finished state also changes the banner image foreground colour.
        rootView.findViewById(R.id.liveshow_banner_image_foreground).setBackgroundResource(R.color.liveshow_banner_image_foreground);
    }

    private void subscribeStatus(LiveRoom roomInfo) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27633, this, roomInfo);
            if (invokeL != null) {
                return;
            }
        }
        // Results are delivered on the Android main thread to a ChatStatusCallback that holds this
        // presenter and the room. Each shown render makes a new subscription.
        second.fetchListB().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ChatStatusCallback(this, roomInfo));
    }

    @Override
    public void onRoomChanged(LiveRoom roomInfo) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27634, this, roomInfo);
            if (invokeL != null) {
                return;
            }
        }
        // Each room change re-renders the whole banner.
        renderRoom(roomInfo);
    }
}

/*
 * Home tab fragment that hands its view and lifecycle events to a LotteryController. Each
 * lifecycle override calls the superclass first and then forwards the event to the controller.
 * Resume starts voice wake-up with "home" parameters, and pause stops it with the same parameters.
 * Pause also dismisses any bubble tip and clears the "Video" play source.
 */
package com.baidu.searchbox.home.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.home.feed.video.minitab.BubbleTipManager;
import com.baidu.searchbox.home.feed.video.minitab.LotteryController;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.video.play.VideoPlayConfig;

public class HomeVideoFragment extends HomeBaseFragment{

    public LotteryController videoHelper = new LotteryController(0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The base view is used when the fragment is detached or the public field has been set to
        // null.
        if (activity != null && videoHelper != null) {
            return videoHelper.createView(activity);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoHelper.onResume();
        VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
    }

    @Override
    public void onPause() {
        super.onPause();
        videoHelper.onPause();
        // These parameters match the ones in onResume, so the wake-up started there is the one
        // stopped here.
        VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
        BubbleTipManager.getInstance().dismissBubble();
        VideoPlayConfig.clearSource("Video");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoHelper.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        videoHelper.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView. videoHelper is set by its field
        // initializer, so the call still reaches the controller.
        videoHelper.setUserVisibleHint(isVisibleToUser);
    }
}

/*
 * Home fragment that hosts a mini video tab UI and passes its lifecycle on to it. The view comes
 * from the tab UI, and pause, resume and destroy are forwarded to it. Voice wake-up for the "home"
 * source is stopped on pause and started on resume.
 */
package com.baidu.searchbox.home.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoTabUI;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MiniVideoFragment extends HomeBaseFragment {
    public static Interceptable $ic;
    /**
     * Created with the field, so it exists before onCreateView asks it for a view.
     */
    public MiniVideoTabUI miniVideo = new MiniVideoTabUI(1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL;
        // A non-null hook result replaces the view; otherwise the normal creation path runs.
        if (!(interceptable == null || (invokeLLL = interceptable.invokeLLL(22926, this, inflater, container, savedInstanceState)) == null)) {
            return (View) invokeLLL.objValue;
        }
        FragmentActivity activity = getActivity();
        // With no attached activity, fall back to the base class view instead of building the tab
        // UI.
        if (activity == null || this.miniVideo == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return this.miniVideo.createView(activity);
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22927, this) == null)) {
            return;
        }
        super.onDestroy();
        // Runs after the base class teardown.
        this.miniVideo.onViewDestroy();
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22928, this) == null)) {
            return;
        }
        super.onPause();
        this.miniVideo.onViewPause();
        // Uses the same "home" params that onResume passes when it starts wake-up.
        VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
        // Cleared on every pause but not set again in onResume.
        VideoPlayConfig.clearSource("VideoMini");
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22929, this) == null)) {
            return;
        }
        super.onResume();
        this.miniVideo.onViewResume();
        VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
    }
}

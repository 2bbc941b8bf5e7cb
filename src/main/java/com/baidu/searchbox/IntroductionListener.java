/*
 * Turns introduction-screen callbacks into actions on MainActivity. Entering hides the
 * introduction, then posts a startup request and a statistics event. When the animation finishes,
 * a network check is posted. The protocol and privacy links each open SettingsCommonActivity with
 * a URL and a title. Posted work goes through activity.post as separate runnables, which reach the
 * activity through this listener's field.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.introduction.IntroductionSlipBuilder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class IntroductionListener implements IntroductionSlipBuilder.IntroCallback {
    public static Interceptable $ic;
    public final MainActivity activity;

    public IntroductionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.introduction.IntroductionSlipBuilder.IntroCallback
    public void onEnter(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9535, this, view) != null) {
            return;
        }
        // introductionManager may be null, in which case only the startup runnable is posted.
        if (this.activity.introductionManager != null) {
            this.activity.introductionManager.hide();
        }
        this.activity.post(new ServiceAgreementStatRunnable(this));
    }

    @Override // com.baidu.searchbox.introduction.IntroductionSlipBuilder.IntroCallback
    public void onAnimationDone() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9536, this) != null) {
            return;
        }
        this.activity.post(new NetworkCheckRunnable(this));
    }

    @Override // com.baidu.searchbox.introduction.IntroductionSlipBuilder.IntroCallback
    public void onProtocolClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9537, this) != null) {
            return;
        }
        // Marks the activity as busy before leaving it for the settings page; nothing in this
        // listener clears the flag.
        this.activity.uiBusy = true;
        Intent intent = new Intent(this.activity, SettingsCommonActivity.class);
        // load_url and title are the extras SettingsCommonActivity receives; the URL comes from
        // the app config's service-protocol entry.
        intent.putExtra("load_url", PageUtility.AppConfig.getServiceProtocolUrl());
        intent.putExtra("title", this.activity.getString(R.string.service_protocal));
        Utility.startActivitySafely(this.activity, intent);
    }

    @Override // com.baidu.searchbox.introduction.IntroductionSlipBuilder.IntroCallback
    public void onPrivacyClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9538, this) != null) {
            return;
        }
        this.activity.uiBusy = true;
        Intent intent = new Intent(this.activity, SettingsCommonActivity.class);
        // Same launch as onProtocolClick, but with the privacy-policy URL and its title.
        intent.putExtra("load_url", PageUtility.AppConfig.getPrivacyPolicyUrl());
        intent.putExtra("title", this.activity.getString(R.string.privacy_policy));
        Utility.startActivitySafely(this.activity, intent);
    }
}

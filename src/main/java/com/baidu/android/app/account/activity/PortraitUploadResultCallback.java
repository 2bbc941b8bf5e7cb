/*
 * Handles the result of a portrait upload on the portrait setting screen. Error code zero counts
 * as success: the loading dialog is dismissed, statistics are recorded, the image event is
 * unregistered, the old portrait is evicted from the image cache, and the screen closes with
 * RESULT_OK. Any other code ends the loading state and shows a failure toast, and the screen stays
 * open.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;
import android.net.Uri;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.PortraitUploader;
import com.baidu.android.app.account.event.ImageResultEvent;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feature.AccountStats;
import com.baidu.searchbox.collector.AiFeatureManager;

public class PortraitUploadResultCallback implements PortraitUploader.UploadResultListener {
    public final PortraitSettingActivity portraitSettingActivity;
    /**
     * This value is sent with the statistics event after a successful upload.
     */
    public final String statTag;

    public PortraitUploadResultCallback(PortraitSettingActivity portraitSettingActivity, String statTag) {
        this.portraitSettingActivity = portraitSettingActivity;
        this.statTag = statTag;
    }

    @Override
    public void onResult(int errorCode) {
        if (errorCode == 0) {
            //保存并上传
            if (portraitSettingActivity != null) {
                PortraitSettingActivity.dismissLoadingDialog(portraitSettingActivity);
                StatisticsHelper.onEvent(portraitSettingActivity,"016627",statTag);
                // Adds one to the avatar change counter, then hands the whole stats object to the
                // feature manager.
                AccountStats.getInstance(portraitSettingActivity).accumulate("change_avater", 1L);
                AiFeatureManager.getInstance()
                        .reportModule(AccountStats.getInstance(portraitSettingActivity));
                RxBus.unregisterInternal(new ImageResultEvent());
                BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(portraitSettingActivity.getApplicationContext())
                        .getBoxAccount();
                // Evicting the cached image for the account's portrait URL means later loads fetch
                // the image again instead of showing the old picture.
                if (account != null) {
                    com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(Uri.parse(account.portrait));
                }
                portraitSettingActivity.setResult(Activity.RESULT_OK);
                portraitSettingActivity.finish();
            }
        } else {//上传失败后，关闭dialog并提示
            PortraitSettingActivity.dismissLoadingOnError(portraitSettingActivity);

            ToastBuilder.makeText(portraitSettingActivity.getApplicationContext(), R.string.login_portrait_failed).setDuration(3).show();
        }
    }

}

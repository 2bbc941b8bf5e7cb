package com.baidu.mms.voicesearch.voice.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * Opens the pages that help the user with the microphone: the permission guide, the feedback page
 * and the common-question pages.
 */
public class MicGuideHelper {
    private static final String TAG = "MicGuideHelper";
    /**
     * Common-question pages are this address followed by the question's url suffix.
     */
    public static final String QUESTION_URL = "https://voice.example/faq/";

    /**
     * The server's "enable_mic_authority_guide" value: a guide page address is opened as it is;
     * any other value ("common" by default) opens the app's own settings, where the microphone
     * permission is granted.
     */
    public static void showGuide(String config) {
        if (!TextUtils.isEmpty(config) && (config.startsWith("http://") || config.startsWith("https://"))) {
            openUrl(config);
            return;
        }
        Context context = VoiceSearchManager.getApplicationContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openQuestionPage(String urlSuffix) {
        openUrl(QUESTION_URL + (urlSuffix == null ? "" : urlSuffix));
    }

    public static void openUrl(String url) {
        Context context = VoiceSearchManager.getApplicationContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.e(TAG, "no activity for " + intent);
        }
    }
}

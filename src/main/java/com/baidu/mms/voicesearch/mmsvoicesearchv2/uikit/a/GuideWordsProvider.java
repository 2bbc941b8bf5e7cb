/*
 * Supplies the guide words shown in the voice panel. A JSON array of strings saved under the
 * preference key "guides" wins. When it is missing, empty, or fails to parse before its first
 * entry, a built-in string array chosen by the tips mode is used instead.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.resource.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * 更多引导词加载器
 */
public class GuideWordsProvider {
    /**
     * 加载更多引导词
     *
     * @param tipsModle
     *            引导词类型
     */
    public static ArrayList<String> loadGuideWords(final Context context, int tipsModle) {
        ArrayList<String> tipsLists = null;
        // A null context returns null before the preferences are read.
        if (context == null) {
            return null;
        }
        tipsLists = new ArrayList<String>();
        // Reads through the application context of VoiceSearchManager, not the context passed in.
        String tipsStr = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(),
                "guides", "");
        if (!TextUtils.isEmpty(tipsStr)) {
            // If parsing fails partway, entries already added are kept and the defaults are not
            // used.
            try {
                JSONArray tipsJsonArray = new JSONArray(tipsStr);
                for (int i = 0; i < tipsJsonArray.length(); i++) {
                    String tipsContent = tipsJsonArray.getString(i);
                    tipsLists.add(tipsContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only an empty result switches to the built-in array.
        if (tipsLists == null || tipsLists.size() == 0) {
            tipsLists = getDefaultTips(context, tipsModle);
        }

        return tipsLists;
    }

    /**
     * 获取默认提示词
     */
    private static ArrayList<String> getDefaultTips(final Context context, int tipsModle) {
        ArrayList<String> tipsLists = null;
        if (context == null) {
            return tipsLists;
        }
        int id = 0;
        // Mode 0 and any unknown mode give the default UI tips; 1 and 2 give the inner and outer
        // sound-channel tips.
        switch (tipsModle) {
        case 0:
            id = R.array.mms_voice_voice_ui_default_tips;
            break;
        case 1:
            id = R.array.mms_voice_sound_channel_inner_tips;
            break;
        case 2:
            id = R.array.mms_voice_sound_channel_outer_tips;
            break;
        default:
            id = R.array.mms_voice_voice_ui_default_tips;
            break;
        }
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        tipsLists = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(id)));
        if (tipsLists == null) {
            return null;
        }

        return tipsLists;
    }
}

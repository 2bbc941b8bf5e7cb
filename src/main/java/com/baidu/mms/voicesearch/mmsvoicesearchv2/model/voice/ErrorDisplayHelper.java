/*
 * Stores the error-page jump configuration from a ResBean.ErrorJumpControl in shared preferences
 * under fixed keys, and reads each part back for the voice error UI. saveErrorJumpControl writes
 * all values in one pass. The getters read them back and turn the int flags into booleans, where
 * only the exact value 1 counts as true. getErrorJumpUrl joins two stored values: it first checks
 * the error code against the saved code array, then appends that code to the saved base URL.
 * Readers that take a context return a fixed fallback (false, 0 or an empty string) when the
 * context is null or nothing is stored.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.voice.bean.ResBean;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音错误页展示的助手类，提供了{@link android.content.SharedPreferences}的存取方法
 */
public class ErrorDisplayHelper {

    /**
     * 搜索页面错误展示的延时展示时间
     */
    private static final String ERROR_DISPLAY_DELAY_TIMES = "error_display_delay_times";

    /**
     * 语音错误码标识
     */
    private static final String ERROR_DISPLAY_SIGN = "error_display_sign";

    /**
     * 语音错误页跳转的链接
     */
    private static final String ERROR_DISPLAY_URL = "error_display_url";

    /**
     * 当前错误码对应的服务器配置的数组
     */
    private static final String ERROR_CODE_ARRAY = "error_code_array";

    /**
     * 启动强制页的命令用于标识
     */
    private static final String ERROR_DISPLAY_STRONG_ENABLE = "error_display_strong_enable";

    /**
     * 启动轻提示的命令用于标识
     */
    private static final String ERROR_DISPLAY_WEAK_ENABLE = "error_display_weak_enable";

    /**
     * 是否显示button的标识
     */
    private static final String ERROR_DISPLAY_SHOW_BUTTON = "error_display_show_button";

    /**
     * 是否显示count down的标识
     */
    private static final String ERROR_DISPLAY_SHOW_COUNTDOWN = "error_display_show_countdown";

    /**
     * 获取延时展示的时间
     * @param context {@link Context}
     * @return 延时的秒数，默认返回-1
     */
    public static int getErrorDisplayDelayTimes(Context context) {
        // Passes -1 as the fallback for a value that was never saved. The stored number is in
        // seconds, because saveErrorJumpControl divides the server value by 1000 before writing
        // it.
        return SharedPreferenceUtil.getDataFromSharedPreference(
                context,
                ERROR_DISPLAY_DELAY_TIMES,
                -1
        );
    }

    /**
     * 创建跳转用的Json对象，mode为2
     * @param word 要跳转的链接
     * @return {@link JSONObject}，如果失败返回null
     */
    public static JSONObject createErrorJumpJson(String word) {
        // Builds {"mode":2,"url":word} and returns null only if a JSONException is thrown. With
        // org.json, putting a null word drops the url key, so the object holds only mode.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("mode", 2);
            jsonObject.put("url", word);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 保存错误页跳转的配置，包括错误码，链接，按钮和倒计时按钮是否显示等
     * @param context {@link Context}
     * @param controls 错误页跳转的配置
     */
    public static void saveErrorJumpControl(Context context, ResBean.ErrorJumpControl controls) {
        // Writes nothing at all when either argument is null.
        if (controls != null && context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_SIGN,
                    controls.sign);

            ArrayList<String> errorCodes = controls.errorCode;

            // The code array is overwritten only when the new list has entries. A null or empty
            // list keeps the previously stored array, so containsErrorCode goes on matching the
            // old codes.
            if (errorCodes != null && errorCodes.size() > 0) {
                // Stored as a JSON array string, for example ["a","b"] for a two-element list,
                // which containsErrorCode parses back.
                SharedPreferenceUtil.saveDataToSharedPreference(
                        context,
                        ERROR_CODE_ARRAY,
                        (new JSONArray(errorCodes)).toString()
                );
            }

            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_URL,
                    controls.url);

            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_STRONG_ENABLE,
                    controls.strongEnable
            );

            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_WEAK_ENABLE,
                    controls.weakEnable
            );

            // The server value is divided by 1000, so 3000 is stored as 3 and read back as 3 by
            // getErrorDisplayDelayTimes.
            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_DELAY_TIMES,
                    controls.delayTimes / 1000
            );

            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_SHOW_BUTTON,
                    controls.showButton
            );

            SharedPreferenceUtil.saveDataToSharedPreference(
                    context,
                    ERROR_DISPLAY_SHOW_COUNTDOWN,
                    controls.showCountDown
            );
        }
    }

    /**
     * 判断当前错误码是否在服务器配置的错误码之内
     * @param context {@link Context}
     * @param word 错误码
     * @return true 当前错误码在服务器配置的错误码之内；false相反
     */
    public static boolean containsErrorCode(Context context, String word) {
        // False for a null context, no stored array, unparsable JSON, or no matching entry.
        boolean isContained = false;
        if (null != context) {
            String errorCodeJson = SharedPreferenceUtil.getDataFromSharedPreference(
                    context,
                    ERROR_CODE_ARRAY,
                    ""
            );

            // The empty-string fallback means no array was ever saved, so parsing is skipped and
            // the result stays false.
            if (!TextUtils.isEmpty(errorCodeJson)) {
                try {
                    JSONArray array = new JSONArray(errorCodeJson);
                    if (null != array) {
                        for (int i = 0; i < array.length(); i++) {
                            // optString returns each element as a string, and the comparison is an
                            // exact equals. A null word never matches, and the loop stops at the
                            // first hit.
                            String errorToCheck = array.optString(i);
                            if (null != errorToCheck &&
                                    errorToCheck.equals(word)) {
                                isContained = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isContained;
    }

    /**
     * 获取错误提示界面的配置链接信息，用于错误码的跳转
     * @param context {@link Context}
     * @param errorCode 当前错误码
     * @return 错误码跳转的链接
     */
    public static String getErrorJumpUrl(Context context, String errorCode) {
        // Returns an empty string, never null, unless the code is configured and a base URL is
        // stored. For example, a stored base "abc/" with code "42" gives "abc/42".
        String url = "";
        if (context != null) {
            if (containsErrorCode(context, errorCode)) {
                String tmpUrl = SharedPreferenceUtil.getDataFromSharedPreference(
                        context,
                        ERROR_DISPLAY_URL,
                        ""
                );

                if (!TextUtils.isEmpty(tmpUrl)) {
                    url = tmpUrl + errorCode;
                }
            }
        }

        return url;
    }

    /**
     * 获取错误页中是否在dialog上显示按钮的标识信息
     * @param context {@link Context}
     * @return true 显示,false相反
     */
    public static boolean isErrorButtonShown(Context context) {
        boolean isButtonShown = false;
        if (context != null) {
            int tmp = SharedPreferenceUtil.getDataFromSharedPreference(
                    context,
                    ERROR_DISPLAY_SHOW_BUTTON,
                    0
            );
            // Only exactly 1 means shown; the 0 fallback and any other stored value give false.
            isButtonShown = (tmp == 1);
        }
        return isButtonShown;
    }

    /**
     * 获取错误页中是否在dialog上显示countdown时间的标识
     * @param context {@link Context}
     * @return true 显示,false相反
     */
    public static boolean isErrorCountDownShown(Context context) {
        boolean isCountDownShown = false;
        if (context != null) {
            int tmp = SharedPreferenceUtil.getDataFromSharedPreference(
                    context,
                    ERROR_DISPLAY_SHOW_COUNTDOWN,
                    0
            );
            // Same rule as the button flag: only a stored 1 turns the countdown on.
            isCountDownShown = (tmp == 1);
        }
        return isCountDownShown;
    }

    /**
     * 获取是否触发语音错误码的标识
     * @param context {@link Context}
     * @return 错误码的标识
     */
    public static int getErrorDisplaySign(Context context) {
        // Stays 0 when the context is null; otherwise 0 is also the fallback for a missing key.
        int sign = 0;
        if (context != null) {
            sign = SharedPreferenceUtil.getDataFromSharedPreference(
                    context,
                    ERROR_DISPLAY_SIGN,
                    0
            );
        }
        return sign;
    }

    /**
     * 判断当前的语音搜索的错误是否能触发错误跳转的页面，根据格式的不同触发不同页面
     * @param context {@link Context}
     * @param isStrong true 强提示；false弱提示
     * @return 能触发跳转时，返回true，否则返回false
     */
    public static boolean isErrorJumpEnabled(Context context, boolean isStrong) {
        boolean isEnable = false;
        if (context != null) {
            // isStrong chooses which of the two stored flags is read; either one counts as enabled
            // only when it equals 1.
            int errorCh = isStrong ? SharedPreferenceUtil.getDataFromSharedPreference(
                    context, ERROR_DISPLAY_STRONG_ENABLE, 0)
                    : SharedPreferenceUtil.getDataFromSharedPreference(context,
                    ERROR_DISPLAY_WEAK_ENABLE, 0);

            isEnable = (errorCh == 1);
        }
        return isEnable;
    }
}

/*
 * Holds the auto-play prompt settings read from a JSON string. These are a text and type for the
 * preview prompt and for the layer prompt, plus two toast messages of three parts each. parse
 * fills every section even when its JSON key is absent, so after a successful parse the holders
 * exist and only their fields can be null or empty. buildToast joins a toast's parts and makes the
 * middle part clickable with an AutoPlaySpan, which calls the listener set on this config.
 * sessionChangeNum and its successor are static, so each parse overwrites the values that every
 * instance reads.
 */
package com.baidu.searchbox.feed.ad.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoPlayConfig {

    public LayerText preview;//----------预告形式配置

    public ToastText toastStart;//-----播放中
    public ToastText toastStop;//------已停止

    /**
     * Shared by every instance; parse replaces it with the JSON value and uses the current value
     * as the fallback.
     */
    public static int sessionChangeNum = 3;//可配置
    /**
     * Kept one above sessionChangeNum only by setSessionChangeNum; assigning sessionChangeNum
     * directly does not update it.
     */
    public static int sessionChangeNumNext = sessionChangeNum + 1;

    /**
     * Called by AutoPlaySpan when the middle of a toast is tapped; when it is null, the tap does
     * nothing.
     */
    public AutoPlayListener listener;

    public void setListener(AutoPlayListener listener) {
        this.listener = listener;
    }

    public LayerText layer;//-----------排卡形式配置

    /**
     * Values for LayerText.layerType; parse uses LAYER_TYPE_DEFAULT when a present JSON section
     * has no layerType key.
     */
    public static int LAYER_TYPE_ONE = 1;
    public static int LAYER_TYPE_DEFAULT = 2;

    /**
     * Static accessor used by AutoPlaySpan; config must be non-null.
     */
    public static AutoPlayListener getListener(AutoPlayConfig config) {
        return config.listener;
    }

    /**
     * Tips text, button text and type for one prompt style; the preview and layer sections both
     * use it.
     */
    static class LayerText {
        public String tipsTitle;
        public String buttonTitle;
        public int layerType;

        public LayerText() {
        }
    }

    /**
     * A toast split into three parts so that only the middle part carries the clickable span.
     */
    static class ToastText {
        public String headText;
        public String midText;
        public String tailText;

        public ToastText() {
        }
    }

    public void setPreview(LayerText preview) {
        this.preview = preview;
    }

    public void setLayer(LayerText layer) {
        this.layer = layer;
    }

    //预览提示文案
    public String getPreviewTitle() {
        // Returns an empty string only when no preview is set; a preview built from a missing JSON
        // section returns null here.
        return preview != null ? preview.tipsTitle : "";
    }

    //预览弹窗按钮文案
    public String getPreviewButton() {
        return preview != null ? preview.buttonTitle : "";
    }

    //排卡提示文案
    public String getTipsTitle() {
        return layer != null ? layer.tipsTitle : "";
    }

    //排卡弹窗按钮文案
    public String getLayerButton() {
        return layer != null ? layer.buttonTitle : "";
    }

    //获取预览类型
    public int getPreviewType() {
        // Returns 2, the initial value of LAYER_TYPE_DEFAULT, when no preview is set.
        return preview == null ? 2 : preview.layerType;
    }

    //获取排卡模式的动态弹层功能
    public int getType() {
        return layer == null ? 2 : layer.layerType;
    }

    public void setToastStart(ToastText toastStart) {
        this.toastStart = toastStart;
    }

    public void setToastStop(ToastText toastStop) {
        this.toastStop = toastStop;
    }

    public SpannableString getStartToast() {
        return buildToast(toastStop);
    }

    public SpannableString getStopToast() {
        return buildToast(toastStart);
    }

    /**
     * Returns null unless all three parts are non-empty. Example: head "Next ", mid "play" and
     * tail " soon" give "Next play soon", with the span on indices 5 to 9, so only "play" reacts
     * to a tap; exclusive flags keep text inserted at those edges out of the span.
     */
    public SpannableString buildToast(ToastText toast) {
        SpannableString spannaString = null;
        if (toast != null && !TextUtils.isEmpty(toast.headText) && !TextUtils.isEmpty(toast.midText) && !TextUtils.isEmpty(toast.tailText)) {
            spannaString = new SpannableString(toast.headText + toast.midText + toast.tailText);
            AutoPlaySpan span = new AutoPlaySpan(this);
            spannaString.setSpan(span, toast.headText.length(), toast.headText.length() + toast.midText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannaString;
    }

    /**
     * Updates both static counters together so that sessionChangeNumNext stays one higher; it
     * writes class-wide state even though it is called on an instance.
     */
    private void setSessionChangeNum(int sessionChangeNum) {
        AutoPlayConfig.sessionChangeNum = sessionChangeNum;
        sessionChangeNumNext = AutoPlayConfig.sessionChangeNum + 1;
    }


    /**
     * Returns null for null or empty input and when the string is not valid JSON; otherwise each
     * missing section or key falls back as below.
     */
    public static AutoPlayConfig parse(String jsonStr) {
        AutoPlayConfig config = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                config = new AutoPlayConfig();
                JSONObject jsonObject = new JSONObject(jsonStr);

                //preview
                JSONObject previewJson = jsonObject.optJSONObject("preview");
                LayerText preview = new LayerText();
                // Without a preview object the holder keeps null texts and layerType 0, so
                // getPreviewType returns 0 rather than 2; inside a present object, optString gives
                // an empty string for a missing key.
                if (previewJson != null) {
                    preview.tipsTitle = previewJson.optString("tipsTitle");
                    preview.buttonTitle = previewJson.optString("buttonTitle");
                    preview.layerType = previewJson.optInt("layerType", LAYER_TYPE_DEFAULT);
                }
                config.setPreview(preview);

                //layer
                JSONObject layerJson = jsonObject.optJSONObject("layer");
                LayerText layer = new LayerText();
                if (layerJson != null) {
                    layer.tipsTitle = layerJson.optString("tipsTitle");
                    layer.buttonTitle = layerJson.optString("buttonTitle");
                    layer.layerType = layerJson.optInt("layerType", LAYER_TYPE_DEFAULT);
                }
                config.setLayer(layer);

                //toastStart
                JSONObject toastStartJson = jsonObject.optJSONObject("toastStart");
                ToastText toastStart = new ToastText();
                if (toastStartJson != null) {
                    toastStart.headText = toastStartJson.optString("headText");
                    toastStart.midText = toastStartJson.optString("midText");
                    toastStart.tailText = toastStartJson.optString("tailText");
                }
                config.setToastStart(toastStart);

                //toastStop
                JSONObject toastStopJson = jsonObject.optJSONObject("toastStop");
                ToastText toastStop = new ToastText();
                if (toastStopJson != null) {
                    toastStop.headText = toastStopJson.optString("headText");
                    toastStop.midText = toastStopJson.optString("midText");
                    toastStop.tailText = toastStopJson.optString("tailText");
                }
                config.setToastStop(toastStop);

                //sessionChangeNum
                int sessionChangeNum = jsonObject.optInt("sessionChangeNum", AutoPlayConfig.sessionChangeNum);
                config.setSessionChangeNum(sessionChangeNum);

            } catch (JSONException e) {
                e.printStackTrace();
                // Drops the partly filled config so that callers see null on any parse failure.
                config = null;
            }
        }
        return config;
    }

    //自动播放弹窗类型，包括预告、排卡两种
    public static String getAutoPlayStyle() {
        // Returns an empty string when the preference is unset.
        return FeedPrefs.getString("autoPlayStyle_content", "");
    }

    public interface AutoPlayListener {
        void onAutoPlay();
    }
}

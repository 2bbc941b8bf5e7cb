/*
 * Handles the action index chosen in a feedback popup by calling into the owning BasePopup's
 * action callback, and on removal it may also report a dislike. Index 2 instead serializes the
 * feed item to JSON, masks the bytes, Base64-encodes them and copies the text to the clipboard.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.searchbox.util.ClipboardUtils;

import org.json.JSONObject;

public class ActionHandler implements BasePopup.SelectionListener {
    public final BasePopup basePopup;

    public ActionHandler(BasePopup basePopup) {
        this.basePopup = basePopup;
    }

    @Override
    public void onAction(int which) {
        // Indexes are 0 remove, 1 report, 2 copy item data and 3 more interest; any other value
        // does nothing. The callback calls are skipped when no callback was given.
        switch (which) {
            case 0: // remove
                if (basePopup.actionCallback != null) {
                    basePopup.actionCallback.onUnlike();
                }
                // The dislike report runs even without a callback, unless it was turned off
                // through dislikeEnabled.
                if (basePopup.dislikeEnabled) {
                    basePopup.reportDislike();
                }
                break;
            case 1: // report
                if (basePopup.actionCallback != null) {
                    basePopup.actionCallback.onReport();
                }
                break;
            case 2:
                copyDislikeData();
                break;
            case 3:
                if (basePopup.actionCallback != null) {
                    basePopup.actionCallback.onMoreInterestClick();
                }
                break;
            default:
                break;
        }
    }

    private void copyDislikeData() {
        Context ctx = basePopup.contextRef.get();
        // Nothing is copied once the context has been released.
        if (ctx != null) {
            String json = buildDislikeJson();
            String encodedStr = encodeData(json);
            copyToClipboard(ctx, encodedStr);
        }
    }

    private String encodeData(String jsonStr) {
        // Each byte of the JSON, in the platform default charset, is XORed with 47 before Base64
        // encoding; for example, '{' (0x7B) becomes 0x54.
        byte[] bytes = jsonStr.toString().getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ 47);
        }
        byte[] encode = Base64Util.encode(bytes, 0);
        return new String(encode);
    }

    private void copyToClipboard(Context ctx, String data) {
        ClipboardUtils.getClipboardManager(ctx).setText(data);
    }

    private String buildDislikeJson() {
        // With no feed item, the copied payload is just an empty JSON object. Otherwise the item's
        // data.cmd is replaced by an empty object before serializing.
        if (basePopup.feedItem == null) {
            return "{}";
        } else {
            JSONObject model = FeedBaseModel.toJsonCore(basePopup.feedItem);
            JSONObject data = model.optJSONObject("data");
            if (data != null) {
                try {
                    data.put("cmd", new JSONObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return model.toString();
        }
    }
}

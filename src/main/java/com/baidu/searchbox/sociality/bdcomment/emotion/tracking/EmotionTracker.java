/*
 * Sends comment emotion click events to UBC under event "558". Both methods build the same JSON
 * payload: page, panel source, a login flag, and an ext object carrying emoji_id, topicID, NID and
 * logid. They differ only in the "type" value. A non-null result from the static $ic hook skips
 * the logging entirely.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.tracking;

import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONObject;

public class EmotionTracker {
    public static Interceptable $ic;

    public static void logEmojiButtonClick(String pageType, String panelSource, String emojiId, String topicId, String nid, String logId) {
        String hasLogin;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(47363, null, new Object[]{pageType, panelSource, emojiId, topicId, nid, logId}) == null) {
            // Login state is read fresh on every call and sent as the string "1" or "0" in the
            // "value" field.
            if (CommentDialogManager.isLogin()) {
                hasLogin = "1";
            } else {
                hasLogin = "0";
            }
            JSONObject ubcJson = new JSONObject();
            try {
                // With org.json, put with a null value removes that key. So a null pageType,
                // panelSource or ext id is left out of the payload, not sent as null.
                ubcJson.put("from", "comment");
                ubcJson.put("page", pageType);
                ubcJson.put("value", hasLogin);
                ubcJson.put("source", panelSource);
                ubcJson.put("type", "emoji_button");
                JSONObject extObject = new JSONObject();
                extObject.put("emoji_id", emojiId);
                extObject.put("topicID", topicId);
                extObject.put("NID", nid);
                extObject.put("logid", logId);
                // putOpt ignores null values, but extObject is always non-null here, so "ext" is
                // always present.
                ubcJson.putOpt("ext", extObject);
                UBC.onEvent("558", ubcJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logEmojiIdClick(String pageType, String panelSource, String emojiId, String topicId, String nid, String logId) {
        String hasLogin;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(47364, null, new Object[]{pageType, panelSource, emojiId, topicId, nid, logId}) == null) {
            if (CommentDialogManager.isLogin()) {
                hasLogin = "1";
            } else {
                hasLogin = "0";
            }
            JSONObject ubcJson = new JSONObject();
            try {
                ubcJson.put("from", "comment");
                ubcJson.put("page", pageType);
                ubcJson.put("value", hasLogin);
                ubcJson.put("source", panelSource);
                // This value alone separates an emoji id click from the emoji button click logged
                // by the method above.
                ubcJson.put("type", "emoji_id");
                JSONObject extObject = new JSONObject();
                extObject.put("emoji_id", emojiId);
                extObject.put("topicID", topicId);
                extObject.put("NID", nid);
                extObject.put("logid", logId);
                ubcJson.putOpt("ext", extObject);
                UBC.onEvent("558", ubcJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

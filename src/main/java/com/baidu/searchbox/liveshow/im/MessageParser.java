/*
 * Converts live room messages between LiveMessage objects and the JSON text carried in IM ChatMsg
 * content. fromChatMsg parses that text with fromJson, then fills in the id and time from the
 * ChatMsg when the JSON lacks them. toChatMsg builds the JSON for an outgoing text, picture or
 * voice message, with an optional reply. parseContent and parseImage handle the nested content
 * objects for both the message and its reply. Missing fields become null strings or zero numbers
 * rather than errors.
 */
package com.baidu.searchbox.liveshow.im;

import android.text.TextUtils;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.audio.AudioMessage;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns live room messages from and into their JSON form, the content of the IM messages:
 * {"msgid", "type", "sub_type", "uid", "name", "portrait", "time" (seconds), "app_source",
 * "content": {"text", "image": {"url", "width", "height", "format", "thumbnail"}, "audio": {"url",
 * "format", "duration"}, "link": {"url", "title"}},
 * "reply": {"uid", "name", "content"} (the message replied to),
 * "room": {"mcast_id", "action", "msgids": []} (room events, types 101 to 106)}.
 */
public class MessageParser {

    /**
     * Returns null for a null object.
     */
    public static LiveMessage fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveMessage message = new LiveMessage();
        // optLong gives 0 when msgid is absent or not a number; fromChatMsg treats 0 as missing.
        message.msgId = json.optLong("msgid");
        // When the key is absent, the default already set in the new LiveMessage is kept.
        message.type = json.optString("type", message.type);
        message.subType = json.optString("sub_type", message.subType);
        // The null fallback keeps absent fields null instead of empty strings.
        message.uid = json.optString("uid", null);
        message.name = json.optString("name", null);
        message.portrait = json.optString("portrait", null);
        message.time = json.optLong("time");
        message.appSource = json.optString("app_source", message.appSource);
        message.contentInfo = parseContent(json.optJSONObject("content"));
        JSONObject reply = json.optJSONObject("reply");
        if (reply != null) {
            // The replied-to message is stored in extraInfo (its uid), thumbUrl (its name) and
            // richContent (its content), so code reading a reply must look in those fields.
            message.extraInfo = reply.optString("uid", null);
            message.thumbUrl = reply.optString("name", null);
            message.richContent = parseContent(reply.optJSONObject("content"));
        }
        JSONObject room = json.optJSONObject("room");
        if (room != null) {
            LiveMessage.RoomInfo roomInfo = new LiveMessage.RoomInfo();
            roomInfo.castId = room.optLong("mcast_id");
            roomInfo.action = room.optInt("action");
            JSONArray ids = room.optJSONArray("msgids");
            if (ids != null) {
                roomInfo.timestamps = new long[ids.length()];
                for (int i = 0; i < ids.length(); i++) {
                    // Entries of msgids that are not numbers become 0.
                    roomInfo.timestamps[i] = ids.optLong(i);
                }
            }
            message.roomInfo = roomInfo;
        }
        return message;
    }

    /**
     * The IM message's own id and time fill in what its content leaves out. Returns null when the
     * content is not a JSON object.
     */
    public static LiveMessage fromChatMsg(ChatMsg chatMsg) {
        if (chatMsg == null || TextUtils.isEmpty(chatMsg.getMsgContent())) {
            return null;
        }
        LiveMessage message;
        try {
            // fromJson returns null only for a null object, so message is non-null here; bad JSON
            // text goes to the catch instead.
            message = fromJson(new JSONObject(chatMsg.getMsgContent()));
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
        // Zero means the JSON had no msgid or time, so the IM message's own values take their
        // place.
        if (message.msgId == 0) {
            message.msgId = chatMsg.getMsgId();
        }
        if (message.time == 0) {
            message.time = chatMsg.getMsgTime();
        }
        return message;
    }

    /**
     * Builds the IM message that the signed-in user sends: the text, a picture (audio type 0) or
     * a voice clip (audio type 1), and the message it replies to. Returns null when there is
     * neither text nor media.
     */
    public static ChatMsg toChatMsg(LiveMessage replyTo, LiveRoom room, String sessionId,
                                    String text, AudioMessage media) {
        boolean hasText = !TextUtils.isEmpty(text);
        if (!hasText && media == null) {
            return null;
        }
        try {
            JSONObject content = new JSONObject();
            // The sub_type follows the parts: text alone "0", picture alone "1", text and picture
            // "2", voice clip "5" (any text is kept beside it). For example, "hi" with a type 0
            // media gives "2". A media type other than 0 or 1 adds nothing and leaves "0".
            String subType = "0";
            if (hasText) {
                content.put("text", text);
            }
            if (media != null && media.getType() == 0) {
                JSONObject image = new JSONObject();
                image.put("url", media.getUrl());
                content.put("image", image);
                subType = hasText ? "2" : "1";
            } else if (media != null && media.getType() == 1) {
                JSONObject audio = new JSONObject();
                audio.put("url", media.getUrl());
                // The duration is written as a string, matching parseContent, which reads it with
                // optString.
                audio.put("duration", String.valueOf(media.getDuration()));
                content.put("audio", audio);
                subType = "5";
            }
            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("sub_type", subType);
            json.put("uid", Utility.getAccountUid(AppContextHolder.getAppContext()));
            // Time is in seconds, the unit fromJson reads back.
            json.put("time", System.currentTimeMillis() / 1000);
            json.put("content", content);
            if (replyTo != null) {
                JSONObject reply = new JSONObject();
                reply.put("uid", replyTo.uid);
                reply.put("name", replyTo.name);
                // Only the replied-to message's text is carried; its picture, voice clip or link
                // is not.
                if (replyTo.contentInfo != null && replyTo.contentInfo.textPart != null) {
                    reply.put("content", new JSONObject().put("text", replyTo.contentInfo.textPart.word));
                }
                json.put("reply", reply);
            }
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setMsgContent(json.toString());
            return chatMsg;
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
            // A JSON failure yields null, the same result as having nothing to send.
            return null;
        }
    }

    private static LiveMessage.MessageContent parseContent(JSONObject json) {
        // A null object gives null, which happens when a message or reply has no content.
        if (json == null) {
            return null;
        }
        LiveMessage.MessageContent content = new LiveMessage.MessageContent();
        String text = json.optString("text", null);
        if (text != null) {
            content.textPart = new LiveMessage.TextContent();
            content.textPart.word = text;
        }
        JSONObject image = json.optJSONObject("image");
        if (image != null) {
            content.imagePart = new LiveMessage.MediaContent();
            content.imagePart.picture = parseImage(image);
            // The thumbnail sits inside the image object and is parsed the same way; it stays null
            // when absent.
            content.imagePart.thumbnail = parseImage(image.optJSONObject("thumbnail"));
        }
        JSONObject audio = json.optJSONObject("audio");
        if (audio != null) {
            content.audioPart = new LiveMessage.MediaInfo();
            content.audioPart.url = audio.optString("url", null);
            content.audioPart.format = audio.optString("format", null);
            content.audioPart.duration = audio.optString("duration", null);
        }
        JSONObject link = json.optJSONObject("link");
        if (link != null) {
            content.linkPart = new LiveMessage.MessageLink();
            content.linkPart.url = link.optString("url", null);
            content.linkPart.title = link.optString("title", null);
        }
        return content;
    }

    private static LiveMessage.MediaContent.ImageInfo parseImage(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveMessage.MediaContent.ImageInfo info = new LiveMessage.MediaContent.ImageInfo();
        info.url = json.optString("url", null);
        // Missing or non-numeric sizes become 0.
        info.width = json.optInt("width");
        info.height = json.optInt("height");
        info.format = json.optString("format", null);
        return info;
    }
}

package com.baidu.searchbox.push;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the server push messages of the message center: the messages parsed from a message list
 * response, and the count of new messages not yet opened.
 */
public class PushMsgManager {
    private static volatile PushMsgManager sInstance;
    private final Context mContext;
    private int mNewMsgCount;

    private PushMsgManager(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static PushMsgManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PushMsgManager.class) {
                if (sInstance == null) {
                    sInstance = new PushMsgManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Lowers the count of new messages by number, never below 0. */
    public synchronized void reduceNewMsgCount(int number) {
        mNewMsgCount = Math.max(0, mNewMsgCount - number);
    }

    /** Parses each object of the array into a PushMessage; entries that are no object are skipped. */
    public List<PushMessage> parseMessages(JSONArray array) {
        List<PushMessage> messages = new ArrayList<>();
        if (array == null) {
            return messages;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            PushMessage message = new PushMessage();
            message.mMsgId = object.optString("msg_id");
            message.cateId = object.optLong("cate_id");
            message.mTitle = object.optString("title");
            message.mContent = object.optString("content");
            message.mUrl = object.optString("url");
            message.mIconUrl = object.optString("icon");
            message.time = object.optLong("time");
            message.expires = object.optLong("expires");
            messages.add(message);
        }
        return messages;
    }

    public static class MessageBase {
        public String mMsgId;
        public String mTitle;
        public String mContent;
        public String mUrl;
        public String mIconUrl;
        public long time;
        public long msgTime;
        public long expires;
        public boolean isRead;
        public String fromUser;
        public String extraInfo;
    }

    public static class PushMessage extends MessageBase {
        public long cateId;
        /** 0 for a system notice, 2 for a scene message. */
        public int msgType;
        /** Message kind and position in the pushed batch, as the dispatcher hands them on. */
        public int mType;
        public int mPos;
        public int groupId;
        public int priority;
        public int level;
        /** Bit flags of where the message shows when the app is in the foreground. */
        public int foreground;
        public int sceneType;
        public int o2oType;
        public int o2oFrame;
        public int mOpenType;
        public String mScheme;
        public String mCommand;
        public String mExt;
    }

    public static class CategoryMessage extends MessageBase {
        public long cateId;
    }

    public interface ResultCallback {
        void onMessagesReceived(List<? extends MessageBase> add, List<Long> deleted,
                List<? extends MessageBase> fetched, List<? extends MessageBase> present, int status);

        /** The messages of the given kind could not be had; code tells why. */
        void onStatus(int msgType, int code);
    }
}

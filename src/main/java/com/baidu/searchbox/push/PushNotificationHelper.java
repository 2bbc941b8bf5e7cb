/*
 * Builds and posts status-bar notifications for push and IM messages that arrive as PushMessage
 * objects, and schedules their expiry. showNotification drives the flow: it builds a delete intent
 * and a type-specific content intent, adjusts title, icon and layout for IM types, builds a
 * Notification, adds an expanded RemoteViews layout on API 16 and up, and adds sound or vibration
 * at most once per 1.5 seconds. It then posts the notification and, when expireTime is
 * non-negative, sets an alarm that broadcasts to PushMsgReceiver. The text colors of the expanded
 * layouts come from a standard notification that is inflated once per process and scanned for
 * marker strings, and the result is cached in static fields.
 */
package com.baidu.searchbox.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.imsdk.ImMsgReceiver;
import com.baidu.searchbox.notification.NotificationChannels;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.push.set.follow.FollowNameSource;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.push.systemnotify.MessageNotifyDispatcherActivity;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is reached through getInstance, but most state is static: the cached notification
 * colors and the sound throttle timestamp are shared by every call in the process.
 */
public final class PushNotificationHelper {
    public static final String TAG = PushNotificationHelper.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Both colors stay null until resolveNotificationColors finds a TextView whose text equals the
     * matching marker string. If none matches, they stay null and the expanded layouts keep their
     * own colors.
     */
    public static Integer sNotificationTitleColor = null;
    public static Integer sNotificationContentColor = null;
    /**
     * These marker texts are set as the title and content of a throwaway notification, and
     * scanTextColors tells the title TextView from the content one by exact text equality, so the
     * two strings must differ.
     */
    public static String sNotificationTitle = "NOTIFICATION.TITLE";
    public static String sNotificationContent = "NOTIFICATION.CONTENT";
    /**
     * Set to true after the first attempt whether or not any color was found, so color resolution
     * runs at most once per process.
     */
    public static boolean sColorsResovled = false;
    /**
     * Wall-clock time in milliseconds of the last notification that got sound or vibrate defaults,
     * compared against a 1500 ms window in showNotification.
     */
    public static volatile long sUriCurrSoundTime = 0;
    /**
     * Filled on first use by the type 7 branch of createContentIntent and reused after that.
     */
    public FollowNameSource nicknameResolver;

    /**
     * Mutable holder for one incoming message. Fields are public and showNotification reads and
     * overwrites several of them directly (title, layoutType). Most setters return this so calls
     * can be chained, and some return void.
     */
    public static class PushMessage {
        public String sourceTag;
        public String msgId;
        public String title;
        public String description;
        public String url;
        public int type;
        public int msgType;
        public String icon;
        public String ticker;
        public String command;
        public int pushId;
        public int level;
        public long expireTime;
        /**
         * Starts at 0. setUrlAndSubType or setCommand overwrite it, so whichever of the two runs
         * last decides the value.
         */
        public int subType = 0;
        public int keyFlag;
        public int categoryId;
        public long paId;
        public String minVersion;
        public String extraData;
        public int layoutType;
        public String mAppId;
        public String displayName;
        public int chatType;
        public int o2oFlag;
        public int mOpenType;
        public int styleFlags;
        public int groupId;

        public int getServiceMsgType() {
            return serviceMsgType;
        }

        public void setServiceMsgType(int serviceMsgType) {
            this.serviceMsgType = serviceMsgType;
        }

        /**
         * Forwarded only by the type 5 content intent, under the extra "service_msg_type".
         */
        public int serviceMsgType;
        public String extraId;

        public int getMsgType() {
            return this.msgType;
        }

        public String getUrl() {
            return url;
        }

        public int getGroupId() {
            return groupId;
        }

        public PushMessage setGroupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        public int getStyleFlags() {
            return styleFlags;
        }

        public PushMessage setStyleFlags(int styleFlags) {
            this.styleFlags = styleFlags;
            return this;
        }

        public String getMsgId() {
            return msgId;
        }

        public PushMessage setTitle(String title) {
            this.title = title;
            return this;
        }

        public PushMessage setDescription(String description) {
            this.description = description;
            return this;
        }

        public PushMessage setLevel(int level) {
            this.level = level;
            return this;
        }

        public PushMessage setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Sets url and subType together, and replaces any subType that setCommand derived earlier.
         */
        public PushMessage setUrlAndSubType(String url, int subType) {
            this.url = url;
            this.subType = subType;
            return this;
        }

        public void setPaId(long id) {
            this.paId = id;
        }

        /**
         * Stores the command and reads its "mode" field into subType. optInt yields 0 when "mode"
         * is missing or not numeric, so {"mode":3} gives subType 3 and {} gives 0. Malformed JSON,
         * or a null command, leaves subType as it was, and the command string is stored either
         * way.
         */
        public PushMessage setCommand(String command) {
            this.command = command;
            if (this.command != null) {
                try {
                    JSONObject json = new JSONObject(command);
                    subType = json.optInt("mode");
                } catch (JSONException e) {
                    if (PushNotificationHelper.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            return this;
        }

        public String getPageUrl() {
            return url;
        }

        public PushMessage setExpireTime(long time) {
            this.expireTime = time;
            return this;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        /**
         * Serializes the core fields. "url" is written only when msgType is 0. Putting a null
         * value removes that key from a JSONObject, so null title, description or icon are left
         * out. If a put throws, the object is returned with only the fields written so far.
         */
        public JSONObject toJson() {
            JSONObject json = null;
            try {
                json = new JSONObject();
                json.put("msg_id", msgId);
                json.put("msg_type", msgType);
                json.put("title", title);
                json.put("description", description);
                json.put("expire", expireTime);
                json.put("sub_type", subType);
                json.put("icon", icon);
                json.put("cate_id", categoryId);

                if (msgType == 0) {
                    json.put("url", url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public int getPushId() {
            return pushId;
        }

        public void setPushId(int pushId) {
            this.pushId = pushId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public String getCommand() {
            return command;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public PushMessage setCategoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public String getSourceTag() {
            return sourceTag;
        }

        public void setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        public void setAppId(String appid) {
            mAppId = appid;
        }

        public String getAppId() {
            return mAppId;
        }

        public int getO2oFlag() {
            return o2oFlag;
        }

        public PushMessage setO2oFlag(int o2oFlag) {
            this.o2oFlag = o2oFlag;
            return this;
        }

        public PushMessage setOpenType(int openType) {
            mOpenType = openType;
            return this;
        }

        public int getOpenType() {
            return mOpenType;
        }

        /**
         * Only the ids and the two type codes are set here; title, description, icon and url stay
         * null until a setter fills them.
         */
        public PushMessage(String msgId, int pushId, int msgType, int type) {
            this.msgId = msgId;
            this.pushId = pushId;
            this.msgType = msgType;
            this.type = type;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public PushMessage setKeyFlag(int keyFlag) {
            this.keyFlag = keyFlag;
            return this;
        }

        public int getKeyFlag() {
            return keyFlag;
        }

        public String mScheme;

        public PushMessage setScheme(String scheme) {
            this.mScheme = scheme;
            return this;
        }

        public String getScheme() {
            return mScheme;
        }

        public PushMessage setMinVersion(String minVersion) {
            this.minVersion = minVersion;
            return this;
        }

        public String getMinVersion() {
            return minVersion;
        }

        /**
         * Returns extraId, which the content intents send as the "extra_id" extra.
         */
        public String getID() {
            return extraId;
        }

        public PushMessage setExtraId(String extraId) {
            this.extraId = extraId;
            return this;
        }

        public String getExtraData() {
            return extraData;
        }

        public PushMessage setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * pushId, msgType and type stay 0 with this constructor, so createContentIntent matches
         * none of its branches until setType is called.
         */
        public PushMessage(String msgId, String title, String description, String icon, String url) {
            this.msgId = msgId;
            this.title = title;
            this.description = description;
            this.icon = icon;
            this.url = url;
        }
    }

    /**
     * Private so that the only instance is the one held by InstanceHolder.
     */
    private PushNotificationHelper() {
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call and only once.
     */
    private static final class InstanceHolder {
        public static PushNotificationHelper INSTANCE = new PushNotificationHelper();
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static PushNotificationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Nothing is shown when the message is null, its level is 0, or receiving notifications is
     * turned off. Level 2 additionally asks for sound and vibration. This method writes to
     * pushMsg's title and layoutType, so the caller's object changes.
     */
    @SuppressLint("NewApi")
    public void showNotification(Context context, PushMessage pushMsg, Bitmap largeIcon, Bitmap bigImage) {
        if (pushMsg == null || pushMsg.level == 0 || !NotificationUtils.isReceiveNotifyEnabled()) {
            return;
        }
        // Both intents are built before the IM privacy step below, so the type 7 content intent
        // still sees the original title when it needs a nickname fallback.
        PendingIntent deleteIntent = createDeleteIntent(context, pushMsg);
        PendingIntent contentIntent = createContentIntent(context, pushMsg);
        // IM消息在隐私模式下用应用名替代标题并隐藏头像
        if (pushMsg.type == 7 || pushMsg.type == 8) {
            // When the privacy setting returns 1, the sender's title is replaced by the app name
            // and the avatar is dropped, so the default icon below takes its place.
            int notifyType = IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext());
            if (1 == notifyType) {
                String value = AppContextHolder.getAppContext().getResources().getString(R.string.app_name);
                pushMsg.title = value;
                largeIcon = null;
            }
            // Types 7 and 8 always use chat layout 3, whatever the privacy setting and any
            // layoutType already set.
            pushMsg.layoutType = 3;
        }
        if (pushMsg.type == 6) {
            pushMsg.layoutType = 3;
        }

        // Falls back to the app icon. Layouts 0 and 3 copy largeIcon into bigImage below, so this
        // fallback is what usually gives them an expanded view.
        if (largeIcon == null) {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        }
        Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true)
                .setTicker(pushMsg.ticker)
                .setContentTitle(pushMsg.title)
                .setContentText(pushMsg.description)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setWhen(System.currentTimeMillis());
        // The notification channel is picked from the message's style flags.
        NotificationChannels.applyChannelIndex(builder, pushMsg.getStyleFlags());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (APIUtils.hasLollipop()) {
            builder.setSmallIcon(R.drawable.notification_icon_m);
        } else {
            builder.setSmallIcon(R.drawable.icon_statusbar);
        }
        if (APIUtils.hasLollipop()) {
            // Maximum priority applies only on Lollipop and up, and only when the low bit of
            // keyFlag, as computed by MessageUtils.getLowBit, is 1.
            if (MessageUtils.getLowBit(pushMsg.keyFlag) == 1) { // 使用keyFlag
                builder.setPriority(Notification.PRIORITY_MAX);
            }
        }
        // The notification is built here; bigContentView and defaults are changed on this built
        // object afterwards, before it is posted.
        Notification mNotification = builder.getNotification();
        // Layouts 0 and 3 use the large icon as their image, while 1 and 2 need the bigImage
        // passed by the caller. Any other layoutType leaves layoutId at -1, so no expanded view is
        // added.
        if (APIUtils.hasJellyBean()) { // >= Android4.1.0
            int layoutId = -1;
            RemoteViews remoteView = null;
            switch (pushMsg.getLayoutType()) {
                case 0:
                    layoutId = R.layout.message_expand_noti_wrap_layout;
                    bigImage = largeIcon;
                    break;
                case 1:
                    layoutId = R.layout.message_expand_noti_bigimg_layout;
                    break;
                case 2:
                    layoutId = R.layout.message_expand_noti_smallimg_layout;
                    break;
                case 3:
                    layoutId = R.layout.message_expand_noti_chat_layout;
                    bigImage = largeIcon;
                    break;
                default:
                    break;
            }
            // Without an image the expanded view is skipped. For example, layout 1 with a null
            // bigImage posts only the standard notification.
            if (layoutId != -1 && bigImage != null) {
                remoteView = new RemoteViews(context.getPackageName(), layoutId);
                remoteView.setImageViewBitmap(R.id.mes_bigimg_img, bigImage);
                remoteView.setTextViewText(R.id.mes_title, pushMsg.getTitle());
                remoteView.setTextViewText(R.id.mes_content, pushMsg.getDescription());
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                remoteView.setTextViewText(R.id.mes_time, timeFormat.format(System.currentTimeMillis()));

                // Tapping the background view of the expanded layout fires the same content intent
                // as tapping the notification itself.
                remoteView.setOnClickPendingIntent(R.id.mes_bigimg_bg, contentIntent);
                // Colors are resolved the first time an expanded layout is built. Only layouts 0
                // and 3 are recolored; the time text uses the content color.
                resolveNotificationColors(AppContextHolder.getAppContext());
                switch (pushMsg.getLayoutType()) {
                    case 0:
                    case 3:
                        if (sNotificationTitleColor != null)
                            remoteView.setTextColor(R.id.mes_title, sNotificationTitleColor);
                        if (sNotificationContentColor != null) {
                            remoteView.setTextColor(R.id.mes_content, sNotificationContentColor);
                            remoteView.setTextColor(R.id.mes_time, sNotificationContentColor);
                        }
                        break;
                }
                mNotification.bigContentView = remoteView;
            }
        }
        // Throttle example: level 2 messages at t=0, 1000 and 1600 ms. The first gets sound, the
        // second is silent (1000 < 1500), and the third gets sound (1600 from 0). The timestamp
        // also moves forward when both sound and vibrate are switched off.
        if (pushMsg.level == 2) {
            // 1.5s内只响一次
            long currTime = System.currentTimeMillis();
            if ((currTime - sUriCurrSoundTime) >= 1500) {
                if (NotificationUtils.isReceiveSoundNotifyEnabled()) {
                    mNotification.defaults |= Notification.DEFAULT_SOUND;
                }
                if (NotificationUtils.isReceiveVibrateNotifyEnabled()) {
                    mNotification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                sUriCurrSoundTime = currTime;
                if (isDebug()) {
                    Log.d(TAG, "should update cur time " + sUriCurrSoundTime);
                }
            } else if (isDebug())
                Log.d(TAG, "should sound！，but no sond" + (pushMsg.description));
        }
        // All posts use the tag "push". With merging on, the id is categoryId, so a new message
        // replaces the one shown for the same category; otherwise each pushId gets its own entry.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (PushUtil.isMergeMessageEnabled()) {
            nm.notify("push", pushMsg.categoryId, mNotification);
        } else {
            nm.notify("push", pushMsg.pushId, mNotification);
        }
        // An expireTime of 0 also schedules an alarm, and a trigger time already in the past fires
        // right away.
        if (pushMsg.expireTime >= 0) {
            setExpireAlarm(context, pushMsg);
        }
    }

    /**
     * Broadcast sent to PushMsgReceiver when the user dismisses the notification, carrying the ids
     * needed to record the deletion.
     */
    private PendingIntent createDeleteIntent(Context context, PushMessage msg) {
        Intent intent = new Intent("com.baidu.searchbox.action.common.PUSH_NOTIFICATION_DELETE");
        intent.setClassName(context.getPackageName(), PushMsgReceiver.class.getName());

        // 以pushId区分不同的PendingIntent
        intent.setData(Uri.parse("scenetype://" + msg.pushId));
        intent.putExtra("id", msg.pushId);
        intent.putExtra("expire", msg.expireTime);
        intent.putExtra("msg_id", msg.msgId);
        // 删除来源
        intent.putExtra("msg_delete_src", 0);
        intent.putExtra("type", msg.getType()); //msg type
        intent.putExtra("sub_type", msg.getSubType());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Picks the tap target from pushMsg.type (2, 4, 5, 7, 8 or 9). Any other type, and type 4 with
     * msgType other than 1, gives a null intent, so the notification has no tap action.
     */
    private PendingIntent createContentIntent(Context context, PushMessage pushMsg) {
        Intent intent = null;
        if (pushMsg.type == 2) {
            // The URL goes through processUrl, then decorateUrl, then addSchemeIfNeed, and the
            // final form is passed as "url".
            final String url = UrlProcessor.getInstance(context).processUrl(pushMsg.url);
            final String urlRecorded = UrlProcessor.getInstance(context).decorateUrl(url, false);
            final String urlScheme = Utility.addSchemeIfNeed(urlRecorded);
            intent = new Intent("com.baidu.searchbox.action.VIEW");
            intent.setClassName(context.getPackageName(), MessageNotifyDispatcherActivity.class.getName());
            if (intent != null) {
                intent.putExtra("type", pushMsg.type);
                intent.putExtra("url", urlScheme);
                intent.putExtra("opentype", pushMsg.getOpenType());
                intent.putExtra("o2o", pushMsg.getO2oFlag());
                // "notification_id" carries categoryId, the id the notification is posted under
                // when merging is on.
                intent.putExtra("notification_id", pushMsg.getCategoryId());
                intent.putExtra("id", pushMsg.pushId);
                intent.putExtra("expire", pushMsg.expireTime);
                intent.putExtra("msg_id", pushMsg.msgId);
                intent.putExtra("cate_id", pushMsg.categoryId);
                intent.putExtra("type", pushMsg.getType());
                intent.putExtra("sub_type", pushMsg.getSubType());
                intent.putExtra("key_flag", pushMsg.getKeyFlag());
                intent.putExtra("schema", pushMsg.getScheme());
                intent.putExtra("minv", pushMsg.getMinVersion());
                intent.putExtra("command", pushMsg.getCommand());
                intent.putExtra("msg_type", pushMsg.msgType);
                intent.putExtra("extra_id", pushMsg.getID());
                intent.putExtra("gid", pushMsg.getGroupId());
            }
        } else if (pushMsg.type == 4) {
            if (pushMsg.msgType == 1) {
                // The command string itself decides the intent. If parseCommand returns null, no
                // content intent is set.
                intent = Utility.parseCommand(context, pushMsg.command);
            }
        } else if (pushMsg.type == 5) {
            // Same URL pipeline as type 2, but the extras carry paId and service_msg_type and
            // leave out id, notification_id, minv, command and gid.
            final String url = UrlProcessor.getInstance(context).processUrl(pushMsg.url);
            final String urlRecorded = UrlProcessor.getInstance(context).decorateUrl(url, false);

            final String urlScheme = Utility.addSchemeIfNeed(urlRecorded);
            intent = new Intent("com.baidu.searchbox.action.VIEW");
            intent.setClassName(context.getPackageName(), MessageNotifyDispatcherActivity.class.getName());
            intent.putExtra("url", urlScheme);
            intent.putExtra("opentype", pushMsg.getOpenType());
            intent.putExtra("o2o", pushMsg.getO2oFlag());
            intent.putExtra("expire", pushMsg.expireTime);
            intent.putExtra("msg_id", pushMsg.msgId);
            intent.putExtra("cate_id", pushMsg.categoryId);
            intent.putExtra("paId", pushMsg.paId);
            intent.putExtra("type", pushMsg.getType());
            intent.putExtra("sub_type", pushMsg.getSubType());
            intent.putExtra("schema", pushMsg.getScheme());
            intent.putExtra("key_flag", pushMsg.getKeyFlag());
            intent.putExtra("extra_id", pushMsg.getID());
            intent.putExtra("service_msg_type", pushMsg.getServiceMsgType());
        } else if (pushMsg.type == 9) {
            // Carries only identifying extras and no URL.
            intent = new Intent("com.baidu.searchbox.action.VIEW");
            intent.setClassName(context.getPackageName(), MessageNotifyDispatcherActivity.class.getName());
            intent.putExtra("msg_id", pushMsg.msgId);
            intent.putExtra("cate_id", pushMsg.categoryId);
            intent.putExtra("paId", pushMsg.paId);
            intent.putExtra("type", pushMsg.getType());
            intent.putExtra("sub_type", pushMsg.getSubType());
            intent.putExtra("extra_id", pushMsg.getID());
        } else if (pushMsg.type == 7) {
            // Type 7 starts an IM plugin with a JSON "params" extra built by buildParams. msgtype
            // is 0 here, against 2 or 11 for type 8.
            intent = new Intent("com.baidu.searchbox.plugin.action.INVOKE");
            intent.putExtra("package_name", "com.baidu.sumeru.implugin");
            intent.putExtra("method_name", "startIMPlugin");
            String params = null;
            try {
                // 通过appId取buid并查询昵称
                long buid = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), Long.valueOf(pushMsg.mAppId)).getBuid();
                String displayName = "";
                if (nicknameResolver == null) {
                    nicknameResolver = FollowNameSourceImpl.getInstance();
                    BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
                }
                // An empty nickname falls back to the message title, which has not yet been
                // replaced by the privacy step in showNotification.
                displayName = nicknameResolver.getNameById(buid);
                if (TextUtils.isEmpty(displayName)) {
                    displayName = pushMsg.title;
                }
                params = buildParams(buid + "", displayName, 0);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.i(TAG, "===== params json error ====");
                }
            }
            intent.putExtra("params", params);
            intent.putExtra("from", "notify");
        } else if (pushMsg.type == 8) {
            intent = new Intent("com.baidu.searchbox.plugin.action.INVOKE");
            intent.putExtra("package_name", "com.baidu.sumeru.implugin");
            intent.putExtra("method_name", "startIMPlugin");
            String params = null;
            try {
                // Falls back to the app id when there is no display name, and the app id is also
                // sent as the uid.
                String displayName = pushMsg.getDisplayName();
                if (TextUtils.isEmpty(displayName)) {
                    displayName = pushMsg.getAppId();
                }
                // Normal groups and any unmatched chat type give 2; star groups give 11.
                int msgType = 2;
                if (pushMsg.getChatType() == ImMsgReceiver.GroupMsg.GROUP_TYPE_NORMAL) {
                    msgType = 2;
                } else if (pushMsg.getChatType() == ImMsgReceiver.GroupMsg.GROUP_TYPE_STAR) {
                    msgType = 11;
                }
                params = buildParams(pushMsg.getAppId() + "", displayName, msgType);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.i(TAG, "===== params json error ====");
                }
            }
            intent.putExtra("params", params);
            intent.putExtra("from", "notify");
        }
        // The request code is categoryId. PendingIntent matching ignores extras, so two messages
        // with the same categoryId and otherwise equal intents share one PendingIntent, and
        // FLAG_UPDATE_CURRENT leaves it with the latest extras.
        return intent != null ? PendingIntent.getActivity(context, pushMsg.categoryId, intent, PendingIntent.FLAG_UPDATE_CURRENT) : null;
    }

    /**
     * Example: buildParams("123", "Ann", 0) returns {"uid":"123","nickname":"Ann","msgtype":0}. A
     * null displayName leaves the "nickname" key out.
     */
    public String buildParams(String uid, String displayName, int msgType) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("nickname", displayName);
            object.put("msgtype", msgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String value = object.toString();
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Broadcasts to PushMsgReceiver at the absolute time expireTime. RTC does not wake a sleeping
     * device, so the broadcast may come later than that time. The action differs from the delete
     * intent, so the two PendingIntents stay separate even though both use request code 0 and the
     * same data URI. A new alarm for the same pushId replaces the earlier one.
     */
    private void setExpireAlarm(Context context, PushMessage pushMsg) {
        Intent intent = new Intent("com.baidu.searchbox.action.common.NOTIFICATION.EXPIRE");
        intent.setClassName(context.getPackageName(), PushMsgReceiver.class.getName());
        intent.putExtra("push", "push");
        intent.putExtra("id", pushMsg.pushId);
        intent.putExtra("noti_msg_type", pushMsg.subType);
        intent.setData(Uri.parse("scenetype://" + pushMsg.pushId));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            alarmManager.set(AlarmManager.RTC, pushMsg.expireTime, pIntent);
        } catch (Exception e) {
            if (PushNotificationHelper.DEBUG) {
                Log.i(TAG, "setTimeExpire e:" + e);
            }
        }
    }

    /**
     * Builds a standard notification with the marker texts, inflates its contentView into a
     * detached LinearLayout, and scans the result for the system's title and content text colors.
     * Any exception, including a null contentView, is caught, and the flag is still set, so no
     * second attempt is made.
     */
    @SuppressLint("NewApi")
    private static void resolveNotificationColors(final Context context) {
        if (!sColorsResovled) {
            try {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setContentText(sNotificationContent).setContentTitle(sNotificationTitle);
                Notification standardNotification = mBuilder.build();
                LinearLayout linearLayout = new LinearLayout(context);
                ViewGroup viewGroup = (ViewGroup) standardNotification.contentView.apply(context, linearLayout);
                resolveTextColors(viewGroup);
                // The inflated views are needed only long enough to read their colors.
                linearLayout.removeAllViews();
            } catch (Exception e1) {
                if (DEBUG) {
                    e1.printStackTrace();
                }
            }
            sColorsResovled = true;
        }
    }

    private static void resolveTextColors(ViewGroup viewGroup) {
        scanTextColors(viewGroup);
    }

    /**
     * Depth-first walk over the children. Each TextView is checked against the two marker texts
     * and nested groups are searched recursively. The return only ends the current level once both
     * colors are known, so the enclosing levels keep looping over their remaining children.
     */
    private static void scanTextColors(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int c = 0; c < childCount; c++) {
                View view = viewGroup.getChildAt(c);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    if (sNotificationTitle.equals(text)) {
                        sNotificationTitleColor = textView.getTextColors().getDefaultColor();
                        if (DEBUG) {
                            Log.i(TAG, "sNotificationTitleColor = " + sNotificationTitleColor);
                            Log.i(TAG, "sNotificationTitle = " + sNotificationTitle);
                        }
                    } else if (sNotificationContent.equals(text)) {
                        sNotificationContentColor = textView.getTextColors().getDefaultColor();
                        if (DEBUG) {
                            Log.i(TAG, "sNotificationContent = " + sNotificationContent);
                            Log.i(TAG, "sNotificationContentColor = " + sNotificationContentColor);
                        }
                    }
                    if (sNotificationContentColor != null && sNotificationTitleColor != null) {
                        return;
                    }
                } else if (view instanceof ViewGroup) {
                    scanTextColors((ViewGroup) view);
                }
            }
        }
    }
}

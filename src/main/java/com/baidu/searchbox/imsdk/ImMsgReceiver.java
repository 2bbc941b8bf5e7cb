/*
 * Turns IM SDK broadcasts into in-app events and system notifications, but only while an account
 * is logged in. For a message broadcast, onReceive hands the message list to an ImMsgTask on
 * ImBroadcastExecutor. For a sync broadcast, it either starts a SyncMsgTask or notifies the
 * PushMessageManager observers. dispatchMsg filters a message list and sorts it by chat type. It
 * converts each kind into a PaMsg, UserMsg, GroupMsg or CambrianMsg, reports notify events, and
 * forwards pass-through messages as JSON to a plugin. notifyMsgs then shows notifications, some of
 * them only after an asynchronous image, user-info or group-info fetch. The lazily created
 * nameResolver and the small groupBitmapCache are the only state kept between calls, and the cache
 * is read and written only under synchronized(this).
 */
package com.baidu.searchbox.imsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.HtmlMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.MultiGraphicTextMsg;
import com.baidu.android.imsdk.chatmessage.messages.RedPackMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.plugins.helper.PluginLauncher;
import com.baidu.searchbox.push.MessageBatch;
import com.baidu.searchbox.push.MessageRef;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.PushNotificationHelper;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.push.UserMessageItem;
import com.baidu.searchbox.push.set.follow.FollowNameSource;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.ui.LetterImageView;
import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a broadcast receiver; instances also act as the owner passed to the task and
 * callback objects, which call back into its public methods.
 */
public class ImMsgReceiver extends BroadcastReceiver {
    /**
     * ANDing with true leaves AppContextHolder.DEBUG unchanged; every log call in this class is
     * gated on it.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    private static final String TAG = "ImMsgReceiver";
    /**
     * Stays null until the first user notification in notifyMsgs, which then fills it with
     * FollowNameSourceImpl.getInstance().
     */
    public FollowNameSource nameResolver = null;
    /**
     * Insertion-ordered map used only by getGroupBitmap; its eviction keeps at most five bitmaps,
     * dropping the entry inserted earliest, since get does not reorder a default LinkedHashMap.
     */
    public LinkedHashMap<String, Bitmap> groupBitmapCache =
        new LinkedHashMap<String, Bitmap>();

    /**
     * Static entry point for code that holds a receiver instance and needs a group notification
     * rendered with its letter avatar through the private displayNotification.
     */
    public static void showGroupNotification(ImMsgReceiver receiver, Context context,
            PushNotificationHelper.PushMessage pushMsg) {
        receiver.displayNotification(context, pushMsg);
    }

    /**
     * Static wrapper that lets other classes reach the private showNotification, including its
     * icon-loading path.
     */
    public static void postNotification(Context context, PushNotificationHelper.PushMessage pushMsg) {
        showNotification(context, pushMsg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DEBUG) {
            Log.i(TAG, "onReceive");
        }
        if (intent == null) {
            return;
        }

        // When no account is logged in, every broadcast is dropped here, so messages arriving then
        // are neither dispatched nor notified.
        if (!BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.equals(action, "com.baidu.android.imsdk.message")) {
            // Read with a default of 0 and passed unchanged to the task alongside the list.
            int errCode = intent.getIntExtra("", 0);
            // The list may be null; it is still handed to the task, and dispatchMsg does nothing
            // for a null list.
            final List<ChatMsg> msgList =
                    intent.getParcelableArrayListExtra("messagelist");
            if (DEBUG && msgList != null) {
                Log.d(TAG, msgList.toString());
            }

            // use Runnable to handle msgs
            ImMsgTask msgTask = new ImMsgTask(this, errCode, msgList);
            // The work runs on the executor rather than inside onReceive, which Android calls on
            // the main thread.
            ImBroadcastExecutor.getExecutor().execute(msgTask);
        } else if (TextUtils.equals(action, "com.baidu.android.imsdk.sync")) {
            // The three sync extras default to -1, so a broadcast missing any of them can never
            // satisfy the all-zero check below.
            int type = intent.getIntExtra("sync_type", -1);
            int category = intent.getIntExtra("category", -1);
            int status = intent.getIntExtra("sync_status", -1);
            // A message fetch happens only when type, category and status are all 0. With status
            // 1, observers are notified whatever the type and category. Any other combination,
            // such as status 0 with type 2, does nothing.
            if (type == 0 && category == 0 &&
                    status == 0) {
                final long msgId = intent.getLongExtra("sync_msgid", -1);
                final long contacterId = intent.getLongExtra("contacter", -1);
                // The -1 defaults fail this test, so a sync broadcast lacking either id starts no
                // task.
                if (msgId >= 0 && contacterId >= 0) {
                    SyncMsgTask syncMsgTask = new SyncMsgTask(this, msgId, contacterId);
                    ImBroadcastExecutor.getExecutor().execute(syncMsgTask);
                }
            } else if (status == 1) {
                UiObservable observable = PushMessageManager.getInstance().getObservable();
                if (observable != null) {
                    observable.notifyObservers();
                }
            }
        }
    }

    /**
     * Wraps the two ids in a MessageRef and passes it to RxBus.unregisterInternal; nothing else is
     * changed here.
     */
    public void postReadEvent(long msgId, long contactId) {
        MessageRef messageRef = new MessageRef();
        messageRef.msgId = msgId;
        messageRef.contacter = contactId;
        RxBus.unregisterInternal(messageRef);
    }

    /**
     * 对从ImSdk获取的消息进行分发
     */
    public void dispatchMsg(int errCode, List<ChatMsg> msgList) {
        // Flow: filter the list, route each message by chat type into per-kind lists, send the
        // pass-through list to the plugin, show notifications, post the text batch, and finally
        // set the new-message flag. A null list skips everything.
        if (DEBUG) {
            Log.i(TAG, "dispatchMsg type:" + errCode + ",msgList:" + msgList);
        }
        if (msgList != null) {
            // filterMsgs removes entries from the same list object, so the caller's list loses
            // them as well.
            msgList = filterMsgs(msgList);
            // have new unRead Msg need to notify
            boolean hasNew = false;
            List<PaMsg> paMsgs = new ArrayList<PaMsg>();
            List<CambrianMsg> cambrianMsgs = new ArrayList<CambrianMsg>();
            List<UserMsg> userMsgs = new ArrayList<UserMsg>();
            List<ChatMsg> dumiMsgs = new ArrayList<ChatMsg>();
            List<GroupMsg> groupMsgs = new ArrayList<GroupMsg>();
            // Collects TextMsg instances of chat types 1, 5 and 6 before any follow or read check,
            // so followed and unfollowed senders alike end up in the batch posted below.
            List<TextMsg> textMsgs = new ArrayList<TextMsg>();//service

            // fetch all subscribed pa info when dispatch msgs
            Set<String> followedPaids = ImSdkManager.getInstance(AppContextHolder.getAppContext()).getSubscribedPaIds(
                    Utility.getAccountUid(AppContextHolder.getAppContext()));
            // handle the new msg

            for (int i = msgList.size() - 1; i >= 0; i--) {
                ChatMsg msg = msgList.get(i);

                // Chat types 1 and 5 produce a PaMsg only when the sender id, as a decimal string,
                // is in the subscribed set.
                if (msg != null &&
                        (msg.getChatType() == 1 ||
                                msg.getChatType() == 5 )) {// IM服务消息/业务消息
                    if (msg instanceof TextMsg) {
                        textMsgs.add((TextMsg) msg);
                    }
                    if (followedPaids != null && followedPaids.contains(String.valueOf(msg.getFromUser()))) {
                        PaMsg paMsg = ImSdkManager.getInstance(AppContextHolder.getAppContext()).convertChatMsg(msg);
                        // Only unread conversions are kept; a read message is neither notified nor
                        // counted in hasNew.
                        if (paMsg != null && !paMsg.isRead) {
                            if (!paMsg.isRead) {
                                if (DEBUG) {
                                    Log.e(TAG, "msg is new chatMsg:" + msg);
                                }
                                hasNew = true;
                            }
                            // Copied after conversion because reportNotifyEvent and
                            // toPaNotification both read mChatType, the latter to choose the style
                            // flag.
                            paMsg.mChatType = msg.getChatType();
                            paMsgs.add(paMsg);

                            List<String> extra = new ArrayList<String>();
                            extra.add(String.valueOf(paMsg.msgCategory));
                            if (TextUtils.isEmpty(paMsg.mMsgId)) {
                                extra.add("-1");
                            } else {
                                extra.add(paMsg.mMsgId);
                            }

                            // Reported per message here, before notifyMsgs collapses messages per
                            // sender, so the event count can exceed the number of notifications
                            // shown.
                            if (paMsg.shouldNotify) {
                                reportNotifyEvent(paMsg.extraInfo, paMsg.mPaId, paMsg.mChatType);
                            }

                        }
                    }

                } else if (msg != null &&
                        msg.getChatType() == 6) {// 服务消息
                    if (msg instanceof TextMsg) {
                        textMsgs.add((TextMsg) msg);
                    }
                    PaMsg paMsg = ImSdkManager.getInstance(AppContextHolder.getAppContext()).convertChatMsg(msg);
                    if (paMsg != null && !paMsg.isRead) {
                        if (!paMsg.isRead) {
                            if (DEBUG) {
                                Log.e(TAG, "msg is new chatMsg:" + msg);
                            }
                            hasNew = true;
                        }
                        paMsg.mChatType = msg.getChatType();
                        if (paMsg.shouldNotify) {
                            reportNotifyEvent(paMsg.extraInfo, paMsg.mPaId, paMsg.mChatType);
                        }
                        paMsgs.add(paMsg);
                    }
                } else if (msg != null &&
                        msg.getChatType() == 0) {// C2C消息
                    // C2C messages are keyed by sender id; toUserMsg also fills the notify flags
                    // from the message ext JSON.
                    UserMsg userMsg = toUserMsg(msg);
                    if (userMsg != null && !userMsg.isRead) {
                        if (!userMsg.isRead) {
                            if (DEBUG) {
                                Log.e(TAG, "user msg is new chatMsg:" + msg);
                            }
                            hasNew = true;
                        }
                        userMsgs.add(userMsg);

                        List<String> extra = new ArrayList<String>();
                        extra.add(userMsg.mUserId);
                        if (TextUtils.isEmpty(userMsg.mMsgId)) {
                            extra.add("-1");
                        } else {
                            extra.add(userMsg.mMsgId);
                        }

                        if (userMsg.shouldNotify) {
                            // The event passes the message's PA id, not the user id, as its pa
                            // value.
                            reportNotifyEvent(userMsg.extraInfo, msg.getPaid(), userMsg.mChatType);
                        }

                    }
                } else if (msg != null &&
                        msg.getChatType() == 100) {// 底层透传
                    // 下来的Dumi消息
                    if (DEBUG) {
                        Log.i(TAG, "receive dumi msg:" + msg.toString());
                    }
                    // Inserting at the front undoes the backward walk: inputs a, b, c are visited
                    // as c, b, a and end up as a, b, c.
                    dumiMsgs.add(0, msg);
                } else if (msg != null &&
                        msg.getChatType() == 3) { // 群消息
                    // Group messages are keyed by contacter id; read ones are dropped just as for
                    // the other kinds.
                    GroupMsg grpMsg = toGroupMsg(msg);
                    if (grpMsg != null && grpMsg != null && !grpMsg.isRead) {
						/*
							星标消息及msgType为1012的消息不显示小朱点
						*/
                        if (!grpMsg.isRead && !msg.isStarMessage() && msg.getMsgType() != 1012) {
                            if (DEBUG) {
                                Log.e(TAG, "group msg is new chatMsg:" + msg);
                            }
                            hasNew = true;
                        }
                        // Clearing shouldNotify before the report check below keeps a type 1012
                        // message out of both the event report and notifyMsgs, whatever its ext
                        // JSON said.
                        if(msg.getMsgType() == 1012){
                            grpMsg.shouldNotify = false;
                        }
                        groupMsgs.add(grpMsg);

                        List<String> extra = new ArrayList<String>();
                        extra.add(grpMsg.groupId);
                        if (TextUtils.isEmpty(grpMsg.mMsgId)) {
                            extra.add("-1");
                        } else {
                            extra.add(grpMsg.mMsgId);
                        }


                        if (grpMsg.shouldNotify) {
                            reportNotifyEvent(grpMsg.extraInfo, msg.getPaid(), grpMsg.mChatType);
                        }
                    }
                } else if (msg != null &&
                        msg.getChatType() == 7) {// Cambrian消息
                    // Unlike the other kinds, Cambrian messages are kept whether read or not; the
                    // read state checked for hasNew comes straight from the ChatMsg.
                    CambrianMsg cambrianMsg = toCambrianMsg(msg);
                    if (cambrianMsg != null) {
                        cambrianMsgs.add(cambrianMsg);
                    }
                    if (!msg.isMsgRead()) {
                        if (DEBUG) {
                            Log.e(TAG, "msg is new chatMsg:" + msg);
                        }
                        hasNew = true;
                    }
                    if (cambrianMsg.shouldNotify) {
                        reportNotifyEvent(cambrianMsg.extraInfo, msg.getPaid(), cambrianMsg.mChatType);
                    }
                }
            }
            // Pass-through messages go out before any notification is built.
            handleDumiMsgs(dumiMsgs);//处理Dumi消息

            // 展示通知
            notifyMsgs(paMsgs, cambrianMsgs, userMsgs, groupMsgs);

            // The batch is posted only when it has at least one message, never as an empty list.
            if (textMsgs.size() > 0) {
                MessageBatch batch = new MessageBatch();
                batch.list = textMsgs;
                RxBus.unregisterInternal(batch);
            }
            // The flag is only ever set to true here, never cleared, and only while notifications
            // are allowed.
            if (hasNew && MessageUtils.shouldShowNotification()) {
                ImSdkManager.getInstance(AppContextHolder.getAppContext())
                        .setHasNewMsg(true);
            }
        }
    }

    /**
     * 过滤掉不支持的消息类型
     */
    private List<ChatMsg> filterMsgs(List<ChatMsg> msgList) {
        // Removes message types 1001 to 1009 and type 2010 in place; for example 1000 and 1010
        // stay, 1005 goes. A null or empty list is returned unchanged.
        if (msgList != null && msgList.size() > 0) {
            Iterator<ChatMsg> iterator = msgList.iterator();
            while (iterator.hasNext()) {
                ChatMsg msgItem = iterator.next();
                if (msgItem.getMsgType() > 1000 && msgItem.getMsgType() < 1010) {
                    iterator.remove();
                    // The continue skips the 2010 test for an element already removed, so remove
                    // is called at most once per element.
                    continue;
                }
                if (msgItem.getMsgType() == 2010) {
                    iterator.remove();
                }
            }
        }
        return msgList;
    }

    /**
     * 处理dumi消息
     */
    private void handleDumiMsgs(List<ChatMsg> msgList) {
        // A non-null list that yields no JSON produces an empty string, and then the plugin is not
        // called.
        if (DEBUG) {
            Log.i(TAG, "handlerDumiMsg msgs:" + msgList);
        }
        if (msgList != null) {
            final String msgInfo = buildDumiMsgJson(msgList);
            if (!TextUtils.isEmpty(msgInfo)) {
                PluginLauncher.sendDumiMsg(msgInfo);
            }
        }
    }

    /**
     * Each message becomes an object with chat type (as a string), content, JSON content, id and
     * time. A message whose put throws JSONException is skipped instead of aborting the array. The
     * method returns an empty string when nothing was added.
     */
    private String buildDumiMsgJson(List<ChatMsg> msgs) {
        String msgInfos = null;
        if (DEBUG) {
            Log.i(TAG, "getDumiMsgStr:" + msgs);
        }
        JSONArray array = new JSONArray();
        for (ChatMsg msg : msgs) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("MsgType", String.valueOf(msg.getChatType()));
                jsonObj.put("MsgContent", msg.getMsgContent());
                jsonObj.put("JsonContent", msg.getJsonContent());
                jsonObj.put("MsgId", msg.getMsgId());
                jsonObj.put("MsgTime", msg.getMsgTime());
                array.put(jsonObj);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, "jsonObj exception:" + e);
                }
            }
        }
        if (array != null && array.length() > 0) {
            msgInfos = array.toString();
        }
        return msgInfos == null ? "" : msgInfos;
    }

    private void notifyMsgs(List<PaMsg> paMsgs, List<CambrianMsg> cambrianMsgs,
            List<UserMsg> userMsgs, List<GroupMsg> groupMsgs) {

        // Nothing is shown when notifications are disallowed, even though events were already
        // reported in dispatchMsg.
        boolean shouldShowNotification = MessageUtils.shouldShowNotification();
        if (shouldShowNotification) {
            // 通知公众号数据
            for (PaMsg paMsg : paMsgs) {
                PushNotificationHelper.PushMessage pushMessage = toPaNotification(paMsg);
                showNotification(AppContextHolder.getAppContext(), pushMessage);
            }

            // 通知公共号拉取
            Map<Long, CambrianMsg> maxTimeCambrianMsg = new HashMap<Long, CambrianMsg>();
            for (CambrianMsg cambrianMsg : cambrianMsgs) {
                if (cambrianMsg.shouldNotify) {
                    if (maxTimeCambrianMsg.get(cambrianMsg.mPaId) == null ||
                            (maxTimeCambrianMsg.get(cambrianMsg.mPaId)).time < cambrianMsg.time) {
                        maxTimeCambrianMsg.put(cambrianMsg.mPaId, cambrianMsg);
                    }
                }
            }

            Set<Entry<Long, CambrianMsg>> entrySet = maxTimeCambrianMsg.entrySet();
            for (Entry<Long, CambrianMsg> entry : entrySet) {
                CambrianMsg cambrianMsg = entry.getValue();
                if (cambrianMsg != null && cambrianMsg.shouldNotify) {
                    PushNotificationHelper.PushMessage pushMsg = toFetchTarget(cambrianMsg);
                    showNotification(AppContextHolder.getAppContext(), pushMsg);
                }
            }

            // 通知C2C消息
            Map<String, UserMsg> maxtimeUserMsg = new HashMap<String, UserMsg>();
            for (UserMsg userMsg : userMsgs) {
                if (userMsg.shouldNotify) {
                    if (maxtimeUserMsg.get(userMsg.mUserId) == null ||
                            (maxtimeUserMsg.get(userMsg.mUserId)).time < userMsg.time) {
                        maxtimeUserMsg.put(userMsg.mUserId, userMsg);
                    }
                }
            }

            Set<Entry<String, UserMsg>> UserMsgSet = maxtimeUserMsg.entrySet();
            for (Entry<String, UserMsg> entry : UserMsgSet) {
                UserMsg userMsg = entry.getValue();
                if (userMsg != null && userMsg.shouldNotify) {
                    PushNotificationHelper.PushMessage pushMsg = toUserNotification(userMsg);
                    // Overrides the ticker that toUserNotification already set, with the same
                    // alertText value.
                    pushMsg.setTicker(userMsg.alertText);
                    if (nameResolver == null) {
                        nameResolver = FollowNameSourceImpl.getInstance();
                    }
                    // mUserId was built from a long, so Long.valueOf parses it; the user is looked
                    // up synchronously on this thread.
                    ChatUser chatUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(),
                            Long.valueOf(userMsg.mUserId));
                    String name = null;
                    if (chatUser != null) {
                        Long buid = chatUser.getBuid();
                        pushMsg.setIcon(chatUser.getIconUrl());
                        // The resolved name is looked up by the chat user's buid, not by the IM
                        // user id used as the key.
                        name = nameResolver.getNameById(buid);
                    }
                    // Without a resolved name, the title falls back to the chat user's name and
                    // the notification waits for the user-info fetch. With one, it is shown at
                    // once with the name plus a trailing space.
                    if (TextUtils.isEmpty(name)) {
                        if (chatUser != null) {
                            pushMsg.setTitle(chatUser.getUserName());
                        }
                        fetchUserAvatarAndNotify(Long.valueOf(userMsg.mUserId), pushMsg);
                    } else {
                        pushMsg.setTitle(name + " ");
                        showNotification(AppContextHolder.getAppContext(), pushMsg);
                    }
                }
            }

            //通知群消息
            Map<String, GroupMsg> maxtimeGroupMsg = new HashMap<String, GroupMsg>();
            // Groups collapse the same way, keyed by group id; each surviving message is shown
            // only through the group-info fetch.
            for (GroupMsg grpMsg : groupMsgs) {
                if (grpMsg.shouldNotify) {
                    if (maxtimeGroupMsg.get(grpMsg.groupId) == null ||
                            (maxtimeGroupMsg.get(grpMsg.groupId)).time < grpMsg.time) {
                        maxtimeGroupMsg.put(grpMsg.groupId, grpMsg);
                    }
                }
            }
            Set<Entry<String, GroupMsg>> GroupMsgSet = maxtimeGroupMsg.entrySet();
            for (Entry<String, GroupMsg> entry : GroupMsgSet) {
                GroupMsg grpMsg = entry.getValue();
                if (grpMsg != null && grpMsg.shouldNotify) {
                    PushNotificationHelper.PushMessage pushMsg = toGroupNotification(grpMsg);
                    fetchAppAndNotify(pushMsg);
                }
            }
        }
    }

    private void fetchAppAndNotify(PushNotificationHelper.PushMessage pushMsg) {
        // Group notifications are shown only from GroupInfoNotificationCallback after
        // loadGroupInfos. A null message or an empty app id, which toGroupNotification sets to the
        // group id, means no notification is shown at all.
        if (pushMsg != null && !TextUtils.isEmpty(pushMsg.getAppId())) {
            List<String> ids = new ArrayList<String>();
            ids.add(pushMsg.getAppId());
            GroupInfoManager manager = new GroupInfoManager();
            manager.loadGroupInfos(ids, new GroupInfoNotificationCallback(this, pushMsg));
        }
    }

    private void displayNotification(Context appContext, PushNotificationHelper.PushMessage pushMsg) {
        // The letter avatar is drawn only when the privacy setting is 0; any other value passes a
        // null image.
        int privacy = IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext());
        Bitmap mainImage = null;
        if (privacy == 0) {
            mainImage = getGroupBitmap(pushMsg);
        }
        PushNotificationHelper.getInstance().showNotification(appContext, pushMsg,
                mainImage , null);
    }

    /**
     * 获取群聊头像
     */
    private Bitmap getGroupBitmap(PushNotificationHelper.PushMessage pushMsg) {
        // Synchronized on the receiver so concurrent callers cannot interleave the read, eviction
        // and insert on groupBitmapCache.
        synchronized (this) {
            if (DEBUG) {
                Log.d(TAG, "getGroupBitmap");
            }
            // The key joins app id and display name, for example "123" and "Team" give "123Team";
            // Java concatenation turns a null part into "null", so the key is empty only when both
            // parts are empty strings.
            String mapKey = pushMsg.getAppId() + pushMsg.getDisplayName();
            if (TextUtils.isEmpty(mapKey)) {
                return null;
            } else {
                Bitmap bitmap = groupBitmapCache.get(mapKey);
                if (bitmap == null) {
                    bitmap = createGroupBitmap(pushMsg);
                    // Evicting when the size exceeds four, before the insert, caps the cache at
                    // five entries.
                    if (groupBitmapCache.size() > 4) {
                        Iterator<Entry<String, Bitmap>> itr = groupBitmapCache.entrySet().iterator();
                        if (itr.hasNext()) {
                            Entry<String, Bitmap> eldest = itr.next();
                            groupBitmapCache.remove(eldest.getKey());
                        }
                    }
                    groupBitmapCache.put(mapKey, bitmap);
                }
                return bitmap;
            }
        }
    }

    /**
     * 创建群图像
     */
    private Bitmap createGroupBitmap(PushNotificationHelper.PushMessage pushMsg) {
        if (DEBUG) {
            Log.d(TAG, "createGroupBitmap info.id:" + pushMsg.getAppId());
        }
        Resources mResources = AppContextHolder.getAppContext().getResources();
        // A square icon whose side is push_notify_icon_size, the same size showNotification
        // requests from the image pipeline.
        int mIconWidth = mResources.getDimensionPixelOffset(R.dimen.push_notify_icon_size);
        int mIconHeight = mIconWidth;

        // Starts as R.color.blue and is replaced by a colour derived from the numeric app id; a
        // non-numeric id throws NumberFormatException and keeps the initial value.
        int mBackgroundColor = R.color.blue;
        try {
            mBackgroundColor = LetterImageView.getBackgroundColor(Long.valueOf(pushMsg.getAppId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String name = pushMsg.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = AppContextHolder.getAppContext().getResources().getString(R.string.group_chat);
        }
        final int textSize = AppContextHolder.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.group_qrcode_iamge_text_size);
        // The avatar text is the first character of the display name, or of the group_chat string
        // when the name is empty; white is passed as the text colour.
        Bitmap mainImage = BitmapUtils.createTextBitmap(mIconWidth,
                mIconHeight, R.color.white, mBackgroundColor, name.substring(0, 1), textSize);
        return mainImage;

    }

    private void fetchUserAvatarAndNotify(Long userid, PushNotificationHelper.PushMessage pushMsg) {
        // fetchUserInfos takes a list, so the single user id is wrapped in a one-element list of
        // UserMessageItem.
        UserMessageItem userMessageItem = new UserMessageItem();
        userMessageItem.contacterId = userid;
        List<MyMessageItem> items = new ArrayList<MyMessageItem>();
        items.add(userMessageItem);
        // A false return means no fetch was started, so the notification is shown at once without
        // waiting. Otherwise pushMsg goes to the UserInfoNotificationCallback callback.
        if (!SocialityHttpMethodUtils.fetchUserInfos(AppContextHolder.getAppContext(), items, false,
                new UserInfoNotificationCallback(this, pushMsg))) {
            showNotification(AppContextHolder.getAppContext(), pushMsg);
        }
    }

    // PA消息转换成Notification
    public PushNotificationHelper.PushMessage toPaNotification(PaMsg paMsg) {
        if (DEBUG) {
            Log.i(TAG, "getNotificationINfo");
        }
        PushNotificationHelper.PushMessage pushMsg = new PushNotificationHelper.PushMessage(
                paMsg.mMsgId, paMsg.mTitle, paMsg.mContent, paMsg.mIconUrl, paMsg.mUrl);
        // expires and time are added and multiplied by 1000 to give milliseconds, for example time
        // 1000 and expires 60 give 1060000; when expires is 0, no expire time is set at all.
        if (paMsg.expires != 0) {
            pushMsg.setExpireTime((paMsg.expires + paMsg.time) * 1000L);
        }
        pushMsg.setLevel(paMsg.notifyLevel);
        pushMsg.setCategoryId(paMsg.msgCategory);
        // Type 5 marks a PA notification; the user, group and fetched kinds below use 7, 8 and 9.
        pushMsg.setType(5);
        pushMsg.setPaId(paMsg.mPaId);
        pushMsg.setO2oFlag(paMsg.o2oFrame);
        pushMsg.setOpenType(paMsg.mOpenType);
        pushMsg.setKeyFlag(paMsg.foreground);
        pushMsg.setScheme(paMsg.mScheme);
        pushMsg.setExtraId(paMsg.extraInfo);
        pushMsg.setServiceMsgType(paMsg.mChatType);
        // Chat type 6 gets style flag 2 and every other chat type gets 1, which is why dispatchMsg
        // copies mChatType before conversion.
        if (paMsg.mChatType == 6){
            pushMsg.setStyleFlags(2);
        }else {
            pushMsg.setStyleFlags(1);
        }
        // set ticker2 for notification bar
        String title = pushMsg.getTitle();
        String desc = pushMsg.getDescription();
        // A two-line ticker of title and description is set only when both are non-empty;
        // otherwise none is set here.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            pushMsg.setTicker(title + System.getProperty("line.separator", "\n") + desc);
        }
        return pushMsg;
    }

    // 公众号拉取的消息时单独给一些字段
    public PushNotificationHelper.PushMessage toFetchTarget(CambrianMsg cambrianMsg) {
        if (DEBUG) {
            Log.i(TAG, "getNotificationINfo");
        }
        PushNotificationHelper.PushMessage pushMsg = new PushNotificationHelper.PushMessage(
                cambrianMsg.mMsgId, cambrianMsg.mTitle, cambrianMsg.mContent, cambrianMsg.mIconUrl, cambrianMsg.mUrl);
        pushMsg.setLevel(cambrianMsg.notifyLevel);
        // Unlike toPaNotification, a zero expires sets the expire time to -1 explicitly.
        if (cambrianMsg.expires != 0) {
            pushMsg.setExpireTime((cambrianMsg.expires + cambrianMsg.time) * 1000L);
        } else {
            pushMsg.setExpireTime(-1);
        }
        pushMsg.setLevel(cambrianMsg.notifyLevel);
        pushMsg.setPaId(cambrianMsg.mPaId);
        pushMsg.setType(9);
        // notifyId is the PA id narrowed to int, used as both category and push id, so all
        // messages from one PA share these ids.
        pushMsg.setCategoryId(cambrianMsg.notifyId);
        pushMsg.setPushId(cambrianMsg.notifyId);
        pushMsg.setServiceMsgType(cambrianMsg.mChatType);
        pushMsg.setExtraId(cambrianMsg.extraInfo);
        pushMsg.setStyleFlags(1);
        // set ticker2 for notification bar
        if (!TextUtils.isEmpty(pushMsg.getTitle()) && !TextUtils.isEmpty(pushMsg.getDescription())) {
            pushMsg.setTicker(pushMsg.getTitle() + System.getProperty("line.separator", "\n")
                    + pushMsg.getDescription());
        }
        return pushMsg;
    }

    // User消息转换成Notification
    public PushNotificationHelper.PushMessage toUserNotification(UserMsg userMsg) {
        if (DEBUG) {
            Log.i(TAG, "getNotificationINfo");
        }
        PushNotificationHelper.PushMessage pushMsg = new PushNotificationHelper.PushMessage(
                userMsg.mMsgId, userMsg.mTitle, userMsg.mContent, userMsg.mIconUrl, userMsg.mUrl);
        pushMsg.setLevel(userMsg.notifyLevel);
        if (userMsg.expires != 0) {
            pushMsg.setExpireTime((userMsg.expires + userMsg.time) * 1000L);
        } else {
            pushMsg.setExpireTime(-1);
        }
        pushMsg.setLevel(userMsg.notifyLevel);
        // The app id carries the sender id; the user branch of notifyMsgs reads this message again
        // after conversion.
        pushMsg.setAppId(userMsg.mUserId);
        pushMsg.setType(7);
        pushMsg.setCategoryId(userMsg.notifyId);
        pushMsg.setPushId(userMsg.notifyId);
        // alertText comes from the ext JSON and is null when toUserMsg could not read an alert.
        pushMsg.setTicker(userMsg.alertText);
        pushMsg.setServiceMsgType(userMsg.mChatType);
        pushMsg.setStyleFlags(1);
        return pushMsg;
    }

    // Group消息转换成Notification
    public PushNotificationHelper.PushMessage toGroupNotification(GroupMsg grpMsg) {
        if (DEBUG) {
            Log.i(TAG, "getNotificationInfo");
        }
        PushNotificationHelper.PushMessage pushMsg = new PushNotificationHelper.PushMessage(
                grpMsg.mMsgId, grpMsg.mTitle, grpMsg.mContent, grpMsg.mIconUrl,
                grpMsg.mUrl);
        pushMsg.setLevel(grpMsg.notifyLevel);
        if (grpMsg.expires != 0) {
            pushMsg.setExpireTime((grpMsg.expires + grpMsg.time) * 1000L);
        } else {
            pushMsg.setExpireTime(-1);
        }
        pushMsg.setLevel(grpMsg.notifyLevel);
        // The group id stored as app id is what fetchAppAndNotify loads and what getGroupBitmap
        // uses as part of its cache key.
        pushMsg.setAppId(grpMsg.groupId);
        pushMsg.setType(8);
        pushMsg.setCategoryId(grpMsg.notifyId);
        pushMsg.setPushId(grpMsg.notifyId);
        // The ticker is the message content, which the privacy setting may already have replaced
        // with the generic text in toGroupMsg.
        pushMsg.setTicker(grpMsg.mContent);
        // 星标好友群/普通群
        pushMsg.setChatType(grpMsg.groupType);
        pushMsg.setServiceMsgType(grpMsg.mChatType);
        pushMsg.setStyleFlags(1);
        return pushMsg;
    }

    // 显示通知,有图标地址时先加载图标
    private static void showNotification(final Context context,
            final PushNotificationHelper.PushMessage pushMsg) {
        if (DEBUG) {
            Log.i(TAG, "showNotification");
        }

        // A null message, for example from a failed conversion, is ignored silently.
        if (pushMsg == null) {
            return;
        }

        // A URI is parsed only for a non-empty icon; an empty icon leaves it null and takes the
        // no-image path.
        Uri uri = null;
        if (!TextUtils.isEmpty(pushMsg.getIcon())) {
            uri = ResourceUtils3.parseUri(pushMsg.getIcon());
        }

        // An icon is loaded through the image pipeline only on Honeycomb or later and when the URI
        // parsed. It is resized to a square of push_notify_icon_size, and pushMsg goes to
        // ImNotificationIconSubscriber with the result. In every other case the notification is shown without an
        // image.
        if (APIUtils.hasHoneycomb() &&
                uri != null) {
            Resources mResources = context.getResources();
            int mIconWidth =
                    mResources.getDimensionPixelOffset(R.dimen.push_notify_icon_size);

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                    uri)
                    .setResizeOptions(new ResizeOptions(
                            mIconWidth, mIconWidth))
                    .build();
            // The fetch is asynchronous, so this method returns before the notification appears;
            // ImNotificationIconSubscriber receives the result on the UI thread executor.
            Fresco.getImagePipeline().fetchDecodedImage(
                    request,
                    context).subscribe(
                            new ImNotificationIconSubscriber(context, pushMsg),
                            UiThreadImmediateExecutorService.getInstance());
        } else {
            PushNotificationHelper.getInstance().showNotification(context, pushMsg, null, null);
        }
    }

    /**
     * 把chatMsg转换成Cambrian类型信息
     */
    private CambrianMsg toCambrianMsg(ChatMsg chatMsg) {
        if (DEBUG) {
            Log.i(TAG, "chatMsg2CambrianMsg chatMsg:" + chatMsg);
        }
        // Read state is copied but not checked; dispatchMsg keeps Cambrian messages regardless.
        if (chatMsg == null) {
            return null;
        }
        CambrianMsg cambrianMsg = new CambrianMsg();
        cambrianMsg.isRead = chatMsg.isMsgRead();
        cambrianMsg.fromUser = String.valueOf(chatMsg.getFromUser());
        cambrianMsg.mMsgId = String.valueOf(chatMsg.getMsgId());
        cambrianMsg.mPaId = chatMsg.getPaid();
        // Narrowing to int keeps the low 32 bits, so for example PA id 4294967297 gives notifyId
        // 1.
        cambrianMsg.notifyId = (int) cambrianMsg.mPaId;
        cambrianMsg.msgTime = chatMsg.getMsgTime();
        cambrianMsg.mChatType = chatMsg.getChatType();
        fillMsgContent(cambrianMsg, chatMsg);

        PaInfo info = IMBoxManager.getPaInfoSync(AppContextHolder.getAppContext(), cambrianMsg.mPaId);
        if (info != null) {
            cambrianMsg.mIconUrl = info.getAvatar();
            cambrianMsg.mTitle = info.getNickName();
        } else {
            cambrianMsg.mTitle = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.app_name);
        }
        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            try {
                JSONObject json = new JSONObject(chatMsg.getExt());
                // getInt throws when "notify" is missing or not numeric; the catch then leaves
                // shouldNotify false and notifyLevel 0. A value of 1 gives level 2, and any other
                // value gives level 0.
                cambrianMsg.shouldNotify = json.getInt("notify") == 1;
                cambrianMsg.notifyLevel = (json.getInt("notify") == 1) ? 2 : 0;
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.i(TAG, "JSONException e:" + e);
                }
            }
        }
        return cambrianMsg;
    }

    /**
     * 将ChatMsg转为C2C消息对象实例
     */
    private UserMsg toUserMsg(ChatMsg chatMsg) {
        if (DEBUG) {
            Log.i(TAG, "chatMsg2UserMsg chatMsg:" + chatMsg);
        }
        if (chatMsg == null) {
            return null;
        }
        UserMsg userMsg = new UserMsg();
        userMsg.isRead = chatMsg.isMsgRead();
        userMsg.fromUser = String.valueOf(chatMsg.getFromUser());
        userMsg.mMsgId = String.valueOf(chatMsg.getMsgId());
        // The sender id doubles as the user key and, narrowed to int, as the notification id.
        long fromId = chatMsg.getFromUser();
        userMsg.mUserId = "" + chatMsg.getFromUser();
        userMsg.notifyId = (int) fromId;
        userMsg.msgTime = chatMsg.getMsgTime();
        userMsg.mChatType = chatMsg.getChatType();
        fillMsgContent(userMsg, chatMsg);
        ChatUser chatUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), fromId);
        // Name and icon are used only when the chat user is found and privacy is 0. Otherwise the
        // title becomes the app name and the content becomes generic text, overwriting what
        // fillMsgContent set.
        if (chatUser != null &&
                IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext()) == 0) {
            userMsg.mIconUrl = chatUser.getIconUrl();
            userMsg.mTitle = chatUser.getUserName();
        } else {
            userMsg.mTitle = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.app_name);
            userMsg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_content);
        }

        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            try {
                JSONObject json = new JSONObject(chatMsg.getExt());
                // The notify fields are set before "alert" is read, so a missing alert leaves them
                // set, keeps alertText null and lands in the catch. A missing "notify" throws
                // first, leaving all three at their defaults.
                userMsg.shouldNotify = json.getInt("notify") == 1;
                userMsg.notifyLevel = (json.getInt("notify") == 1) ? 2 : 0;
                userMsg.alertText = json.getString("alert");
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.i(TAG, "JSONException e:" + e);
                }
            }
        }

        return userMsg;
    }

    /**
     * Filled by toUserMsg and read by notifyMsgs and toUserNotification; mUserId is the decimal
     * sender id used as the collapse key.
     */
    public static class UserMsg extends PushMsgManager.MessageBase {
        public String mUserId;
        public int notifyId;
        public boolean shouldNotify;
        public int notifyLevel;
        public String alertText;
        public int mChatType;
    }

    /**
     * Filled by toGroupMsg; groupId is the decimal contacter id used as the collapse key and later
     * as the app id.
     */
    public static class GroupMsg extends PushMsgManager.MessageBase {
        public String groupId;
        public int notifyId;
        public boolean shouldNotify;
        public int notifyLevel;
        public static int GROUP_TYPE_STAR = 0;
        public static int GROUP_TYPE_NORMAL = 1;
        /**
         * Holds GROUP_TYPE_STAR for star messages and GROUP_TYPE_NORMAL otherwise, and is passed
         * on as the notification chat type.
         */
        public int groupType;
        public int mChatType;
    }

    /**
     * 把chatMsg转换成Group类型信息
     */
    private GroupMsg toGroupMsg(ChatMsg chatMsg) {
        if (DEBUG) {
            Log.i(TAG, "chatMsg2GroupMsg chatMsg:" + chatMsg);
        }
        if (chatMsg == null) {
            return null;
        }

        GroupMsg grpMsg = new GroupMsg();
        grpMsg.isRead = chatMsg.isMsgRead();
        grpMsg.fromUser = String.valueOf(chatMsg.getFromUser());
        grpMsg.mMsgId = String.valueOf(chatMsg.getMsgId());
        // The title starts as the group id and stays so unless the privacy branch below replaces
        // it.
        grpMsg.groupId = "" + chatMsg.getContacterId();
        grpMsg.mTitle = grpMsg.groupId;
        grpMsg.mChatType = chatMsg.getChatType();
        grpMsg.groupType = chatMsg.isStarMessage() ? GroupMsg.GROUP_TYPE_STAR
                : GroupMsg.GROUP_TYPE_NORMAL;
        try {
            // groupId was built from a long, so parsing succeeds, and the cast keeps its low 32
            // bits; if parsing ever failed, notifyId would stay 0.
            grpMsg.notifyId = (int) Long.valueOf(grpMsg.groupId).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        grpMsg.msgTime = chatMsg.getMsgTime();
        fillMsgContent(grpMsg, chatMsg);

        // Only privacy value 1 hides the group title and content; note the inverse test used for
        // users, where anything but 0 hides them.
        if (IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext()) == 1) {
            grpMsg.mTitle = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.app_name);
            grpMsg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_content);
        }

        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            try {
                JSONObject json = new JSONObject(chatMsg.getExt());
                // optInt yields 0 for a missing key, so only malformed ext JSON reaches the catch;
                // a missing "notify" simply means no notification.
                grpMsg.shouldNotify = json.optInt("notify") == 1;
                grpMsg.notifyLevel = (json.optInt("notify") == 1) ? 2 : 0;
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.i(TAG, "JSONException e:" + e);
                }
            }
        }
        return grpMsg;
    }

    /**
     * Built by toCambrianMsg; mPaId is the collapse key in notifyMsgs and notifyId is its narrowed
     * copy.
     */
    public static class CambrianMsg extends PushMsgManager.MessageBase {
        public boolean shouldNotify;
        public int notifyLevel;
        public int notifyId;
        public long mPaId;
        public int mChatType;
    }

    /**
     * Instances come from ImSdkManager.convertChatMsg, except mChatType, which dispatchMsg sets
     * after conversion.
     */
    public static class PaMsg extends PushMsgManager.MessageBase {
        public long mPaId;
        public int o2oFrame;
        public int mOpenType;
        public int foreground;
        public int msgCategory;
        public String mScheme;
        public int notifyLevel;
        public String mContentType;
        public boolean shouldNotify;
        public int mChatType;
    }

    /**
     * Picks the content by message class in the order shown, so the first matching instanceof
     * wins. Text and titles are truncated, while image, audio and red-pack messages use fixed
     * strings. An empty title or description, or an unlisted class, falls back to the generic
     * content string.
     */
    private void fillMsgContent(PushMsgManager.MessageBase msg, ChatMsg chatMsg) {
        if (chatMsg instanceof TextMsg) {
            msg.mContent = truncateText(((TextMsg) chatMsg).getText());
        } else if (chatMsg instanceof ImageMsg) {
            msg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_img_content);
        } else if (chatMsg instanceof AudioMsg) {
            msg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_audio_content);
        } else if (chatMsg instanceof RedPackMsg) {
            msg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_red_pack_content);
        } else if (chatMsg instanceof SignleGraphicTextMsg) {
            String title = ((SignleGraphicTextMsg) chatMsg).getTitle();
            if (TextUtils.isEmpty(title)) {
                title = AppContextHolder.getAppContext().getResources()
                        .getString(R.string.im_msg_notify_content);
            }
            msg.mContent = truncateText(title);
        } else if (chatMsg instanceof MultiGraphicTextMsg) {
            String title = ((MultiGraphicTextMsg) chatMsg).getTitle();
            if (TextUtils.isEmpty(title)) {
                title = AppContextHolder.getAppContext().getResources()
                        .getString(R.string.im_msg_notify_content);
            }
            msg.mContent = truncateText(title);
        } else if (chatMsg instanceof HtmlMsg) {
            String desc = ((HtmlMsg) chatMsg).getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = AppContextHolder.getAppContext().getResources()
                        .getString(R.string.im_msg_notify_content);
            }
            msg.mContent = truncateText(desc);
        } else {
            msg.mContent = AppContextHolder.getAppContext().getResources()
                    .getString(R.string.im_msg_notify_content);
        }
    }

    /**
     * Maps chat type 0 to c2c, 3 to group, 7 to gfh, and 1, 5 or 6 to service; any other type
     * leaves "type" null. The ext JSON carries "pdt" only for non-empty info. It always carries
     * "pa", because String.valueOf of a long is never empty. The event is sent to UBC under id
     * "167".
     */
    private void reportNotifyEvent(String info, long mPaId, int chatType) {
        Map<String, String> entry = new HashMap<String, String>();
        String source = null;
        if (chatType == 0) {
            source = "c2c";
        } else if (chatType == 3) {
            source = "group";
        } else if (chatType == 7) {
            source = "gfh";
        } else if (chatType == 6 ||
                chatType == 1 ||
                chatType == 5) {
            source = "service";
        }
        entry.put("type", source);
        JSONObject extObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(info)) {
                extObject.put("pdt", info);
            }
            if (!TextUtils.isEmpty(String.valueOf(mPaId))) {
                extObject.put("pa", String.valueOf(mPaId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        entry.put("ext", extObject.toString());
        UBC.onEvent("167", entry);
    }

    /**
     * Text longer than 50 chars is cut to its first 50 chars plus ">>", 52 in all; exactly 50
     * chars, empty or null text is returned unchanged.
     */
    private String truncateText(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 50) {
            return text.substring(0, 50) + ">>";
        }
        return text;
    }
}

/*
 * Static bridge between plugin callers and the host's IM SDK, account, image and settings code;
 * each public method carries a PluginAccessable annotation that records its name and parameter
 * classes. Most methods pass the shared application context from AppContextHolder to managers such
 * as ChatMsgManager, BIMManager, IMBoxManager or ImSdkManager, and return the result unchanged.
 * Asynchronous methods wrap the plugin's listener in the SDK's own callback type and forward the
 * result, usually skipping the call when the listener is null. The only shared state is the
 * foreground flag and the lazily created remark source. loadSearchBoxUi turns a JSON string and a
 * uiType code into an Intent and starts it.
 */
package com.baidu.searchbox.plugin.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.IGenBosObjectUrlListener;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.group.BIMGroupManager;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupInfo;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.StorageSituationActivity;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.MemberInfoResultCallback;
import com.baidu.searchbox.account.im.MemberInfoManager;
import com.baidu.searchbox.account.im.ResultCallback;
import com.baidu.searchbox.account.im.SelectFriendListActivity;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.database.AccountUserInfoControl;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.annotation.PluginAccessable;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.push.set.follow.FollowNameSource;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.UrlProcessor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated, so
 * every call goes through the class itself.
 */
public final class IMPluginManager implements NoProGuard{
    public static final String TAG = "IMPluginManager";
    /**
     * ANDing with true leaves the global debug flag unchanged. The flag gates all logging here and
     * the preference lookup in getIMSDKEnv.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG&true;

    /**
     * Values written under "is_notify" by getMsgNotifySwitch: "1" when notifications are received,
     * "0" when they are not.
     */
    public static final String SWITCH_OPEN = "1";
    public static final String SWITCH_CLOSE = "0";


    /**
     * Receives the result of setPaMarkTop in the same argument order that
     * ImSdkManager.MarkTopCallback delivers it.
     */
    public interface IPluginSetMarkTopListener extends NoProGuard{
        void onResult(int errorno, String error, int markTop, long paId);
    }

    /**
     * Receives the result of setPaDisturb. The id comes first here, while the ImSdkManager
     * callback also delivers it first, so it passes straight through.
     */
    public interface IPluginStatusListener extends NoProGuard {
        void onSetPaDisturbListener(long paid,int errorno, String error,int disturb);
    }

    public interface IPluginGetPaInfoListener extends NoProGuard {
        void onGetPaInfoListener(int errorno,PaInfo paInfo);
    }

    /**
     * Declared for plugin use; no method in this class invokes it.
     */
    public interface IPluginAcceptZhidaPushListener extends NoProGuard {
        void onAcceptZhidaPushResult(int errorno,String error,long paid,boolean accept);
    }

    public interface IPluginSubscribeZhidaListener extends NoProGuard {
        void onSubscribeZhidaResult(int errorno,String error,long paid);

        void onUnsubscribeZhidaResult(int errorno,String error,long paid);
    }

    /**
     * Called from sendMessage with the message object the SDK hands back, which may differ from
     * the one passed in.
     */
    public interface IPluginSendMessageListener extends NoProGuard {
        void onSendMessageResult(int errorno,ChatMsg msg);
    }



    public interface IPluginForwardMessageListener extends NoProGuard {
        void onSendMessageResult(int errorno,ChatMsg sendmsg);
    }

    /**
     * Gets the SDK result without the object key, which genBosObjectUrl drops. The order here is
     * format then bucket.
     */
    public interface IPluginGenBosObjectUrlListener extends NoProGuard {
        void onGenBosObjectUrlListener(int errorno, String format, String bucket, Map<String, String> sources);
    }

    public interface IPluginGetUsersProfileBatchListener extends NoProGuard {
        void onGetUsersProfileBatchResult(int errno, String desc, ArrayList<Long> uids, ArrayList<ChatUser> users);
    }

    /**
     * The second argument is a status parsed by getOtherUserInfoFromServer, not a user record; see
     * that method for how it is derived.
     */
    public interface IpluginGetOtherUserInfoListener extends NoProGuard {
        void onGetOtherUserInfo(int neterror, int ret);
    }

    /**
     * Gets the requested url back together with a private bitmap copy, or with null on any
     * failure.
     */
    public interface IpluginGetBitmapListener extends NoProGuard {
        void onLoadImage(String url, Bitmap bitmap);
    }

    /**
     * Generic result callback used by the group and audio methods. The group methods always pass
     * an empty string as desc.
     */
    public interface IPluginBIMValueCallBack<T> extends NoProGuard {
        void onResult(int errno, String desc, T model);
    }


    /**
     * Created on first use by getRemarkByContactId; stays null until then. loadSearchBoxUi fetches
     * FollowNameSourceImpl directly instead of going through this field.
     */
    public static FollowNameSource remarkManager = null;

    /**
     * Codes accepted by loadSearchBoxUi. Any other value, such as 0 or 1, reaches the default
     * branch and starts the bare Intent.
     */
    public interface SearchBoxUIType extends NoProGuard{
        int USERSET=2;
        int USERINFO=3;
        int OTHERUSERINFO=4;
        int SELECTFRIEND=5;
        int GROUPSET=6;
        int OTHERINFO=7;

        int STARGROUPSET = 8;
        int CLEARCACHE = 9;
    }
    /**
     * Written only by setForgroundState and read by isInForground. Starts false until a plugin
     * reports a state.
     */
    public static boolean sInForground = false;

    private IMPluginManager() {
    }

    public static boolean isInForground(){
        return sInForground;
    }
    /**
     * ImSdkManager is told about the change before the flag is updated, so isInForground still
     * returns the previous value while onForegroundChanged runs.
     */
    @PluginAccessable(methodName = "setForgroundState", paramClasses = {boolean.class})
    public static void setForgroundState(boolean isForground){
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).onForegroundChanged();
        sInForground = isForground;
    }

    /**
     * Deprecated form that pages by a start message id through BIMManager; newer callers use
     * fetchMessageSyncWithState.
     */
    @Deprecated
    @PluginAccessable(methodName = "fetchMessageSync", paramClasses = {long.class,long.class,int.class})
    public static ArrayList<ChatMsg> fetchMessageSync(long paid, long startMsgId, int lastMsgNum){
        if(DEBUG){
            Log.d(TAG, "fetchMessageSync paId:"+paid+" msg");
        }
        return BIMManager.fetchMessageSync(AppContextHolder.getAppContext(),  paid,  startMsgId,  lastMsgNum);
    }

    /**
     * The SDK listener is always registered, even when the plugin passes null, so the send goes
     * ahead and its result is only logged.
     */
    @PluginAccessable(methodName = "sendMessage", paramClasses = {ChatMsg.class, IPluginSendMessageListener.class})
    public static void sendMessage(ChatMsg msg, final IPluginSendMessageListener listener){
        if(DEBUG){
            Log.d(TAG, "sendMessage msg:"+msg+" listener != null:"+ (listener !=null));
        }
        ChatMsgManager.sendMessage(AppContextHolder.getAppContext(), msg, new ISendMessageListener() {
            @Override
            public void onSendMessageResult(int errorno, ChatMsg newmsg) {
                if(DEBUG){
                    Log.d(TAG, "sendMessage onSendMessageResult errorCode:" + errorno);
                }
                if(listener != null){
                    listener.onSendMessageResult(errorno, newmsg);
                }
            }
        });
    }

    /**
     * Returns a JSON string such as {"is_notify":"1"}; if building the JSON throws, the exception
     * is logged only in debug and null is returned.
     */
    @PluginAccessable(methodName = "getMsgNotifySwitch", paramClasses = {})
    public static String getMsgNotifySwitch(){
        if(DEBUG){
            Log.i(TAG, "getMsgNotifySwitch");
        }
        String jsonStr = null;
        boolean enabled = NotificationUtils.isReceiveNotifyEnabled();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("is_notify", enabled ? SWITCH_OPEN : SWITCH_CLOSE);
            jsonStr = jsonObj.toString();
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "exception:"+e);
            }
        }
        if(DEBUG){
            Log.i(TAG, "getMsgNotifySwitch msgNotifyStr:" + jsonStr);
        }
        return jsonStr;
    }




    /**
     * Forwards the SDK's id, error code, message and the disturb value it reports back, which can
     * differ from the requested value if the SDK changes it.
     */
    @PluginAccessable(methodName = "setPaDisturb", paramClasses = {long.class, int.class,IPluginStatusListener.class})
    public static void setPaDisturb(final long paid,final int disturb,final IPluginStatusListener listener){
        if(DEBUG){
            Log.i( TAG,"setPaDisturb paid:"+paid+",disturb:"+disturb);
        }
        final ImSdkManager imSdkManager2 = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        imSdkManager2.setDisturb(paid, disturb, new ImSdkManager.DisturbCallback() {
            @Override
            public void onResult(long paid, int errorno, String errorMsg, int disturb) {
                if(listener != null){
                    listener.onSetPaDisturbListener( paid, errorno,errorMsg,disturb);
                }
            }
        });
    }

    /**
     * Same wrapping pattern as setPaDisturb, but the result is sent back in the order error code,
     * message, markTop, id.
     */
    @PluginAccessable(methodName = "setPaMarkTop", paramClasses = {long.class, int.class,IPluginSetMarkTopListener.class})
    public static void setPaMarkTop(final long paid,final int markTop,final IPluginSetMarkTopListener listener){
        if(DEBUG){
            Log.i( TAG,"setPaMarkTop paid:"+paid+",marktop:"+markTop);
        }
        final ImSdkManager imSdkManager2 = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        imSdkManager2.setMarkTop( paid,markTop,  new ImSdkManager.MarkTopCallback() {
            @Override
            public void onResult(int errorno, String errorMsg,int markTop, long paid) {
                if (listener != null) {
                    listener.onResult(errorno, errorMsg, markTop, paid);
                }
            }
        });
    }




    /**
     * The info is fetched through ImSdkManager.subscribePa, so a call can do more than read; the
     * callback passes the error code and PaInfo on unchanged.
     */
    @PluginAccessable(methodName = "getPaInfo", paramClasses = {long.class, IPluginGetPaInfoListener.class})
    public static void getPaInfo(final long paid,final IPluginGetPaInfoListener listener){
        if(DEBUG){
            Log.i( TAG,"getPaInfo paid:"+paid+",listener isNull:"+(listener==null));
        }
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).subscribePa(paid, new ImSdkManager.GetPaInfoCallback() {
            @Override
            public void onGetPaInfoResult(int errorno, PaInfo paInfo) {
                if(listener != null){
                    listener.onGetPaInfoListener(errorno,paInfo);
                }
            }

        });
    }

    /**
     * Adapts the SDK listener, which also reports an object key, to the plugin listener, which
     * takes only format, bucket and the source map. The returned format and bucket are the SDK's
     * values, not necessarily the arguments.
     */
    @PluginAccessable(methodName = "genBosObjectUrl", paramClasses = {String.class, String.class, String.class, int.class, int.class, int.class, IPluginGenBosObjectUrlListener.class})
    public static void genBosObjectUrl(String url, String bucket, String format, int parts, int width , int height ,final IPluginGenBosObjectUrlListener listener){
        if(DEBUG){
            Log.d(TAG, "genBcsObjectUrl format:"+format+" listener != null:"+ (listener !=null));
        }
        IGenBosObjectUrlListener genlistener = new IGenBosObjectUrlListener() {
            @Override
            public void onGenBosObjectUrlListener(int errorno, String key, String bucket, String format, Map<String, String> sources) {
                if(listener != null){
                    listener.onGenBosObjectUrlListener(errorno, format, bucket, sources);
                }
            }
        };
        ChatMsgManager.genBosObjectUrl(AppContextHolder.getAppContext(), url, bucket, format, parts,width ,height,genlistener);
    }

    /**
     * Returns the SDK's account value as given; the SDK decides what comes back when no user is
     * signed in.
     */
    @PluginAccessable(methodName = "getUK", paramClasses = {})
    public static long getUK(){
        if(DEBUG){
            Log.d(TAG, "getUK");
        }
        return AccountManager.getUK(AppContextHolder.getAppContext());
    }
    /**
     * This and the next few methods are one-line pass-throughs; status codes come from
     * ChatMsgManager unchanged.
     */
    @PluginAccessable(methodName = "deleteMsg", paramClasses = {ChatMsg.class})
    public static int deleteMsg(ChatMsg msg){
        return ChatMsgManager.deleteMsg(AppContextHolder.getAppContext(), msg);
    }

    @PluginAccessable(methodName = "markMsgClicked", paramClasses = {ChatMsg.class})
    public static int markMsgClicked(ChatMsg msg){
        return ChatMsgManager.markMsgClicked(AppContextHolder.getAppContext(), msg);
    }

    @PluginAccessable(methodName = "saveAsDraftMsg", paramClasses = {ChatMsg.class})
    public static int saveAsDraftMsg(ChatMsg msg){
        return ChatMsgManager.saveAsDraftMsg(AppContextHolder.getAppContext(), msg);
    }

    @PluginAccessable(methodName = "saveMessage", paramClasses = {ChatMsg.class})
    public static void saveMessage(ChatMsg msg){
        ChatMsgManager.saveMessage(AppContextHolder.getAppContext(), msg);
    }

    @PluginAccessable(methodName = "getDraftMsg", paramClasses = {int.class, long.class})
    public static ChatMsg getDraftMsg(int type, long contactId){
        return ChatMsgManager.getDraftMsg(AppContextHolder.getAppContext(), type, contactId);
    }

    /**
     * Delegates to BIMManager; the boolean it returns is whatever the SDK reports.
     */
    @PluginAccessable(methodName = "setMsgRead", paramClasses = {long.class,long.class,boolean.class})
    public static boolean setMsgRead(long contactId, long serviceId, boolean istatus){
        return BIMManager.setMsgRead(AppContextHolder.getAppContext(), contactId, serviceId, istatus);

    }
    /**
     * Before marking read, cancels the tray notification tagged "push" whose id is the contact id
     * narrowed to int. The cast keeps the low 32 bits, so 4294967297 becomes 1 and a result of -1
     * or below skips the cancel.
     */
    @PluginAccessable(methodName = "setAllMsgRead", paramClasses = {int.class,long.class,boolean.class})
    public static boolean setAllMsgRead(int type , long contactId, boolean status){
        NotificationManager notificationManager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int cateId = (int)contactId;
        // Nothing inside this block can throw NumberFormatException; it only logs the two ids in
        // debug builds.
        try {

            if (DEBUG) {
                Log.d(TAG, "paid=" + contactId);
                Log.d(TAG, "cateId=" + cateId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if( cateId >= 0 ){
             notificationManager.cancel( "push", cateId);
        }
        // The read-state change is done by IMBoxManager regardless of whether a notification was
        // cancelled.
        return IMBoxManager.setAllMsgRead(AppContextHolder.getAppContext(),type,contactId,status);
    }

    @PluginAccessable(methodName = "deleteDraftMsg", paramClasses = {int.class,long.class})
    public static int deleteDraftMsg(int type,long contactId){
        return ChatMsgManager.deleteDraftMsg(AppContextHolder.getAppContext(), type, contactId);
    }

    /**
     * The refresh flag goes to IMBoxManager, which decides between cached and fetched profiles;
     * the results are forwarded unchanged.
     */
    @PluginAccessable(methodName = "getUsersProfiles", paramClasses = {ArrayList.class, boolean.class, IPluginGetUsersProfileBatchListener.class})
    public static void getUsersProfiles(ArrayList<Long> uids, boolean refresh, final IPluginGetUsersProfileBatchListener listener){
        IMBoxManager.getUsersProfiles(AppContextHolder.getAppContext(),uids, refresh, new IGetUsersProfileBatchListener() {
            @Override
            public void onGetUsersProfileBatchResult(int errno,String desc,ArrayList<Long> uids,ArrayList<ChatUser> users) {
                if(listener !=null ){
                    listener.onGetUsersProfileBatchResult(errno,desc,uids,users);
                }
            }
        });
    }

    /**
     * General form; the type argument selects the conversation kind.
     */
    @PluginAccessable(methodName = "deleteMsgs", paramClasses = {int.class, long.class, boolean.class})
    public static long deleteMsgs(int type, long contactId, boolean deleteAll){
        return BIMManager.deleteMsgs(AppContextHolder.getAppContext(), type, contactId, deleteAll);
    }
    /**
     * Short form for public accounts: fixes type to 0 and uses paid as the contact id.
     */
    @PluginAccessable(methodName = "deleteMsgs", paramClasses = {long.class, boolean.class})
    public static long deleteMsgs(long paid,  boolean deleteAll){
        return BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, paid ,deleteAll);
    }


    /**
     * Pages backwards from the given message; the Pair's first value is the SDK state code and its
     * second the fetched list.
     */
    @PluginAccessable(methodName = "fetchMessageSyncWithState", paramClasses = {int.class, long.class, int.class,ChatMsg.class})
    public static Pair<Integer,ArrayList<ChatMsg>>  fetchMessageSyncWithState(int type,long contactId, int lastMsgNum, ChatMsg chatMsg){
        return ChatMsgManager.fetchMessageSyncWithState(AppContextHolder.getAppContext(), type, contactId, lastMsgNum, chatMsg);
    }

    /**
     * Same as above with type fixed to 0.
     */
    @PluginAccessable(methodName = "fetchMessageSyncWithState", paramClasses = {long.class, int.class,ChatMsg.class})
    public static Pair<Integer,ArrayList<ChatMsg>>  fetchMessageSyncWithState(long contactId, int lastMsgNum, ChatMsg chatMsg){
        return ChatMsgManager.fetchMessageSyncWithState(AppContextHolder.getAppContext(), 0, contactId, lastMsgNum, chatMsg);
    }

    /**
     * Deprecated paging by a start message id rather than a message object.
     */
    @Deprecated
    @PluginAccessable(methodName = "fetchMessageSyncWithState", paramClasses = {int.class,long.class,long.class,int.class})
    public static Pair<Integer,ArrayList<ChatMsg>>  fetchMessageSyncWithState(int type,long contactId, long startMsgId, int lastMsgNum){
        return ChatMsgManager.fetchMessageSyncWithState(AppContextHolder.getAppContext(), type, contactId, startMsgId, lastMsgNum);
    }
    @Deprecated
    @PluginAccessable(methodName = "fetchMessageSyncWithState", paramClasses = {long.class,long.class, int.class})
    public static Pair<Integer,ArrayList<ChatMsg>>  fetchMessageSyncWithState(long contactId, long startMsgId, int lastMsgNum){
        return ChatMsgManager.fetchMessageSyncWithState(AppContextHolder.getAppContext(), 0, contactId, startMsgId, lastMsgNum);
    }

    /**
     * Reports a status pair instead of user data; the listener is required and is called on every
     * path.
     */
    @PluginAccessable(methodName = "getOtherUserInfoFromServer", paramClasses = {String.class, IpluginGetOtherUserInfoListener.class, boolean.class})
    public static void getOtherUserInfoFromServer(String uid, final IpluginGetOtherUserInfoListener listener, boolean forceRefresh){
        //对uid中的空格做容错处理
        if("0".equals((""+uid).trim())){
            if(DEBUG){
                Log.i(TAG, "getOtherUserInfoFromServer ===== uid:"+uid+"======");
            }
            listener.onGetOtherUserInfo(3,0);//uid为空，返回uid错误
            return ;
        }

        // Derives the status from the fetched record: ret starts at 1 and is replaced by the
        // pinyin name field parsed as an integer. A field of "0" gives 0, while a non-numeric or
        // missing field throws and leaves 1.
        AccountUserInfoManager.OtherUserInfoCallback otherUserInfobaiDuUserInfoListener = new AccountUserInfoManager.OtherUserInfoCallback(){

            @Override
            public void onGetOtherUserInfo(int neterror, OtherUserInfo otherUserInfo) {
                //对otherUserInfo可能产生的各种异常做容错
                int ret = 1;
                if(otherUserInfo != null){
                    try {
                        String pinyinName = otherUserInfo.getPinyinName();
                        ret = Integer.valueOf(pinyinName);
                    } catch (Exception e){
                        if(DEBUG){
                            Log.d(TAG, "==get otherUserInfo err");
                        }
                    }

                    if(DEBUG){
                        Log.d(TAG, "onGetOtherUserInfo---neterror:"+neterror+"ret:"+ret);
                    }
                    // The network error code from the fetch is passed through unchanged alongside
                    // the parsed status.
                    listener.onGetOtherUserInfo(neterror, ret);
                } else {
                    // A null record is reported as error 2 with status 1, whatever neterror was.
                    listener.onGetOtherUserInfo(2, 1);
                    if(DEBUG){
                        Log.d(TAG, "onGetOtherUserInfo---neterror:"+neterror+"ret:"+1);
                    }
                }
            }
        };
        AccountUserInfoManager.fetchOtherUserInfo( uid,otherUserInfobaiDuUserInfoListener, false);

    }

    /**
     * Reads the local chat user synchronously. A follow remark looked up by the user's buid wins;
     * otherwise the SDK user name is used, and null is returned if no chat user exists.
     */
    @PluginAccessable(methodName = "getRemarkByContactId", paramClasses = {long.class})
    public static String getRemarkByContactId(long contactId){
        // Lazy creation without locking; concurrent first calls may each assign, but both assign
        // the same getInstance() result.
        if(remarkManager == null) {
            remarkManager = FollowNameSourceImpl.getInstance();
        }

        String name = null;
        ChatUser chatUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), contactId);
        if(chatUser != null){
            name = remarkManager.getNameById(chatUser.getBuid());
            if (TextUtils.isEmpty(name)) {
                name = chatUser.getUserName();
            }
        }
        return name;
    }

    /**
     * Does nothing at all when the listener is null. Otherwise every outcome except cancellation
     * ends with exactly one onLoadImage call.
     */
    @PluginAccessable(methodName = "getPhotoByUrl", paramClasses = {String.class, IpluginGetBitmapListener.class})
    public static void getPhotoByUrl(final String url, final IpluginGetBitmapListener listener){

        if (DEBUG) {
            Log.i(TAG, "getPhotoByUrl:"+url);
        }

        if(listener != null ) {
            Uri uri = ResourceUtils3.parseUri(url);
            // An unparseable url is reported at once on the calling thread with a null bitmap.
            if(uri == null){
                listener.onLoadImage(url, null);
                return ;
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            // Results are delivered through UiThreadImmediateExecutorService, so the listener runs
            // on the main thread.
            Fresco.getImagePipeline().fetchDecodedImage(request, AppContextHolder.getAppContext())
                    .subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(Bitmap bitmap) {
                            // The bitmap Fresco hands to onNewResultImpl is only valid during this
                            // call, so a mutable copy is made and given to the listener. A null
                            // config falls back to ARGB_8888; if copying throws, execution falls
                            // through to the null reply.
                            Bitmap newBitmap = null;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                try {
                                    if (bitmap.getConfig() == null) {
                                        newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    } else {
                                        newBitmap = bitmap.copy(bitmap.getConfig(), true);
                                    }
                                    listener.onLoadImage(url, newBitmap);
                                    return;
                                } catch (Exception e) {
                                    if (DEBUG) {
                                        android.util.Log.i(TAG, "getPhotoByUrl err===" + e.toString());
                                    }
                                }
                            }
                            listener.onLoadImage(url, null);
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            listener.onLoadImage(url, null);
                        }

                        // Cancellation only runs the base handling; the listener is not told.
                        @Override
                        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            super.onCancellation(dataSource);
                        }
                    }, UiThreadImmediateExecutorService.getInstance());

        }
    }


    /**
     * Loads wrapped group records and unwraps them into GroupInfo objects for the plugin; a new
     * GroupInfoManager is created on every call.
     */
    @PluginAccessable(methodName = "getGroupInfo", paramClasses = {ArrayList.class, IPluginBIMValueCallBack.class})
    public static void getGroupInfo(ArrayList<String> groupIds,final IPluginBIMValueCallBack<List<GroupInfo>> callback) {
        GroupInfoManager manager = new GroupInfoManager();
        manager.loadGroupInfos(groupIds, new GroupInfoManager.GroupWrapCallback() {
            @Override
            public void onResult(int errorno, List<GroupWrapInfo> groupWrapList) {
                if(callback != null){
                    List<GroupInfo> groups = new ArrayList<GroupInfo>();
                    if(groupWrapList != null){
                        // Entries are kept in input order, and an entry whose GroupInfo is null is
                        // still added as null.
                        for (GroupWrapInfo groupInfo : groupWrapList) {
                            GroupInfo groupInfo2 = groupInfo.getGroupInfo();
                            if(groupInfo.getGroupInfo() != null) {
                                // An empty group name is replaced by the localized group_chat
                                // string; otherwise the wrapper's display name, not its raw name,
                                // is written into the GroupInfo.
                                if(TextUtils.isEmpty(groupInfo.getGroupName())) {
                                    groupInfo2.setGroupName(AppContextHolder.getAppContext().getString(R.string.group_chat));
                                } else {
                                    groupInfo2.setGroupName(groupInfo.getDisplayName());
                                }
                            }
                            groups.add(groupInfo2);
                        }
                    }
                    // The error code from the loader is passed through and desc is always empty.
                    callback.onResult(errorno, "", groups);
                }
            }

        });
    }

    /**
     * Loads only the listed members of one group and converts them with mergeBoxMessage; the
     * callback is invoked without a null check.
     */
    @PluginAccessable(methodName = "getGroupMember", paramClasses = {String.class, ArrayList.class, IPluginBIMValueCallBack.class})
    public static void getGroupMember(String groupId, ArrayList<String> uids, final IPluginBIMValueCallBack<ArrayList<GroupMember>> callback) {
        MemberInfoManager manager = new MemberInfoManager();
        manager.loadMembersByUid(groupId, uids, new MemberInfoResultCallback() {

            @Override
            public void onResult(int arg0, List<ImBaseMember> members) {
                ArrayList<GroupMember> newMembers = mergeBoxMessage(members);
                callback.onResult(arg0, "", newMembers);
            }
        });
    }

    /**
     * Same as getGroupMember but loads every member of the group.
     */
    @PluginAccessable(methodName = "getAllGroupMember", paramClasses = {String.class, IPluginBIMValueCallBack.class})
    public static void getAllGroupMember(String groupId, final IPluginBIMValueCallBack<ArrayList<GroupMember>> callback) {
        MemberInfoManager manager = new MemberInfoManager();
        manager.loadMemberInfo(groupId, new MemberInfoResultCallback() {

            @Override
            public void onResult(int arg0, List<ImBaseMember> members) {
                ArrayList<GroupMember> newMembers = mergeBoxMessage(members);
                callback.onResult(arg0, "", newMembers);
            }
        });
    }

    /**
     * Converts host member records to SDK GroupMember objects; a null or empty list yields an
     * empty list.
     */
    static ArrayList<GroupMember> mergeBoxMessage(List<ImBaseMember> members) {
        ArrayList<GroupMember> newMembers = new ArrayList<GroupMember>();
        if (members != null && members.size() > 0) {
            for (ImBaseMember member : members) {
                // The member's uk is decrypted with the "baiduuid_" prefix and later parsed with
                // Long.valueOf, so a result that is not a number throws NumberFormatException out
                // of this method.
                String bduid = SocialCrypto.getSocialDecrypt("" + member.getUk(), "baiduuid_");
                // Name precedence is remark over nickname over display name; each later non-empty
                // value overwrites the earlier one, so a member with a nickname "A" and remark "B"
                // shows "B".
                String displayName = member.getDisplayName();
                if (!TextUtils.isEmpty(member.getNickName())) {
                    displayName = member.getNickName();
                }
                if (!TextUtils.isEmpty(member.getRemark())) {
                    displayName = member.getRemark();
                }
                // The first and third constructor arguments are fixed at -1; only name, portrait
                // and bduid carry member data.
                GroupMember newMember = new GroupMember(-1L, displayName, -1);
                newMember.setPortrait(member.getAvatar());
                newMember.setBduid(Long.valueOf(bduid));
                newMembers.add(newMember);
            }
        }
        return newMembers;
    }

    @PluginAccessable(methodName = "getSdkVersion", paramClasses = {})
    public static String getSdkVersion(){
        String version = BIMManager.getVersion();
        if (DEBUG) {
            Log.d(TAG, "getSdkVersion version:"+version);
        }
        return version;
    }

    /**
     * Builds an Intent from the JSON data according to uiType and starts it; early returns skip
     * the start. The default slide transitions are set first and only the friend picker replaces
     * them.
     */
    @PluginAccessable(methodName = "loadSearchBoxUi", paramClasses = {String.class, int.class})
    public static void loadSearchBoxUi(String data, int uiType){
        JSONObject jsonObject = JsonUtils.toJSONObject(data);
        Intent intent = new Intent();
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);

        switch(uiType){
            case SearchBoxUIType.USERSET:{
                // A missing or negative contact id stops here; the settings screen gets KEY_TYPE 1
                // for a user chat.
                long contactID = jsonObject.optLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, -1);
                if( contactID < 0 ){
                    if (DEBUG) {
                        Log.d(TAG, "launch boxUI USERSET error: type or buid error");
                    }
                    return;
                }
                intent.setClass(AppContextHolder.getAppContext(), MsgSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 1);
                bundle.putLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, contactID);
                intent.putExtras(bundle);
                break;
            }
            // Opens the signed-in account's own profile, using the session uid; the JSON data is
            // not read.
            case SearchBoxUIType.USERINFO:
                intent = AccountUserInfoManager.createUserInfoIntent(BoxAccountManagerFactory
                        .getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid"), null, null, null, null, null, null,"im_plugin");
                break;
            // Needs a locally known chat user; the remark from the follow source is passed
            // alongside the SDK name, icon and detail.
            case SearchBoxUIType.OTHERUSERINFO:{
                long buid = jsonObject.optLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, -1);
                if( buid < 0 ){
                    return;
                }
                ChatUser chatUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), buid);
                if(chatUser != null){
                    String name = FollowNameSourceImpl.getInstance().getNameById(chatUser.getBuid());
                    intent = AccountUserInfoManager.createUserInfoIntent("" + chatUser.getBuid(), "",
                            chatUser.mIconUrl, "", name, chatUser.getUserName(),chatUser.getUserDetail(),"im_plugin");
                }else{
                    return;
                }
                break;
            }
            // Checks the raw string rather than the parsed JSON, and swaps in the bottom slide-up
            // transitions before building the picker Intent.
            case SearchBoxUIType.SELECTFRIEND:{
                if(TextUtils.isEmpty(data)){
                    if (DEBUG) {
                        Log.d(TAG, "select friend msg is null");
                    }
                    return;
                }
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
                        R.anim.hold, R.anim.slide_out_to_bottom);
                intent = SelectFriendListActivity.generateIntent(0, data);
                break;
            }
            // Same checks as USERSET, but KEY_TYPE 4 marks a group chat.
            case SearchBoxUIType.GROUPSET:{
                long contactID = jsonObject.optLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, -1);
                if( contactID < 0 ){
                    if (DEBUG) {
                        Log.d(TAG, "launch boxUI USERSET error: type or buid error");
                    }
                    return;
                }
                intent.setClass(AppContextHolder.getAppContext(), MsgSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 4);
                bundle.putLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, contactID);
                intent.putExtras(bundle);
                break;
            }
            // Unlike OTHERUSERINFO this skips the chat user lookup and builds the profile Intent
            // from the id and remark alone.
            case SearchBoxUIType.OTHERINFO:{
                long buid = jsonObject.optLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, -1);
                if( buid < 0 ){
                    return;
                }
                String name = FollowNameSourceImpl.getInstance().getNameById(buid);
                intent = AccountUserInfoManager.createUserInfoIntent(""+buid, null, null, null, name, null, null,"im_plugin");
                break;
            }
            // Same checks as USERSET with KEY_TYPE 5.
            case SearchBoxUIType.STARGROUPSET:{
                long contactID = jsonObject.optLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, -1);
                if( contactID < 0 ){
                    if (DEBUG) {
                        Log.d(TAG, "launch boxUI USERSET error: type or buid error");
                    }
                    return;
                }
                intent.setClass(AppContextHolder.getAppContext(), MsgSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 5);
                bundle.putLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID, contactID);
                intent.putExtras(bundle);
                break;
            }
            // Opens the storage screen; the JSON data is ignored.
            case SearchBoxUIType.CLEARCACHE:{
                intent.setClass(AppContextHolder.getAppContext(), StorageSituationActivity.class);
                break;
            }
            default: break;
        }
        // Also reached by the default branch, which starts the empty Intent created at the top.
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
    }

    /**
     * Returns "" when nobody is signed in; otherwise a JSON object holding profile fields from the
     * local database and account fields from the BoxAccount.
     */
    @PluginAccessable(methodName = "getLoginUserInfo", paramClasses = {})
    public static String getLoginUserInfo(){
        if(DEBUG){
            Log.d(TAG, "getLoginUserInfo");
        }
        String resultStr = "";
        BoxAccountManager baManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if(baManager.isLogin()){
            //拿到登录的用户的uid
            String uid = baManager.getSession("BoxAccount_uid");
            //根据uid找到数据库记录
            AccountUserInfoControl.UserInfoData userinfo = AccountUserInfoControl.getInstance(AppContextHolder.getAppContext()).getUserInfo(
                    uid);
            //拿到BoxAccount对象或者空值
            BoxAccount boxAccount = baManager.getBoxAccount();
            JSONObject jsonObject = new JSONObject();
            //put 进user相关的数据库数据
            try {
                // Kept in a separate try from the account block so a JSON error here does not drop
                // the display name, avatar and uid.
                if(userinfo != null){
                    // Age is sent as a generation label from transLevelFromAge rather than as a
                    // number.
                    jsonObject.put("agelevel", transLevelFromAge(userinfo.mAge));
                    jsonObject.put("gender", userinfo.mGender);
                    jsonObject.put("horoscope", userinfo.mHoroscope);
                    jsonObject.put("isVip",userinfo.mVip);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //根据boxAccount是否为空，put进display,portrait,uid的数据
            try {
                if(boxAccount != null){
                    jsonObject.put("displayName", boxAccount.displayname);
                    jsonObject.put("avatar", boxAccount.portrait);
                    jsonObject.put("loginbuid", boxAccount.uid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(DEBUG){
                Log.d(TAG, "getLoginUserInfo jsonObject :"+ jsonObject);
            }
            resultStr = jsonObject.toString();
        }
        return resultStr;
    }

    /**
     * Converts an age to a generation label: a non-positive age gives "", otherwise the birth year
     * is the current calendar year minus age.
     */
    @PluginAccessable(methodName = "transLevelFromAge", paramClasses = {int.class})
    public static String transLevelFromAge(int age){
        String resultValue = "";
        if(age <= 0){
            return resultValue;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int birthYear = year - age;
        // Buckets by decade: 2000 and later, 1990s, 1980s and 1970s get their own labels, and any
        // earlier birth year gets the "50后" label. If the current year minus 27 falls in the
        // 1990s, age 27 yields "90后".
        if(birthYear >= 2000){
            resultValue = "00后";
        }else if(birthYear < 2000&&birthYear >= 1990){
            resultValue = "90后";
        }else if(birthYear < 1990&&birthYear >= 1980){
            resultValue = "80后";
        }else if(birthYear < 1980&&birthYear >= 1970){
            resultValue = "70后";
        }else{
            resultValue = "50后";
        }
        return resultValue;
    }

    public interface IPluginReportListener extends NoProGuard{
        void onReportResult(int resultCode,String msg);
    }

    /**
     * Both ids are encrypted with the same prefix before sending: targetId becomes from_uid and
     * userId becomes target_uid. Success reports code 0 with the server result; failure passes the
     * server's code and message. The listener is used without a null check.
     */
    @PluginAccessable(methodName = "report", paramClasses = {String.class, String.class, String.class, String.class, String.class, String.class,IPluginReportListener.class})
    public static void report(String targetId, String userId, String type, String reason, String picurl, String info,final IPluginReportListener listener){
        String from_uid = SocialCrypto.getSocialEncryption(targetId, "baiduuid_");
        String target_uid = SocialCrypto.getSocialEncryption(userId, "baiduuid_");
        SocialityHttpMethodUtils.reportUser(AppContextHolder.getAppContext(), true, from_uid, target_uid, type,
                reason, picurl, info, new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onReportResult(0, result);
                    }

                    @Override
                    public void onFailor(int errCode, String stringError) {
                        listener.onReportResult(errCode, stringError);
                    }
                });
    }


    /**
     * Delegates to ImSdkManager; nothing is returned, so the caller cannot tell whether anything
     * was cleared.
     */
    @PluginAccessable(methodName = "clearStarGroup", paramClasses = {long.class})
    public static void clearStarGroup(long siaid) {
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).clearStarGroup(siaid);
    }


    /**
     * In debug builds the unread count is queried twice, once for the log and once for the return
     * value.
     */
    @PluginAccessable(methodName = "getGroupUnread", paramClasses = {String.class})
    public static int getGroupUnread(String groupId){
        if(DEBUG){
            Log.d(TAG, "getGroupUnread groupId:"+groupId);
            Log.d(TAG, "getGroupUnread unread num :" +ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupUnread(groupId) );
        }
        return ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupUnread(groupId) ;
    }


    @PluginAccessable(methodName = "getAppVersion")
    public static String getAppVersion(){
        return BIMManager.getAppVersion(AppContextHolder.getAppContext());
    }

    /**
     * Returns the id from UrlProcessor, not an SDK account value.
     */
    @PluginAccessable(methodName = "getBoxCuid")
    public static String getBoxCuid(){
        return UrlProcessor.getInstance(AppContextHolder.getAppContext()).getUid();
    }

    /**
     * Only debug builds read the "KEY_IMSDK_ENV_SWITCH" preference; release builds always return
     * 0.
     */
    @PluginAccessable(methodName = "getIMSDKEnv")
    public static int getIMSDKEnv(){
        int plugin_ENV = 0;
        if (DEBUG) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
            plugin_ENV = sharedPreferences.getInt("KEY_IMSDK_ENV_SWITCH", 0);
            com.baidu.android.common.logging.Log.d(TAG, "imsdkEnv:" + plugin_ENV);
        }
        return plugin_ENV;

    }

    /**
     * Looks up a member's nickname in a group through BIMGroupManager and returns it as given.
     */
    @Deprecated
    @PluginAccessable(methodName = "getMemberNickName", paramClasses = {String.class, long.class})
    public static String getMemberNickName(String  bid, long kid) {
       return BIMGroupManager.getNickName(AppContextHolder.getAppContext(), bid, kid);
    }

    /**
     * The SDK result object is turned into a string by concatenation, so a null content reaches
     * the plugin as the text "null".
     */
    @PluginAccessable(methodName = "audioTrans", paramClasses = {String.class, String.class, String.class,int.class, IPluginBIMValueCallBack.class})
    public static void audioTrans(String url, String mimetype, String src_format, int src_samplerate, final IPluginBIMValueCallBack<String> callback){
        ChatMsgManager.audioTrans(AppContextHolder.getAppContext(), url,mimetype,src_format,src_samplerate, new BIMValueCallBack() {
            @Override
            public void onResult(int state, String log, Object content) {
                if (callback != null) {
                    callback.onResult(state, log,""+ content);
                }
            }
        });
    }

    /**
     * Uses the caller's context rather than the application context, and in debug builds queries
     * the count twice.
     */
    @PluginAccessable(methodName = "getNewMsgCount", paramClasses = {Context.class, long.class})
    public static int getNewMsgCount(Context context,long contactId){
        if(DEBUG){
            Log.d(TAG, "getNewMsgCount paid:"+contactId);
            Log.d(TAG, "getNewMsgCount :"+ChatMsgManager.getUnReadMsgCountByPaid(context, contactId));
        }
        return ChatMsgManager.getUnReadMsgCountByPaid(context,contactId);
    }






}

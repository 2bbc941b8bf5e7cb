/*
 * Shows a pop-up card for one user in a live room, anchored to the bottom of the screen, and
 * handles its follow, chat, silence and report actions. bindViews must run first: it stores the
 * parent and card views, takes the context from the parent, and calls init, which looks up the
 * child views and registers this object as their click listener. show fills the card's state
 * fields from the inherited roomInfo, binds a UserInfo on the UI thread, and calls resume to set
 * the follow state or fetch fresh data. Network actions go through the inherited second source and
 * are observed on the Android main thread. Separate callback classes handle the results and reach
 * this presenter's fields through the static accessors.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.UserInfo;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.widget.HeartDialog;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 个人卡片，弹出显示用户的个人信息
 */
public class AccountCardPresenter extends BasePresenter implements View.OnClickListener {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Follow state shown on the follow button. resume sets it for the host's card, and callbacks
     * set it through setHasFollowed. onClick reads it to choose between following and unfollowing.
     */
    public boolean hasFollowed;
    public Context mContext;
    public View contentView;
    public View parentView;
    public TextView userNameView;
    public SimpleDraweeView avatarView;
    public View plusVIcon;
    /**
     * Created on the first show and then reused, so its width is fixed by the orientation at that
     * first call.
     */
    public PopupWindow popupWindow;

    public View accountFollowZones;
    public Button followButton;
    public View actionZones;
    public View chatZones;
    public View silenceZones;
    public View reportZones;
    public BaseDialog reportDialog;
    public BaseDialog silenceDialog;
    public Button chatButton;
    public TextView followNumView;
    public TextView fansNumView;
    public TextView signatureView;
    public View relationFollowZones;
    public View relationFansZones;
    public View userInfoZones;
    public ImageView genderView;

    // 主播的UID
    public String hostUid;
    // 主播的VIP标识
    public boolean plusVFlag;
    // 直播间标识
    public String liveId;
    // 卡片所展示用户的UID
    public String mUid;
    // 卡片所展示用户的appId
    public String mAppId;
    // 举报时使用的房间信息
    public String sourceId;
    //是否是管理员
    public boolean isManager;

    /**
     * Both are read once in init, so sessionUid holds the session uid from bind time.
     */
    public BoxAccountManager accountManager;
    public String sessionUid;

    public AccountCardPresenter() {
        super();
    }

    // 供同包的回调类访问内部状态
    public static TextView getUserNameView(AccountCardPresenter presenter) {
        return presenter.userNameView;
    }

    public static void reportStatic(AccountCardPresenter presenter, String violationType) {
        presenter.report(violationType);
    }

    /**
     * Returns the value it stores, so a callback can assign and test it in one expression.
     */
    public static boolean setHasFollowed(AccountCardPresenter presenter, boolean hasFollowed) {
        presenter.hasFollowed = hasFollowed;
        return hasFollowed;
    }

    public static SimpleDraweeView getAvatarView(AccountCardPresenter presenter) {
        return presenter.avatarView;
    }

    public static TextView getFollowNumView(AccountCardPresenter presenter) {
        return presenter.followNumView;
    }

    public static TextView getFansNumView(AccountCardPresenter presenter) {
        return presenter.fansNumView;
    }

    public static TextView getSignatureView(AccountCardPresenter presenter) {
        return presenter.signatureView;
    }

    public static ImageView getGenderView(AccountCardPresenter presenter) {
        return presenter.genderView;
    }

    public static boolean isFollowed(AccountCardPresenter presenter) {
        return presenter.hasFollowed;
    }

    public static Button getFollowButton(AccountCardPresenter presenter) {
        return presenter.followButton;
    }

    public static boolean isManagerStatic(AccountCardPresenter presenter) {
        return presenter.isManager;
    }

    public static View getActionZones(AccountCardPresenter presenter) {
        return presenter.actionZones;
    }

    public static View getChatZones(AccountCardPresenter presenter) {
        return presenter.chatZones;
    }

    public static View getSilenceZones(AccountCardPresenter presenter) {
        return presenter.silenceZones;
    }

    public static View getReportZones(AccountCardPresenter presenter) {
        return presenter.reportZones;
    }

    public static String getUid(AccountCardPresenter presenter) {
        return presenter.mUid;
    }

    /**
     * Lets callbacks re-run the private follow-button layout after they change the chat zone's
     * visibility.
     */
    public static void adjustFollowButtonStatic(AccountCardPresenter presenter) {
        presenter.adjustFollowButtonLayout();
    }

    /**
     * Lets callbacks re-run the user-info margin after they change the silence zone's visibility.
     */
    public static void adjustUserInfoStatic(AccountCardPresenter presenter) {
        presenter.adjustUserInfoLayout();
    }

    public static String getSourceId(AccountCardPresenter presenter) {
        return presenter.sourceId;
    }

    /**
     * Returns the inherited second source as Object, so callers must cast it before use.
     */
    public static Object getDataSource(AccountCardPresenter presenter) {
        return presenter.second;
    }

    public static Context getContext(AccountCardPresenter presenter) {
        return presenter.mContext;
    }

    public static void dismissReportDialogStatic(AccountCardPresenter presenter) {
        presenter.dismissReportDialog();
    }

    /**
     * Every id looked up here must exist in the card layout, or the casts and setOnClickListener
     * calls below fail. Clicks are registered on eight views, but onClick handles only the follow,
     * chat, silence and report ids; taps on the relation zones, avatar and name match no case and
     * do nothing.
     */
    private void init() {
        accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        sessionUid = accountManager.getSession("BoxAccount_uid");

        accountFollowZones = contentView.findViewById(R.id.account_follow_zones);
        actionZones = contentView.findViewById(R.id.account_action_zones);
        chatButton = (Button) contentView.findViewById(R.id.account_chat_view);
        chatZones = contentView.findViewById(R.id.account_chat_zones);
        followButton = (Button) contentView.findViewById(R.id.account_follow_view);
        userNameView = (TextView) contentView.findViewById(R.id.account_user_name);
        avatarView = (SimpleDraweeView) contentView.findViewById(R.id.account_user_img);
        plusVIcon = contentView.findViewById(R.id.plus_V_max);
        silenceZones = contentView.findViewById(R.id.account_silence_zones);
        reportZones = contentView.findViewById(R.id.account_report_zones);
        followNumView = (TextView) contentView.findViewById(R.id.relation_follow_num);
        fansNumView = (TextView) contentView.findViewById(R.id.relation_fans_num);
        signatureView = (TextView) contentView.findViewById(R.id.account_signature_text);
        relationFollowZones = contentView.findViewById(R.id.relation_follow_zones);
        relationFansZones = contentView.findViewById(R.id.relation_fans_zones);
        userInfoZones = contentView.findViewById(R.id.account_user_info_zones);
        genderView = (ImageView) contentView.findViewById(R.id.account_gender);

        followButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        silenceZones.setOnClickListener(this);
        reportZones.setOnClickListener(this);
        relationFollowZones.setOnClickListener(this);
        relationFansZones.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    /**
     * 显示个人卡片用户的个人信息
     * @param uid 用户uid
     * @param displayName 用户昵称
     */
    public void show(String uid, String displayName) {
        // A null or empty uid returns before any pop-up appears or any state changes.
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        boolean portrait = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (popupWindow == null) {
            // In portrait the card fills the width. In landscape it is limited to the short screen
            // side, so it does not span the wide axis.
            int width = portrait ? WindowManager.LayoutParams.MATCH_PARENT : LiveShowUtils.getShortScreenSide();
            popupWindow = new PopupWindow(contentView, width, WindowManager.LayoutParams.WRAP_CONTENT , true);
        }

        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent_drawable));
        popupWindow.setTouchable(true);
        // The pop-up becomes visible before any data is bound; the text and image updates arrive
        // later through the UI-thread updater.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        contentView.setFocusable(true);

        // roomInfo is dereferenced without a check, so it must be set before show. If the author
        // is null, the pop-up still appears, but no fields are updated and the values from the
        // previous show remain.
        LiveRoom.Author author = roomInfo.author;
        if (author != null) {
            UserInfo userInfo = null;
            // 主播本人的信息从房间数据中获取
            if (TextUtils.equals(roomInfo.author.uid, uid)) {
                userInfo = convertToUserInfo(author);
                if (userInfo == null) return;
            } else {
                userInfo = new UserInfo();
                userInfo.mUid = uid;
                userInfo.mDisplayName = displayName;
            }

            // The state fields are refreshed on every show, before resume reads them. plusVFlag is
            // true only when authorLevel is exactly the string "1".
            setHostUid(author.uid);
            setPlusVFlag("1".equals(author.authorLevel));
            setLiveId(roomInfo.roomName);
            setUid(uid);
            setSourceId(roomInfo.roomTitle);
            // likeCount is turned into a string and compared with "1". A likeCount of 1 gives "1",
            // so isManager is true; 10 gives "10", so it is false.
            setManager("1".equals("" + roomInfo.likeCount));

            // Binding before resume sets mAppId first. For other users, resume may then fetch
            // newer data through UserInfoSubscriber.
            bindUserInfo(userInfo);
            resume();
        }
    }

    /**
     * Returns null only for a null author. The display name falls back to name when nickName is
     * empty. The counts are parsed from strings: fansCount from followCount, followCount from
     * honorTitle, and mGender from backgroundUrl. Each parse has its own try block, so a
     * non-numeric value such as "12a" only skips that one field and prints the stack trace.
     */
    private UserInfo convertToUserInfo(LiveRoom.Author author) {
        UserInfo info = null;
        if (author != null) {
            info = new UserInfo();
            info.mUid = author.uid;
            if (TextUtils.isEmpty(author.nickName)) {
                info.mDisplayName = author.name;
            } else {
                info.mDisplayName = author.nickName;
            }
            info.mAppId = author.appID;
            info.mAvatar = author.avatarUrl;
            try {
                if (!TextUtils.isEmpty(author.followCount)) {
                    info.fansCount = Integer.valueOf(author.followCount);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(author.honorTitle)) {
                    info.followCount = Integer.valueOf(author.honorTitle);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(author.backgroundUrl)) {
                    info.mGender = Integer.valueOf(author.backgroundUrl);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * A null userInfo leaves the previous mAppId in place, but the updater is still posted with
     * null.
     */
    public void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            mAppId = userInfo.mAppId;
        }
        showUserInfoOnUiThread(userInfo);
    }

    private void showUserInfoOnUiThread(UserInfo userInfo) {
        // AccountInfoUpdater receives this presenter and the info, and writes to the card's views
        // on the UI thread.
        Utility.runOnUiThread(new AccountInfoUpdater(this, userInfo));
    }

    private void adjustFollowButtonLayout() {
        // lp and mlp are the same params object cast two ways. The RelativeLayout rule and the
        // margins therefore end up in a single object, which is applied once at the end.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) followButton.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) followButton.getLayoutParams();
        // With chat hidden, the follow button is centred with 50 pixels of margin on each side.
        // With chat visible, the centring rule is cleared by passing 0, and the right margin drops
        // to 20 pixels so the button sits beside chat.
        if (chatZones.getVisibility() != View.VISIBLE) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mlp.leftMargin = 50;
            mlp.rightMargin = 50;
        } else {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            mlp.leftMargin = 50;
            mlp.rightMargin = 20;
        }
        followButton.setLayoutParams(lp);
    }

    private void adjustUserInfoLayout() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) userInfoZones.getLayoutParams();
        // When the silence zone is visible, a 124 pixel right margin leaves room for it; otherwise
        // the margin is 60 pixels. Margin values are in raw pixels.
        if (silenceZones.getVisibility() == View.VISIBLE) {
            lp.rightMargin = 124;
        } else {
            lp.rightMargin = 60;
        }
        userInfoZones.setLayoutParams(lp);
    }

    /**
     * 设置主播的uid
     * @param hostUid
     */
    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    /**
     * 设置主播的VIP标识
     * @param plusVFlag
     */
    public void setPlusVFlag(boolean plusVFlag) {
        this.plusVFlag = plusVFlag;
    }

    /**
     * 设置直播间标识
     * @param liveId
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 设置用户的uid
     * @param uid
     */
    public void setUid(String uid) {
        mUid = uid;
    }

    /**
     * 设置房间信息
     * @param sourceId
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * 设置当前用户是不是管理员
     * @param manager
     */
    public void setManager(boolean manager) {
        isManager = manager;
    }

    /**
     * 判断卡片中的用户是否为主播，主播uid和用户uid相同即为主播
     * @return
     */
    public boolean isSelf() {
        // TextUtils.equals treats two nulls as equal, so the card counts as the host's whenever
        // both uids are null.
        return TextUtils.equals(hostUid, mUid);
    }

    /**
     * 刷新关注状态，非主播用户在登录后重新拉取用户信息
     */
    public void resume() {
        // On the host's card, the plus-V icon follows plusVFlag, and the follow state is true only
        // when roomInfo.notice is exactly "1". The button's text and background are switched to
        // match. INVISIBLE hides the icon but keeps its space in the layout.
        if (isSelf()) {
            if (plusVFlag) {
                plusVIcon.setVisibility(View.VISIBLE);
            } else {
                plusVIcon.setVisibility(View.INVISIBLE);
            }

            hasFollowed = roomInfo != null && "1".equals(roomInfo.notice);

            if (hasFollowed) {
                followButton.setText(R.string.liveshow_has_followed);
                followButton.setBackgroundResource(R.drawable.liveshow_has_follow_normal);
            } else {
                followButton.setText(R.string.liveshow_follow);
                followButton.setBackgroundResource(R.drawable.liveshow_follow_selector);
            }
        } else {
            plusVIcon.setVisibility(View.INVISIBLE);
        }

        // For other users, a fetch starts only when the viewer is logged in. When logged out,
        // hasFollowed and the button keep whatever values they had before.
        if (!isSelf()) {
            if (AccountUtils.isLogin()) {
                second.fetchLiveStatus(mUid)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new UserInfoSubscriber(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_follow_view:
                // On the host's card, the room's announcement and chatRule are passed as the two
                // request arguments, and no login check runs first.
                if (isSelf()) {
                    if (hasFollowed) {
                        unfollowUser(roomInfo.announcement, roomInfo.chatRule);
                    } else {
                        follow(roomInfo.announcement, roomInfo.chatRule);
                    }
                    break;
                }

                // For other users, a logged-out tap only starts login, so the user must tap again
                // after signing in. Logged-in taps pass mUid and an empty string.
                if (!AccountUtils.isLogin()) {
                    AccountUtils.login(null);
                    break;
                }

                if (hasFollowed) {
                    unfollowUser(mUid, "");
                } else {
                    follow(mUid, "");
                }
                break;
            case R.id.account_chat_view:
                // Chat needs a login. When logged in, it opens the IM chat with the card's uid and
                // reports a UBC event for that uid.
                if (AccountUtils.isLogin()) {
                    ImPluginInvoker.startChat(mUid, null, 0, new ChatInvokeListener(this));
                    LiveUbc.getInstance().reportExtraEvent(mUid);
                } else {
                    AccountUtils.login(null);
                }
                break;
            case R.id.account_silence_zones:
                showSilenceDialog();
                break;
            case R.id.account_report_zones:
                showReportDialog();
                break;
        }
    }

    /**
     * The button is disabled while the request is pending; this method never re-enables it. If
     * roomInfo is null, nothing happens and the button stays enabled.
     */
    private void follow(String roomId, String otherUserInfo) {
        if (roomInfo != null) {
            followButton.setEnabled(false);
            second.fetchRoomByName(roomId, otherUserInfo)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new FollowCallback(this));
        }
    }

    /**
     * Same flow as follow, but through fetchRoomById and UnfollowCallback.
     */
    private void unfollowUser(String roomId, String otherUserInfo) {
        if (roomInfo != null) {
            followButton.setEnabled(false);
            second.fetchRoomById(roomId, otherUserInfo)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new UnfollowCallback(this));
        }
    }

    private void showSilenceDialog() {
        // The message includes the name currently shown on the card. Confirming runs
        // SilenceDialogListener; the negative button has a null listener.
        silenceDialog = new HeartDialog.Builder(mContext)
                .setTitle(R.string.liveshow_dialog_title)
                .setMessage(mContext.getString(R.string.liveshow_silence_message, userNameView.getText()))
                .setPositiveButton(R.string.liveshow_dialog_positive, new SilenceDialogListener(this))
                .setNegativeButton(R.string.liveshow_dialog_negative, null)
                .show(true);
    }

    /**
     * One listener object, built when the field is initialised, serves all four report reasons, so
     * each choice reaches the same handler.
     */
    public View.OnClickListener reportClickListener = new ReportReasonClickListener(this);

    /**
     * The layout is inflated fresh with no parent each time. reportDialog keeps only the most
     * recent dialog, which dismissReportDialog later closes.
     */
    private void showReportDialog() {
        BaseDialog.DialogBuilder builder = new HeartDialog.Builder(mContext);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.liveshow_account_report_alert_layout, null);
        builder.setTitle(R.string.liveshow_report_title)
                .setView(layout)
                .setNeutralButton(R.string.liveshow_report_cancel, null);

        View reportReason1 = layout.findViewById(R.id.porn_reason);
        View reportReason2 = layout.findViewById(R.id.reactionary_reason);
        View reportReason3 = layout.findViewById(R.id.invade_privacy_reason);
        View reportReason4 = layout.findViewById(R.id.other_reason);

        reportReason1.setOnClickListener(reportClickListener);
        reportReason2.setOnClickListener(reportClickListener);
        reportReason3.setOnClickListener(reportClickListener);
        reportReason4.setOnClickListener(reportClickListener);

        reportDialog = builder.show(true);
    }

    // 举报不良内容
    private void report(String violationType) {
        // The report carries the card's uid, the sourceId set by show from the room title, and the
        // chosen violation type.
        second.fetchRoom(mUid, sourceId, violationType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportResultCallback(this));
    }

    private void dismissReportDialog() {
        // reportDialog stays null until the first report dialog is shown, so the check stops a
        // dismiss before then from throwing.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    @Override
    protected void bindViews(View... views) {
        // Expects exactly two views, the parent first and the card second. Any other count is
        // ignored, which leaves the presenter unbound and show unusable.
        if (views != null && views.length == 2) {
            parentView = views[0];
            contentView = views[1];
            mContext = parentView.getContext();
            init();
        }
    }

    @Override
    public void updateUI() {
        // After the base update, it reapplies the themed colours and drawables through
        // ViewResourceHelper. It touches the bound views, so it requires bindViews to have run.
        super.updateUI();

        ViewResourceHelper.setBackgroundColor(contentView, R.color.liveshow_user_layer_bg);
        ViewResourceHelper.setImageResource((ImageView) plusVIcon, R.drawable.liveshow_plus_v_max);
        ViewResourceHelper.setTextColor(userNameView, R.color.liveshow_user_name);

        ViewResourceHelper.setChildImageRes(silenceZones, R.id.liveshow_silence, R.drawable.liveshow_silence);
        ViewResourceHelper.setChildTextColor(silenceZones, R.id.account_silence_text, R.color.liveshow_user_silence_text);

        ViewResourceHelper.setChildImageRes(reportZones, R.id.liveshow_report, R.drawable.liveshow_report);
        ViewResourceHelper.setChildTextColor(reportZones, R.id.account_report_text, R.color.liveshow_user_silence_text);

        ViewResourceHelper.setChildTextColor(relationFollowZones, R.id.relation_follow_text, R.color.liveshow_user_silence_text);
        ViewResourceHelper.setChildTextColor(relationFollowZones, R.id.relation_follow_num, R.color.liveshow_user_silence_text);

        ViewResourceHelper.setChildTextColor(relationFansZones, R.id.relation_fans_text, R.color.liveshow_user_silence_text);
        ViewResourceHelper.setChildTextColor(relationFansZones, R.id.relation_fans_num, R.color.liveshow_user_silence_text);

        ViewResourceHelper.setTextColor(signatureView, R.color.liveshow_user_signature_text);

        ViewResourceHelper.setViewBackgroundRes(chatButton, R.drawable.liveshow_chat_selector);
        chatButton.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_light_blue));

        followButton.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_user_follow_view));
    }
}

/*
 * Chat settings screen for one peer: onCreate2 takes the contact id from the arguments, then
 * onCreate loads that user from local IM storage, binds views and click handlers, starts a profile
 * fetch for the follow relation and applies theme colors. onResume refreshes the disturb switch,
 * name and avatar. Helper listener classes act on the page through its static accessors, and their
 * callbacks show, disable or hide the follow button and confirm or revert the disturb switch.
 */
package com.baidu.searchbox.push.set;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IUserPrivacyListener;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 聊天设置页面
 *
 */
public class ChatSettingPage extends BaseSettingPage {

    /**
     * Enables debug-only checks and logging in the helper listeners.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Log tag used by PrivacyResultRunnable.
     */
    public static String TAG = "UserSetState";

    public View headerView;
    public View clearView;
    public SimpleDraweeView avatarView;
    public TextView nameText;
    public CheckBox disturbSwitch;
    public Button followButton;
    public BdBaseImageView addPersonView;

    /**
     * Peer id from the arguments; 0 if onCreate2 got none.
     */
    public long userId;
    /**
     * Null when IM storage has no record for userId; onResume, loadUserInfo and the header and
     * add-person clicks then do nothing.
     */
    public ChatUser chatUser;

    /**
     * turn on/off user privacy event listener
     */
    public IUserPrivacyListener privacyListener = new UserPrivacyListener(this);

    /**
     * 关注结果回调
     */
    public DataCallback followCallback = new FollowRequestCallback(this);


    public int layout = R.layout.activity_message_setting_chat;
    /**
     * One listener serves the header, clear row, follow button and add-person icon, telling them
     * apart by view id.
     */
    public View.OnClickListener clickListener = new ChatSettingClickListener(this);

    /**
     * These static accessors let the helper listener classes in this package reach the page's
     * views and state.
     */
    public static Button getFollowButton(ChatSettingPage page) {
        return page.followButton;
    }

    /**
     * Only shows the confirmation dialog; messages are deleted if the user confirms.
     */
    public static void clearMessages(ChatSettingPage page) {
        page.showClearDialog();
    }

    public static ChatUser getChatUser(ChatSettingPage page) {
        return page.chatUser;
    }

    public static long getUserId(ChatSettingPage page) {
        return page.userId;
    }

    public static CheckBox getDisturbSwitch(ChatSettingPage page) {
        return page.disturbSwitch;
    }

    public static IUserPrivacyListener getPrivacyListener(ChatSettingPage page) {
        return page.privacyListener;
    }

    public ChatSettingPage(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onCreate() {
        // Order matters: initData must precede loadUserInfo, which needs chatUser, and initView
        // must precede loadUserInfo and updateTheme, which use the views it finds. userId must
        // already be set by onCreate2.
        super.onCreate();
        initData();
        initView();
        loadUserInfo();
        updateTheme();
    }

    @Override
    public void onResume() {
        // Refreshes from the ChatUser loaded in onCreate rather than from storage; only the follow
        // name is looked up again.
        if (chatUser != null) {
            // Disturb value 1 checks the switch; any other value unchecks it.
            disturbSwitch.setChecked(chatUser.getDisturb() == 1);
            String name = FollowNameSourceImpl.getInstance().getNameById(chatUser.getBuid());
            // The follow name wins; when it is empty or null the IM user name is shown.
            if (!TextUtils.isEmpty(name)) {
                nameText.setText(name);
            } else {
                nameText.setText(chatUser.getUserName());
            }
            // With an empty icon URL the avatar keeps whatever image it had.
            if (!TextUtils.isEmpty(chatUser.getIconUrl())) {
                avatarView.setImageURI(Uri.parse(chatUser.getIconUrl()));
            }
        }
    }

    @Override
    public void onPause() {
    }

    public void initView() {
        avatarView = (SimpleDraweeView) activity.findViewById(R.id.protrait);
        nameText = (TextView) activity.findViewById(R.id.bd_im_user_card_name);
        disturbSwitch = (CheckBox) activity.findViewById(R.id.bd_im_user_message_switch);
        followButton = (Button) activity.findViewById(R.id.bd_im_user_center);
        // Stays hidden until FollowStateListener learns the peer is not followed.
        followButton.setVisibility(View.GONE);
        headerView = activity.findViewById(R.id.bd_im_user_card_header);
        headerView.setOnClickListener(clickListener);
        clearView = activity.findViewById(R.id.bd_im_user_clear);
        clearView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        addPersonView = (BdBaseImageView) activity.findViewById(R.id.add_person);
        addPersonView.setOnClickListener(clickListener);
        addPersonView.setVisibility(View.GONE);

        //false means off, true means on
        disturbSwitch.setOnClickListener(new DisturbSwitchListener(this));
    }


    public void initData() {
        // Synchronous lookup on the calling thread; a null result leaves chatUser null for the
        // rest of the page.
        chatUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), userId);
    }

    private void loadUserInfo() {
        if (chatUser != null && !TextUtils.isEmpty(String.valueOf(chatUser.getBuid()))) {
            // The result arrives in FollowStateListener, which may reveal the follow button.
            AccountUserInfoManager.fetchOtherUserInfo(String.valueOf(chatUser.getBuid()),
                                                      new FollowStateListener(this), true);
        }
    }

    protected void requestFollow() {
        // Only reached from the follow button, which becomes visible only after a profile fetch
        // that required a loaded chatUser. The buid is encrypted through SocialCrypto before the
        // request, and the result goes to followCallback.
        String enc_id = AccountUtils.SocialCrypto.getSocialEncryption(String.valueOf(chatUser.getBuid()), "baiduuid_");
        SocialityHttpMethodUtils.follow(AppContextHolder.getAppContext(), enc_id, null, true, followCallback);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.chat_setting;
    }

    /**
     * 弹出删除聊天记录提示框
     */
    private void showClearDialog() {
        // Only the positive button acts, deleting the messages through ClearMsgDialogListener; the
        // negative button has no listener.
        new BaseDialog.DialogBuilder(activity)
            .setTitle(R.string.clear_msg_success_prompt)
            .setMessage(activity.getString(R.string.ask_clear_msg))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.clear, new ClearMsgDialogListener(this))
            .show();
    }

    @Override
    public void onCreate2(Bundle arguments) {
        // getLong yields 0 when the key is missing, so userId is 0 in that case too.
        if (arguments != null) {
            userId = arguments.getLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID);
        }
    }

    private void updateTheme() {
        // Applies colors and drawables by hand to views of the layout; each id looked up here must
        // exist, since the results are used without null checks.
        LinearLayout root = (LinearLayout) activity.findViewById(R.id.root);

        RelativeLayout userCard = (RelativeLayout) activity.findViewById(R.id.bd_im_user_card);

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout2);

        TextView tv1 = (TextView) activity.findViewById(R.id.tv1);
        TextView tv2 = (TextView) activity.findViewById(R.id.tv2);

        View line1 = activity.findViewById(R.id.line1);
        View line2 = activity.findViewById(R.id.line2);
        View line3 = activity.findViewById(R.id.line3);
        View line4 = activity.findViewById(R.id.line4);

        root.setBackgroundColor(AppContextHolder.getAppContext()
                                    .getResources().getColor(R.color.message_setting_background));
        userCard.setBackground(AppContextHolder.getAppContext()
                                    .getResources().getDrawable(R.drawable.xsearch_list_item_background));

        headerView.setBackground(AppContextHolder.getAppContext()
                                     .getResources().getDrawable(R.drawable.xsearch_list_item_background));

        clearView.setBackground(AppContextHolder.getAppContext()
                                    .getResources().getDrawable(R.drawable.xsearch_list_item_background));

        layout.setBackgroundColor(AppContextHolder.getAppContext()
                                      .getResources().getColor(R.color.message_setting_item_bg));

        line1.setBackgroundColor(AppContextHolder.getAppContext()
                                     .getResources().getColor(R.color.message_setting_divider));
        line2.setBackgroundColor(AppContextHolder.getAppContext()
                                     .getResources().getColor(R.color.message_setting_divider));
        line3.setBackgroundColor(AppContextHolder.getAppContext()
                                     .getResources().getColor(R.color.message_setting_divider));
        line4.setBackgroundColor(AppContextHolder.getAppContext()
                                     .getResources().getColor(R.color.message_setting_divider));

        nameText.setTextColor(AppContextHolder.getAppContext()
                                  .getResources().getColor(R.color.message_group_item_name));

        tv1.setTextColor(AppContextHolder.getAppContext()
                             .getResources().getColor(R.color.message_setting_item_title));

        tv2.setTextColor(AppContextHolder.getAppContext()
                             .getResources().getColor(R.color.message_setting_item_title));

        // Puts the switch drawable at the right edge of the checkbox and clears the other three
        // sides.
        disturbSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext()
                .getResources().getDrawable(R.drawable.switchbutton), null);

        followButton.setTextColor(AppContextHolder.getAppContext()
                                      .getResources().getColor(R.color.message_setting_button_text));

        followButton.setBackground(AppContextHolder.getAppContext()
                                       .getResources().getDrawable(R.drawable.bd_im_button_blue_selector));

        addPersonView.setImageDrawable(AppContextHolder.getAppContext()
                                           .getResources().getDrawable(R.drawable.group_add));

        addPersonView.setBackground(AppContextHolder.getAppContext()
                                        .getResources().getDrawable(R.drawable.xsearch_list_item_background));

    }

}

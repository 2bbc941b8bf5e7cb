/*
 * Builds and runs the settings screen for one subscribed service or public account. onCreate2 must
 * store the arguments before onCreate runs, because onCreate reads them to look up the account by
 * category and then fills, wires and themes the views. Helper listeners such as
 * ServiceClickListener and MarkTopResultListener are given this page and work on its public fields
 * (siteInfo, activity, cancelSubscribeView) rather than keeping copies. A change to the message
 * switch is queued in pendingSettings and synced in the background when the page pauses.
 */
package com.baidu.searchbox.push.set;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeItem;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class ServiceSettingPage extends BaseSettingPage {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Account being edited. It is null when there are no arguments, when the category is neither
     * handled one, or when the lookup finds nothing; initView then attaches no listeners.
     */
    public AbstractSiteInfo siteInfo;
    public String mAppId;
    /**
     * Ordinal of AbstractSiteInfo.Category; it picks the store the account is loaded from.
     */
    public int mCategory;

    public SimpleDraweeView avatarView;
    public CheckBox messageSwitch;
    public View markTopView;
    public CheckBox markTopSwitch;
    public TextView mTitle;
    public TextView infoView;
    public View clearMsgView;
    public View cancelSubscribeView;
    public View seeMessageView;
    public Button userCenterButton;

    public int layout = R.layout.activity_message_setting_service;
    /**
     * Created on the first pause that has a change, then reused for later syncs.
     */
    public Runnable syncTask = null;
    /**
     * Maps app id to the message-enabled value waiting to be synced. onDestroy sets it to null.
     */
    public HashMap<String, Boolean> pendingSettings = new HashMap<String, Boolean>();
    /**
     * Message-enabled value as of the last sync. onPause compares against it to detect a change.
     * It stays true when siteInfo is null.
     */
    public boolean lastMarkState = true;

    /**
     * These listeners are built during field setup with a reference to this page. They read fields
     * such as siteInfo and cancelSubscribeView only when invoked, which is after onCreate has
     * filled them.
     */
    public MyMessageItemHandler.MyMessageItemListener pushListener = new PushEventListener(this);

    public View.OnClickListener clickListener = new ServiceClickListener(this);

    public ImSdkManager.AcceptPaPushCallback imListener = new SubscribeStateListener(this);

    public ImSdkManager.MarkTopCallback markTopListener = new MarkTopResultListener(this);

    /**
     * Both flags are read from arguments in onCreate, default to true, and set whether the
     * see-message and clear rows are visible.
     */
    public boolean showSeeMessage;
    public boolean showClearMsg;


    public ServiceSettingPage(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.personal_baiduservice;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onCreate() {
        // Without arguments nothing is loaded and siteInfo stays null, but the views are still
        // found and themed.
        if (arguments != null) {
            mAppId = arguments.getString(MsgSetConstants.ChatKeys.KEY_APPID);
            showSeeMessage = arguments.getBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE, true);
            showClearMsg = arguments.getBoolean(MsgSetConstants.ChatKeys.KEY_SHOW_CLEAR, true);
            mCategory = arguments.getInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY);
            // BAIDUCUID accounts come from SubscribeManager and SUBSCRIBE_PA accounts from the IM
            // SDK. Any other category leaves siteInfo null.
            if (mCategory == AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal()) {
                siteInfo = SubscribeManager.getInstance().getSubscribeInfo(mAppId);
            } else if (mCategory == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
                siteInfo = ImSdkManager.getInstance(activity).findSubscribedPa(mAppId);
            }
            if (siteInfo != null) {
                // Sets the sync baseline, so onPause syncs only if the user changed the switch on
                // this page.
                lastMarkState = siteInfo.isMessageEnabled();
            }

        }
        // Order matters: updateTheme uses the views initView finds and overwrites some of the
        // backgrounds it set.
        initView();
        initData();
        updateTheme();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // XOR is true only when the current value differs from the baseline. For example, baseline
        // true and now false puts (appId, false) and starts a sync.
        if (siteInfo != null && siteInfo.isMessageEnabled() ^ lastMarkState) {
            pendingSettings.put(siteInfo.getAppId(), siteInfo.isMessageEnabled());
            if (syncTask == null) {
                syncTask = new SyncSettingTask(this);
            }
            // Runs the sync on the executor under the given task name. Moving the baseline
            // afterwards means a later pause with no new change does nothing.
            com.baidu.searchbox.common.executor.TaskExecutor.execute(syncTask, "sync_setting_main");
            lastMarkState = siteInfo.isMessageEnabled();
        }
    }

    @Override
    public void onCreate2(Bundle args) {
        // Must be called before onCreate, which reads these arguments.
        this.arguments = args;
    }


    /**
     * Called from the SDK unsubscribe callback. View changes are posted through
     * cancelSubscribeView so they run on the UI thread. Success needs status 0 and a paId equal to
     * the parsed app id. Status 1 shows a phone-verification error. Every status re-enables the
     * button.
     */
    void handleCancelResult(int status, long paId) {
        // Relies on siteInfo being non-null, which holds because ServiceClickListener only sends
        // the request when it is.
        if (status == 0 && paId == Long.valueOf(siteInfo.getAppId())) {
            cancelSubscribeView.post(new CancelSuccessTask(this));
        } else if (status == 1) {
            Utility.showSingleToast(activity, activity.getString(R.string.lightapp_verify_phone_num_default_error));
        }
        // Posted after any CancelSuccessTask, so it runs after it in the view's message queue.
        cancelSubscribeView.post(new EnableButtonTask(this));
    }

    /**
     * Deletes the account's stored messages and shows a toast with the outcome. Only a positive
     * numeric app id goes ahead. A parse failure leaves categoryId at -1, and the method returns
     * without a toast.
     */
    void clearMessages() {
        if (siteInfo != null) {
            long categoryId = -1;
            try {
                categoryId = Long.valueOf(siteInfo.getAppId()).longValue();
            } catch (Exception e) {

                if (DEBUG) {
                    Log.d("BdServiceSetState", "siteInfo.getAppId error");
                }
            }
            if (categoryId > 0) {
                boolean success = true;
                if (siteInfo.getCategory() == AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal()) {
                    // Only the BAIDUCUID branch reports a result. The SDK branch returns nothing,
                    // and other categories delete nothing, so in both cases success stays true and
                    // the success toast shows.
                    success = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(Integer.MAX_VALUE, (int) categoryId, false);
                } else if (siteInfo.getCategory() == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
                    ImSdkManager.getInstance(AppContextHolder.getAppContext()).deleteMsgs(categoryId);
                }
                int toastId = success ? R.string.clear_success : R.string.clear_fail;
                Utility.showSingleToast(activity, activity.getString(toastId));
            }
        }
    }

    /**
     * The negative button just dismisses. The positive button is handled by
     * UnsubscribeConfirmListener, which is given this page.
     */
    void showClearConfirm() {
        new BaseDialog.DialogBuilder(activity)
                .setTitle(R.string.clear_msg_success_prompt)
                .setMessage(activity.getString(R.string.ask_clear_service_msg))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.clear, new UnsubscribeConfirmListener(ServiceSettingPage.this)).show();
    }

    /**
     * Finds every view and configures it from siteInfo. It must run after onCreate has read
     * showSeeMessage and showClearMsg. Listeners are attached only when siteInfo is non-null, so
     * with no account the rows do nothing when tapped.
     */
    public void initView() {
        avatarView = (SimpleDraweeView) activity.findViewById(R.id.bd_im_user_card_header);
        messageSwitch = (CheckBox) activity.findViewById(R.id.bd_im_user_message_switch);
        markTopView = activity.findViewById(R.id.bd_im_user_marktop);
        markTopSwitch = (CheckBox) activity.findViewById(R.id.bd_im_user_marktop_switch);
        mTitle = (TextView) activity.findViewById(R.id.bd_im_user_card_name);
        infoView = (TextView) activity.findViewById(R.id.bd_im_user_info);
        clearMsgView = activity.findViewById(R.id.clear_msg);
        cancelSubscribeView = activity.findViewById(R.id.cancel_subscribe);
        seeMessageView = activity.findViewById(R.id.see_message);
        seeMessageView.setVisibility(showSeeMessage ? View.VISIBLE : View.GONE);
        clearMsgView.setVisibility(showClearMsg ? View.VISIBLE : View.GONE);
        userCenterButton = (Button) activity.findViewById(R.id.bd_im_user_center);


        if (siteInfo != null) {
            mTitle.setText(siteInfo.getTitle());
            if (!TextUtils.isEmpty(siteInfo.getIconUrl())) {
                avatarView.setImageURI(Uri.parse(siteInfo.getIconUrl()));
            }
            messageSwitch.setChecked(siteInfo.isMessageEnabled());
            if (siteInfo.getCategory() == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
                // Only SubscribeItem instances get the cancel row and pin switch set up. A
                // SUBSCRIBE_PA account of another class keeps the layout's defaults for both.
                if (siteInfo instanceof SubscribeItem) {

                    // SubscribeItem types 5 and 6 hide the cancel row; all other types show it.
                    if ((((SubscribeItem) siteInfo).getType() == 5) || (((SubscribeItem) siteInfo).getType() == 6)) {

                        cancelSubscribeView.setVisibility(View.GONE);
                    } else {
                        cancelSubscribeView.setVisibility(View.VISIBLE);
                    }

                    markTopSwitch.setVisibility(View.VISIBLE);
                    // A getMarkTop value of 1 checks the switch; any other value leaves it
                    // unchecked.
                    markTopSwitch.setChecked(((SubscribeItem) siteInfo).getMarkTop() == 1 ? true : false);
                }
            } else {
                cancelSubscribeView.setVisibility(View.GONE);
                markTopSwitch.setVisibility(View.GONE);
            }
            // When the cancel row is hidden, the clear row takes the bottom-rounded background if
            // it is shown. Otherwise the pin row gets a plain color instead.
            if (cancelSubscribeView.getVisibility() != View.VISIBLE) {
                if (showClearMsg) {
                    clearMsgView.setBackgroundResource(R.drawable.preference_item_bottom);
                } else {
                    markTopView.setBackgroundColor(activity.getResources().getColor(R.color.setting_item_normal));
                }
            }
            infoView.setText(siteInfo.getDescription());
            // Without a URL the home-page button is hidden, because its click handler loads
            // siteInfo's URL.
            if (!TextUtils.isEmpty(siteInfo.getUrl())) {
                userCenterButton.setOnClickListener(clickListener);
            } else {
                userCenterButton.setVisibility(View.GONE);
            }
            if (DEBUG) {
                Log.d("BdServiceSetState", "siteInfo.IconUrl:" + siteInfo.getIconUrl());
            }
            // The activity title is replaced only when the site has a title. The cast needs the
            // host to be a MsgSetActivity.
            if (!TextUtils.isEmpty(siteInfo.getTitle())) {
                ((MsgSetActivity) activity).setTitle(siteInfo.getTitle());
            }

            // The message and pin switches each have their own listener. The remaining rows share
            // clickListener, which tells them apart by view id.
            messageSwitch.setOnClickListener(new SubscribeSwitchClickListener(this));

            markTopSwitch.setOnClickListener(new MarkTopClickListener(ServiceSettingPage.this));

            seeMessageView.setOnClickListener(clickListener);
            clearMsgView.setOnClickListener(clickListener);
            cancelSubscribeView.setOnClickListener(clickListener);
        } else {
            if (DEBUG) {
                Log.d("BdServiceSetState", "siteInfo is null err");
            }
        }
    }

    public void initData() {

    }

    @Override
    public void onDestroy() {
        pendingSettings = null;
    }


    /**
     * The int is a string resource id. Any exception while showing the toast is caught and logged
     * only in debug builds.
     */
    void showToast(int status) {
        try {
            ToastBuilder.makeText(activity, status).showToast();
        } catch (Exception e) {
            if (DEBUG) {
                Log.i("BdServiceSetState", "showToast e:" + e);
            }
        }
    }

    /**
     * Applies colors and drawables from the application resources to the rows, texts, switches and
     * icons. It needs the fields set by initView. It gives every row its default background first,
     * so the last-row fix has to be applied again afterwards.
     */
    private void updateTheme() {
        LinearLayout rootView = (LinearLayout) activity.findViewById(R.id.root);
        LinearLayout cardView = (LinearLayout) activity.findViewById(R.id.bd_im_user_card);
        LinearLayout bottomLayout = (LinearLayout) activity.findViewById(R.id.bottom_root);
        RelativeLayout messageView = (RelativeLayout) activity.findViewById(R.id.bd_im_user_message);

        TextView tv1 = (TextView) activity.findViewById(R.id.tv1);
        TextView tv2 = (TextView) activity.findViewById(R.id.tv2);
        TextView tv3 = (TextView) activity.findViewById(R.id.tv3);
        TextView tv4 = (TextView) activity.findViewById(R.id.tv4);
        TextView tv5 = (TextView) activity.findViewById(R.id.tv5);
        TextView tv6 = (TextView) activity.findViewById(R.id.tv6);
        BdBaseImageView iv1 = (BdBaseImageView) activity.findViewById(R.id.iv1);
        BdBaseImageView iv2 = (BdBaseImageView) activity.findViewById(R.id.iv2);
        BdBaseImageView iv3 = (BdBaseImageView) activity.findViewById(R.id.iv3);
        BdBaseImageView iv4 = (BdBaseImageView) activity.findViewById(R.id.iv4);

        // Containers use the page background color; the card and bottom area use the item
        // background color.
        rootView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        cardView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        bottomLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        seeMessageView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_middle));
        messageView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_with_divider_normal));
        markTopView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_with_divider_normal));
        clearMsgView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_middle));
        // The cancel row is given the bottom-rounded background here, because it is the last row
        // when visible.
        cancelSubscribeView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_bottom));
        // Same last-row rule as in initView. It is needed again because the generic backgrounds
        // set above overwrote what initView applied.
        if (siteInfo != null && cancelSubscribeView.getVisibility() != View.VISIBLE) {
            if (showClearMsg) {
                clearMsgView.setBackgroundResource(R.drawable.preference_item_bottom);
            } else {
                markTopView.setBackgroundColor(activity.getResources().getColor(R.color.setting_item_normal));
            }
        }


        infoView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        mTitle.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        infoView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        // tv1 uses the description color; the other labels use the title color.
        tv1.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        tv2.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        tv3.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        tv4.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        tv5.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        tv6.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        // Both switches draw the same switchbutton drawable on their right side.
        messageSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
        markTopSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);

        userCenterButton.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_button_text));
        userCenterButton.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.bd_im_button_blue_selector));

        // Each icon view is given its drawable here, not by the layout.
        iv1.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.service_used));
        iv2.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.common_right_arrow));
        iv3.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
        iv4.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));

    }
}

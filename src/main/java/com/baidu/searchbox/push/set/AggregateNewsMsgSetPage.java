/*
 * Settings page for one aggregated news category, hosted by MsgSetActivity. The host hands over
 * the launch bundle through onCreate2. onCreate then reads the class type from it, fills the
 * header from the SubscribeCategory with that class type and applies theme colors. clearMessages
 * collects the category ids of stored push messages whose subscription has that class type and
 * deletes messages for each, reporting the result in a toast.
 */
package com.baidu.searchbox.push.set;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AggregateNewsMsgSetPage extends BaseSettingPage {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public int layout = R.layout.activity_message_setting_aggregate_news;
    public SimpleDraweeView mAvatar;
    public TextView mTitle;
    public View mClearButton;
    /**
     * Built at field initialization with this page, before onCreate runs; initView attaches it to
     * the clear button.
     */
    public View.OnClickListener mClickListener = new ClearMsgClickListener(this);
    /**
     * Stays 0 when no arguments arrive or the key is absent, because Bundle.getInt defaults to 0.
     */
    public int mClassType;

    public AggregateNewsMsgSetPage(ActionBarBaseActivity act) {
        super(act);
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
        // arguments is filled by onCreate2, which the host calls just before this method.
        if (arguments != null) {
            mClassType = arguments.getInt(MsgSetConstants.ChatKeys.KEY_CLASS_TYPE);
        }
        initView();
        initData();
        // Must come after initView, because it styles mTitle and mClearButton, which initView
        // assigns.
        updateTheme();
    }

    /**
     * Finds the views on the activity, so the layout from getLayoutId must already be the content
     * view.
     */
    private void updateTheme(){
        LinearLayout root = (LinearLayout) activity.findViewById(R.id.root);
        LinearLayout header = (LinearLayout) activity.findViewById(R.id.bd_im_user_card);
        TextView uid = (TextView) activity.findViewById(R.id.tv1);
        root.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        header.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        mTitle.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        mClearButton.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_bottom));
        uid.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate2(Bundle bundle) {
        arguments = bundle;
    }

    void showClearConfirmDialog() {
        // The positive button hands control to SubscribeDialogListener with this page; the cancel
        // button gets no listener.
        new BaseDialog.DialogBuilder(activity).setTitle(R.string.clear_msg_success_prompt)
                .setMessage(activity.getString(R.string.ask_clear_service_msg))
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.clear,
                new SubscribeDialogListener(this)).show();
    }

    public void initView() {
        mAvatar = (SimpleDraweeView) activity.findViewById(R.id.bd_im_user_card_header);
        mTitle = (TextView) activity.findViewById(R.id.bd_im_user_card_name);
        mClearButton = activity.findViewById(R.id.clear_msg);
        mClearButton.setVisibility(View.VISIBLE);
        mClearButton.setOnClickListener(mClickListener);

        SubscribeCategory sc = SubscribeManager.getInstance().getCategory(mClassType);
        if (null != sc) {
            // An empty category title puts the default string in the header and leaves the action
            // bar title as the host set it. A non-empty title shows in both places, which needs
            // the host to be a MsgSetActivity.
            if (TextUtils.isEmpty(sc.mTitle)) {
                mTitle.setText(R.string.personal_baiduservice);
            } else {
                mTitle.setText(sc.mTitle);
                ((MsgSetActivity)activity).setTitle(sc.mTitle);
            }
            if (!TextUtils.isEmpty(sc.mIconUrl)) {
                mAvatar.setImageURI(Uri.parse(sc.mIconUrl));
            }
        }
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Each id is parsed with Integer.valueOf. A non-numeric id or any failure in lookup or
     * deletion lands in the catch and shows the failure toast. The success toast also shows when
     * no ids matched.
     */
    public void clearMessages() {
        try {
            List<String> idsToDelete = getSubscribeMsgIds(mClassType);
            // The list can hold the same id more than once, one entry per matching message, so
            // deleteMessages may run several times for a category.
            if (null != idsToDelete && idsToDelete.size() > 0) {
                for (String id : idsToDelete) {
                    // 删除Cate 对应的消息
                    BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(Integer.MAX_VALUE, Integer.valueOf(id), false);
                }
            }
            Utility.showSingleToast(activity, activity.getString(R.string.clear_success));
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            Utility.showSingleToast(activity, activity.getString(R.string.clear_fail));
        }
    }

    /**
     * Pairs every stored message with every subscription. A PushMessage adds its cateId when that
     * id, as a string, equals a subscription's app id and the subscription has the given class
     * type. For example, cateId 12 with app id "12" and a matching class type yields "12".
     */
    private List<String> getSubscribeMsgIds(int classType) {
        List<String> result = new ArrayList<String>();
        List<PushMsgManager.MessageBase> messageBases = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessages();
        List<SubscribeInfo> subscribeInfos = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (null != messageBases) {
            for (PushMsgManager.MessageBase mb : messageBases) {
                // Entries that are not PushMessage are skipped.
                if (null != mb && mb instanceof PushMsgManager.PushMessage) {
                    for (SubscribeInfo subscribeInfo : subscribeInfos) {
                        String cateId = String.valueOf(((PushMsgManager.PushMessage) mb).cateId);
                        if (subscribeInfo.getClassType() == classType &&
                                TextUtils.equals(subscribeInfo.getAppId(), cateId)) {
                            result.add(cateId);
                        }
                    }
                }
            }
        }
        return result;
    }

}

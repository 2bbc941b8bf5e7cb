/*
 * Fills a settings card for one subscription with its icon, title and description. onCreate2
 * stores the argument bundle, and onCreate later reads the app id from it and looks up the
 * SubscribeInfo. If onCreate2 has not supplied a bundle first, the lookup is skipped and the views
 * keep their layout contents. onCreate then binds the views and colours them with updateTheme.
 */
package com.baidu.searchbox.push.set;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatCardSetState extends BaseSettingPage {
    public static String TAG = "CardSetState";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public String mAppId;
    public SimpleDraweeView headerView;
    public int layout = R.layout.activity_message_setting_card;
    public TextView nameView;
    public TextView infoView;
    public SubscribeInfo subscribeInfo;

    public ChatCardSetState(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.chat_setting;
    }

    @Override
    public int getLayoutId() {
        return this.layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // arguments is null when onCreate2 was never called or was given null. In that case
        // subscribeInfo stays null and initView leaves the card empty.
        if (this.arguments != null) {
            this.mAppId = this.arguments.getString(MsgSetConstants.ChatKeys.KEY_APPID);
            this.subscribeInfo = SubscribeManager.getInstance().getSubscribeInfo(this.mAppId);
        }
        // initData is empty, so it does nothing between the lookup and binding the views.
        initData();
        initView();
        // Must run after initView, because updateTheme dereferences nameView and infoView, which
        // are only assigned there.
        updateTheme();
    }

    public void initView() {
        this.headerView = (SimpleDraweeView) this.activity.findViewById(R.id.bd_im_user_card_header);
        this.nameView = (TextView) this.activity.findViewById(R.id.bd_im_user_card_name);
        this.infoView = (TextView) this.activity.findViewById(R.id.bd_im_card_info);
        if (this.subscribeInfo != null) {
            this.infoView.setText(this.subscribeInfo.getDescription());
            // The icon URL is parsed only when it is non-empty. An empty or null URL leaves the
            // header with whatever image the layout gives it.
            if (!TextUtils.isEmpty(this.subscribeInfo.getIconUrl())) {
                this.headerView.setImageURI(Uri.parse(this.subscribeInfo.getIconUrl()));
            }
            this.nameView.setText(this.subscribeInfo.getTitle());
        }
    }

    public void initData() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCreate2(Bundle bundle) {
        // This only stores the bundle; onCreate reads the app id from it, so this call has to come
        // first.
        this.arguments = bundle;
    }

    private void updateTheme() {
        LinearLayout root = (LinearLayout) this.activity.findViewById(R.id.root);
        LinearLayout card = (LinearLayout) this.activity.findViewById(R.id.bd_im_user_card);
        root.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        card.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.nameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        this.infoView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.preference_item_bottom));
        this.infoView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
    }
}

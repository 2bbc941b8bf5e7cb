/*
 * A dialog that prompts the user to set a portrait, together with the config helpers that decide
 * when to show it and what text it carries. Texts, the callback, and from/page must be set before
 * the dialog is first created, because init reads them only once in onCreate. shouldShowAlert and
 * isPortraitAlertDue share three AccountConfigManager keys (a stage counter, the last show time
 * and an enabled flag), which together allow at most four true results. onStart and the confirm
 * and close listeners each report a UBC event through reportEvent, tagged with the stored from and
 * page.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PortraitAlertDialog extends Dialog {
    /**
     * Only gates the Log.i calls in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context context;
    public String topContent;
    public String bottomContent;
    public TextView portraitButton;
    public TextView topText;
    public TextView bottomText;
    /**
     * Optional; ConfirmClickListener calls it only when it is non-null, and before the dialog is
     * dismissed.
     */
    public OnConfirmListener callback;
    public BdBaseImageView closeButton;
    public BdBaseImageView portraitImage;
    public LinearLayout dialogRoot;
    public BoxAccountManager mAccountManager;

    /**
     * Sent as from and page in every reported event; these stay null if setFromAndPage was never
     * called.
     */
    public String fromSource;
    public String pageName;

    /**
     * These static accessors let the listener classes in this package reach the callback and the
     * private reportEvent.
     */
    public static OnConfirmListener getCallback(PortraitAlertDialog dialog) {
        return dialog.callback;
    }

    public static void sendEvent(PortraitAlertDialog dialog, String type) {
        dialog.reportEvent(type);
    }

    public PortraitAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs here, so the views exist only after the dialog is first created or shown.
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化界面的控件和数据
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.account_user_info_dialog, null);
        setContentView(view);

        dialogRoot = (LinearLayout) view.findViewById(R.id.dialog_bgd);
        topText = (TextView) view.findViewById(R.id.text_top);
        bottomText = (TextView) view.findViewById(R.id.text_bottom);
        portraitButton = (TextView) view.findViewById(R.id.set_portrait);
        closeButton = (BdBaseImageView) view.findViewById(R.id.close_dialog);
        portraitImage = (BdBaseImageView) view.findViewById(R.id.portrait);

        dialogRoot.setBackground(context.getResources().getDrawable(R.drawable.account_user_dialog_radius));
        topText.setTextColor(context.getResources().getColor(R.color.personal_item_title_single));
        bottomText.setTextColor(context.getResources().getColor(R.color.person_setportrait));
        portraitButton.setBackground(context.getResources().getDrawable(R.drawable.account_user_info_dialog_btn));
        portraitButton.setTextColor(context.getResources().getColor(R.color.person_setportrait_btn_text));
        closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.account_user_dialog_close));
        portraitImage.setImageDrawable(context.getResources().getDrawable(R.drawable.account_user_dialog));

        // A null text leaves the layout's own text in place. A setter called after creation
        // changes only the field, not the view.
        if (topContent != null) {
            topText.setText(topContent);
        }

        if (bottomContent != null) {
            bottomText.setText(bottomContent);
        }

        // Confirm reports click and runs the callback, close reports cancel, and both dismiss the
        // dialog.
        portraitButton.setOnClickListener(new ConfirmClickListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 设置显示的Top内容
     */
    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    /**
     * 设置显示的Bottom内容
     */
    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }


    /**
     * 程序第一次打开时DIALOG出现的频率
     */
    public boolean isPortraitAlertDue(long time) {
        // 程序第一次打开要设置一个日期时间
        long distance = 0;
        long currentTimeMillis = System.currentTimeMillis();
        AccountConfigManager configManager = AccountConfigManager.getInstance();
        long portraitAlertTime = configManager.getLong("portraitAlertTime", 0);
        // Elapsed whole seconds since the stored stamp. For example, with a stamp at T, time 86400
        // and a call at T+90000 s, the distance is 90000 > 86400, so the method returns true and
        // restamps to now.
        distance = (currentTimeMillis - portraitAlertTime) / 1000;
        if (DEBUG) {
            Log.i("MyDialog", "tmp = :" + distance);
        }
        // 0 is the default that means no stamp is stored yet, so such a call always returns true
        // and stores the current time.
        if (portraitAlertTime == 0) {
            configManager.putLong("portraitAlertTime", currentTimeMillis);
            return true;
        } else if (distance > time) {
            configManager.putLong("portraitAlertTime", currentTimeMillis);
            return true;
        } else {
            // Too soon: the stamp is left unchanged, so the next check still measures from the
            // last show.
            return false;
        }
    }


    /**
     * 控制DIALOG显示的逻辑
     */
    public boolean shouldShowAlert(long time) {
        // Steps through stages 0 to 3 kept in alertDialogCount. A stage advances only when it
        // returns true, so a false result leaves both the stage and the stamp unchanged.
        boolean shouldAlert = false;
        AccountConfigManager configManager = AccountConfigManager.getInstance();
        // Once stage 3 has returned true, this flag is false and every later call returns false.
        boolean dialogResult = configManager.getBoolean("alertDialogResult", true);
        if (dialogResult) {
            int alertDialogCount = configManager.getInt("alertDialogCount", 0);
            if (alertDialogCount == 0) {
                // 第一次调用
                alertDialogCount++;
                configManager.putInt("alertDialogCount", alertDialogCount);
                // Stage 0 shows at once and stamps the time, so stage 1 waits more than time
                // seconds from now.
                configManager.putLong("portraitAlertTime", System.currentTimeMillis());
                shouldAlert = true;
            } else if (alertDialogCount == 1) {
                // 第二次调用
                shouldAlert = isPortraitAlertDue(time);
                if (shouldAlert) {
                    alertDialogCount++;
                    configManager.putInt("alertDialogCount", alertDialogCount);
                }
            } else if (alertDialogCount == 2) {
                // 第三次调用
                long currentTimeMillis = System.currentTimeMillis();
                long portraitAlertTime = configManager.getLong("portraitAlertTime", 0);
                long distance = (currentTimeMillis - portraitAlertTime) / 1000;
                // Stage 2 first needs at least 30 days (2,592,000 s) since the last stamp, and
                // then the time check in isPortraitAlertDue applies as well.
                if (distance >= 30 * 24 * 60 * 60) {
                    // 如果距离上一次已满30天
                    shouldAlert = isPortraitAlertDue(time);
                    if (shouldAlert) {
                        alertDialogCount++;
                        configManager.putInt("alertDialogCount", alertDialogCount);
                    }
                }
            } else if (alertDialogCount == 3) {
                // 第四次调用
                shouldAlert = isPortraitAlertDue(time);
                if (shouldAlert) {
                    // The counter stays at 3 here; clearing the flag is what stops further
                    // prompts.
                    configManager.putBoolean("alertDialogResult", false);
                }
            }
        }
        return shouldAlert;
    }

    // 已登录时返回账号是否仍为初始头像
    public boolean hasInitialPortrait() {
        // Fetches the account manager on each call and keeps it in mAccountManager. The method
        // returns false when no one is logged in.
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        boolean res = false;
        if (mAccountManager.isLogin()) {
            if (DEBUG) {
                Log.i("MyDialog", "isInitialPortrait : " + mAccountManager.getBoxAccount().isInitialPortrait);
            }
            res = mAccountManager.getBoxAccount().isInitialPortrait;
        }
        return res;
    }

    public long getIntervalSeconds() {
        // The default is one day in seconds. A config value replaces it only if it parses as a
        // long; for example, "abc" is ignored and 86400 is returned.
        long intervalSeconds = 24 * 60 * 60;
        String alertinterval = ConfigSyncManager.getString("account_head_icon_interval", "");
        if (!TextUtils.isEmpty(alertinterval)) {
            try {
                intervalSeconds = Long.parseLong(alertinterval);
            } catch (Exception e) {
            }
        }
        return intervalSeconds;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public String getTitle(String key) {
        // The config value under key is read as a JSON object whose title field replaces this
        // default. Empty config, bad JSON or a missing title field all keep the default.
        String tips = "你还没设置头像哦";
        String titleKey = ConfigSyncManager.getString(key, "");
        if (!TextUtils.isEmpty(titleKey)) {
            try {
                JSONObject json = new JSONObject(titleKey);
                tips = json.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tips;
    }

    public String getTips(String key) {
        // Same scheme as getTitle, but it reads the tips field; on any JSON failure this default
        // stays.
        String tips = "上传头像让大家认识独一无二的你";
        String tipsKey = ConfigSyncManager.getString(key, "");
        if (!TextUtils.isEmpty(tipsKey)) {
            try {
                JSONObject json = new JSONObject(tipsKey);
                tips = json.getString("tips");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tips;
    }

    public static void reportUbcEvent(String type, String from, String page) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("from", from);
        map.put("page", page);
        // Event id 561 carries type, from and page. Within this package, type is show, click or
        // cancel.
        UBC.onEvent("561", map);
    }

    private void reportEvent(String type) {
        reportUbcEvent(type, fromSource, pageName);
    }

    /**
     * Call this before show, so that the show event from onStart already carries these values.
     */
    public void setFromAndPage(String from, String page) {
        fromSource = from;
        pageName = page;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports show on every start, so a dialog shown twice reports twice.
        reportEvent("show");
    }
}

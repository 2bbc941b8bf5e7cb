/*
 * Shows a QR code for either the signed-in user (type 0) or a group (type 1), chosen by an intent
 * extra. onCreate binds the views and reads the extras. In group mode it finishes if the group id
 * or name is missing. If no account is logged in, it starts a login whose callback either renders
 * the code or finishes. The user path draws the QR bitmap locally and loads extra user info on a
 * background task. The group path shows a letter placeholder and fetches the code through a
 * callback, which reaches the views through the static accessors. Menu item 0 snapshots the QR
 * zone and saves it on a background task.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.barcode.BarcodeBitmapUtil;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.LetterImageView;
import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 显示用户二维码
 */
public class UserQrcodeActivity extends NativeBottomNavigationActivity {
    /**
     * Gates the debug log written when the group id cannot be turned into a color.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /** type为：0，显示自已的二维码；1，显示群二维码 */
    public int mQrcodeType;
    /** 显示群二维码时使用 */
    public String mGid;
    public String groupName;

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView cityView;
    public ImageView qrcodeImageView;
    public View qrcodeZonesView;
    public TextView footerTextView;
    public BoxAccountManager mAccountManager;

    public View mRootView;
    public String mCityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_user_qrcode_layout);
        showActionBarWithoutLeft();
        showToolBar();
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        avatarView = (SimpleDraweeView) findViewById(R.id.user_img);
        nameView = (TextView) findViewById(R.id.user_name);
        cityView = (TextView) findViewById(R.id.user_city);
        qrcodeImageView = (ImageView) findViewById(R.id.qrcode_img);
        footerTextView = (TextView) findViewById(R.id.qrocde_footer_txt);
        qrcodeZonesView = findViewById(R.id.qrcode_zones);
        mRootView = findViewById(R.id.root_view);
        initTheme();
        mQrcodeType = getIntent().getIntExtra("extra_qrcode_type_key", 0);
        mGid = getIntent().getStringExtra("extra_group_id_key");
        groupName = getIntent().getStringExtra("extra_group_name_key");
        // Group mode needs both values: updateGroupQrcode parses mGid as a number and takes the
        // first character of groupName, so an empty name would make substring(0, 1) throw.
        if (mQrcodeType == 1) {
            if (TextUtils.isEmpty(mGid) || TextUtils.isEmpty(groupName)) {
                finish();
                return;
            }
        }


        // Content is rendered only once an account is logged in, because both paths read session
        // data or fetch with the user's identity.
        if (!mAccountManager.isLogin()) {
            startLogin();
        } else {
            updateQrcodeContent();
        }
    }

    private void initTheme() {
        // Kept apart from onCreate so onNightModeChanged can reapply the colors after a theme
        // switch.
        mRootView.setBackgroundColor(getResources().getColor(R.color.sbaccount_background_color));
        nameView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        nameView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        cityView.setTextColor(getResources().getColor(R.color.account_user_info_item_content));
        footerTextView.setTextColor(getResources().getColor(R.color.account_user_info_item_content));
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    private void updateQrcodeContent() {
        // Dispatches on the type validated in onCreate; the group branch also hides the city line,
        // which only applies to a person.
        if (mQrcodeType == 0) {
            setActionBarTitle(R.string.account_user_qrcode_title);
            updateUserQrcode();
        } else if (mQrcodeType == 1) {
            cityView.setVisibility(View.GONE);
            setActionBarTitle(R.string.account_group_qrcode_title);
            updateGroupQrcode();
        }
    }

    private void startLogin() {
        LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(
                UserxHelper.UserAccountAction.LOGIN, "native",
                "account_setportrait")).build();
        mAccountManager.login(this.getApplicationContext(), params, new BoxAccountManager.OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // The callback checks isLogin() itself instead of resultCode, so any outcome that
                // leaves no logged-in account closes the screen.
                if (mAccountManager.isLogin()) {
                    updateQrcodeContent();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示用户二维码
     */
    private void updateUserQrcode() {
        footerTextView.setText(R.string.account_qrcode_tip);

        String displayName = mAccountManager.getSession("BoxAccount_displayname");
        nameView.setText(displayName);

        String portrait = mAccountManager.getBoxAccount().portrait;
        // With an empty portrait URL the avatar keeps whatever the layout shows by default.
        if (!TextUtils.isEmpty(portrait)) {
            avatarView.setImageURI(Uri.parse(portrait));
        }

        String uid = mAccountManager.getSession("BoxAccount_uid");
        // Starts the background user-info load before the QR is drawn; that task reports back
        // through runOnUiThreadRefresh.
        showUserInfo(uid);

        // The QR payload is the configured URL prefix followed by the uid encrypted with the
        // "baiduuid_" tag, so the raw uid never appears in the code.
        String userEncryption = AccountUtils.SocialCrypto.getSocialEncryption(uid,
                "baiduuid_");

        String search = PageUtility.AppConfig.getQrcodeUrlPrefix() + userEncryption;
        Bitmap bitmap = BarcodeBitmapUtil.createQrBitmap(search,
                450, true, null);
        // The bitmap is built synchronously on the UI thread, so the save menu below is only
        // offered after a code is shown.
        qrcodeImageView.setImageDrawable(new BitmapDrawable(bitmap));

        // Only the user path adds the save menu here; refreshSaveMenu lets code outside the class
        // add it for the group path.
        setupSaveMenu();
    }

    /**
     * 显示群二维码
     */
    private void updateGroupQrcode() {
        nameView.setText(groupName);

        // 先楼一个字母image来过渡
        int imageWidth = avatarView.getLayoutParams().width;
        int imageHeight = avatarView.getLayoutParams().height;
        int color = getResources().getColor(R.color.blue);
        int textSize = (int)getResources().getDimension(R.dimen.group_qrcode_iamge_text_size);;
        try {
            // A numeric gid gives each group a stable color. A non-numeric one makes Long.valueOf
            // throw, and the catch keeps the blue fallback. For a group named "Runners" the
            // placeholder shows "R".
            color = LetterImageView.generateColorByLong(Long.valueOf(mGid));
        } catch (Exception e) {
            if (DEBUG) {
                Log.i("UserQrcodeActivity", "getGroupQrcode LetterImageView.generateColorBylong exception:" + e);
            }
        }
        Bitmap image = BitmapUtils.createTextBitmap(imageWidth, imageHeight, R.color.white, color,
                groupName.substring(0, 1), textSize);
        avatarView.getHierarchy().setPlaceholderImage(new BitmapDrawable(image));
        // Clearing the URI makes the view display the placeholder set just above.
        avatarView.setImageURI((Uri) null);

        // The callback receives this activity so it can update the QR image and footer when the
        // fetch returns.
        AccountUserInfoManager.fetchGroupQrcode(mGid, new GroupQrcodeCreateCallback(this), true);
    }


    private void showUserInfo(String uid) {
        // Runs on the shared executor under a named thread so the user-info lookup does not block
        // the UI.
        TaskExecutor.execute(new ShowUserInfoTask(this, uid), "showUserInfo_thread");

    }

    /**
     * Public so the background user-info task can push the city text back onto the UI thread.
     */
    public void runOnUiThreadRefresh() {
        Utility.runOnUiThread(new CityTextUpdateRunnable(this));
    }

    @Override
    protected void onCreateOptionsMenuItems(BdActionBar bar) {
        super.onCreateOptionsMenuItems(bar);
    }

    @Override
    public void onOptionsMenuItemSelected(ExtMenuItem item) {
        super.onOptionsMenuItemSelected(item);
        // Id 0 matches the item registered in setupSaveMenu.
        switch (item.getItemId()) {
            case 0:
                saveQrcode();
                break;
            default:
                break;
        }
    }

    private void saveQrcode() {
        // The drawing cache gives a bitmap of the whole QR zone, including avatar, name and code,
        // so the saved image matches what is on screen.
        qrcodeZonesView.setDrawingCacheEnabled(true);
        Bitmap bitmap = qrcodeZonesView.getDrawingCache();

        TaskExecutor.execute(new SaveBitmapRunnable(this, bitmap), "saveQrcode");

        // Logs a statistics event each time a save is requested.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018321");
    }

    // Entry points for the QR code callback and runnables.
    public static TextView getCityView(UserQrcodeActivity activity) {
        return activity.cityView;
    }

    public static TextView getFooterTextView(UserQrcodeActivity activity) {
        return activity.footerTextView;
    }

    public static ImageView getQrcodeImageView(UserQrcodeActivity activity) {
        return activity.qrcodeImageView;
    }

    public static int getQrcodeType(UserQrcodeActivity activity) {
        return activity.mQrcodeType;
    }

    public static void refreshSaveMenu(UserQrcodeActivity activity) {
        activity.setupSaveMenu();
    }

    private void setupSaveMenu() {
        // Makes the right-hand menu visible, registers item 0 and notifies the bar so the new item
        // is drawn.
        getBdActionBar().setRightMenuVisibility(View.VISIBLE);
        getBdActionBar().addMenuItem(0,
                R.string.account_qrcode_save_menu, R.drawable.qrcode_save_menu);
        getBdActionBar().notifyMenuSetChanged();
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        // Night mode changes the resource colors, so the text and background colors are read
        // again.
        initTheme();
    }

}

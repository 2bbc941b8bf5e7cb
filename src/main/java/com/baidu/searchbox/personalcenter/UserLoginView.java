/*
 * A FrameLayout header that shows the account state. When logged in it shows the display name,
 * avatar, signature and, when enabled, an action bar with the Baijiahao name; when logged out it
 * shows a login button and a default avatar. Building the view inflates the layout, registers an
 * account-status listener, wires click handlers, prefetches the avatar and subscribes to
 * night-mode changes. The host must call onResume, onPause and onDestroy: onResume refreshes the
 * state, and onDestroy removes the listener and the night-mode subscription. refreshLoginState
 * drives the work: it shows a cached avatar at once, fetches the account asynchronously and then
 * loads the avatar through Fresco.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 显示用户状态的widget，客户端根据当前登录状态(passport)
 * 调用后台接口获取用户信息，同步数据到画面，显示用户名、排名、头像等信息
 */
public class UserLoginView extends FrameLayout implements NightModeListener {

    /**
     * Gates every debug log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "UserLoginView";
    // 用户名
    TextView nameView;
    // 头像
    SimpleDraweeView avatarView;
    // 登录按钮
    Button loginButton;
    // 已登录时显示的布局
    private LinearLayout mainLayout;
    // 登录页
    RelativeLayout loginLayout;
    //百家号
    TextView baijiahaoView;
    // 等级
    BdBaseImageView levelView;
    // 等级
    public int level;
    // 是否已获取用户信息
    private boolean accountFetched = false;
    // 签名信息
    TextView signatureView;
    // 管理登录信息类
    BoxAccountManager mLoginManager;
    /**
     * Set by onResume and cleared by onPause, so the expired-login toast only appears while the
     * host is in the foreground.
     */
    private boolean resumed = false;
    RelativeLayout actionBarLayout;
    BdBaseImageView headerDirectorView;
    public String mSignatureText;
    private Context mContext;
    /**
     * Kept in a field so onDestroy can remove the same instance that init registered.
     */
    private BoxAccountManager.AccountStatusChangedListener loginStatusListener;
    public UserLoginView(Context context) {
        super(context);
        init(context);
    }

    public UserLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Views must be looked up before onCreate and refreshTheme run, because both use them. The
     * action bar starts hidden, and only showBaijiahao makes it visible.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.personal_headlist, this);
        loginLayout = (RelativeLayout) findViewById(R.id.login_view);
        actionBarLayout = (RelativeLayout) findViewById(R.id.actionbar);
        actionBarLayout.setVisibility(View.GONE);
        mainLayout = (LinearLayout) findViewById(R.id.login_main);
        nameView = (TextView) findViewById(R.id.login_name);
        avatarView = (SimpleDraweeView) findViewById(R.id.login_img);
        // A zero fade makes a placeholder-to-avatar swap appear instantly instead of cross-fading.
        avatarView.getHierarchy().setFadeDuration(0);
        loginButton = (Button) findViewById(R.id.login_btn);
        headerDirectorView = (BdBaseImageView) findViewById(R.id.person_header_director);
        signatureView = (TextView) findViewById(R.id.signature_text_view);
        levelView = (BdBaseImageView) findViewById(R.id.login_level);
        baijiahaoView = (TextView) findViewById(R.id.baijiahao);
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getContext());
        loginStatusListener = new BoxAccountManager.AccountStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(boolean isLogin, boolean isShowGotoMobilePage) {
                // Any login or logout counts as a change, so the portrait cache is evicted and the
                // account is fetched again.
                refreshLoginState(true);
            }
        };
        mLoginManager.addLoginStatusChangedListener(loginStatusListener);
        loginLayout.setOnClickListener(new ProfileClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        levelView.setOnClickListener(new HonorClickListener(this));
        // Called during construction, so each new instance prefetches the avatar and subscribes to
        // night mode without any call from the host.
        onCreate();
        refreshTheme();
    }

    private void openUserInfo() {

        // Only the uid session and the "personal_center" source are passed. The other arguments
        // are left null.
        Intent intent = AccountUserInfoManager.createUserInfoIntent(mLoginManager.getSession("BoxAccount_uid"), null, null, null, null, null, null, "personal_center");
        Utility.startActivitySafely(mContext, intent);

    }
    public void onCreate() {
        if (DEBUG) {
            Log.d(TAG, "UserLoginView#onAttachedToWindow, add login listener");
        }
        // Warms the bitmap memory cache, so that setPlaceHolder can later find the portrait there
        // and show it without waiting for a download.
        BoxAccount account = mLoginManager.getBoxAccount();
        if (account != null && !TextUtils.isEmpty(account.portrait)) {
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(account.portrait), getContext());
        }
        // Routes night-mode changes to onNightModeChanged until onDestroy unsubscribes.
        NightModeHelper.subscribe(this, this);
    }

    public void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "UserLoginView#onDestroyView, remove login listener");
        }
        mLoginManager.removeLoginStatusChangedListener(loginStatusListener);
        NightModeHelper.unsubscribe(this);
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
        // Before the first fetch accountFetched is false, so this passes true and forces a full
        // refresh. On later resumes it passes false, and the avatar is reloaded from the known URI
        // without fetching the account again.
        refreshLoginState(!accountFetched);
    }

    /**
     * Does nothing unless the portrait is already in Fresco's bitmap memory cache. In that case
     * the cached bitmap becomes the avatar placeholder while the real load runs.
     */
    private void setPlaceHolder(String portrait) {
        DataSource<CloseableReference<CloseableImage>> dataSource = null;
        CloseableReference<CloseableImage> imageReference = null;
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(portrait))) {
            try {
                dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(portrait), getContext());
                imageReference = dataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image != null && image instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The bitmap is copied because the cached one belongs to the closeable
                            // reference released below. When the bitmap reports no config,
                            // ARGB_8888 is used for the copy.
                            bitmap = (bitmap).getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap.copy((bitmap).getConfig(), true);
                            avatarView.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
                        }
                    }
                }
            } finally {
                // The data source and the image reference are closed even when a step above
                // throws, so the cache entry is not held.
                if (dataSource != null) {
                    dataSource.close();
                }
                CloseableReference.closeSafely(imageReference);
            }
        }
    }

    private void setLoginImageUri(Uri portrait) {
        // Passing the old controller lets Fresco reuse it instead of building a fresh hierarchy on
        // each reload.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                             .setUri(portrait).setOldController(avatarView.getController()).setControllerListener(new AvatarLoadListener(this)).build();
        avatarView.setController(draweeController);
    }

    /**
     * When logged in, the avatar is handled in one of two ways. If isChanged is true or no fetch
     * has happened yet, only the cached placeholder is set, and the real URI is loaded after the
     * async account fetch. Otherwise the current portrait URI is loaded directly. Example: a
     * resume after a completed fetch passes false, loads the URI and skips the fetch unless the
     * portrait is empty.
     */
    public void refreshLoginState(boolean isChanged) {
        if (mLoginManager.isLogin()) {
            showLoggedInView();
            fetchUserInfo();
            BoxAccount account = mLoginManager.getBoxAccount();
            if (account != null && !TextUtils.isEmpty(account.portrait)) {
                if (isChanged || !accountFetched) {
                    setPlaceHolder(account.portrait);
                } else {
                    setLoginImageUri(Uri.parse(account.portrait));
                }
            }
            // The account is fetched again when there is no account, when the portrait is empty,
            // on a change, or before the first fetch.
            if (account == null || TextUtils.isEmpty(account.portrait) || isChanged || !accountFetched) {
                // Set before the request returns, so a failed fetch still counts as fetched and
                // later resumes will not force isChanged.
                accountFetched = true;
                if (DEBUG) {
                    Log.i(TAG, "refreshLoginState sapi login bduss:");
                }
                mLoginManager.getBoxAccount(12, new BoxAccountManager.OnGetBoxAccountListener() {

                    @Override
                    public void onSuccess(BoxAccount account) {
                        if (account != null && !TextUtils.isEmpty(account.portrait)) {
                            if (isChanged) {
                                // On a change the new portrait may use the same URL as the old
                                // one, so eviction keeps Fresco from serving the stale image.
                                Fresco.getImagePipeline().evictFromCache(Uri.parse(account.portrait));
                            }
                            setLoginImageUri(Uri.parse(account.portrait));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (DEBUG) {
                            Log.i(TAG, "getBoxAccount onFailed errorCode:" + errorCode);
                        }
                        // Only error code -1 is handled: the user is logged out and the view
                        // switches to logged out. Every other code is only logged.
                        if (errorCode == -1) {
                            LogoutParams params = new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "passport_bduss_expired")).build();
                            mLoginManager.logout(params);
                            showLoggedOutView();
                            if (resumed) {
                                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.login_statue_expired).showToast();
                            }
                        }
                    }
                });
            }
            // Called only on the logged-in path. Hiding the action bar is left to
            // showLoggedOutView.
            showBaijiahao();
        } else {
            showLoggedOutView();
        }
    }

    /**
     * Returns the localized default name when the session name is null or empty.
     */
    private String getDisplayName(String session_name) {
        if (TextUtils.isEmpty(session_name)) {
            return getResources().getString(R.string.default_display_name);
        }
        return session_name;
    }

    /**
     * Neither the level badge nor the action bar is changed here. showBaijiahao controls the
     * action bar on this path.
     */
    private void showLoggedInView() {
        String display_name = getDisplayName(mLoginManager.getSession("BoxAccount_displayname"));
        nameView.setText(display_name);
        headerDirectorView.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        signatureView.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.GONE);
    }

    private void showLoggedOutView() {
        // The controller is cleared so that no earlier avatar load stays attached in place of the
        // default login head.
        avatarView.setBackgroundDrawable(null);
        avatarView.getHierarchy()
                  .setPlaceholderImage(R.drawable.personal_login_head_login);
        avatarView.setController(null);
        headerDirectorView.setVisibility(View.GONE);
        signatureView.setText(R.string.login_hint);
        nameView.setText("未登录");
        loginButton.setVisibility(View.VISIBLE);
        levelView.setVisibility(View.GONE);
        actionBarLayout.setVisibility(View.GONE);

        // adjust marginTop
        LayoutParams lp = (FrameLayout.LayoutParams) loginLayout.getLayoutParams();
        // Clears the top margin that showBaijiahao adds when the action bar is shown.
        lp.setMargins(0, 0, 0, 0);
        loginLayout.setLayoutParams(lp);
    }

    private void fetchUserInfo() {
        // Runs on a background executor under the name "get_user_info", so UI updates must go back
        // through refreshLoginUi.
        TaskExecutor.execute(new LoadUserInfoTask(this), "get_user_info");
    }

    private void refreshLoginUi() {
        // Posts to the UI thread, so it can be called from background work such as the user-info
        // task.
        Utility.runOnUiThread(new RefreshNameTask(this));
    }

    private void startLogin() {
        // Enables voice login and tags the request with a "personal_header" source so the login
        // can be attributed.
        LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "personal_header")).setVoiceLogin(true).build();
        BoxAccountManagerFactory.getBoxAccountManager(getContext()).login(getContext(), params);
    }

    private boolean isValidLevel(int level) {
        // Accepts 1 through 8 inclusive, the same range that getLevelResId maps. For example, 0
        // and 9 are both rejected.
        return level > 0 && level < 9;
    }

    /**
     * The switch is on only when the stored string parses to 1. The default "0" and any
     * non-numeric value, which is caught below, both give false.
     */
    private boolean isLevelSwitchOn() {
        boolean sw = false;
        String str = PreferenceUtils2.getString("pref_personal_level_switch", "0");
        try {
            sw = Integer.parseInt(str) == 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sw;
    }

    /**
     * Returns 0 for any level outside 1 to 8, so callers should check isValidLevel first.
     */
    private int getLevelResId(int level) {
        int resId = 0;
        switch (level) {
        case 1:
            resId = R.drawable.personal_loginview_level1;
            break;
        case 2:
            resId = R.drawable.personal_loginview_level2;
            break;
        case 3:
            resId = R.drawable.personal_loginview_level3;
            break;
        case 4:
            resId = R.drawable.personal_loginview_level4;
            break;
        case 5:
            resId = R.drawable.personal_loginview_level5;
            break;
        case 6:
            resId = R.drawable.personal_loginview_level6;
            break;
        case 7:
            resId = R.drawable.personal_loginview_level7;
            break;
        case 8:
            resId = R.drawable.personal_loginview_level8;
            break;
        }
        return resId;
    }

    public void showBaijiahao() {
        // Both the has-account and enabled checks must pass. The method only ever shows the bar;
        // it never hides it.
        if (AccountUserInfoManager.hasBaiduHao() && AccountUserInfoManager.isBaiduHaoEnabled() && null != baijiahaoView && null != actionBarLayout) {
            actionBarLayout.setVisibility(View.VISIBLE);
            // adjust marginTop
            LayoutParams lp = (FrameLayout.LayoutParams) loginLayout.getLayoutParams();
            // Pushes loginLayout down by this dimension so the action bar shown above it does not
            // overlap.
            int personalHeaderNoMarginTopSize =  (int)getContext().getResources().getDimension(R.dimen.personal_header_margin_top);
            lp.setMargins(0, personalHeaderNoMarginTopSize, 0, 0);
            loginLayout.setLayoutParams(lp);
            baijiahaoView.setText(AccountUserInfoManager.getBaiduHaoName());
            baijiahaoView.setOnClickListener(new BaiduHaoClickListener(this));
        }
    }
    private void refreshTheme() {
        // Posted to the UI thread so it is safe when a night-mode callback arrives on another
        // thread.
        Utility.runOnUiThread(new ThemeRefreshTask(this));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        refreshTheme();
    }

    /**
     * These package-private static forwarders let other classes in this package, such as the click
     * listeners and tasks created above, call this view's private methods.
     */
    static void startLogin(UserLoginView view) {
        view.startLogin();
    }

    static void openAccountInfo(UserLoginView view) {
        view.openUserInfo();
    }

    static void refreshLoginUi(UserLoginView view) {
        view.refreshLoginUi();
    }

    static boolean isLevelSwitchOn(UserLoginView view) {
        return view.isLevelSwitchOn();
    }

    static boolean isValidLevel(UserLoginView view, int level) {
        return view.isValidLevel(level);
    }

    static int getLevelResId(UserLoginView view, int level) {
        return view.getLevelResId(level);
    }
}

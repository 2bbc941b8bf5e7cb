/*
 * Displays the personal-center header, switching between a logged-in view (name and portrait) and
 * a logged-out view (placeholder and login button), and sends clicks either to login or to the
 * account info page depending on the current login state. init registers an account-status
 * listener that triggers a forced refresh. The owner must later call unregisterListener. refresh
 * shows the name at once, loads the portrait through a Volley ImageRequest on ImageManager's
 * queue, and then asks the account manager for fresh account data. The accountFetching flag is
 * shared between refresh and the portrait callbacks. The resumed flag, driven by resumeRefresh and
 * pauseRefresh, decides whether an expiry toast appears.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.UserInfoUtils;
import com.baidu.searchbox.image.ImageManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.LoginSourceRecorder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 负责处理个人中心的头部逻辑，包括显示未登录、登录账号名、头像，和登出后的切换，响应头像和登录点击事件。
 * 使用的布局文件为 R.layout.personal_header。可以在布局中使用，或者在代码中直接创建，并添加到合适的容器中。
 */
public class PersonCenterLiteHeaderView extends FrameLayout {
    static final boolean DEBUG = AppConfig.DEBUG;

    private Context context;

    private RelativeLayout loginView;
    SimpleDraweeView loginImage;
    private ImageView unloginImage;
    private TextView loginName;

    private LinearLayout unloginLayout;
    private Button loginButton;

    BoxAccountManager accountManager;
    private BoxAccountManager.AccountStatusChangedListener accountListener;

    /**
     * Set to true whenever refresh starts an account request. It is cleared only by
     * fetchPortrait's success or error callback. While it is true, a non-forced refresh reuses the
     * stored portrait URI instead of starting a new image request.
     */
    private boolean accountFetching = false;

    /**
     * True between resumeRefresh and pauseRefresh. Its only use is deciding whether the
     * credential-expired toast is shown.
     */
    boolean resumed = false;

    public PersonCenterLiteHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PersonCenterLiteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonCenterLiteHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors share this. The layout is inflated straight into this FrameLayout, so
     * the findViewById calls below resolve children of personal_header.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.personal_header, this);

        loginView = (RelativeLayout) findViewById(R.id.login_view);
        unloginImage = (ImageView) findViewById(R.id.unlogin_img);
        loginImage = (SimpleDraweeView) findViewById(R.id.login_img);
        // A zero fade duration makes a newly set portrait URI appear at once, without the Drawee
        // fade-in.
        loginImage.getHierarchy().setFadeDuration(0);
        loginName = (TextView) findViewById(R.id.login_name);

        unloginLayout = (LinearLayout) findViewById(R.id.unlogin_layout);
        loginButton = (Button) findViewById(R.id.login_btn);

        accountManager = BoxAccountManagerFactory.getBoxAccountManager(getContext());
        accountListener = new BoxAccountManager.AccountStatusChangedListener() {

            @Override
            public void onLoginStatusChanged(boolean loginByActivity, boolean isLoginSuccess) {
                // Any login status change forces a full refresh, whether or not the login
                // succeeded, so the view follows the manager's actual state.
                refresh(true);
            }
        };

        // The listener stays registered for the life of the view. unregisterListener must be
        // called when the view is discarded, or the manager keeps a reference to it.
        accountManager.addLoginStatusChangedListener(accountListener);

        // The portrait and the whole login row decide at click time, logged in opening account
        // info and logged out starting login. The placeholder image and the login button always
        // start login.
        loginImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (accountManager.isLogin()) {
                    openAccountInfo();
                } else {
                    login();
                }
            }
        });

        unloginImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login();
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (accountManager.isLogin()) {
                    openAccountInfo();
                } else {
                    login();
                }
            }
        });

        // Warms ImageManager's cache with the stored portrait URL so the first display can be
        // served from cache. It is skipped when there is no account or the portrait is empty.
        BoxAccount account = accountManager.getBoxAccount();
        if (account != null && !TextUtils.isEmpty(account.portrait)) {
            ImageManager.getInstance()
                    .prefetchToCache(Uri.parse(account.portrait));
        }

        // Debug builds only: the title-bar image becomes a shortcut to the developer screen, with
        // an extra marking that it was opened from this header.
        if (AppConfig.DEBUG) {
            debugImage = (ImageView) findViewById(R.id.titlebar_right_img);
            debugImage.setVisibility(View.VISIBLE);
            debugImage.setImageResource(R.drawable.personal_debug_item);
            debugImage.setEnabled(true);
            debugImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, com.baidu.searchbox.developer.DebugMainActivity.class);
                    intent.putExtra(KEY_BOOLEAN_FROM_PERSONAL, true);
                    context.startActivity(intent);
                }
            });
        }

    }

    private ImageView debugImage;

    private static final String KEY_BOOLEAN_FROM_PERSONAL = "key_boolean_from_personal";

    /**
     * 打开账号信息页面。
     */
    final void openAccountInfo() {
        // Only the session uid is passed; every other argument of getUserInfoIntent is null.
        Intent intent = UserInfoUtils
                .getUserInfoIntent(accountManager.getSession("BoxAccount_uid"),
                        null, null, null, null, null,
                        null, null);
        Utility.startActivitySafely(context, intent);
    }

    /**
     * 打开登录页面。
     */
    final void login() {
        // The login is tagged as a native LOGIN action from personal_header and asks for the
        // user-setting step after login; the source code 201 is recorded once login has been
        // started.
        LoginParams loginOptions = new LoginParams.Builder()
                .setLoginSrc(
                        new UserxHelper.UserAccountActionItem(
                                UserxHelper.UserAccountAction.LOGIN,
                                "native",
                                "personal_header")).setNeedUserSettingForLogin(true)
                .build();
        BoxAccountManagerFactory.getBoxAccountManager(getContext())
                .login(getContext(), loginOptions);
        LoginSourceRecorder.record("201");
    }

    public void unregisterListener() {
        accountManager.removeLoginStatusChangedListener(accountListener);
    }

    public void resumeRefresh() {
        resumed = true;
        // Forces a refresh only when no fetch is pending. With accountFetching false this becomes
        // refresh(true), so the portrait is refetched and the cached entry is evicted when the
        // account arrives. With a fetch pending it becomes refresh(false), which only re-applies
        // the stored URI.
        refresh(!accountFetching);
    }

    public void pauseRefresh() {
        resumed = false;
    }

    /**
     * 刷新登录状态及头像信息。
     */
    public void refresh(final boolean force) {
        // When logged in, the name is shown at once and the portrait is either fetched (forced or
        // idle) or set from the stored URI. The account request below is skipped only when force
        // is false, a fetch is pending, and a portrait is already known. For example, with force
        // false, accountFetching true and a non-empty portrait, the result is just
        // setLoginImageUri with no network call.
        if (accountManager.isLogin()) {
            updateNameView();
            BoxAccount account = accountManager.getBoxAccount();
            if (account != null && !TextUtils.isEmpty(account.portrait)) {
                if (force || !accountFetching) {
                    fetchPortrait(account.portrait);
                } else {
                    setLoginImageUri(Uri.parse(account.portrait));
                }
            }

            // Sets accountFetching before requesting the account. Only the fetchPortrait
            // callbacks clear it; this request's callbacks never do.
            if (account == null ||
                    TextUtils.isEmpty(account.portrait) ||
                    force || !accountFetching) {
                accountFetching = true;
                if (DEBUG) {
                    Log.i(TAG, "refreshLoginState sapi login bduss:");
                }
                accountManager.requestBoxAccount(12, new BoxAccountManager.OnGetBoxAccountListener() {

                    @Override
                    public void onSuccess(BoxAccount accountInfo) {
                        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.portrait)) {
                            // Only a forced refresh evicts the cached entry, so setLoginImageUri
                            // reloads the portrait instead of reusing a stale bitmap under the
                            // same URI.
                            if (force) {
                                ImageManager.getInstance()
                                        .evictFromCache(
                                                Uri.parse(accountInfo.portrait));
                            }
                            setLoginImageUri(Uri.parse(accountInfo.portrait));
                        }
                    }

                    @Override
                    public void onFailed(int errno) {
                        if (DEBUG) {
                            Log.i(TAG, "getBoxAccount onFailed errorCode:" + errno);
                        }
                        // -1：登录凭证已过期
                        if (errno == -1) {
                            // On that code the user is logged out with source
                            // passport_bduss_expired and the view switches to logged-out at once.
                            // Other error codes leave the current view unchanged.
                            LogoutParams request = new LogoutParams.Builder()
                                    .setLogoutSrc(
                                            new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native",
                                                    "passport_bduss_expired"))
                                    .build();
                            accountManager.logout(request);
                            showUnlogin();
                            // No toast appears while the host is paused.
                            if (resumed) {
                                Toast.makeText(getContext(), R.string.login_statue_expired, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                });
            }
        } else {
            showUnlogin();
        }
    }

    /**
     * 设置名字，并显示登录状态的视图。
     */
    private void updateNameView() {
        // A null or empty display name from the session falls back to the default_display_name
        // string.
        String name = getDisplayName(accountManager.getSession("BoxAccount_displayname"));
        loginName.setText(name);
        loginName.setVisibility(VISIBLE);

        loginImage.setVisibility(VISIBLE);

        unloginImage.setVisibility(GONE);
        unloginLayout.setVisibility(GONE);

    }

    /**
     * 请求头像图片。
     */
    private void fetchPortrait(String userUrl) {
        // Requests the bitmap with max width and height 0, so Volley does not scale it, in
        // RGB_565. The decoded bitmap is not used directly. On success the Drawee view is pointed
        // at the current account's portrait URI, which can differ from userUrl if the account
        // changed meanwhile.
        ImageRequest request = new ImageRequest(userUrl, new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                accountFetching = false;
                // The account is read again at response time because it may be null after a
                // logout.
                BoxAccount current = accountManager.getBoxAccount();
                if (current != null) {
                    setLoginImageUri(Uri.parse(current.portrait));
                }

            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the flag on error too keeps a failed image request from blocking later
                // non-forced refreshes.
                accountFetching = false;

            }
        });
        ImageManager.getInstance()
                .getRequestQueue()
                .add(request);
    }

    private static final String TAG = "PersonCenterLiteHeaderView";

    /**
     * 设置头像。
     */
    final void setLoginImageUri(Uri uri) {
        loginImage.setImageURI(uri);
    }

    /**
     * 如果昵称为空，返回默认的显示名。
     */
    private String getDisplayName(String name) {
        return TextUtils.isEmpty(name) ? getResources().getString(R.string.default_display_name) : name;
    }

    /**
     * 显示未登录状态
     */
    final void showUnlogin() {
        // Clearing the controller makes the Drawee drop any loaded portrait. The placeholder shows
        // on the next login until a new portrait loads. The text is set even though the name view
        // is then hidden.
        loginImage.setBackgroundDrawable(null);
        loginImage.getHierarchy().setPlaceholderImage(
                R.drawable.personal_login_head_login);
        loginImage.setController(null);
        loginImage.setVisibility(GONE);
        loginName.setText("未登录");

        unloginLayout.setVisibility(VISIBLE);
        unloginImage.setVisibility(VISIBLE);
        loginName.setVisibility(GONE);
    }
}

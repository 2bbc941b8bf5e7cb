/*
 * Activity that lets a signed-in user grant a calling app access to their account through the
 * `BaiduAppSSO` client. `onCreate` sets up the views, reads the `client_id` and `scope` extras and
 * records the calling component. Each `onResume` then either fills in the account header and
 * starts loading permissions, or launches login. `SsoAuthListener` turns SSO results into the list
 * of `PermissionItem` rows shown by `PermissionAdapter`, or into an activity result followed by
 * `finish()`. `mLoginManager`, `mPermissionList` and `mIsActive` are shared by the nested
 * listeners, which reach back into the activity's fields and methods.
 */
package com.baidu.searchbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.sumeru.sso.AuthorizeState;
import com.baidu.sumeru.sso.BaiduAppSSO;
import com.baidu.sumeru.sso.BaiduAppSSOListener;
import com.baidu.sumeru.sso.OAuthPermission;
import com.baidu.sumeru.sso.SSOSession;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleSSOActivity extends ActionBarBaseActivity {
    /**
     * When `$ic` is set, every method here first hands its arguments to it; a non-null result
     * replaces the method's own work, either as the returned value or as an early exit.
     */
    public static Interceptable $ic;
    /**
     * Gates every `Log.d` call in this class; the nested listeners read it through `isDebug()`.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "HandleSSOActivity";
    /**
     * Created on the first `initSso()` call and reused after that.
     */
    public BaiduAppSSO baiduAppSSO;
    /**
     * Stays null unless the launching intent carries a non-empty `client_id` extra.
     */
    public String clientId;
    public View loadingView;
    public BoxAccountManager mLoginManager;
    public Context mContext;
    /**
     * `getCallingActivity()` gives null when the activity was not started for a result;
     * `showAppInfo` cancels in that case.
     */
    public ComponentName mComponentName;
    /**
     * Backing list read directly by `PermissionAdapter`, so every change to it must be followed by
     * `notifyDataSetChanged()`.
     */
    public List<PermissionItem> mPermissionList;
    public String scope;
    public SsoAuthListener ssoListener;
    public ImageView appLogo;
    public TextView appNameView;
    public ListView permissionListView;
    public Button authButton;
    public BoxAccountManager.AccountStatusChangedListener accountStatusListener;
    public TextView changeAccountButton;
    public SimpleDraweeView portraitView;
    public TextView usernameView;
    public PermissionAdapter permissionAdapter;
    /**
     * True between `onResume` and `onPause`; `LoginStatusListener` relaunches login only while
     * this is set.
     */
    public boolean mIsActive;

    /**
     * Row view lookups cached in each row's tag, so `findViewById` runs once per inflated row.
     */
    private class PermissionViewHolder {
        public static Interceptable $ic;
        public CheckBox checkBox;
        public TextView descriptionView;

        private PermissionViewHolder() {
        }
    }

    /**
     * Pairs one requested permission with the user's current choice; `buildScopeString` reads
     * `selected` when it builds the scope string.
     */
    class PermissionItem {
        public static Interceptable $ic;
        public boolean selected;
        public OAuthPermission permission;

        public PermissionItem(boolean selected, OAuthPermission permission) {
            this.selected = selected;
            this.permission = permission;
        }
    }

    private class PermissionAdapter extends BaseAdapter {
        public static Interceptable $ic;

        private PermissionAdapter() {
        }

        public int getCount() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(35300, this)) != null) {
                return invokeV.intValue;
            }
            // `initViews` assigns an empty list before it attaches the adapter, so the first
            // layout pass sees zero rows.
            return HandleSSOActivity.this.mPermissionList.size();
        }

        public Object getItem(int position) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(35301, this, position)) != null) {
                return invokeI.objValue;
            }
            return HandleSSOActivity.this.mPermissionList.get(position);
        }

        public long getItemId(int position) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(35302, this, position)) != null) {
                return invokeI.longValue;
            }
            // The position doubles as the id, so ids are stable only while the list is not
            // reordered.
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(35303, this, new Object[]{Integer.valueOf(position), convertView, parent, null})) != null) {
                return (View) invokeCommon.objValue;
            }
            View convertView2;
            PermissionViewHolder holder;
            // Inflates only when there is no recycled row and stores the holder with `setTag`; a
            // recycled row reuses its holder.
            if (convertView == null) {
                convertView2 = HandleSSOActivity.this.getLayoutInflater().inflate(R.layout.sso_permission_item, parent, false);
                holder = new PermissionViewHolder();
                holder.checkBox = (CheckBox) convertView2.findViewById(R.id.list_select);
                holder.descriptionView = (TextView) convertView2.findViewById(R.id.list_description);
                convertView2.setTag(holder);
            } else {
                holder = (PermissionViewHolder) convertView.getTag();
                convertView2 = convertView;
            }
            PermissionItem item = HandleSSOActivity.this.mPermissionList.get(position);
            // A null entry leaves the row's views showing whatever they held before.
            if (item != null) {
                // Only optional permissions get an enabled checkbox, so required ones stay
                // checked; every item starts with `selected` true.
                holder.checkBox.setEnabled(item.permission.ismOptional());
                holder.checkBox.setChecked(item.selected);
                holder.descriptionView.setText(item.permission.getmDetail());
            }
            return convertView2;
        }
    }

    /**
     * Receives `BaiduAppSSO` callbacks. The `AuthorizeState` overload fills the permission screen,
     * and the `SSOSession` overload, `onFailed` and `onCancel` end the activity.
     */
    class SsoAuthListener implements BaiduAppSSOListener {
        public static Interceptable $ic;

        private SsoAuthListener() {
        }

        /**
         * Returns the session as its `toString()` form under the `ssosession` extra, with result
         * code -1 (`RESULT_OK`).
         */
        public void onSuccess(SSOSession session) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(35310, this, session) == null) {
                if (HandleSSOActivity.isDebug()) {
                    Log.d(HandleSSOActivity.TAG, "success");
                }
                Intent intent = new Intent();
                intent.putExtra("ssosession", session.toString());
                HandleSSOActivity.this.setResult(-1, intent);
                HandleSSOActivity.this.finish();
            }
        }

        /**
         * Failures also return result code -1, so the caller tells them apart by the `error`
         * extra. That extra holds a JSON object with `errorCode` and `errorMsg`; for example, code
         * 5 and message "x" give errorCode 5 and errorMsg "x".
         */
        public void onFailed(int errorCode, String errMsg) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeIL(35308, this, errorCode, errMsg) == null) {
                if (HandleSSOActivity.isDebug()) {
                    Log.d(HandleSSOActivity.TAG, "failed errMsg" + errMsg);
                }
                JSONObject errJsonObj = new JSONObject();
                try {
                    errJsonObj.put("errorCode", errorCode);
                    errJsonObj.put("errorMsg", errMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A statistics event is recorded before the result is set.
                StatisticsHelper.onEvent(HandleSSOActivity.this.getApplicationContext(), "016103");
                Intent intent = new Intent();
                intent.putExtra("error", errJsonObj.toString());
                HandleSSOActivity.this.setResult(-1, intent);
                HandleSSOActivity.this.finish();
            }
        }

        public void onCancel() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(35307, this) == null) {
                HandleSSOActivity.this.cancelAuth();
            }
        }

        /**
         * Called with the permissions the calling app requested. With none, the screen is skipped
         * and `authorize()` runs at once.
         */
        public void onSuccess(AuthorizeState state) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(35309, this, state) != null) {
                return;
            }
            if (HandleSSOActivity.isDebug()) {
                Log.d(HandleSSOActivity.TAG, "sso state:" + state.toString());
            }
            List<OAuthPermission> requestedPermissions = state.getmReqPerms();
            if (requestedPermissions == null || requestedPermissions.isEmpty()) {
                HandleSSOActivity.this.authorize();
                return;
            }
            String portraitUrl = state.getmPortait();
            if (!TextUtils.isEmpty(portraitUrl)) {
                if (HandleSSOActivity.isDebug()) {
                    Log.d(HandleSSOActivity.TAG, "portraitUrl: " + portraitUrl);
                }
                // The cached image for this URL is evicted first, so a changed portrait behind the
                // same URL is fetched again.
                Uri uri = Uri.parse(portraitUrl);
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(uri);
                HandleSSOActivity.this.portraitView.setImageURI(uri);
            }
            // The list instance is cleared and reused when it exists, so the adapter keeps reading
            // the same object.
            if (HandleSSOActivity.this.mPermissionList == null) {
                HandleSSOActivity.this.mPermissionList = new ArrayList(requestedPermissions.size());
            } else {
                HandleSSOActivity.this.mPermissionList.clear();
            }
            // Every requested permission starts selected, so the scope string holds all of them
            // until the user clears optional ones.
            for (OAuthPermission permission : requestedPermissions) {
                HandleSSOActivity.this.mPermissionList.add(new PermissionItem(true, permission));
            }
            // Ends the loading state (shows the list, re-enables both buttons) before the adapter
            // is told the data changed.
            HandleSSOActivity.this.setLoadingState(false);
            HandleSSOActivity.this.permissionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Outcome of `ensureBoxAccount`: `onSuccess` once the account is available, `onError` on
     * failure code -1.
     */
    interface AuthCallback {
        void onError();

        void onSuccess();
    }

    /**
     * Registered in `onCreate` and removed in `onDestroy`.
     */
    public class LoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {
        public static Interceptable $ic;

        public LoginStatusListener() {
        }

        public void onLoginStatusChanged(boolean isLoggedIn, boolean isSessionInvalid) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeCommon(35289, this, new Object[]{Boolean.valueOf(isLoggedIn), Boolean.valueOf(isSessionInvalid), null}) != null) {
                return;
            }
            // Relaunches login only while the activity is in front and no user is logged in. A
            // change in the background is picked up by `refreshAccountInfo` on the next
            // `onResume`.
            if (HandleSSOActivity.this.mIsActive && !HandleSSOActivity.this.mLoginManager.isLogin()) {
                HandleSSOActivity.this.login();
            }
        }
    }

    /**
     * Adapts the account manager's lookup callback to an `AuthCallback`.
     */
    public class BoxAccountListener implements BoxAccountManager.OnGetBoxAccountListener {
        public static Interceptable $ic;
        public final AuthCallback val$callback;

        public BoxAccountListener(AuthCallback authCallback) {
            this.val$callback = authCallback;
        }

        public void onSuccess(BoxAccount account) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(35292, this, account) == null) {
                this.val$callback.onSuccess();
            }
        }

        public void onFailed(int errorCode) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(35291, this, errorCode) == null) {
                // Only code -1 reaches `onError`; any other failure code calls neither callback.
                if (errorCode == -1) {
                    this.val$callback.onError();
                }
            }
        }
    }

    /**
     * Ignores `resultCode` and checks the login state instead, so closing the login screen without
     * signing in cancels the whole authorization.
     */
    public class LoginResultListener implements BoxAccountManager.OnLoginResultListener {
        public static Interceptable $ic;

        public LoginResultListener() {
        }

        public void onResult(int resultCode) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(35294, this, resultCode) == null) {
                if (!HandleSSOActivity.this.mLoginManager.isLogin()) {
                    HandleSSOActivity.this.cancelAuth();
                }
            }
        }
    }

    // Static accessors used by the listener classes declared outside this file.
    public static String accessSetScope(HandleSSOActivity activity, String scope) {
        activity.scope = scope;
        return scope;
    }

    public static List accessSetPermissionList(HandleSSOActivity activity, List permissionList) {
        activity.mPermissionList = permissionList;
        return permissionList;
    }

    public static void accessSetLoadingState(HandleSSOActivity activity, boolean isLoading) {
        activity.setLoadingState(isLoading);
    }

    public static boolean accessIsActive(HandleSSOActivity activity) {
        return activity.mIsActive;
    }

    public static BoxAccountManager accessLoginManager(HandleSSOActivity activity) {
        return activity.mLoginManager;
    }

    public static void accessLogin(HandleSSOActivity activity) {
        activity.login();
    }

    public static List accessPermissionList(HandleSSOActivity activity) {
        return activity.mPermissionList;
    }

    public static String accessBuildScopeString(HandleSSOActivity activity) {
        return activity.buildScopeString();
    }

    public static void accessAuthorize(HandleSSOActivity activity) {
        activity.authorize();
    }

    public static void accessInitSso(HandleSSOActivity activity) {
        activity.initSso();
    }

    public static String accessClientId(HandleSSOActivity activity) {
        return activity.clientId;
    }

    public static ComponentName accessComponentName(HandleSSOActivity activity) {
        return activity.mComponentName;
    }

    public static String accessScope(HandleSSOActivity activity) {
        return activity.scope;
    }

    /**
     * `ssoKey` is read in this class only through this accessor.
     */
    public static String accessSsoKey(HandleSSOActivity activity) {
        return activity.ssoKey;
    }

    public static SsoAuthListener accessSsoListener(HandleSSOActivity activity) {
        return activity.ssoListener;
    }

    public static void accessCancelAuth(HandleSSOActivity activity) {
        activity.cancelAuth();
    }

    public static SimpleDraweeView accessPortraitView(HandleSSOActivity activity) {
        return activity.portraitView;
    }

    public static PermissionAdapter accessPermissionAdapter(HandleSSOActivity activity) {
        return activity.permissionAdapter;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * Set where it is declared and never reassigned in this class.
     */
    public String ssoKey = "YOUR_SSO_API_KEY";

    /**
     * When `ActivityGuard.shouldSkipCreate` returns true, all setup is skipped and `mLoginManager`
     * stays null, which is why `onDestroy` null-checks it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35345, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (!ActivityGuard.shouldSkipCreate(this)) {
            ComponentEntryLogger.log(TAG, null);
            setContentView(R.layout.activity_handle_sso);
            this.mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);
            // The custom transitions are set only when a user is already logged in at creation.
            if (this.mLoginManager.isLogin()) {
                setPendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
            this.accountStatusListener = new LoginStatusListener();
            this.mLoginManager.addLoginStatusChangedListener(this.accountStatusListener);
            // Views must exist before `onResume` runs `refreshAccountInfo`, and `parseIntent` must
            // have set `mComponentName` before `showAppInfo` reads it.
            initViews();
            parseIntent();
        }
    }

    /**
     * Runs on every return to the front, including after the login screen, so the login check and
     * the permission load repeat each time.
     */
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35348, this) == null) {
            super.onResume();
            this.mIsActive = true;
            refreshAccountInfo();
        }
    }

    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35347, this) == null) {
            super.onPause();
            this.mIsActive = false;
        }
    }

    /**
     * Unregisters the status listener so the account manager stops calling into a destroyed
     * activity.
     */
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35346, this) == null) {
            if (this.mLoginManager != null) {
                this.mLoginManager.removeLoginStatusChangedListener(this.accountStatusListener);
            }
            super.onDestroy();
        }
    }

    /**
     * When logged in, fills the name and portrait and then calls `showAppInfo`, which starts the
     * permission load. When logged out, it only calls `login()`.
     */
    private void refreshAccountInfo() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35360, this) == null) {
            if (this.mLoginManager.isLogin()) {
                this.usernameView.setText(this.mLoginManager.getSession("BoxAccount_displayname"));
                BoxAccount account = this.mLoginManager.getBoxAccount();
                if (!(account == null || TextUtils.isEmpty(account.portrait))) {
                    this.portraitView.setImageURI(Uri.parse(account.portrait));
                }
                showAppInfo();
                return;
            }
            login();
        }
    }

    /**
     * Missing extras or empty values leave `clientId` and `scope` unchanged, which is null on
     * first launch.
     */
    private void parseIntent() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35361, this) == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (DEBUG) {
                    Log.d(TAG, "bundle " + bundle.toString());
                }
                String cid = bundle.getString("client_id");
                if (!TextUtils.isEmpty(cid)) {
                    this.clientId = cid;
                    if (DEBUG) {
                        Log.d(TAG, "3rdParty clientId: " + cid);
                    }
                }
                String s = bundle.getString("scope");
                if (!TextUtils.isEmpty(s)) {
                    this.scope = s;
                    if (DEBUG) {
                        Log.d(TAG, "scope: " + s);
                    }
                }
            }
            this.mComponentName = getCallingActivity();
        }
    }

    /**
     * Assigns `mContext` and an empty `mPermissionList` first, because later calls and the adapter
     * read them.
     */
    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35336, this) == null) {
            this.mContext = this;
            setActionBarTitle(R.string.sso_title_text);
            this.appLogo = (ImageView) findViewById(R.id.thirdparty_app_logo);
            this.appNameView = (TextView) findViewById(R.id.thirdparty_app_name);
            this.usernameView = (TextView) findViewById(R.id.sso_username);
            this.portraitView = (SimpleDraweeView) findViewById(R.id.sso_portrait);
            this.changeAccountButton = (TextView) findViewById(R.id.change_account_btn);
            this.changeAccountButton.setOnClickListener(new ChangeAccountClickListener(this));
            this.mPermissionList = new ArrayList();
            this.permissionListView = (ListView) findViewById(R.id.sso_permission_list);
            this.permissionAdapter = new PermissionAdapter();
            this.permissionListView.setAdapter(this.permissionAdapter);
            this.permissionListView.setOnItemClickListener(new AccountItemClickListener(this));
            this.loadingView = findViewById(R.id.sso_permission_list_loading);
            this.authButton = (Button) findViewById(R.id.ssoAuth);
            this.authButton.setOnClickListener(new LoginClickListener(this));
        }
    }

    /**
     * The action bar's back button returns `RESULT_CANCELED` instead of plain navigation.
     */
    protected void onActionBarBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35344, this) == null) {
            cancelAuth();
        }
    }

    /**
     * Safe to call repeatably: the client and listener are created once, but the
     * `BoxAccount_bduss` session is pushed on every call, so a changed account reaches the client.
     */
    private void initSso() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35362, this) == null) {
            if (this.baiduAppSSO == null) {
                this.baiduAppSSO = new BaiduAppSSO(this.mContext);
            }
            if (this.ssoListener == null) {
                this.ssoListener = new SsoAuthListener();
            }
            this.baiduAppSSO.setBduss(this.mLoginManager.getSession("BoxAccount_bduss"));
        }
    }

    /**
     * Expects `setLoadingState(true)` to have run. When offline, only the spinner is hidden, so
     * the list stays hidden and both buttons stay disabled until the next `onResume` retries.
     */
    private void loadPermissions() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35354, this) == null) {
            if (Utility.isNetworkConnected(this.mContext)) {
                ensureBoxAccount(new AuthorizeCallback(this));
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            ToastBuilder.makeText(this.mContext, R.string.pull_to_refresh_network_error).showToast();
        }
    }

    /**
     * The auth button is disabled before the account check so repeated taps cannot start a second
     * request. When offline, it shows a toast and leaves the button as it was.
     */
    private void authorize() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35355, this) == null) {
            if (Utility.isNetworkConnected(this.mContext)) {
                this.authButton.setEnabled(false);
                ensureBoxAccount(new SubmitAuthorizeCallback(this));
                return;
            }
            ToastBuilder.makeText(this.mContext, R.string.pull_to_refresh_network_error).showToast();
        }
    }

    /**
     * Fetches the current account with request code 12 and reports the outcome through the given
     * callback.
     */
    private void ensureBoxAccount(AuthCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35317, this, callback) == null) {
            this.mLoginManager.getBoxAccount(12, new BoxAccountListener(callback));
        }
    }

    // Joins the scopes of all selected permissions with commas.
    private String buildScopeString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35356, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Each selected scope is appended with a trailing comma, and the last comma is trimmed.
        // For example, selected "basic" and "photo" give "basic,photo", and no selection gives "".
        StringBuilder str = new StringBuilder();
        for (PermissionItem item : this.mPermissionList) {
            if (item.selected) {
                str.append(item.permission.getmScope() + ",");
            }
        }
        return str.length() > 0 ? str.substring(0, str.length() - 1) : "";
    }

    /**
     * Cancels the authorization when there is no calling component or its package is not
     * installed. Otherwise it shows the app's icon and label, then enters the loading state and
     * loads permissions.
     */
    private void showAppInfo() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35357, this) == null) {
            try {
                PackageManager manager = getPackageManager();
                if (this.mComponentName == null) {
                    cancelAuth();
                    return;
                }
                ApplicationInfo info = manager.getApplicationInfo(this.mComponentName.getPackageName(), 0);
                this.appLogo.setImageDrawable(manager.getApplicationIcon(info));
                this.appNameView.setText(manager.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cancelAuth();
                return;
            }
            setLoadingState(true);
            loadPermissions();
        }
    }

    /**
     * Loading shows the spinner, hides the list and disables both buttons; the reverse restores
     * them.
     */
    private void setLoadingState(boolean isLoading) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35321, this, isLoading) == null) {
            if (isLoading) {
                this.loadingView.setVisibility(View.VISIBLE);
                this.permissionListView.setVisibility(View.GONE);
                this.authButton.setEnabled(false);
                this.changeAccountButton.setEnabled(false);
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            this.permissionListView.setVisibility(View.VISIBLE);
            this.authButton.setEnabled(true);
            this.changeAccountButton.setEnabled(true);
        }
    }

    /**
     * Opens the account manager's login flow, tagged as a native SSO login. `LoginResultListener`
     * then cancels if the user is still logged out.
     */
    private void login() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35340, this) == null) {
            this.mLoginManager.login(this, new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "sso")).build(), new LoginResultListener());
        }
    }

    /**
     * Returns result code 0 (`RESULT_CANCELED`) with no data and closes the activity.
     */
    private void cancelAuth() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35358, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "cancel sso.");
            }
            setResult(0);
            finish();
        }
    }
}

/*
 * Hosts the passport account center page for the signed-in account and serves the page's requests.
 * onCreate wires the web view's callbacks to helper classes and asks for the product line's
 * stoken. Those helpers reach back through the static accessors here to store the stoken, the
 * pending photo and face-check results, and to open the camera, the album or the liveness check. A
 * photo taken or picked comes back in onActivityResult, is turned into Base64 JPEG and is handed
 * to the stored PickPhotoResult. Switching accounts signs out, opens the login page and closes
 * this page.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.app.account.BiometricsManager;
import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.BdActionBar;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/**
 * The passport's account center page of the signed-in account, with the page's helpers: taking
 * or picking a photo, the face check and switching the account. The page is loaded with the
 * product line's stoken when one can be had, else without.
 */
public class AccountCenterActivity extends AccountWebViewActivity {

    /**
     * Request codes of the camera and album intents; onActivityResult handles both the same way
     * and ignores every other code.
     */
    static final int REQUEST_TAKE_PHOTO = 1001;

    static final int REQUEST_PICK_PHOTO = 1002;

    /**
     * Stored and read by the callback helpers through the static accessors below.
     */
    private SapiWebView.BiometricsIdentifyResult mBiometricsIdentifyResult;

    /**
     * Receiver of photo data. onActivityResult delivers only while it is set, and it is not
     * cleared after a delivery, so a later photo result goes to the same receiver.
     */
    private SapiWebView.PickPhotoResult mPickPhotoResult;

    /**
     * Null until a callback stores a stoken through setStoken.
     */
    private String mStoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each callback gets this activity, so it can use the static accessors below.
        sapiWebView.setOnNewBackCallback(new AccountCenterBackCallback(this));
        sapiWebView.setOnFinishCallback(new AccountCenterFinishCallback(this));
        sapiWebView.setWebViewTitleCallback(new AccountCenterTitleCallback(this));
        sapiWebView.setLeftBtnVisibleCallback(new AccountCenterLeftBtnCallback(this));
        sapiWebView.setPickPhotoCallback(new AccountCenterPickPhotoCallback(this));
        sapiWebView.setBiometricsIdentifyCallback(new AccountCenterBiometricsCallback(this));
        sapiWebView.setSwitchAccountCallback(new AccountCenterSwitchCallback(this));
        sapiWebView.setCoverWebBdussCallback(new AccountCenterCoverBdussCallback(this));
        // The stoken is requested with the signed-in bduss and a one-item list holding the
        // biometrics product id; AccountCenterTplCallback receives the answer.
        SapiAccountManager.getInstance().getAccountService().getTplStoken(new AccountCenterTplCallback(this),
                getAccountCenterParams(this), Collections.singletonList(BiometricsManager.PRODUCT_ID));
    }

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }

    /** The signed-in account's bduss, which the center page is opened for. */
    public static String getAccountCenterParams(AccountCenterActivity activity) {
        return BoxAccountManagerFactory.getBoxAccountManager(activity).getSession(BoxAccount.ACCOUNT_BDUSS);
    }

    /**
     * These static accessors let the callback classes in this package read and write the
     * activity's private state.
     */
    public static String getStoken(AccountCenterActivity activity) {
        return activity.mStoken;
    }

    public static void setStoken(AccountCenterActivity activity, String stoken) {
        activity.mStoken = stoken;
    }

    public static BdActionBar getTitleBar(AccountCenterActivity activity) {
        return activity.getBdActionBar();
    }

    public static void setTitleText(AccountCenterActivity activity, String title) {
        // An empty or null title leaves the current action bar title unchanged.
        if (!TextUtils.isEmpty(title)) {
            activity.setActionBarTitle(title);
        }
    }

    public static SapiWebView.BiometricsIdentifyResult getBiometricsIdentifyResult(AccountCenterActivity activity) {
        return activity.mBiometricsIdentifyResult;
    }

    public static void setBiometricsIdentifyResult(AccountCenterActivity activity,
                                                   SapiWebView.BiometricsIdentifyResult result) {
        activity.mBiometricsIdentifyResult = result;
    }

    public static void setPickPhotoResult(AccountCenterActivity activity, SapiWebView.PickPhotoResult result) {
        activity.mPickPhotoResult = result;
    }

    public static void openCamera(AccountCenterActivity activity) {
        // With no output Uri set, the camera returns only a thumbnail in the result's extras,
        // which photoData reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public static void openAlbum(AccountCenterActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picker is limited to images; the chosen one arrives as a content Uri in the result's
        // data.
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * A face check of the signed-in account: first the product line's stoken
     * (AccountCenterTokenCallback), then the check.
     */
    public static void startBiometricsIdentify(AccountCenterActivity activity, int mode, int requestId) {
        String bduss = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession(BoxAccount.ACCOUNT_BDUSS);
        // mode and requestId travel inside the token callback, so the check can start once the
        // stoken arrives.
        SapiAccountManager.getInstance().getAccountService().getTplStoken(
                new AccountCenterTokenCallback(activity, mode, requestId), bduss,
                Collections.singletonList(BiometricsManager.PRODUCT_ID));
    }

    public static void startLivenessRecognize(AccountCenterActivity activity, LivenessRecogType type, int requestId,
                                              String realName, String idCardNum, String stoken, String authToken) {
        BiometricsManager.LivenessItem item = new BiometricsManager.LivenessItem();
        item.livenessRecogType = type;
        item.showGuidePage = BiometricsManager.DEFAULT_SHOW_GUIDE_PAGE;
        // The request id reaches the liveness check as a decimal string, so a requestId of 3
        // becomes "3".
        item.serviceType = String.valueOf(requestId);
        item.productId = BiometricsManager.PRODUCT_ID;
        item.realName = realName;
        item.idCardNum = idCardNum;
        item.stoken = stoken;
        item.authToken = authToken;
        BiometricsManager.getInstance().livenessRecognize(activity, item, new AccountCenterLivenessCallback(activity));
    }

    /**
     * The page asks for another account: the current one signs out and the login page opens.
     */
    public static void handleAccountSwitch(AccountCenterActivity activity) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(activity);
        // Logout must come first. If BoxSapiAccountManager still found an account signed in,
        // login() would report success at once without opening the login page.
        manager.logout(new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(
                UserxHelper.UserAccountAction.LOGOUT, "native", "switch_account")).build());
        manager.login(activity, new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(
                UserxHelper.UserAccountAction.LOGIN, "native", "switch_account")).build());
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and photo results with no stored receiver, are handled
        // only by the superclass.
        if ((requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_PICK_PHOTO) && mPickPhotoResult != null) {
            // A cancelled result, or one without data, gives a null Uri. photoData then falls back
            // to the thumbnail extras, and if there are none the page receives null.
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            mPickPhotoResult.setImageData(photoData(data, uri));
        }
    }

    /**
     * The photo as Base64 JPEG: the camera hands a thumbnail, the gallery a content Uri. Null when
     * there is none.
     */
    private String photoData(Intent data, Uri uri) {
        // Any failure, such as an unreadable Uri or a "data" extra that is not a Bitmap, gives
        // null instead of an exception.
        try {
            Bitmap bitmap = null;
            // The gallery Uri is tried first; the camera extras are read only when there is no
            // Uri.
            if (uri != null) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } else if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 80 of 100 keeps the image smaller, and NO_WRAP keeps the Base64 text free of
            // line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.baidu.android.app.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.ValueCallback;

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
 * Shows a passport page given by URL (an appeal, a real-name check...) with the page's helpers:
 * taking or picking a photo, choosing a file, the face check, switching the account.
 */
public class LoadExternalWebViewActivity extends AccountWebViewActivity {

    public static final String EXTRA_EXTERNAL_TITLE = "extra_external_title";

    public static final String EXTRA_EXTERNAL_URL = "extra_external_url";

    static final int REQUEST_TAKE_PHOTO = 1001;

    static final int REQUEST_PICK_PHOTO = 1002;

    static final int REQUEST_FILE = 1003;

    static final int REQUEST_FILE_5 = 1004;

    private SapiWebView.BiometricsIdentifyResult mBiometricsIdentifyResult;

    private SapiWebView.PickPhotoResult mPickPhotoResult;

    private ValueCallback<Uri> mFileCallback;

    private ValueCallback<Uri[]> mFileCallback5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTitle(this, getIntent().getStringExtra(EXTRA_EXTERNAL_TITLE));
        sapiWebView.setOnNewBackCallback(new ExternalWebBackCallback(this));
        sapiWebView.setOnFinishCallback(new ExternalWebFinishCallback(this));
        sapiWebView.setWebViewTitleCallback(new ExternalWebTitleCallback(this));
        sapiWebView.setLeftBtnVisibleCallback(new ExternalWebLeftBtnCallback(this));
        sapiWebView.setFileChooserCallback(new ExternalWebFileChooserCallback(this));
        sapiWebView.setPickPhotoCallback(new ExternalWebPickPhotoCallback(this));
        sapiWebView.setBiometricsIdentifyCallback(new ExternalWebBiometricsCallback(this));
        sapiWebView.setSwitchAccountCallback(new ExternalWebSwitchAccountCallback(this));
        sapiWebView.setCoverWebBdussCallback(new LoadExternalCoverBdussCallback(this));
        sapiWebView.setAuthorizationListener(new LoadExternalAuthorizationListener(this));
        sapiWebView.loadExternalUrl(getIntent().getStringExtra(EXTRA_EXTERNAL_URL));
    }

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }

    public static SapiWebView getSapiWebView(LoadExternalWebViewActivity activity) {
        return activity.sapiWebView;
    }

    public static BdActionBar getTitleBar(LoadExternalWebViewActivity activity) {
        return activity.getBdActionBar();
    }

    public static void updateTitle(LoadExternalWebViewActivity activity, String title) {
        if (!TextUtils.isEmpty(title)) {
            activity.setActionBarTitle(title);
        }
    }

    public static void setBiometricsIdentifyResult(LoadExternalWebViewActivity activity,
                                                   SapiWebView.BiometricsIdentifyResult result) {
        activity.mBiometricsIdentifyResult = result;
    }

    public static void setPickPhotoResult(LoadExternalWebViewActivity activity, SapiWebView.PickPhotoResult result) {
        activity.mPickPhotoResult = result;
    }

    public static void takePhoto(LoadExternalWebViewActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public static void pickPhoto(LoadExternalWebViewActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public static void openFileChooser(LoadExternalWebViewActivity activity, ValueCallback<Uri> callback) {
        activity.mFileCallback = callback;
        activity.startActivityForResult(fileIntent(), REQUEST_FILE);
    }

    public static void openFileChooserForOSVersion5(LoadExternalWebViewActivity activity, ValueCallback<Uri[]> callback) {
        activity.mFileCallback5 = callback;
        activity.startActivityForResult(fileIntent(), REQUEST_FILE_5);
    }

    private static Intent fileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    /**
     * A face check of the signed-in account: first the product line's stoken, then the check.
     */
    public static void startBiometricsIdentify(LoadExternalWebViewActivity activity, int bizCode, int recogType,
                                               String info) {
        String bduss = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession(BoxAccount.ACCOUNT_BDUSS);
        SapiAccountManager.getInstance().getAccountService().getTplStoken(
                new LoadExternalTplStokenCallback(activity, bizCode, recogType, bduss), bduss,
                Collections.singletonList(BiometricsManager.PRODUCT_ID));
    }

    public static void startLivenessRecog(LoadExternalWebViewActivity activity, LivenessRecogType type, int bizCode,
                                          String realName, String idCardNum, String stoken, String authToken,
                                          String extra) {
        startLivenessRecognize(activity, type, bizCode, realName, idCardNum, stoken, authToken, extra);
    }

    public static void startLivenessRecognize(LoadExternalWebViewActivity activity, LivenessRecogType type,
                                              int bizCode, String realName, String idCardNum, String stoken,
                                              String authToken, String extra) {
        BiometricsManager.LivenessItem item = new BiometricsManager.LivenessItem();
        item.livenessRecogType = type;
        item.showGuidePage = BiometricsManager.DEFAULT_SHOW_GUIDE_PAGE;
        item.serviceType = String.valueOf(bizCode);
        item.productId = BiometricsManager.PRODUCT_ID;
        item.realName = realName;
        item.idCardNum = idCardNum;
        item.stoken = stoken;
        item.authToken = authToken;
        BiometricsManager.getInstance().livenessRecognize(activity, item, new LoadExternalLivenessCallback(activity));
    }

    /**
     * The page asks for another account: the current one signs out and the login page opens.
     */
    public static void switchAccount(LoadExternalWebViewActivity activity) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(activity);
        manager.logout(new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(
                UserxHelper.UserAccountAction.LOGOUT, "native", "switch_account")).build());
        manager.login(activity, new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(
                UserxHelper.UserAccountAction.LOGIN, "native", "switch_account")).build());
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        switch (requestCode) {
            case REQUEST_FILE:
                if (mFileCallback != null) {
                    mFileCallback.onReceiveValue(uri);
                    mFileCallback = null;
                }
                break;
            case REQUEST_FILE_5:
                if (mFileCallback5 != null) {
                    mFileCallback5.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                    mFileCallback5 = null;
                }
                break;
            case REQUEST_TAKE_PHOTO:
            case REQUEST_PICK_PHOTO:
                if (mPickPhotoResult != null) {
                    mPickPhotoResult.setImageData(photoData(data, uri));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The photo as Base64 JPEG: the camera hands a thumbnail, the gallery a content Uri. Null when
     * there is none.
     */
    private String photoData(Intent data, Uri uri) {
        try {
            Bitmap bitmap = null;
            if (uri != null) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } else if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}

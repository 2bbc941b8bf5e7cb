/*
 * Builds a face liveness recognition request from a LivenessItem and runs it through the Sapi
 * biometric SDK. getInstance creates one shared instance lazily, with double-checked locking on a
 * volatile field. On each call, livenessRecognize configures a fresh biometric object through
 * initLivenessRecog. It copies the credentials for one of three recognition types, plus the common
 * options, into a LivenessRecogDTO, then runs a RECOGNIZE operation whose result goes to the
 * caller's callback.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.util.Log;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.biometrics.base.SapiBiometric;
import com.baidu.sapi2.biometrics.base.SapiBiometricConfiguration;
import com.baidu.sapi2.biometrics.base.SapiBiometricFactory;
import com.baidu.sapi2.biometrics.liveness.SapiLivenessOperation;
import com.baidu.sapi2.biometrics.liveness.callback.LivenessRecogCallback;
import com.baidu.sapi2.biometrics.liveness.dto.LivenessRecogDTO;
import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;

public class BiometricsManager {
    // 身份证类型接入方BizId
    public final static String ID_CARD_SERVICE_TYPE = "1008";
    // 默认是否在活体检测开始前，显示引导说明页
    public final static boolean DEFAULT_SHOW_GUIDE_PAGE = true;

    public final static String PRODUCT_ID = "pp";

    /**
     * Volatile so that another thread reading it in getInstance sees a fully built instance.
     */
    public volatile static BiometricsManager instance;
    public final static boolean DEBUG = AppConfig.isDebug();
    public static final String TAG = "BiometricsManager";

    public static BiometricsManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, inside the
        // lock, keeps two racing threads from both creating one.
        if (instance == null) {
            synchronized (BiometricsManager.class) {
                if (instance == null) {
                    instance = new BiometricsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 活体识别
     */
    public void livenessRecognize(Context context, LivenessItem livenessRecogItem, LivenessRecogCallback livenessRecogCallback) {
        if (DEBUG) {
            Log.i(TAG, "livenessRecognize");
        }
        // 初始化活体识别
        SapiBiometric sapiBiometric = initLivenessRecog();
        // 活体识别请求参数对象
        LivenessRecogDTO livenessRecogDTO = new LivenessRecogDTO();

        // 判断是哪种活体识别类型
        // 1. BDUSS活体识别类型(验证身份证)
        if (livenessRecogItem.livenessRecogType == LivenessRecogType.RECOG_TYPE_BDUSS) {
            livenessRecogDTO.livenessType = LivenessRecogType.RECOG_TYPE_BDUSS;

            // bduss and uid come from the current Sapi session, not from the item; with no
            // session, they stay unset and so does the item's stoken.
            SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
            if (null != sapiAccount) {
                livenessRecogDTO.bduss = sapiAccount.bduss;
                livenessRecogDTO.uid = sapiAccount.uid;
                livenessRecogDTO.stoken = livenessRecogItem.stoken;
            }
        }
        // 2. 身份证信息活体识别类型(四要素)
        else if (livenessRecogItem.livenessRecogType == LivenessRecogType.RECOG_TYPE_CERTINFO) {
            livenessRecogDTO.livenessType = LivenessRecogType.RECOG_TYPE_CERTINFO;
            livenessRecogDTO.realName = livenessRecogItem.realName;
            livenessRecogDTO.idCardNum = livenessRecogItem.idCardNum;
        }
        // 3. AuthToken活体识别类型
        else if (livenessRecogItem.livenessRecogType == LivenessRecogType.RECOG_TYPE_AUTHTOKEN) {
            livenessRecogDTO.livenessType = LivenessRecogType.RECOG_TYPE_AUTHTOKEN;
            livenessRecogDTO.authToken = livenessRecogItem.authToken;
        }

        // 活体开始之前是否需要显示指导页 true:显示 false:不显示
        livenessRecogDTO.showGuidePage = livenessRecogItem.showGuidePage;
        // 上传视频开关 true:上传 false:不上传
        if (livenessRecogItem.recordVideo == 1) {
            livenessRecogDTO.recordVideo = true;
        } else {
            livenessRecogDTO.recordVideo = false;
        }
        // 服务类型
        livenessRecogDTO.actionType = livenessRecogItem.serviceType;
        livenessRecogDTO.passProductId = livenessRecogItem.productId;

        SapiLivenessOperation sapiLivenessOperation = new SapiLivenessOperation();
        sapiLivenessOperation.operationType = SapiLivenessOperation.OperationType.RECOGNIZE;

        // The SDK reports the outcome through livenessRecogCallback; this method returns nothing.
        sapiBiometric.execute(sapiLivenessOperation, livenessRecogCallback, livenessRecogDTO, context);
    }

    /**
     * 初始化人脸活体识别
     */
    private SapiBiometric initLivenessRecog() {
        // Takes the biometric from the default factory and configures it with the product line
        // info, the face SDK key and the passport environment, built on the application context
        // rather than the caller's context.
        SapiBiometric sapiBiometric = SapiBiometricFactory
                .getDefaultFactory().getBiometric(4);

        sapiBiometric
                .config(new SapiBiometricConfiguration.Builder(AppRuntime.getApplication())
                        .setProductLineInfo("YOUR_APP_ID", "1", "YOUR_APP_SIGN_KEY")
                        .setFaceSDKApiKey("YOUR_APP_ID")
                        .setRuntimeEnvironment("https://passport.baidu.com")
                        .build());

        return sapiBiometric;
    }

    /**
     * 活体识别请求参数对象
     * 包括：
     * 1. 活体验证的类型
     * 2. 活体验证流程之前是否需要显示指导页
     * 3. 活体验证流程是否需要上传视频
     * 4. 活体验证的服务类型
     * 5. 通行证颁发的产品线id
     */
    public static class LivenessItem {
        public LivenessRecogType livenessRecogType; // 活体验证的类型
        public boolean showGuidePage; // 活体验证流程之前是否需要显示指导页
        public int recordVideo; // 活体验证流程是否需要上传视频(1：需要上传，其他值：不需要上传)
        public String serviceType; // 活体验证的服务类型
        public String productId; // 通行证颁发的产品线id
        public String realName; // 用户的真实姓名(livenessRecogType为RECOG_TYPE_CERTINFO的时候需要填写)
        public String idCardNum; // 真实的身份证号码(livenessRecogType为RECOG_TYPE_CERTINFO的时候需要填写)
        public String stoken; // 通行证颁发的stoken(livenessRecogType为RECOG_TYPE_BDUSS的时候需要填写)
        public String authToken; // 自定义的AuthToken(livenessRecogType为RECOG_TYPE_AUTHTOKEN的时候需要填写)
    }
}

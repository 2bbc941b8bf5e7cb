package com.baidu.mms.voicesearch.api;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.ILocationInfoCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: IVoiceSearchCallback
 * @Function: 语音搜索的外部回调，由外部来实现
 */
public interface IVoiceSearchCallback {

    /**
     * 执行百度首页搜索结果展示
     *
     * @param context
     * @param keywordList
     * @param jsonObj
     * @param params
     * @return
     */
    boolean executeWiseSearch(Context context, List<String> keywordList, JSONObject jsonObj, Bundle params);

    /**
     * 执行第三方app的搜索语音唤醒, 语音输入成功后跳转第三方app进行搜索
     *
     * @param context
     * @param param
     * @return
     */
    boolean executeDirectSearch(Context context, JSONObject param);

    /**
     * 手百收起
     */
    void onVoiceSearchExit(String searchkey);

    /**
     * 语音搜索也统计
     *
     * @param context 上下文
     * @param logId 日志id
     * @param eventList log的value值
     */
    void addUserEventLog(Context context, String logId, List<String> eventList);

    /**
     * 获取公共参数
     *
     * @return String
     */
    String getCommonParams();

    /**
     * 关闭TTS
     */
    void closeTTS();

    /**
     * 标题栏立体加载地址
     * 
     * @param context
     * @param url
     * @return
     */
    public String getWiseUrl(Context context, String url);

    /**
     * 语音搜索选择提词调用首页搜索
     * 
     * @param searchkey
     */
    void onInputMethodExecute(String searchkey);

    /**
     * 创建快捷图标
     */
    void createShortcut(Context context);
    
    /**
     * 设置WebView的cookies
     * 
     * @param context
     * @param domain
     * @param cookies
     */
    void setWebviewCookies(Context context, String domain, String cookies);


    /**
     * 重新加载页面
     * 
     * @param context
     * @param baseUrl
     * @param data
     * @param pageType
     */
    void loadDataWithBaseUrl(Context context, String baseUrl, String data, String pageType);
    /**
     * 从minbar获取tts开关状态
     *
     * @return TTS状态
     */
    boolean getMinbarTTSStatus();
    /**
     * Get Skin Id
     * @param context The context
     * @return 0 for normal, 1 for night
     */
    int getSkinId(final Context context);
    /**
     * 获取手百版本
     * @param context 上下文
     * @return 版本号
     */
    String getShouBaiAppVersion(Context context);
    /**
     * 打开度秘
     *
     * @param context
     * @param loadingUrl 加载地址
     */
    public void openDumi(final Context context, final String loadingUrl);

    /**
     * 请求定位信息
     *
     * @param requestLocation 是否请求最新地址
     * @param from 请求来源
     * @param callBack 收到回调
     */
    void requestLocationInfo(boolean requestLocation, String from, ILocationInfoCallBack callBack);



    /**
     * 第三方app中的语音唤醒
     *
     */
    public interface IThirdPartSearchCallBack{
        /**
         * Status codes for a third-party search result. Success is 0 and the failure codes are
         * negative, so a sign test separates success from failure.
         */
        public static final int STATUS_CODE_SUCCESS = 0;
        public static final int STATUS_CODE_NOT_SUPPORT = -1;
        public static final int STATUS_CODE_NOT_INSTALL = -2;
        /**
         * Receives the recognized keywords and a params string. The implementation in
         * VoiceSearchInvokerImpl ignores keywordList, passes params on to its own callback with
         * code 0 (the same value as STATUS_CODE_SUCCESS, though written as a literal), and always
         * returns true.
         */
        boolean executeThirdSearch(Context context, List<String> keywordList, String params);
    }

}

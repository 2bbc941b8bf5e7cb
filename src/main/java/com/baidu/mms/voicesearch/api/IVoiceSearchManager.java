package com.baidu.mms.voicesearch.api;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback;

/**
 * @ClassName: IVoiceSearchManager
 * @Function: 语音搜索Manager
 */

public interface IVoiceSearchManager {

    /**
     * 创建语音搜索缩小fragmnet
     */
    public ISmallUpScreenFragmentController createSmallUpScreenFragmentController(Context context, String startEntrance,
            IVoiceSearchFragmentControllerCallback fragmentControllerCallback);

    /**
     * 展示语音唤醒入口
     */
    public void startVoiceWakeUp(Context context, String startEntrance);

    /**
     * 隐藏语音唤醒入口
     */
    public void stopVoiceWakeUp(Context context, String overEntrance);

    /**
     * 大框全屏弱唤醒
     */
    public void startWeakEntryVoiceSearch(Context context, String startEntrance);

    /**
     * 第三方调用语音搜索方法
     *
     * @param context
     * @param from from=ScreenSearch表示从语音键进入，from=三方包名表示三方包调用
     * @param thirdPartSearchCallBack 第三方搜索回调
     */
    void startThirdEntryVoiceSearch(Context context, String from,
                                           IVoiceSearchCallback.IThirdPartSearchCallBack thirdPartSearchCallBack);

    /**
     * 设置TTS开关
     */
    public void setTTSwitch(Context context, boolean stopTTS);

    /**
     * 创建InputMethodController实例
     *
     * @param context
     * @param attrs
     * @param pkgname
     * @return InputMethodController
     */
    public IInputMethodController createInputMethodController(Context context, AttributeSet attrs,
            String pkgname);

    /**
     * 语音键唤起语音搜索浮层动画
     */
    void startWakeUpEntryVoiceSearch();

    /**
     * 销毁InputMethodController实例
     *
     * @param inputMethodController
     */
    public void destroyInputMethodController(IInputMethodController inputMethodController);

    /**
     * 触发sapi同步
     *
     * @param urlParams
     */
    public void pullSyncData(Context context, String urlParams);


}

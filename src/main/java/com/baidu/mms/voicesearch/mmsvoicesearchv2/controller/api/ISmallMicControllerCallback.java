package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api;

/**
 * 小麦克风入口的回调, 由宿主提供发起搜索时的动态参数
 */
public interface ISmallMicControllerCallback {
    /**
     * @return 动态参数 "{}"形式
     */
    String getSmallMicStartWeakEntryDynamicParams();
}

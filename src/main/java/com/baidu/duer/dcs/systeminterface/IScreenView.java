package com.baidu.duer.dcs.systeminterface;

/**
 * 视图相关接口类
 */

public interface IScreenView {

    /**
     * 外链被点击
     *
     * @param url 外链url
     */
    public void linkClicked(String url);

    /**
     * 添加视图操作监听者
     *
     * @param listener 监听者
     */
    public void addScreenListener(IScreenViewListener listener);

    /**
     *移除视图操作监听者
     *
     * @param listener 监听者
     */
    public void removeScreenListener(IScreenViewListener listener);

    /**
     * 视图操作监听者
     */
    public interface IScreenViewListener {

        /**
         * 外链被点击
         *
         * @param url 外链url
         */
        public void onLinkClicked(String url);
    }
}

/*
 * Contract for getting an OAuth access token from outside the SDK. getToken reports back through a
 * listener: onSucceed carries the token, onError carries a reason, and onCancel signals
 * cancellation. clearAccessToken drops the locally cached token. SimpleIOauthCallbackListener
 * implements every callback as an empty method, so callers override only the ones they need.
 */
package com.baidu.duer.dcs.systeminterface;

/**
 * OAuth接口类
 */

public interface IOauth {

    /**
     * oauth回调接口
     */
    public interface IOauthCallbackListener {
        /**
         * 授权成功，需要回传accessToken；若授权过程中值有变化，需回传它的最新值
         *
         * @param accessToken 返回accessToken
         */
        void onSucceed(String accessToken);

        /**
         * 授权失败，e.g.网络错误，授权超时
         *
         * @param errorMessage 错误原因
         */
        void onError(String errorMessage);

        /**
         * 取消授权
         */
        void onCancel();
    }

    /**
     * callback的实现类，该类为空方法，调用者按照需求重写方法即可。
     */
    public class SimpleIOauthCallbackListener implements IOauthCallbackListener {

        @Override
        public void onSucceed(String accessToken) {

        }

        @Override
        public void onError(String errorMessage) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 调用该方法，由外部获取token
     */
    void getToken(IOauthCallbackListener listener);

    /**
     * 调用该方法，清空access token的本地缓存
     */
    void clearAccessToken();
}

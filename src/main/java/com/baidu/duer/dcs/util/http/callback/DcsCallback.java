package com.baidu.duer.dcs.util.http.callback;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpResponse;

/**
 * 网络请求的回调: parseNetworkResponse 把响应解析为 T, 然后 onResponse 或 onError, 最后 onAfter
 */
public abstract class DcsCallback<T> {

    /** The callback a request gets when it is given none: the response is read and dropped. */
    public static final DcsCallback<Object> backDefaultCallBack = new DcsCallback<Object>() {
        @Override
        public Object parseNetworkResponse(IHttpResponse response, int id) {
            return null;
        }

        @Override
        public void onError(CallInterface call, Exception e, int id, int failType) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    public abstract T parseNetworkResponse(IHttpResponse response, int id) throws Exception;

    public abstract void onError(CallInterface call, Exception e, int id, int failType);

    public abstract void onResponse(T response, int id);

    public void onCancel() {
    }

    public void onAfter(int id) {
    }
}

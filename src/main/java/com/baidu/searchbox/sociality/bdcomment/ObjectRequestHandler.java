/*
 * Forwards the outcome of a request with an untyped parsed body to a ResultCallback. A response is
 * passed straight through as code 0, whatever object or null it carries. A network exception and a
 * missing response both report -2 with null data and the bad-network resource string. Each
 * override invokes the adapter's method before notifying, and a null callback suppresses
 * notification.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

public final class ObjectRequestHandler extends ResponseCallbackAdapter<Object> {

    public final ResultCallback callback;

    public ObjectRequestHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos, Object result) {
        // The superclass sees the response before the callback does.
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            callback.onResult(0, result, null);
        }
    }

    @Override
    public void handleNetException(int errType) {
        super.handleNetException(errType);
        if (callback != null) {
            callback.onResult(-2, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    @Override
    public void handleNoResponse(int requestCode, List<ParamPair<String>> extraInfos) {
        super.handleNoResponse(requestCode, extraInfos);
        if (callback != null) {
            callback.onResult(-2, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

}

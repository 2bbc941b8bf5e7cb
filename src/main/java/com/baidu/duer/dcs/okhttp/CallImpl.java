/*
 * Wraps an OkHttp Call behind CallInterface so that callers see its request only as an
 * IHttpRequest. request() first offers the call to the static $ic hook and uses the hook's result
 * if there is one; otherwise it wraps the call's Request in a RequestImpl.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpRequest;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Call;

public class CallImpl implements CallInterface {
    public static Interceptable $ic;
    public Call mCall;

    /**
     * Null is rejected at construction, so request() can dereference mCall without checking it.
     */
    public CallImpl(Call call) {
        if (call == null) {
            throw new RuntimeException("call can not be null");
        } else {
            mCall = call;
        }
    }

    @Override
    public IHttpRequest request() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(21010, this);
            if (result != null) {
                return (IHttpRequest) result.objValue;
            }
        }
        return new RequestImpl(mCall.request());
    }
}

/*
 * Wraps a UrlConnectionRequester built in the constructor and forwards each request and setting
 * call to it unchanged. Every method first offers its arguments to the shared static $ic, and a
 * non-null return from it ends the call before the wrapped requester is reached. The RequestInfo,
 * parameter list, parser and callback pass straight through to the wrapped send, sendAsync or
 * sendWithHeaderCallback. cancel and the setters act on that same wrapped instance.
 */
package com.baidu.searchbox.net.request;

import android.content.Context;

import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.List;

/**
 * 网络请求
 */
public class Requester<R> {
	public static Interceptable $ic;
	/**
	 * Assigned by the two-argument constructor, which both constructors reach; it is public and
	 * non-final, so every method uses whatever HttpRequester it holds at call time.
	 */
	public HttpRequester<R> requester = null;
	
	public Requester(Context context) {
		// Defaults useCache to false.
		this(context, false);
	}
	
	public Requester(Context context, boolean useCache) {
		requester = new UrlConnectionRequester<R>(context, useCache);
	}	
	
    public void executeAsync(final RequestInfo info, final List<ParamPair<?>> params,
        final ResponseParser<InputStream, R> parser, final ResponseCallback2<R> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The arguments are packed in declaration order for invokeCommon, which receives them
            // as a single array.
            Object[] args = new Object[5];
            args[0] = info;
            args[1] = params;
            args[2] = parser;
            args[3] = callback;
            if (interceptable.invokeCommon(32372, this, args) != null) {
                return;
            }
        }
        // Forwards to sendAsync, whereas send below forwards to the wrapped send; what separates
        // the two is decided by the wrapped requester.
        requester.sendAsync(info, params, parser, callback);
    }
	
	public void sendWithHeaderCallback(final RequestInfo info, final List<ParamPair<?>> params,HeaderCallback headerCallback,
			final ResponseParser<InputStream, R> parser,
			final ResponseCallback2<R> callback){
		    Interceptable interceptable = $ic;
		    if (interceptable != null) {
		        Object[] args = new Object[6];
		        args[0] = info;
		        args[1] = params;
		        args[2] = headerCallback;
		        args[3] = parser;
		        args[4] = callback;
		        if (interceptable.invokeCommon(32369, this, args) != null) {
		            return;
		        }
		    }
		    // The header callback is passed in the same position it was received, between params
		    // and parser.
		    requester.sendWithHeaderCallback(info, params, headerCallback, parser, callback);
	}
	
	public void send(final RequestInfo info, final List<ParamPair<?>> params,
			final ResponseParser<InputStream, R> parser,
			final ResponseCallback2<R> callback){
		    Interceptable interceptable = $ic;
		    if (interceptable != null) {
		        Object[] args = new Object[5];
		        args[0] = info;
		        args[1] = params;
		        args[2] = parser;
		        args[3] = callback;
		        if (interceptable.invokeCommon(32370, this, args) != null) {
		            return;
		        }
		    }
		    requester.send(info, params, parser, callback);
	}
	
	public void cancel() {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeV(32373, this) != null) {
			return;
		}
		// Cancel, the listener and the flags all target the one wrapped requester shared by every
		// send on this object.
		requester.cancel();
	}

	public void setListener(RequestOperation listener) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(32371, this, listener) != null) {
			return;
		}
		requester.setListener(listener);
	}
	
	public void setSkipResponse(boolean skipResponse) {
		Interceptable interceptable = $ic;
		// Boolean setters go through invokeZ, and a non-null result means the flag is never
		// forwarded.
		if (interceptable != null && interceptable.invokeZ(32374, this, skipResponse) != null) {
			return;
		}
		requester.setSkipResponse(skipResponse);
	}
	
	public void setCompressed(boolean compressed) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(32375, this, compressed) != null) {
			return;
		}
		requester.setCompressed(compressed);
	}
	
	public void setEnabled(boolean enabled) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(32376, this, enabled) != null) {
			return;
		}
		requester.setEnabled(enabled);
	}
}

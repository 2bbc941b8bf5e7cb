/*
 * Base class for sending a request and handing back its parsed result. Subclasses implement the
 * three send methods, and dispatchResponse turns a response stream into an R and delivers it.
 * Delivery goes either through a ResponseHandler2, which wraps the result in a ResponseData
 * message and calls the callback on the handler's thread, or, when no handler is given, straight
 * to the callback on the calling thread. cancel sets a volatile flag that dispatchResponse checks
 * just before delivery. Each method first consults the static $ic hook and returns early, or
 * returns the hook's value, when the hook yields a non-null result.
 */
package com.baidu.searchbox.net.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 网络请求
 */
public abstract class HttpRequester<R> {
	/**
	 * Static hook shared by all instances; when it is null, every method in this class runs its
	 * own body.
	 */
	public static Interceptable $ic;
	/**
	 * Debug logging is on only when the global debug flag is on; the '& true' leaves that value
	 * unchanged.
	 */
	public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
	private final static String TAG = "HttpRequester";
	/**
	 * Volatile because cancel may be called on one thread while dispatchResponse reads the flag on
	 * another; this class sets it to true and never resets it.
	 */
	public volatile boolean mCancel = false;
	public boolean useCache = false;
	public boolean skipResponse = false;
	public boolean compressed = false;
	public Context mContext;
	public RequestOperation listener = null;
	public boolean enabled = true;
	
	public HttpRequester(Context context, boolean useCache) {
		this.mContext = context;
		this.useCache = useCache;
	}
	
	/**
	 * Only sets the cancel flag: a request already running still parses its response, but
	 * dispatchResponse then drops the result without calling back.
	 */
	public void cancel() {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeV(32348, this) != null) {
			return;
		}
		mCancel = true;
	}
	
	public void setListener(RequestOperation ro) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(32346, this, ro) != null) {
			return;
		}
		this.listener = ro;
	}
	
	public void setSkipResponse(boolean skipResponse) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(32349, this, skipResponse) != null) {
			return;
		}
		this.skipResponse = skipResponse;
	}
	
	public void setCompressed(boolean compressed) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(32350, this, compressed) != null) {
			return;
		}
		this.compressed = compressed;
	}
	
	public void setEnabled(boolean enabled) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(32351, this, enabled) != null) {
			return;
		}
		this.enabled = enabled;
	}
	
	public abstract void send(final RequestInfo info, final List<ParamPair<?>> params, final ResponseParser<InputStream, R> parser, final ResponseCallback2<R> callback);
	public abstract void sendAsync(final RequestInfo info, final List<ParamPair<?>> params, final ResponseParser<InputStream, R> parser, final ResponseCallback2<R> callback);
	public abstract void sendWithHeaderCallback(RequestInfo info, List<ParamPair<?>> params, HeaderCallback headerCallback, ResponseParser<InputStream, R> parser,ResponseCallback2<R> callback);
	/**
	 * Carries the status, headers and parsed response as Message.obj from dispatchResponse to
	 * ResponseHandler2.
	 */
	static class ResponseData<R> {
		public static Interceptable $ic;
		public int status = -1;
		public List<ParamPair<String>> headers = null;
		public R response = null;
		public ResponseData(int status, List<ParamPair<String>> headers, R response) {
			this.status = status;
			this.headers = headers;
			this.response = response;
			
		}
		
		@Override
		public String toString() {
		    Interceptable interceptable = $ic;
		    if (interceptable != null) {
		        InterceptResult result = interceptable.invokeV(32340, this);
		        if (result != null) {
		            return (String) result.objValue;
		        }
		    }
		    // sb stays null when headers are null or empty, which prints as 'headers=null'.
		    StringBuilder sb = null;
		    if (headers != null && !headers.isEmpty()) {
		        sb = new StringBuilder("{");
		        for (ParamPair<String> pp : headers) {
		            sb.append("[").append(pp).append("],");
		        }
		        // Drops the trailing comma, so two headers a and b give '{[a],[b]}'.
		        sb.deleteCharAt(sb.length() - 1);
		        sb.append("}");
		    }
		    return "ResponseData [status=" + status + ", headers=" + sb + ", response=" + response + "]";
		}
		
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it must be created on a thread that has a
	 * Looper, and handleMessage then runs on that thread.
	 */
	static class ResponseHandler2<R> extends Handler {
		public static Interceptable $ic;
		public final ResponseCallback2<R> callback;
		public final RequestInfo requestInfo;
		public ResponseHandler2(final RequestInfo requestInfo, final ResponseCallback2<R> callback) {
			this.callback = callback;
			this.requestInfo = requestInfo;
		}
		
		@Override
		public void handleMessage(Message msg) {
			Interceptable interceptable = $ic;
			if (interceptable != null && interceptable.invokeL(32337, this, msg) != null) {
				return;
			}
			// Uses its own callback and requestInfo, not anything from the message; a null
			// callback or a null msg.obj is only logged in debug mode, and the result is dropped.
			if (callback != null){
				@SuppressWarnings("unchecked")
				ResponseData<R> data = (ResponseData<R>) msg.obj;
				if (data != null) {
					if (DEBUG) {
						Log.d(TAG, "handleMessage(info=" + requestInfo + "data=" + data.toString() + ")");
					}
					callback.onResponse(requestInfo, data.status, data.headers, data.response);
				} else {
					if (DEBUG) {
						Log.e(TAG, "handleMessage(ResponseData<R> data == null)");
					}		
				}
			} else {
				if (DEBUG) {
					Log.e(TAG, "handleMessage(mHandler == null)");
				}		
			}
		}
		
	}

    /**
     * Called with the raw response stream, and parser may be null. In that case the stream itself
     * is delivered as R through an unchecked cast, so the caller's R must accept an InputStream.
     */
    @SuppressWarnings("unchecked")
    protected void dispatchResponse(final RequestInfo info, final ResponseParser<InputStream, R> parser,
        final ResponseCallback2<R> callback, final ResponseHandler2<R> handler, final int status,
        final List<ParamPair<String>> headers, final InputStream inputStream) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[8];
                args[0] = info;
                args[1] = parser;
                args[2] = callback;
                args[3] = handler;
                args[4] = status;
                args[5] = headers;
                args[6] = inputStream;
                if (interceptable.invokeCommon(32343, this, args) != null) {
                    return;
                }
            }
            R response = null;
            InputStream stream = inputStream;
            // A null stream is not treated as an error: response stays null and is still delivered
            // along with the status and headers.
            if (stream == null) {
                if (DEBUG) {
                    Log.d(TAG, "(0) result=null");
                }
            } else {
                if (DEBUG) {
                    // In debug mode text responses are read fully so they can be logged. URLs
                    // ending in .zip, .gif, .png, .jpg or .bmp are skipped, and so is the case
                    // with no parser, which passes the stream on untouched.
                    if (parser != null && !info.url.endsWith(".zip") && !info.url.endsWith(".gif") && !info.url.endsWith(".png")
                        && (!info.url.endsWith(".jpg")) && !info.url.endsWith(".bmp")) {
                        String sresult = Utility.streamToString(stream);
                        Log.d(TAG, "(1) result=" + sresult);
                        // Reading consumed the original stream, so the parser gets a fresh copy of
                        // the logged text, encoded with the platform default charset.
                        stream = new ByteArrayInputStream(sresult.getBytes());
                    }
                }
                if (parser == null) {
                    // 不提供解释器，返回网络原始数据
                    response = (R) stream;
                    if (DEBUG) {
                        Log.d(TAG, "parser=null");
                    }
                } else {
                    response = parser.parse(stream);
                    if (DEBUG) {
                        Log.d(TAG, "(response = mParser.parseResponse(result)) = " + (response == null ? "null" : response.toString()));
                    }
                }
            }

            // Parsing has already happened by this point; the cancel flag only stops delivery, so
            // a cancel that arrives after this check still gets a callback.
            if (!mCancel) {
                // A handler takes precedence: the result is posted to the handler's thread and the
                // callback argument is ignored. With neither a handler nor a callback, the result
                // is discarded.
                if (handler != null) {
                    ResponseData<R> _data = new ResponseData<R>(status, headers, response);
                    Message msg = Message.obtain(handler, 0, _data);
                    handler.sendMessage(msg);
                } else if (callback != null) {
                    if (DEBUG) {
                        Log.d(TAG, "handleMessage(info=" + info + ", status=" + status + ", response=" + response + ")");
                    }

                    callback.onResponse(info, status, headers, response);
                }
            }
    }
}

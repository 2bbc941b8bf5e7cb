/*
 * Holds the fixed description of one network request (URL, type byte, timeout and auth byte) plus
 * a header list that stays null until the first addHeader call creates it. Every public method
 * first asks the shared static $ic. When $ic is set and returns a non-null result, that result is
 * returned and the field-based body is skipped. Equality and hashing use only url, type, time and
 * auth, so two requests that differ only in headers compare equal.
 */
package com.baidu.searchbox.net.request;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求信息
 */
public class RequestInfo {
	/**
	 * Shared by all instances; while it is null, every method runs its own body.
	 */
	public static Interceptable $ic;
	public final String url;
	public final byte type;
	/**
	 * 超时时间,默认为30000
	 */
	public final int time;
	/**
	 * 自动为请求添加登录信息
	 */
	public final byte auth; 
	/**
	 * Null until the first addHeader, so getHeaders returns null for a request that never had a
	 * header added.
	 */
	public List<ParamPair<?>> headers;
	public RequestInfo(String url, byte type) {
		// Sets the timeout to 30000, and the next constructor then sets auth to 1.
		this(url, type, 30000);
	}
	
	public RequestInfo(String url, byte type, int time){
		this(url, type, time, (byte)1);
	}
	
	public RequestInfo(String url, byte type, int time, byte auth) {
		this.url = url;
		this.type = type;
		this.time = time;
		this.auth = auth;
	}
	
	public String getUrl(){
	    Interceptable interceptable = $ic;
	    if (interceptable != null) {
	        InterceptResult result = interceptable.invokeV(32361, this);
	        if (result != null) {
	            return (String) result.objValue;
	        }
	    }
	    return url;
	}
	
    public byte getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32362, this);
            if (result != null) {
                return result.byteValue;
            }
        }
        return type;
    }
    
    public byte getAuth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32363, this);
            if (result != null) {
                return result.byteValue;
            }
        }
        return auth;
    }

    public int getTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32364, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return time;
    }
	
	@SuppressWarnings("unchecked")
	public List<ParamPair<?>> getHeaders() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(32365, this);
			if (result != null) {
				return (List<ParamPair<?>>) result.objValue;
			}
		}
		return headers;
	}
	
	public <T> void addHeader(String name, T value) {
		Interceptable interceptable = $ic;
		// A non-null result from the interceptor means the header is not added at all.
		if (interceptable != null && interceptable.invokeLL(32360, this, name, value) != null) {
			return;
		}
		// The list is created lazily here, which is why headers can be null before this point.
		if (headers == null) {
			headers = new ArrayList<ParamPair<?>>();
		}
		
		// At most one earlier entry whose name matches by TextUtils.equals is removed, and the new
		// pair is then appended, so a replaced header moves to the end. For example, [A, B]
		// followed by addHeader(A, x) gives [B, A=x].
		for (ParamPair<?> pp: headers) {
			if (TextUtils.equals(pp.getName(), name)) {
				headers.remove(pp);
				// Breaking right after remove stops the for-each loop from advancing its iterator
				// over the list it just changed.
				break;
			}
		}
		
		headers.add(new ParamPair<T>(name, value));
	}
	
	@Override
	public boolean equals(Object o) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult res = interceptable.invokeL(32358, this, o);
			if (res != null) {
				return res.booleanValue;
			}
		}
		boolean result = false;
		RequestInfo info =  null;
		if (o != null && o instanceof RequestInfo) {
			info = (RequestInfo)o;
			// The identity check short-circuits first; otherwise the other object's values are
			// read through its getters, so a set interceptor can supply them too.
			result = this == info || url.equals(info.getUrl()) && type == info.getType() && time == info.getTime() && auth == info.getAuth();
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(32359, this);
			if (result != null) {
				return result.intValue;
			}
		}
		// Sums the url hash and the three numbers; for example, type 1, time 30000 and auth 1 add
		// 30002 to the url's hash.
		return url.hashCode() + type + time + auth;
	}
	
	@Override
	public String toString() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(32366, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return "{url=" + url + ", type=" + type + ", time=" + time + ", auth=" + auth + "}";
	}
}

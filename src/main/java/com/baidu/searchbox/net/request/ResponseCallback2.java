package com.baidu.searchbox.net.request;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 网络请求回调接口
 */
public interface ResponseCallback2<R> {
	/**
	 * 网络请求回调方法
	 * @param info: 请求对象
	 * @param status: 请求状态
	 * @param response: 服务端返回内容, may be null
	 * 
	 */
	public void onResponse(RequestInfo info, int status, final List<ParamPair<String>> headers, R response);
	

	/**
	 * Does not implement ResponseCallback2. Each method does nothing unless a subclass overrides
	 * it, so an event sent to a method that is not overridden is dropped.
	 */
	public static class ResponseCallbackAdapter<R> {
		public static Interceptable $ic;
		
		/**
		 * 网络请求发生异常
		 * @param status: 请求状态
		 */
		public void handleNetException(int status) {
			Interceptable interceptable = $ic;
			if (interceptable != null && interceptable.invokeI(32379, this, status) != null) {
				return;
			}
			// please override this method if necessary
		}
		
		/**
		 * 获得联网响应，但是无正文内容
		 * @param status: 请求状态
		 * @param headers
		 */
		public void handleNoResponse(int status, final List<ParamPair<String>> headers) {
			Interceptable interceptable = $ic;
			if (interceptable != null && interceptable.invokeIL(32380, this, status, headers) != null) {
				return;
			}
			// please override this method if necessary
		}
		
		public void handleResponse(int status, final List<ParamPair<String>> headers, R response) {
			Interceptable interceptable = $ic;
			if (interceptable != null) {
				Object[] args = new Object[4];
				args[0] = status;
				args[1] = headers;
				args[2] = response;
				if (interceptable.invokeCommon(32381, this, args) != null) {
					return;
				}
			}
			// please override this method if necessary
		}
	}
}

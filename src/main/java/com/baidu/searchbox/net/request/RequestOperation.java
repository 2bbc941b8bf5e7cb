/*
 * Holds an operation id and type string set at construction; the two getters return them unless
 * the static $ic hook supplies a value. HttpRequester stores one as its listener.
 */
package com.baidu.searchbox.net.request;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 请求操作
 *
 */
public class RequestOperation {
	public static Interceptable $ic;
	/**
	 * Public and mutable, so it can change after construction; getOperationId reads the current
	 * value each time.
	 */
	public String mOperationId;
	public String operationType;
	
	public RequestOperation(String operationId, String operationType) {
		this.mOperationId = operationId;
		this.operationType = operationType;
	}

	public String getOperationId() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(32387, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return mOperationId;
	}

	public String getOperationType() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(32388, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return operationType;
	}

}

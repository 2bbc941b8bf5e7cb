/*
 * Forwards location calls to SyncInvoker.invoke by method name, tagging each call with
 * fromValue(), unless the static $ic interceptor returns a non-null result first.
 * addLocationListener also passes a parameter-type array alongside the listener argument.
 */
package com.baidu.mapframework.location;

import com.baidu.mapframework.api2imp.ClassProvider;
import com.baidu.mapframework.api2imp.SyncInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LocationManagerWrapper extends ClassProvider {
	public static Interceptable $ic;

	public SyncInvoker.Result getLocationInfo() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		// A new SyncInvoker is created per call; null type and argument arrays are passed because
		// getLocationInfo takes no parameters.
		return (interceptable == null || (invokeV = interceptable.invokeV(24639, this)) == null) ? new SyncInvoker().invoke(3, "getLocationInfo", null, null, fromValue()) : (SyncInvoker.Result) invokeV.objValue;
	}

	public SyncInvoker.Result addLocationListener(com.baidu.searchbox.location.SearchBoxLocationManager.LocationListener locationListener) {
		InterceptResult invokeL;
		Interceptable interceptable = $ic;
		return (interceptable == null || (invokeL = interceptable.invokeL(24637, this, locationListener)) == null) ? new SyncInvoker().invoke(3, "addLocationListener", new Class[] { com.baidu.searchbox.location.SearchBoxLocationManager.LocationListener.class }, new Object[] { locationListener }, fromValue()) : (SyncInvoker.Result) invokeL.objValue;
	}

	/**
	 * The methods above read this through a virtual call, so a subclass override changes the tag
	 * sent with each forwarded call.
	 */
	public String fromValue() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		return (interceptable == null || (invokeV = interceptable.invokeV(24638, this)) == null) ? "map_plugin" : (String) invokeV.objValue;
	}
}

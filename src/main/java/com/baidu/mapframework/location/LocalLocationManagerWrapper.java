/*
 * Supplies location results built from one fixed, built-in location rather than any live position
 * lookup. getDefaultLocationInfo builds that location. The four read-style methods (the three
 * getLocationInfo overloads and requestLocationNoCache) each wrap it in a new SyncInvoker.Result
 * with a random code from 0 to 99. The request, listener, coordinate-type and status methods
 * return null. Every method first asks the shared static $ic hook and returns the hook's result
 * instead whenever the hook is set and answers with a non-null result.
 */
package com.baidu.mapframework.location;

import com.baidu.mapframework.api2imp.SyncInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LocalLocationManagerWrapper extends LocationManagerWrapper {
	/**
	 * Shared by all instances; while null, every method runs only its own body below.
	 */
	public static Interceptable $ic;

	/**
	 * Builds a new LocationInfo on each call, so callers may change the returned object without
	 * affecting later calls. Every field is a fixed constant except time.
	 */
	public com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo getDefaultLocationInfo() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		// The hook's answer replaces the whole method only when both the hook and its result are
		// non-null; a null result falls through to the built-in body.
		if (interceptable != null && (invokeV = interceptable.invokeV(24611, this)) != null) {
			return (com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo) invokeV.objValue;
		}
		com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo locationInfo = new com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo();
		locationInfo.addressStr = "示例市示例区示例路1号";
		locationInfo.city = "北京";
		locationInfo.cityCode = "0";
		locationInfo.coorType = "bd09mc";
		locationInfo.district = "海淀区";
		locationInfo.countryCode = "110000";
		locationInfo.latitude = 4845137.368542d;
		locationInfo.longitude = 1.294808845408E7d;
		locationInfo.radius = 300.0d;
		locationInfo.province = "北京";
		// Stamped with the current time, so two calls return locations that differ only in time.
		locationInfo.time = System.currentTimeMillis();
		return locationInfo;
	}

	/**
	 * The flag is only passed to the hook; the returned result is the same as from the other
	 * getLocationInfo overloads.
	 */
	public SyncInvoker.Result getLocationInfo(boolean flag) {
		InterceptResult invokeZ;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeZ = interceptable.invokeZ(24614, this, flag)) != null) {
			return (SyncInvoker.Result) invokeZ.objValue;
		}
		com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo defaultLocationInfo = getDefaultLocationInfo();
		SyncInvoker.Result result = new SyncInvoker.Result();
		// Math.random() is in [0, 1), so the product is in [0, 100) and the modulo leaves it
		// unchanged. The cast then truncates, for example 0.4271 gives 42.71, which gives 42, so i
		// always ends up between 0 and 99.
		result.i = (int) ((Math.random() * 100.0d) % 100.0d);
		result.o = defaultLocationInfo;
		// No error or throwable is attached, so callers reading t see null on every built-in
		// result.
		result.t = null;
		return result;
	}

	/**
	 * Overrides the superclass entry point with the same fixed-location result as the overloads.
	 */
	@Override
	public SyncInvoker.Result getLocationInfo() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24613, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo defaultLocationInfo = getDefaultLocationInfo();
		SyncInvoker.Result result = new SyncInvoker.Result();
		result.i = (int) ((Math.random() * 100.0d) % 100.0d);
		result.o = defaultLocationInfo;
		result.t = null;
		return result;
	}

	public SyncInvoker.Result getLocationInfo(boolean flag, String name) {
		InterceptResult invokeCommon;
		Interceptable interceptable = $ic;
		// The hook gets the arguments packed into a three-slot array whose last slot is null. The
		// boolean is boxed with Boolean.valueOf.
		if (interceptable != null && (invokeCommon = interceptable.invokeCommon(24615, this, new Object[] { Boolean.valueOf(flag), name, null })) != null) {
			return (SyncInvoker.Result) invokeCommon.objValue;
		}
		com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo defaultLocationInfo = getDefaultLocationInfo();
		SyncInvoker.Result result = new SyncInvoker.Result();
		result.i = (int) ((Math.random() * 100.0d) % 100.0d);
		result.o = defaultLocationInfo;
		result.t = null;
		return result;
	}

	/**
	 * Despite the no-cache name, returns the same built-in location as getLocationInfo.
	 */
	public SyncInvoker.Result requestLocationNoCache() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24621, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo defaultLocationInfo = getDefaultLocationInfo();
		SyncInvoker.Result result = new SyncInvoker.Result();
		result.i = (int) ((Math.random() * 100.0d) % 100.0d);
		result.o = defaultLocationInfo;
		result.t = null;
		return result;
	}

	/**
	 * The methods from here down, except fromValue, return null unless the hook supplies a result,
	 * so callers must null-check.
	 */
	public SyncInvoker.Result manRequestLocation() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24617, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		return null;
	}

	public SyncInvoker.Result requestLocation() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24618, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		return null;
	}

	public SyncInvoker.Result requestLocation(boolean flag, String name) {
		InterceptResult invokeCommon;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeCommon = interceptable.invokeCommon(24619, this, new Object[] { Boolean.valueOf(flag), name, null })) != null) {
			return (SyncInvoker.Result) invokeCommon.objValue;
		}
		return null;
	}

	/**
	 * Both flags are only forwarded to the hook, boxed in the same three-slot array layout as the
	 * other two-argument methods.
	 */
	public SyncInvoker.Result requestLocation(boolean flag, boolean secondFlag) {
		InterceptResult invokeCommon;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeCommon = interceptable.invokeCommon(24620, this, new Object[] { Boolean.valueOf(flag), Boolean.valueOf(secondFlag), null })) != null) {
			return (SyncInvoker.Result) invokeCommon.objValue;
		}
		return null;
	}

	/**
	 * The requested coordinate type is not applied; the built-in location keeps its own coorType.
	 */
	public SyncInvoker.Result setDiffCoorType(String coorType) {
		InterceptResult invokeL;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeL = interceptable.invokeL(24622, this, coorType)) != null) {
			return (SyncInvoker.Result) invokeL.objValue;
		}
		return null;
	}

	public SyncInvoker.Result isLocating() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24616, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		return null;
	}

	/**
	 * Listeners passed here are neither stored nor called back.
	 */
	@Override
	public SyncInvoker.Result addLocationListener(com.baidu.searchbox.location.SearchBoxLocationManager.LocationListener locationListener) {
		InterceptResult invokeL;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeL = interceptable.invokeL(24607, this, locationListener)) != null) {
			return (SyncInvoker.Result) invokeL.objValue;
		}
		return null;
	}

	public SyncInvoker.Result delLocationListener(com.baidu.searchbox.location.SearchBoxLocationManager.LocationListener locationListener) {
		InterceptResult invokeL;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeL = interceptable.invokeL(24609, this, locationListener)) != null) {
			return (SyncInvoker.Result) invokeL.objValue;
		}
		return null;
	}

	public SyncInvoker.Result clearLocationListener() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24608, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		return null;
	}

	public SyncInvoker.Result getLastLocationFlag() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		if (interceptable != null && (invokeV = interceptable.invokeV(24612, this)) != null) {
			return (SyncInvoker.Result) invokeV.objValue;
		}
		return null;
	}

	/**
	 * Returns the tag "map_plugin" unless the hook supplies another string.
	 */
	@Override
	public String fromValue() {
		InterceptResult invokeV;
		Interceptable interceptable = $ic;
		return (interceptable == null || (invokeV = interceptable.invokeV(24610, this)) == null) ? "map_plugin" : (String) invokeV.objValue;
	}
}

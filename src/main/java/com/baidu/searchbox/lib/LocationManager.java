package com.baidu.searchbox.lib;

import android.content.Context;
import android.os.Handler;

import com.baidu.loc.str.BDLocManager;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * To maintain positioning.
 *
 */


public class LocationManager{
	public static Interceptable $ic;
	public boolean listening;
	public Handler handler;
	public Runnable checkRunnable;
	public ProxyListner proxyListner;
    public Context mContext;
    public LocationInfo locationInfo;
    
    /** 返回原始百度坐标 **/
    public static final String COOR_TYPE_BD="";
    /** 返回 GCJ02 坐标，即我们常用的高德坐标**/
    public static final String COOR_TYPE_GCJ="";
    /** 返回百度米坐标**/
    public static final String COOR_TYPE_BDMKT="";

	/**
	 * constructor of LocationManager
	 * @param context. context 
	 */
    public LocationManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Interface that notifies users asynchronously of the responses when attempts to set up location.
     *
     */
    public interface LocationListener{

        public static final int SERVER_ERROR=1;
        public static final int REQUEST_FREQUENT=2;
        public static final int SDK_NOT_INIT=3;
        public static final int OTHER_ERROR=4;
        /**
         * Indicates that a synchronous request location successfully
         * @param locationInfo. new location information
         */
        public void onReceiveLocation(LocationInfo locationInfo);

        public void onError(int errorCode);

    }
    
    /**
     * Class of location information.
     *
     */
    public static class LocationInfo {
        public static Interceptable $ic;
        /** Time to receive the location*/
        public long time;
        /** longitude*/
        public double longitude;
        /** Latitude*/
        public double latitude;
        /** Positioning accuracy*/
        public double radius;
        /** focus on the address information*/
        public String addressStr;
        /**Select the focus of the address of the province*/
        public String province;
        /**Select the focus of the address of the city*/
        public String city;
        /**Select the focus of the address information of the street*/
        public String street;
        /**Select the focus of the station address of address information*/
        public String streetNo;
        /**Select the focus of the district address of address information*/
        public String district;
        /**Select the focus of the city address code of address information*/
        public String cityCode;
        /** Depending on the coordinate system precision locatemanager::COOR_TYPE_BDMKT/locatemanager::LocationManager::COORTYPEGCJ/LNGTYPEBD*/
        public String coorType;
		@Override
		public String toString() {
			Interceptable interceptable = $ic;
			if (interceptable != null) {
				InterceptResult result = interceptable.invokeV(25363, this);
				if (result != null) {
					return (String) result.objValue;
				}
			}
			return "LocationInfo [time=" + time + ", longitude=" + longitude
					+ ", latitude=" + latitude + ", radius=" + radius
					+ ", addressStr=" + addressStr + ", province=" + province
					+ ", city=" + city + ", street=" + street + ", streetNo="
					+ streetNo + ", district=" + district + ", cityCode="
					+ cityCode + ", coorType=" + coorType + "]";
		}
        
    }

    /**
     * determine whether to mobile.
     * 
     * @param nowLocationInfo You want to determine the location.
     * @param lastLocationInfo You want to determine the location of the relative.
     * 
     * @return If mobile greater than 20 meters then returns true
     * 
     */
    public boolean moveLongDistance(LocationInfo nowLocationInfo,
			LocationInfo lastLocationInfo) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeLL(25380, this, nowLocationInfo, lastLocationInfo);
			if (result != null) {
				return result.booleanValue;
			}
		}
    	double lng1=nowLocationInfo.longitude*0.01745329252;
    	double lat1=nowLocationInfo.latitude*0.01745329252;
    	double lng2=lastLocationInfo.longitude*0.01745329252;
    	double lat2=lastLocationInfo.latitude*0.01745329252;
    	double dlng=lng1-lng2;
    	if(dlng>3.14159265359){
    		dlng=6.28318530712-dlng;
    	}else if(dlng<-3.14159265359){
    		dlng=6.28318530712+dlng;
    	}
    	dlng=Math.cos(lat1)*6370693.5*dlng;
    	double dlat=(lat1-lat2)*6370693.5;
    	double distance=Math.sqrt(dlng*dlng+dlat*dlat);
    	return distance>20;
	}
    
    /**
     * Local Options Settings API will return a location information through the listener.
     * @param listener Result coordinate system listener users reception, this may not apply to the test machine this gps location, as there is no chance to go to the satellite coordinate system.
     * 
     */
    public void requestLocation(LocationListener listener){
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(25381, this, listener) != null) {
			return;
		}
    	ProxyListner proxyListner=new ProxyListner();
    	proxyListner.listener=listener;
    	SearchBoxLocationManager.getInstance(mContext).addLocationListener(proxyListner);
    	SearchBoxLocationManager.getInstance(mContext).requestLocationNoCache();
    }
    
    /**
     * Start listening positioning, status and coordinates and previous programs when a large distance will notify callback users reported to the where voting users programs can be calculated according to their own needs.
     * @param listener Users receiving listener, this may not apply to the test machine this gps location, as there is no chance to go to the satellite coordinate system.
     * 
     * @return false if already listening
     * 
     * @see LocationInfo
     */
    public boolean startListenLocation(LocationListener listener){
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(25382, this, listener);
			if (result != null) {
				return result.booleanValue;
			}
		}
		synchronized (this) {
			if(proxyListner!=null){
				return false;
			}
	    	proxyListner=new ProxyListner();
	    	proxyListner.listener=listener;
	    	SearchBoxLocationManager.getInstance(mContext).addLocationListener(proxyListner);
	    	listening=true;
	    	handler=new Handler();
	    	checkRunnable=new LocationRefreshTask();
	    	handler.post(checkRunnable);
    	}

		return true;
	}
    
    /**
     * Stop listening positioning.
     * @return false if not listening
     * 
     * @see LocationInfo
     */
	public boolean stopListenLocation() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(25383, this);
			if (result != null) {
				return result.booleanValue;
			}
		}
		synchronized (this) {
			if(proxyListner!=null){
		    	SearchBoxLocationManager.getInstance(mContext).delLocationListener(proxyListner);
		    	proxyListner=null;
		    	handler.removeCallbacks(checkRunnable);
		    	listening=false;
		    	handler=null;
		    	checkRunnable=null;
		    	locationInfo=null;
		    	return true;
			}
		}
		return false;
	}
    
    /**
     * fetch information about location.
     *
     *
     */
    private class ProxyListner implements SearchBoxLocationManager.LocationListener{
    	public static Interceptable $ic;
    	public LocationListener listener;
		@Override
		public void onReceiveLocation(
				com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo locationInfo) {
			Interceptable interceptable = $ic;
			if (interceptable != null && interceptable.invokeL(25369, this, locationInfo) != null) {
				return;
			}
			synchronized (LocationManager.this) {
				if (this!=proxyListner) {
					SearchBoxLocationManager.getInstance(mContext).delLocationListener(this);
				}
				locationInfo=SearchBoxLocationManager.convertLocationInfoCoorType(locationInfo, LocationManager.COOR_TYPE_BD);
				LocationInfo newLocationInfo=new LocationInfo();
				newLocationInfo.time=locationInfo.time;
				newLocationInfo.longitude=locationInfo.longitude;
				newLocationInfo.latitude=locationInfo.latitude;
				newLocationInfo.radius=locationInfo.radius;
				newLocationInfo.addressStr=locationInfo.addressStr;
				newLocationInfo.province=locationInfo.province;
				newLocationInfo.city=locationInfo.city;
				newLocationInfo.street=locationInfo.street;
				newLocationInfo.streetNo=locationInfo.streetNo;
				newLocationInfo.district=locationInfo.district;
				newLocationInfo.cityCode=locationInfo.cityCode;
				newLocationInfo.coorType=locationInfo.coorType;
				if(this!=proxyListner){
					listener.onReceiveLocation(newLocationInfo);
					return;
				}
				//判断是否存储此次地址
		        if(LocationManager.this.locationInfo==null||moveLongDistance(LocationManager.this.locationInfo, newLocationInfo)){
		            LocationManager.this.locationInfo=newLocationInfo;
		            listener.onReceiveLocation(newLocationInfo);
		        } 
			}
		}

		@Override
		public void onError(int errorCode) {
			Interceptable interceptable = $ic;
			if (interceptable != null && interceptable.invokeI(25368, this, errorCode) != null) {
				return;
			}
			SearchBoxLocationManager.getInstance(mContext).delLocationListener(this);
			listener.onError(errorCode);
		}
    }

	/**
     *
     * Periodically reschedules itself while listening.
     */
    private class LocationRefreshTask implements Runnable{

		@Override
		public void run() {
			//默认10分钟后
			handler.postDelayed(this, 600000);
		}
    	
    }

	/**
	 * Getting a basic location information.
	 * 
	 * @return String Basis for the location of a string representation of the location or description information. A proposed amendment to the address information if there is available as a basis.
	 * 
	 * @see locatemanager::LocationInfo
	 */
	public String getLocationBasis(){
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(25378, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		BDLocManager locManager=new BDLocManager(mContext);
		return locManager.getLocString();
	}

	/**
	 * Getting the current location information.
	 * 
	 * @return LocationInfo Never null; left empty if no location is known.
	 * 
	 */
	public LocationInfo getLocationInfo() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(25379, this);
			if (result != null) {
				return (LocationInfo) result.objValue;
			}
		}
		SearchBoxLocationManager.LocationInfo oldLocationInfo=SearchBoxLocationManager.getInstance(mContext).getLocationInfo();
		LocationInfo locationInfo=new LocationInfo();
		if(oldLocationInfo!=null){
			locationInfo.time=oldLocationInfo.time;
			locationInfo.longitude=oldLocationInfo.longitude;
			locationInfo.latitude=oldLocationInfo.latitude;
			locationInfo.radius=oldLocationInfo.radius;
			locationInfo.addressStr=oldLocationInfo.addressStr;
			locationInfo.province=oldLocationInfo.province;
			locationInfo.city=oldLocationInfo.city;
			locationInfo.street=oldLocationInfo.street;
			locationInfo.streetNo=oldLocationInfo.streetNo;
			locationInfo.district=oldLocationInfo.district;
			locationInfo.cityCode=oldLocationInfo.cityCode;
			locationInfo.coorType=oldLocationInfo.coorType;
		}
		return locationInfo;
	}

}

/*
 * Gathers device facts into a JSONObject and reports them through a DeviceInfoListener once
 * battery data arrives. collectDeviceInfo fills identifiers, OS and build fields, network
 * addresses and external storage sizes, then registers a BatteryLevelReceiver on the application
 * context. That receiver adds battery data, unregisters and calls the listener. collectBatteryInfo
 * skips the other fields and uses a BatteryPluggedReceiver.
 */
package com.baidu.browser.sailor.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

  public static interface DeviceInfoListener {
    public void onInfoReady(JSONObject json);
  }

  @SuppressWarnings("deprecation")
  public void collectDeviceInfo(Context context, DeviceInfoListener callback) {
    // Receivers are registered and later unregistered on the application context, so both steps
    // must use this one context.
    Context appContext = context.getApplicationContext();
    JSONObject info = new JSONObject();
    // A JSONException stops the remaining puts, yet the battery step below still runs and the
    // listener gets the partial object.
    try {
      // device info
      info.put("imei", getImei(appContext));
      info.put("os_version", Build.VERSION.RELEASE);
      info.put("sdk_version", Build.VERSION.SDK_INT);
      info.put("manufacturer", Build.MANUFACTURER);
      info.put("model", Build.MODEL);
      // unique key of device
      String serialNumber =
          Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      info.put("serial_number", serialNumber);
      // ip
      info.put("ip", getIpAddress());
      info.put("wifi_mac", getWifiMacAddress(appContext));
      // external storage space
      long[] space = getStorageSpace();
      JSONObject memInfo = new JSONObject();
      memInfo.put("total", space[0]);
      memInfo.put("available", space[1]);
      info.put("memory", memInfo);
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    BatteryLevelReceiver receiver = new BatteryLevelReceiver(this, info, appContext, callback);
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver normally gets the current
    // battery state right after registering; the listener is called from onReceive, not from here.
    appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  public void collectBatteryInfo(Context context, DeviceInfoListener callback) {
    Context appContext = context.getApplicationContext();
    BatteryPluggedReceiver receiver = new BatteryPluggedReceiver(this, appContext, callback);
    appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  /**
   * Returns {total, available} in bytes, or {0, 0} when external storage is not mounted or has no
   * directory; for example 1,000,000 blocks of 4096 bytes give 4,096,000,000.
   */
  private long[] getStorageSpace() {
    long[] space = new long[2];
    String stage = Environment.getExternalStorageState();
    boolean mounted = stage.equals(Environment.MEDIA_MOUNTED);
    if (!mounted) {
      return space;
    }
    File pathFile = Environment.getExternalStorageDirectory();
    if (pathFile == null) {
      return space;
    }
    StatFs sf = new StatFs(pathFile.getPath());
    long blockSize = sf.getBlockSize();
    long blockCount = sf.getBlockCount();
    long availCount = sf.getAvailableBlocks();
    space[0] = blockCount * blockSize; // total bytes
    space[1] = availCount * blockSize; // available bytes
    return space;
  }

  private String getIpAddress() {
    try {
      // Returns the first address, over all interfaces in enumeration order, that is not loopback
      // and passes isValidIpAddress; null when none qualifies or enumeration throws
      // SocketException.
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {
        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
        for (InetAddress addr : addrs) {
          String ip = addr.getHostAddress();
          if (!addr.isLoopbackAddress() && isValidIpAddress(ip)) {
            return ip;
          }
        }
      }
    } catch (SocketException e1) {
      e1.printStackTrace();
    }
    return null;
  }

  /**
   * True unless getByName throws UnknownHostException for the string.
   */
  public boolean isValidIpAddress(String ip) {
    InetAddress address;
    try {
      address = Inet4Address.getByName(ip);
    } catch (UnknownHostException e) {
      return false;
    }
    return address != null;
  }

  private String getWifiMacAddress(Context context) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifiManager.getConnectionInfo();
    // Empty string when WifiManager has no connection info.
    return info != null ? info.getMacAddress() : "";
  }

  private String getImei(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getDeviceId();
  }

}

/*
 * One-shot receiver that finishes a DeviceInfoCollector report: it adds battery level and scale to
 * the shared JSON object under "battery", unregisters itself and hands the object to the listener.
 */
package com.baidu.browser.sailor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryLevelReceiver extends BroadcastReceiver {

  public final DeviceInfoCollector collector;
  public final JSONObject info;
  public final Context context;
  public final DeviceInfoCollector.DeviceInfoListener callback;

  public BatteryLevelReceiver(
      DeviceInfoCollector collector, JSONObject info, Context context, DeviceInfoCollector.DeviceInfoListener callback) {
    this.collector = collector;
    this.info = info;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    JSONObject json = new JSONObject();
    try {
      // Missing extras are recorded as -1.
      json.put("level", intent.getIntExtra("level", -1));
      json.put("scale", intent.getIntExtra("scale", -1));
      info.put("battery", json);
    } catch (JSONException e1) {
      e1.printStackTrace();
    } finally {
      // Runs in finally, so the receiver unregisters from the context it was registered on, and
      // the listener still fires even if a put failed.
      this.context.unregisterReceiver(this);
      if (callback != null) {
        callback.onInfoReady(info);
      }
    }
  }

}

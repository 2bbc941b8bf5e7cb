/*
 * One-shot battery receiver for DeviceInfoCollector.collectBatteryInfo: it builds a fresh JSON
 * object with level, scale and plugged state, unregisters itself and passes the object to the
 * listener.
 */
package com.baidu.browser.sailor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryPluggedReceiver extends BroadcastReceiver {

  public final DeviceInfoCollector collector;
  public final Context context;
  public final DeviceInfoCollector.DeviceInfoListener callback;

  public BatteryPluggedReceiver(DeviceInfoCollector collector, Context context, DeviceInfoCollector.DeviceInfoListener callback) {
    this.collector = collector;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    JSONObject info = new JSONObject();
    try {
      info.put("level", intent.getIntExtra("level", -1));
      info.put("scale", intent.getIntExtra("scale", -1));
      // A missing plugged extra is stored as 0, while level and scale fall back to -1.
      int plugged = intent.getIntExtra("plugged", 0);
      info.put("plugged", plugged);
    } catch (JSONException e1) {
      e1.printStackTrace();
    } finally {
      // In finally, so the listener is called once per delivery even when a put throws.
      this.context.unregisterReceiver(this);
      if (callback != null) {
        callback.onInfoReady(info);
      }
    }
  }

}

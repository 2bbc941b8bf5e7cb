/*
 * Collects one log entry as a flat JSON object. The constructor stores the log type, app name and
 * version, a timestamp and the SDK and core versions; callers add more fields through putInt and
 * putString, which return the record for chaining. toString gives the JSON text. Key names come
 * from public static non-final fields, so changing one changes the key used by every record made
 * afterward.
 */
package com.baidu.cyberplayer.utils;

import android.content.Context;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LogRecord
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public Context context = null;
  public JSONObject json = null;

  public static String appNameKey = "AppName";
  public static String coreVersionKey = "CoreVersion";
  public static String currentPositionKey = "CurrentPosition";
  public static String decodeModeKey = "DecodeMode";
  public static String detailKey = "detail";
  public static String errorCodeKey = "ErrorCode";
  public static String fileCacheKey = "filecache";
  public static String logTypeKey = "log_type";
  public static String mediaCodecExceptionKey = "MediaCodecException";
  public static String networkStatusKey = "NetworkStatus";
  public static String sdkVersionKey = "SdkVersion";
  public static String timeKey = "time";
  public static String urlKey = "URL";
  public static String versionCodeKey = "VersionCode";
  public static String versionNameKey = "VersionName";

  public LogRecord(Context context, String logType, String appName, String versionName, int versionCode)
  {
    this.context = context;
    // Created before the puts below, which skip their work when json is null.
    this.json = new JSONObject();
    putString(logTypeKey, logType);
    putString(appNameKey, appName);
    putString(versionNameKey, versionName);
    putInt(versionCodeKey, versionCode);
    Date localDate = new Date();
    // Local time to the second, formatted with the device's default locale.
    DateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    putString(timeKey, localSimpleDateFormat.format(localDate));
    putString(sdkVersionKey, BVideoView.getSDKVersion());
    putString(coreVersionKey, BVideoView.getCoreVersion());
  }

  @Override
  public String toString()
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16926, this);
      if (result != null)
        return (String) result.objValue;
    }
    // Null only if json was set to null from outside, since the constructor always creates it.
    return this.json == null ? null : this.json.toString();
  }

  public LogRecord putInt(String key, int value)
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeLI(16925, this, key, value);
      if (result != null)
        return (LogRecord) result.objValue;
    }
    if (this.json != null)
    {
      try
      {
        // A JSONException is printed and swallowed, leaving the record without this key; the
        // record is returned either way.
        this.json.put(key, value);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    return this;
  }

  public LogRecord putString(String key, String value)
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeLL(16924, this, key, value);
      if (result != null)
        return (LogRecord) result.objValue;
    }
    if (this.json != null)
    {
      try
      {
        // putOpt skips the entry when key or value is null, so a null appName or versionName just
        // leaves that key out.
        this.json.putOpt(key, value);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    return this;
  }
}

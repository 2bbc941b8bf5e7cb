/*
 * build writes into the shared object; getJson finds it without writing.
 */
package com.baidu.cyberplayer.utils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract interface JsonSource
{
  public abstract JSONObject build()
    throws JSONException;

  public abstract JSONObject getJson();
}

/*
 * Adds the current local time under the key "time" to the shared JSON object of a node chain, then
 * builds the parent.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;

  public TimeNode(JsonSource aParent)
  {
    // The key is fixed, so a second TimeNode in the same chain overwrites the first one's entry.
    super("time", aParent);
  }

  @Override
  public JSONObject build()
    throws JSONException
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16905, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    JSONObject localJSONObject = getJson();
    if (localJSONObject != null)
    {
      // The timestamp is taken at build time, not at construction, with millisecond precision;
      // each build replaces the previous value.
      String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
      localJSONObject.put(this.key, str);
      if (this.parent != null)
        this.parent.build();
    }
    return localJSONObject;
  }
}

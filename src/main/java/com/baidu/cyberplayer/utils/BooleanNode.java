/*
 * Adds one boolean entry to the shared JSON object of a node chain: build stores value under key,
 * then builds the parent so each ancestor writes its own entry.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public boolean value;

  public BooleanNode(String aKey, boolean aValue, JsonSource aParent)
  {
    super(aKey, aParent);
    this.value = aValue;
  }

  @Override
  public JSONObject build()
    throws JSONException
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16902, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    JSONObject localJSONObject = getJson();
    if (localJSONObject != null)
    {
      // A repeated build, or another node with the same key, overwrites the earlier entry.
      localJSONObject.put(this.key, this.value);
      if (this.parent != null)
        this.parent.build();
    }
    return localJSONObject;
  }
}

/*
 * Adds one integer entry under key to the shared JSON object of a node chain, then builds the
 * parent so each ancestor adds its own entry.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class IntNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public int value;

  public IntNode(String aKey, int aValue, JsonSource aParent)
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
      InterceptResult result = interceptable.invokeV(16908, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    // Null when no RootNode is above this node; then nothing is written and the parent is left
    // unbuilt.
    JSONObject localJSONObject = getJson();
    if (localJSONObject != null)
    {
      localJSONObject.put(this.key, this.value);
      if (this.parent != null)
        this.parent.build();
    }
    return localJSONObject;
  }
}

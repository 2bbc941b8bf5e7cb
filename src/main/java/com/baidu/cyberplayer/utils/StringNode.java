/*
 * Adds one string entry under key to the shared JSON object of a node chain, then builds the
 * parent so each ancestor adds its own entry.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class StringNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public String value;

  public StringNode(String aKey, String aValue, JsonSource aParent)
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
      InterceptResult result = interceptable.invokeV(16929, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    JSONObject localJSONObject = getJson();
    if (localJSONObject != null)
    {
      localJSONObject.put(this.key, this.value);
      // This recursion fills in the ancestors: for root r, StringNode s("a","x",r) and IntNode
      // n("b",1,s), n.build() puts b=1, then s.build() puts a="x", then r.build() returns the
      // object holding both.
      if (this.parent != null)
        this.parent.build();
    }
    return localJSONObject;
  }
}

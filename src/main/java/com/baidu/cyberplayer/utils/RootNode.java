/*
 * Ends a node chain. It owns the JSON object that every node in the chain writes into. It returns
 * that object from both getJson and build without adding anything, which stops the recursive
 * parent builds.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class RootNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  /**
   * One object per RootNode, so separate roots give separate, unrelated JSON objects.
   */
  public JSONObject root = new JSONObject();

  public RootNode()
  {
    super(null, null);
  }

  @Override
  public JSONObject getJson()
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16912, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    return this.root;
  }

  @Override
  public JSONObject build()
    throws JSONException
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16913, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    return this.root;
  }
}

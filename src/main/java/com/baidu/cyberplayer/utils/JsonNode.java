/*
 * Base for the nodes of a chain that ends at a RootNode. Each node holds a key and a parent, and
 * getJson walks up the parents to the root's object.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public abstract class JsonNode
implements JsonSource
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public JsonSource parent;
  public String key;

  public JsonNode(String aKey, JsonSource aParent)
  {
    this.parent = aParent;
    this.key = aKey;
  }

  @Override
  public JSONObject getJson()
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16899, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    // A node whose chain has no RootNode gets null here.
    return this.parent != null ? this.parent.getJson() : null;
  }
}

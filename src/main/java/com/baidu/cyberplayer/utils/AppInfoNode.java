/*
 * Turns an app's package name, version name and version code into entries of a shared JSON object
 * that a chain of nodes builds up. AppInfo.fromContext reads those three values from the package
 * manager. AppInfoNode.build writes them under fixed keys into the object that getJson finds by
 * walking up to the root, then builds its parent so the rest of the chain writes too. Every method
 * first offers its work to the $ic hook and returns the hook's result when it gives one.
 */
package com.baidu.cyberplayer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoNode extends JsonNode
{
  // Hotfix hook; when set, it may take over a method's work.
  public static Interceptable $ic;
  public AppInfo info;

  public AppInfoNode(AppInfo aInfo, JsonSource aParent)
  {
    // The key is null because build writes under the fixed names AppName, VersionName and
    // VersionCode instead of this.key.
    super(null, aParent);
    this.info = aInfo;
  }

  @Override
  public JSONObject build()
    throws JSONException
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(16921, this);
      if (result != null)
        return (JSONObject) result.objValue;
    }
    JSONObject localJSONObject = getJson();
    // With no RootNode above this node, getJson yields null; then nothing is written, the parent
    // is not built and null is returned.
    if (localJSONObject != null)
    {
      localJSONObject.put("AppName", this.info.getName());
      localJSONObject.put("VersionName", this.info.getVersionName());
      localJSONObject.put("VersionCode", this.info.getVersionCode());
      // Building the parent writes its own entry into the same object, so one build on the last
      // node fills in the whole chain.
      if (this.parent != null)
        this.parent.build();
    }
    return localJSONObject;
  }

  public static class AppInfo
  {
    // Hotfix hook; when set, it may take over a method's work.
    public static Interceptable $ic;
    public String name;
    public String versionName;
    public int versionCode;

    public AppInfo(String aName, String aVersionName, int aVersionCode)
    {
      this.name = aName;
      this.versionName = aVersionName;
      this.versionCode = aVersionCode;
    }

    public static AppInfo fromContext(Context context)
    {
      Interceptable interceptable = $ic;
      if (interceptable != null)
      {
        InterceptResult result = interceptable.invokeL(16918, null, context);
        if (result != null)
          return (AppInfo) result.objValue;
      }
      // Stays null when the context or package manager is null or the lookup throws, so callers of
      // fromContext must handle a null result.
      AppInfo localAppInfo = null;
      if (context != null)
      {
        String str = context.getPackageName();
        PackageManager localPackageManager = context.getPackageManager();
        if (localPackageManager != null)
          try
          {
            synchronized (context)
            {
              // Flags 0 asks for no extra package data; an unknown package name throws
              // NameNotFoundException, which the catch below prints and turns into a null result.
              PackageInfo localPackageInfo = localPackageManager.getPackageInfo(str, 0);
              String strVersionName = localPackageInfo.versionName;
              int intVersionCode = localPackageInfo.versionCode;
              localAppInfo = new AppInfo(str, strVersionName, intVersionCode);
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
      }
      return localAppInfo;
    }

    public int getVersionCode()
    {
      Interceptable interceptable = $ic;
      if (interceptable != null)
      {
        InterceptResult result = interceptable.invokeV(16915, this);
        if (result != null)
          return result.intValue;
      }
      return this.versionCode;
    }

    public String getName()
    {
      Interceptable interceptable = $ic;
      if (interceptable != null)
      {
        InterceptResult result = interceptable.invokeV(16916, this);
        if (result != null)
          return (String) result.objValue;
      }
      return this.name;
    }

    public String getVersionName()
    {
      Interceptable interceptable = $ic;
      if (interceptable != null)
      {
        InterceptResult result = interceptable.invokeV(16917, this);
        if (result != null)
          return (String) result.objValue;
      }
      return this.versionName;
    }
  }
}

/*
 * Holds a fragment and a script so that loading the script can be deferred as a Runnable; run()
 * passes the stored script to the fragment's loadJavaScript unless the hook intercepts it.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.titan.runtime.Interceptable;

public class LightBrowserLoadJavaScriptTask implements Runnable {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final LightBrowserFragment fragment;
  public final String script;

  public LightBrowserLoadJavaScriptTask(LightBrowserFragment fragment, String script) {
    this.fragment = fragment;
    this.script = script;
  }

  @Override
  public void run() {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeV(23487, this) != null) {
      return;
    }
    fragment.loadJavaScript(script);
  }
}

/*
 * Runnable that loads a script through the inject task's JavaScript interface. It then passes a
 * success result back, by asking that interface to execute the task's own script with the result
 * object.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResultRunnable implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final PrepareInjectTask injectTask;
    public final String script;

    public JsResultRunnable(PrepareInjectTask injectTask, String script) {
        this.injectTask = injectTask;
        this.script = script;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26775, this) != null) {
            return;
        }
        // The script held by this runnable is loaded first; the task's script, handed over below,
        // is a separate string.
        this.injectTask.jsInterface.loadJavaScript(this.script);
        JSONObject result = new JSONObject();
        try {
            // The result is always errno "1" with errmsg "success"; it does not depend on the load
            // above.
            result.putOpt("errno", "1");
            result.putOpt("errmsg", "success");
            this.injectTask.jsInterface.askToExecuteJavaScript(result, this.injectTask.script);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the traffic rules in the background. doInBackground parses the cached rule file, if
 * present, into the owning PageTrafficConfig. It then builds a ConfigDownloadTask on that owner
 * and starts it on a new BdNet, with the task as its own event listener. Without a hook result,
 * the body returns null.
 */
package com.baidu.browser.sailor.feature.traffic;

import android.content.Context;

import com.baidu.browser.core.BackgroundTask;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PageTrafficConfigLoader extends BackgroundTask {
    public static Interceptable $ic;

    public final PageTrafficConfig owner;

    public PageTrafficConfigLoader(PageTrafficConfig owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(12038, this, new Object[] { args, null });
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }

        try {
            try {

                // Reading the cache first puts the last downloaded rules in force before the
                // network replies; the download parses fresh content in its own callback.
                if (PageTrafficConfig.accessConfigFileExists(owner)) {
                    Context ctx = owner.context;
                    byte[] content = FileUtils.readFile(ctx, "sailor_page_traffic_config.json");

                    String jsonContent = new String(content, "UTF-8");
                    PageTrafficConfig.accessParseConfig(owner, jsonContent);
                }

                // owner.new is needed because ConfigDownloadTask is an inner class bound to that
                // config instance.
                PageTrafficConfig.ConfigDownloadTask downloader = owner.new ConfigDownloadTask();
                BdNet net = new BdNet(owner.context);
                net.setEventListener(downloader);
                net.startTask(downloader, false);
            } catch (Exception e) {
                BdLog.e("BdPageTrafficConfig", "[jdoe-traffic] Parse traffic rule failed: "
                        + e.getMessage());
            }
        } catch (Throwable t) {
            // Any other failure is ignored so the background task never crashes.
        }

        return null;
    }
}

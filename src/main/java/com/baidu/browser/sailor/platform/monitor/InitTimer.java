/*
 * Measures one-time initialization of the web engine and reports it once. Callers take the lazily
 * created singleton from getInstance, call markInitStart and markInitEnd around initialization,
 * and then call report. report builds a JSON object from the two marks plus timings read from
 * ZeusPerformanceTiming, and hands it to BdSailorMonitorEngine.recordImmediately under the name
 * t7_init. After the first report, the reported flag freezes both marks and blocks any further
 * report.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.performance.ZeusPerformanceTiming;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * t7初始化耗时统计
 * 
 */
public class InitTimer {
    /** 运行时拦截器 */
    public static Interceptable $ic;

    /**
     * Created lazily in getInstance while holding the class lock.
     */
    public static InitTimer instance = null;

    /**
     * Wall-clock milliseconds taken at markInitStart; it stays 0 if start is never marked.
     */
    public long startTime;

    public long endTime;

    /**
     * Set once buildAndRecord finishes, even when building the JSON failed, so every later mark
     * and report is ignored.
     */
    public boolean reported = false;

    private InitTimer() {
    }

    /**
     * @return single instance
     */
    public static InitTimer getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13796, null);
            if (result != null) {
                return (InitTimer) result.objValue;
            }
        }
        InitTimer current;
        synchronized (InitTimer.class) {
            if (null == instance) {
                instance = new InitTimer();
            }
            current = instance;
        }
        return current;
    }

    /**
     *  记录开始运行
     */
    public void markInitStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13797, this) == null) {
            if (!reported) {
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     *  记录结束运行
     */
    public void markInitEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13798, this) == null) {
            if (!reported) {
                endTime = System.currentTimeMillis();
            }
        }
    }

    private void buildAndRecord() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13800, this) == null) {
            JSONObject object = new JSONObject();
            try {
                object.put("type", MonitorCodes.INIT);
                // init_start is the delay from app start to the start mark, and init_webkit is the
                // span between the two marks. For example, startTime 1200 and endTime 1450 give
                // init_webkit 250. If markInitEnd was not called first, endTime is 0 and the span
                // comes out as -1200.
                object.put("init_start", startTime - ZeusPerformanceTiming.initOnAppStartTime());
                object.put("init_webkit", endTime - startTime);
                object.put("get_provider", ZeusPerformanceTiming.initProviderTime());
                object.put("get_provider_thread", ZeusPerformanceTiming.initProviderInMainThread());
                object.put("new_webview", ZeusPerformanceTiming.newWebViewTime());
                object.put("new_zeus_cl", ZeusPerformanceTiming.newZeusClassLoaderTime());
                object.put("unzip", ZeusPerformanceTiming.unzipTime());
                object.put("unzip_start_diff", ZeusPerformanceTiming.unzipStartDiff());
                object.put("unzip_end_diff", ZeusPerformanceTiming.unzipEndDiff());
                BdSailorMonitorEngine.getInstance().recordImmediately("t7_init",
                        object.toString());
            } catch (JSONException e) {
                BdLog.i(e);
            }
            reported = true;
        }
    }

    /**
     *  立即发送
     */
    public void report() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13799, this) == null) {
            if (!reported) {
                buildAndRecord();
            }
        }
    }
}

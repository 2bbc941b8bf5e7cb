/*
 * Wraps one batch of download events, already serialized to a JSON string by TelDownloadMonitor,
 * together with the page URL it belongs to. The getters return these stored values and
 * MonitorCodes.DOWNLOAD unchanged, unless the static interceptor $ic is set and answers non-null
 * for that call.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * download数据记录
 * 
 */
public class DownloadRecord implements MonitorRecord {

    /** 运行时拦截器 */
    public static Interceptable $ic;

    /**
     * Monitor that built this record; it is kept for reference and not read here.
     */
    public final TelDownloadMonitor owner;

    public final String url;

    /**
     * Pre-built JSON text, which getData returns as is without serializing it again.
     */
    public final String data;

    /**
     * 构造
     * 
     * @param owner
     *            拥有者
     * @param curl
     *            关联页面的url
     * @param data
     *            记录json
     */
    public DownloadRecord(TelDownloadMonitor owner, String curl, String data) {
        this.owner = owner;

        this.url = curl;
        this.data = data;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13811, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return MonitorCodes.DOWNLOAD;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13812, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return url;
    }

    @Override
    public String getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13813, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return data;
    }
}

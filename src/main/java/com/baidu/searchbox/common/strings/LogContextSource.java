package com.baidu.searchbox.common.strings;

/**
 * A host object (a browser window, a screen) that names itself and the page it shows, as the
 * log context of the script calls it serves.
 */
public abstract class LogContextSource implements JsLogger.LogContext {
    @Override
    public abstract String getHost();

    @Override
    public abstract String getUrl();
}

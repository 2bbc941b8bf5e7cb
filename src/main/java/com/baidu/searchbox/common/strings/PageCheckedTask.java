package com.baidu.searchbox.common.strings;

/**
 * A script call that must pass the page check before it runs. check() decides, from the log
 * context's page, whether the call is allowed (status 0) or refused (status 1) and hands the
 * status to the task's result hooks.
 */
public class PageCheckedTask {
    public static final int STATUS_ALLOWED = 0;
    public static final int STATUS_REFUSED = 1;

    protected final JsLogger.LogContext mLogContext;
    protected final String mTag;

    public PageCheckedTask(JsLogger.LogContext logContext) {
        this(logContext, null);
    }

    public PageCheckedTask(JsLogger.LogContext logContext, String tag) {
        mLogContext = logContext;
        mTag = tag;
    }

    /**
     * Checks the page now and delivers the status. Returns true only when the result is left for
     * later; this check always finishes at once, so it returns false.
     */
    public boolean check() {
        String url = mLogContext == null ? null : mLogContext.getUrl();
        int status = DomainChecker.checkDomain(url, mTag) == DomainChecker.RESULT_ALLOWED || onVerify(url)
                ? STATUS_ALLOWED : STATUS_REFUSED;
        onResult(status);
        onVerifyResult(status);
        onDispatchResult(status);
        return false;
    }

    /** A task's own check of the page, for pages outside the whitelist; none passes by default. */
    protected boolean onVerify(String msg) {
        return false;
    }

    protected void onResult(int status) {
    }

    protected void onVerifyResult(int status) {
    }

    protected void onDispatchResult(int status) {
    }
}

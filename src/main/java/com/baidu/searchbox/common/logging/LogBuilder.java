package com.baidu.searchbox.common.logging;

import com.baidu.searchbox.common.strings.JsLogger;

/**
 * A log line of a page's script call, built from parts and printed with its log context, as
 * JsLogger writes it.
 */
public class LogBuilder {
    /** Where a script call comes from: a JsLogger log context. */
    public interface LogContext extends JsLogger.LogContext {
    }

    /** A host's log context that the interfaces it serves reuse. */
    public interface ReusableLogContext extends LogContext {
    }

    /** A log context under a tag of its own, on top of another context. */
    public static class TaggedLogContext extends JsLogger.LogContextBuilder implements LogContext {
        public TaggedLogContext(JsLogger.LogContext base, String tag) {
            super(base, tag);
        }
    }

    private final JsLogger.LogContext mContext;
    private final StringBuilder mText = new StringBuilder();

    public LogBuilder(JsLogger.LogContext context) {
        mContext = context;
    }

    public LogBuilder append(String part) {
        if (mText.length() > 0) {
            mText.append(' ');
        }
        mText.append(part);
        return this;
    }

    public void print() {
        new JsLogger(mContext).setMethod(mText.toString()).log();
    }
}

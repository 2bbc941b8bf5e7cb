package com.baidu.searchbox.ab;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * One scheme to dispatch, such as baiduboxapp://module/path/action?key=value&callback=fn: its
 * uri, its query parameters, where it came from, and the status its dispatcher answered.
 */
public class ActivityParams {
    /** The source of a scheme that the app's own pages sent. */
    public static final String SOURCE_INSIDE = "inside";

    /** The answer of the dispatcher: status, message and data. */
    public JSONObject result;
    /** The status object of dispatchers that report through it instead of result. */
    public JSONObject status;
    /** The answer of the landing-page loader, which reports through it instead of result. */
    public JSONObject landingResult;

    private final Uri mUri;
    private final String mSource;
    private final boolean mOnlyVerify;
    private HashMap<String, String> mParams;
    boolean mHandled;
    private int mPathIndex;
    /** The page that sent the scheme, and the full URL of that page. */
    private String mSourceUrl;
    private String mPageUrl;

    public ActivityParams(Uri uri) {
        this(uri, SOURCE_INSIDE, false);
    }

    public ActivityParams(Uri uri, String source) {
        this(uri, source, false);
    }

    /**
     * @param onlyVerify true to ask the dispatchers only whether they would handle the scheme,
     *                   without running it
     */
    public ActivityParams(Uri uri, String source, boolean onlyVerify) {
        mUri = uri;
        mSource = source;
        mOnlyVerify = onlyVerify;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getSource() {
        return mSource;
    }

    public boolean isOnlyVerify() {
        return mOnlyVerify;
    }

    /** Whether a dispatcher took the scheme. */
    public boolean isHandled() {
        return mHandled;
    }

    /** The module the scheme is for: the host of its uri. */
    public String getModule() {
        return mUri == null ? null : mUri.getHost();
    }

    /**
     * The path segment that the dispatch has reached; with moveToNext, it first steps on to the
     * next one. For baiduboxapp://v1/module/path/action the root reads "module", each dispatcher
     * that hands the scheme on steps past its own segment, and the last one reads "action". Null
     * past the end of the path.
     */
    public String getPath(boolean moveToNext) {
        if (mUri == null) {
            return null;
        }
        List<String> segments = mUri.getPathSegments();
        if (moveToNext) {
            mPathIndex++;
        }
        return segments != null && mPathIndex < segments.size() ? segments.get(mPathIndex) : null;
    }

    /** Goes back to the path's first segment, where a dispatch from the root starts. */
    public void resetPath() {
        mPathIndex = 0;
    }

    public String getAction(boolean moveToNext) {
        return getPath(moveToNext);
    }

    /** The query parameters of the uri, by name; the map is the params' own, so edits stay. */
    public HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
            if (mUri != null && mUri.isHierarchical()) {
                for (String name : mUri.getQueryParameterNames()) {
                    mParams.put(name, mUri.getQueryParameter(name));
                }
            }
        }
        return mParams;
    }

    public String getParam(String name) {
        return getParams().get(name);
    }
}

/*
 * Base class for the host's plugin-center UI hooks, created by CenterCallbackController from the
 * class named under META_DATA_NAME. Subclasses must supply the two command-parsing methods. Every
 * other hook has a default that returns null or 0, or does nothing.
 */
package com.baidu.searchbox.aps.center.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.List;
import java.util.Set;

/**
 * PE界面
 *
 */
public abstract class UICallback {

    /**
     * Data holder for one extra list row; the subclass fills the public fields, including the
     * three listeners.
     */
    public static class ListItem {
        public interface OnClickListener {
            void onClick();
        }

        public OnClickListener enterListener;
        public Drawable icon;
        public OnClickListener installListener;
        public String name;
        public OnClickListener openListener;
        public String mId;

        public ListItem(String id) {
            this.mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    public static final String META_DATA_NAME = "aps.plugin.callback.ui";

    /**
     * Tells a lifecycle hook which page raised it: TYPE_CENTER or TYPE_DETAIL, plus the package
     * name given to the constructor.
     */
    public static class PageType {
        public final static int TYPE_CENTER = 1;
        public final static int TYPE_DETAIL = 2;

        public int mType;
        public String mPackageName;

        public PageType(int type, String packageName) {
            this.mType = type;
            this.mPackageName = packageName;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * A named command with a click listener, tied to the package given at construction.
     */
    public static class CommonCmd {
        public String name;
        public interface OnClickListener {
            void onClick();
        }

        public OnClickListener listener;
        public String mPackageName;
        public CommonCmd(String packageName) {
            this.mPackageName = packageName;
        }

        public String getPackageName() {
            return mPackageName;
        }
    }

    // PE does not provide extra list item
    public List<ListItem> getExtraInstalledListItems(Context context) {
        // The default returns null rather than an empty list, so any caller has to handle null.
        return null;
    }

    // PE does not provide extra list item
    public List<ListItem> getExtraUninstalledListItems(Context context) {
        return null;
    }

    // PE does not provide filter list
    public Set<String> getFilterList() {
        // Also null by default rather than an empty set.
        return null;
    }

    /**
     * 页面启动时的进场动画
     *
     * @return 返回动画资源id，默认为0
     */
    public int getStartEnterAnim(Activity activity) {
        return 0;
    }

    /**
     * Exit counterpart of getStartEnterAnim, also defaulting to resource id 0.
     */
    public int getStartExitAnim(Activity activity) {
        return 0;
    }

    /**
     * 页面结束时的进场动画
     *
     * @return 返回动画资源id，默认为0
     */
    public int getEndEnterAnim(Activity activity) {
        return 0;
    }

    /**
     * Exit counterpart of getEndEnterAnim, defaulting to 0.
     */
    public int getEndExitAnim(Activity activity) {
        return 0;
    }

    /**
     * This hook and the onActivity hooks below are no-ops by default; pageType tells an override
     * which page raised the event.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState, PageType pageType) {

    }

    /**
     * Every subclass must build the default command for the item given by id and name.
     */
    public abstract CommonCmd parseDefaultCmd(Context context, String id, String name);

    public abstract List<CommonCmd> parseCmdList(Context context, String id, String name);

    public void onActivityStarted(Activity activity, PageType pageType) {

    }

    public void onActivityResumed(Activity activity, PageType pageType) {

    }

    public void onActivityPaused(Activity activity, PageType pageType) {

    }

    public void onActivityStopped(Activity activity, PageType pageType) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState, PageType pageType) {

    }

    public void onActivityDestroyed(Activity activity, PageType pageType) {

    }
}

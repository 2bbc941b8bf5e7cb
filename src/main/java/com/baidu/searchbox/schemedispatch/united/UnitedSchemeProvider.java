package com.baidu.searchbox.schemedispatch.united;

import com.baidu.searchbox.ab.SubDispatcher;

import java.util.HashMap;

/**
 * The scheme modules of the app: the first path segment of baiduboxapp://vN/MODULE/... names the
 * dispatcher that takes the scheme. "easybrowse", "appTab", "theme" and "browser" are the module
 * names of the schemes the app itself sends, "netutils", "webapps" and "feed" the ones its pages
 * register; the others are named after their dispatchers. Dispatchers are named by class, and a
 * module whose class the app does not hold is answered as not found.
 */
public class UnitedSchemeProvider {
    private static final String MODULE_PACKAGE = "com.baidu.searchbox.schemedispatch.united.module.";

    private final HashMap<String, String> mModules = new HashMap<>();

    public UnitedSchemeProvider() {
        mModules.put("easybrowse", "FeedPageDispatcher");
        mModules.put("appTab", "HomeTabDispatcher");
        mModules.put("theme", "ThemeDispatcher");
        mModules.put("browser", "SearchDispatcher");
        mModules.put("app", "AppDispatcher");
        mModules.put("utils", "DeviceActionDispatcher");
        mModules.put("download", "DownloadDispatcher");
        mModules.put("feed", "FeedActionDispatcher");
        mModules.put("follow", "FollowDispatcher");
        mModules.put("liveshow", "LiveShowDispatcher");
        mModules.put("menu", "MenuDispatcher");
        mModules.put("picture", "PictureBrowseDispatcher");
        mModules.put("searchbox", "SearchBoxDispatcher");
        mModules.put("netutils", "TrafficFreeDispatcher");
        mModules.put("unitedscheme", "UnitedSchemeDispatcher");
        mModules.put("user", "UnitedSchemeUserDispatcher");
        mModules.put("video", "VideoDetailDispatcher");
        mModules.put("webapps", "WebAppsDispatcher");
    }

    /** The dispatcher class of a module, or null for a module the app does not have. */
    public Class<? extends SubDispatcher> getDispatcher(String module) {
        String name = module == null ? null : mModules.get(module);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(MODULE_PACKAGE + name).asSubclass(SubDispatcher.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

package com.baidu.searchbox.schemedispatch.united;

import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.AppDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.DeviceActionDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.DownloadDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.FeedActionDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.FeedPageDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.FollowDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.HomeTabDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.MenuDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.PictureBrowseDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.SearchBoxDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.SearchDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.ThemeDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.TrafficFreeDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.UnitedSchemeDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.UnitedSchemeUserDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.VideoDetailDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.WebAppsDispatcher;

import java.util.HashMap;

/**
 * The scheme modules of the app: the first path segment of baiduboxapp://vN/MODULE/... names the
 * dispatcher that takes the scheme. "easybrowse", "appTab", "theme" and "browser" are the module
 * names of the schemes the app itself sends, "netutils", "webapps" and "feed" the ones its pages
 * register; the others are named after their dispatchers.
 */
public class UnitedSchemeProvider {
    private final HashMap<String, Class<? extends SubDispatcher>> mModules = new HashMap<>();

    public UnitedSchemeProvider() {
        mModules.put("easybrowse", FeedPageDispatcher.class);
        mModules.put("appTab", HomeTabDispatcher.class);
        mModules.put("theme", ThemeDispatcher.class);
        mModules.put("browser", SearchDispatcher.class);
        mModules.put("app", AppDispatcher.class);
        mModules.put("utils", DeviceActionDispatcher.class);
        mModules.put("download", DownloadDispatcher.class);
        mModules.put("feed", FeedActionDispatcher.class);
        mModules.put("follow", FollowDispatcher.class);
        mModules.put("menu", MenuDispatcher.class);
        mModules.put("picture", PictureBrowseDispatcher.class);
        mModules.put("searchbox", SearchBoxDispatcher.class);
        mModules.put("netutils", TrafficFreeDispatcher.class);
        mModules.put("unitedscheme", UnitedSchemeDispatcher.class);
        mModules.put("user", UnitedSchemeUserDispatcher.class);
        mModules.put("video", VideoDetailDispatcher.class);
        mModules.put("webapps", WebAppsDispatcher.class);
    }

    /** The dispatcher class of a module, or null for a module the app does not have. */
    public Class<? extends SubDispatcher> getDispatcher(String module) {
        return module == null ? null : mModules.get(module);
    }
}

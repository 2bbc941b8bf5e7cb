package com.baidu.searchbox;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.BrowserComponents;
import com.baidu.browser.menu.MenuActionListener;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.settings.SettingsHelper;
import com.baidu.browser.statistic.IStatistics;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * What the app gives the browser's tool bars and menus, installed at start through
 * BrowserComponentHolder.setProvider: events go to UBC, favorites come from the favorites
 * database and night mode from the skin's night mode.
 */
public class BrowserInitCallback implements BrowserComponents {
    public final AppInitializer initializer;

    public BrowserInitCallback(AppInitializer initializer) {
        this.initializer = initializer;
    }

    /** No browser screen asks for an ad menu listener. */
    @Override
    public MenuItemClickListener getAdMenu() {
        return null;
    }

    /** No browser screen asks for a menu action listener. */
    @Override
    public MenuActionListener getMenu() {
        return null;
    }

    @Override
    public IStatistics getStatHelper() {
        return new IStatistics() {
            @Override
            public void onEvent(String id, Map<String, String> params) {
                UBC.onEvent(id, params);
            }
        };
    }

    /** The event's values go under the given key, beside "from" (the page the event came from). */
    @Override
    public SettingsHelper getSettingsHelper() {
        return new SettingsHelper() {
            @Override
            public void reportEvent(String id, String source, String key, Map<String, String> params) {
                JSONObject value = new JSONObject();
                try {
                    value.put("from", source);
                    if (params != null) {
                        value.put(key, new JSONObject(params));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UBC.onEvent(id, value);
            }
        };
    }

    @Override
    public LoginAndNightManager getLoginAndNightManager() {
        return new LoginAndNightManager() {
            @Override
            public boolean isFavored(String url) {
                return FavorDbHelper.isFavored(url);
            }

            @Override
            public void checkNightMode(NightModeListener listener) {
                listener.onNightModeChecked(NightModeHelper.isNightMode());
            }
        };
    }
}

/*
 * Holds a static table of menu entries keyed by int and builds menu lists from it for each menu
 * type. A static initializer fills the shared SparseArray once, when the class loads.
 * getItemsForType picks keys in a fixed order for each type, and getItemById fetches a single
 * entry; both pass the registered entry through CommonMenuItem.copy. The DEBUG flag is read once
 * at class load and gates both registering key 18 and adding it to menu type 3, so the two always
 * agree. isValid is a separate id check that does not consult the table.
 */
package com.baidu.browser.menu;

import android.util.SparseArray;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.common.res.CommonR;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单具体内容管理
 */

public class MenuItemRegistry {

    /**
     * Static initializers run in textual order, so this flag and menuItems are assigned before the
     * static block below reads them. The block has to stay after both declarations.
     */
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Shared, public and mutable: every lookup in this class reads this one table, so anything put
     * here from outside changes what getItemsForType and getItemById return. SparseArray.get
     * yields null for a key that was never put, such as 15 or 19.
     */
    public static SparseArray<CommonMenuItem> menuItems = new SparseArray<CommonMenuItem>();

    static {
        // Each entry passes an id, two string resources for the title, two drawable resources for
        // the icon, and true. The key equals the id passed to the constructor everywhere except
        // keys 20 to 23. The two title strings are the same resource in every entry except key 5.
        menuItems.put(29,
                new CommonMenuItem(29,
                        CommonR.string.common_menu_text_forward,
                        CommonR.string.common_menu_text_forward,
                        CommonR.drawable.common_menu_item_forward_day,
                        CommonR.drawable.common_menu_item_forward_night, true));

        menuItems.put(28,
                new CommonMenuItem(28,
                        CommonR.string.common_menu_text_home,
                        CommonR.string.common_menu_text_home,
                        CommonR.drawable.common_menu_item_home_day,
                        CommonR.drawable.common_menu_item_home_night, true));

        menuItems.put(1,
                new CommonMenuItem(1,
                        CommonR.string.common_menu_text_star,
                        CommonR.string.common_menu_text_star,
                        CommonR.drawable.common_menu_item_star_day,
                        CommonR.drawable.common_menu_item_star_night, true));

        menuItems.put(0,
                new CommonMenuItem(0,
                        CommonR.string.common_menu_text_star_center,
                        CommonR.string.common_menu_text_star_center,
                        CommonR.drawable.common_menu_item_star_center_day,
                        CommonR.drawable.common_menu_item_star_center_night, true));

        menuItems.put(2,
                new CommonMenuItem(2,
                        CommonR.string.common_menu_text_view_history,
                        CommonR.string.common_menu_text_view_history,
                        CommonR.drawable.common_menu_item_view_history_day,
                        CommonR.drawable.common_menu_item_view_history_night, true));


        menuItems.put(3,
                new CommonMenuItem(3,
                        CommonR.string.common_menu_text_download,
                        CommonR.string.common_menu_text_download,
                        CommonR.drawable.common_menu_item_download_day,
                        CommonR.drawable.common_menu_item_download_night, true));

        menuItems.put(10,
                new CommonMenuItem(10,
                        CommonR.string.common_menu_text_copy_url,
                        CommonR.string.common_menu_text_copy_url,
                        CommonR.drawable.common_menu_item_copy_url_day,
                        CommonR.drawable.common_menu_item_copy_url_night, true));

        // Key 13 passes the same drawable in both icon slots, unlike the day/night pairs around
        // it.
        menuItems.put(13,
                new CommonMenuItem(13,
                        CommonR.string.common_menu_text_refresh,
                        CommonR.string.common_menu_text_refresh,
                        CommonR.drawable.common_menu_item_refresh,
                        CommonR.drawable.common_menu_item_refresh, true));

        menuItems.put(4,
                new CommonMenuItem(4,
                        CommonR.string.common_menu_text_share,
                        CommonR.string.common_menu_text_share,
                        CommonR.drawable.common_menu_item_share_day,
                        CommonR.drawable.common_menu_item_share_night, true));

        // Key 5 is the only entry whose two title strings differ, and its two icons differ too.
        // The text and icon a view shows therefore depend on whether bindItem calls the night
        // getters or the normal ones.
        menuItems.put(5,
                new CommonMenuItem(5,
                        CommonR.string.common_menu_text_night_mode,
                        CommonR.string.common_menu_text_day_mode,
                        CommonR.drawable.common_menu_item_nightmode,
                        CommonR.drawable.common_menu_item_daymode, true));

        menuItems.put(6,
                new CommonMenuItem(6,
                        CommonR.string.common_menu_text_font,
                        CommonR.string.common_menu_text_font,
                        CommonR.drawable.common_menu_item_font_day,
                        CommonR.drawable.common_menu_item_font_night, true));

        // Key 7 pairs two distinct multi-window drawables rather than a day and a night drawable.
        menuItems.put(7,
                new CommonMenuItem(7,
                        CommonR.string.common_menu_text_multi_window,
                        CommonR.string.common_menu_text_multi_window,
                        CommonR.drawable.common_menu_item_multiwindow,
                        CommonR.drawable.common_menu_item_multiwindow_lp, true));

        menuItems.put(8,
                new CommonMenuItem(8,
                        CommonR.string.common_menu_text_settings,
                        CommonR.string.common_menu_text_settings,
                        CommonR.drawable.common_menu_item_setting_day,
                        CommonR.drawable.common_menu_item_setting_night, true));

        menuItems.put(9,
                new CommonMenuItem(9,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.drawable.common_menu_item_feedback_day,
                        CommonR.drawable.common_menu_item_feedback_night, true));

        menuItems.put(11,
                new CommonMenuItem(11,
                        CommonR.string.common_menu_text_picture_no,
                        CommonR.string.common_menu_text_picture_no,
                        CommonR.drawable.common_menu_item_picture_no_day,
                        CommonR.drawable.common_menu_item_picture_no_night, true));

        menuItems.put(12,
                new CommonMenuItem(12,
                        CommonR.string.common_menu_text_private,
                        CommonR.string.common_menu_text_private,
                        CommonR.drawable.common_menu_item_private_day,
                        CommonR.drawable.common_menu_item_private_night, true));

        menuItems.put(14,
                new CommonMenuItem(14,
                        CommonR.string.common_menu_text_full_screen,
                        CommonR.string.common_menu_text_full_screen,
                        CommonR.drawable.common_menu_item_fullscreen_day,
                        CommonR.drawable.common_menu_item_fullscreen_night, true));

        menuItems.put(16,
                new CommonMenuItem(16,
                        CommonR.string.common_menu_text_exit,
                        CommonR.string.common_menu_text_exit,
                        CommonR.drawable.common_menu_item_exit_day,
                        CommonR.drawable.common_menu_item_exit_night, true));

        menuItems.put(17,
                new CommonMenuItem(17,
                        CommonR.string.common_menu_text_close,
                        CommonR.string.common_menu_text_close,
                        CommonR.drawable.common_menu_item_close,
                        CommonR.drawable.common_menu_item_close, true));


        // Keys 20 to 23 store items built with ids 6, 13, 10 and 9, with the photos_ drawable in
        // both icon slots. Looking up key 20 therefore gives an item constructed with id 6, not
        // 20.
        menuItems.put(20,
                new CommonMenuItem(6,
                        CommonR.string.common_menu_text_font,
                        CommonR.string.common_menu_text_font,
                        CommonR.drawable.photos_menu_item_font,
                        CommonR.drawable.photos_menu_item_font, true));


        menuItems.put(21,
                new CommonMenuItem(13,
                        CommonR.string.common_menu_text_refresh,
                        CommonR.string.common_menu_text_refresh,
                        CommonR.drawable.photos_menu_item_refresh,
                        CommonR.drawable.photos_menu_item_refresh, true));

        menuItems.put(22,
                new CommonMenuItem(10,
                        CommonR.string.common_menu_text_copy_url,
                        CommonR.string.common_menu_text_copy_url,
                        CommonR.drawable.photos_menu_item_copy_url,
                        CommonR.drawable.photos_menu_item_copy_url, true));

        menuItems.put(23,
                new CommonMenuItem(9,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.drawable.photos_menu_item_feedback,
                        CommonR.drawable.photos_menu_item_feedback, true));

        // Keys 24 to 27 reuse the title strings of keys 2, 3, 8 and 9, but keep their own ids and
        // put one drawable in both icon slots.
        menuItems.put(24,
                new CommonMenuItem(24,
                        CommonR.string.common_menu_text_view_history,
                        CommonR.string.common_menu_text_view_history,
                        CommonR.drawable.common_menu_item_star_history_lp,
                        CommonR.drawable.common_menu_item_star_history_lp, true));

        menuItems.put(25,
                new CommonMenuItem(25,
                        CommonR.string.common_menu_text_download,
                        CommonR.string.common_menu_text_download,
                        CommonR.drawable.common_menu_item_download_lp,
                        CommonR.drawable.common_menu_item_download_lp, true));

        menuItems.put(26,
                new CommonMenuItem(26,
                        CommonR.string.common_menu_text_settings,
                        CommonR.string.common_menu_text_settings,
                        CommonR.drawable.common_menu_item_settings_lp,
                        CommonR.drawable.common_menu_item_settings_lp, true));

        menuItems.put(27,
                new CommonMenuItem(27,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.string.common_menu_text_feedback,
                        CommonR.drawable.common_menu_item_feedback_lp,
                        CommonR.drawable.common_menu_item_feedback_lp, true));

        menuItems.put(30,
                new CommonMenuItem(30,
                        CommonR.string.common_menu_text_message,
                        CommonR.string.common_menu_text_message,
                        CommonR.drawable.common_menu_item_message_day,
                        CommonR.drawable.common_menu_item_message_night, true));
        // Registered only in debug builds; otherwise key 18 is absent and menuItems.get(18)
        // returns null.
        if (DEBUG) {
            menuItems.put(18,
                    new CommonMenuItem(18,
                            CommonR.string.common_menu_text_save_web,
                            CommonR.string.common_menu_text_save_web,
                            CommonR.drawable.common_menu_login_portait_login,
                            CommonR.drawable.common_menu_login_portait_login, true));
        }

    }

    /**
     * Builds the item list for a menu type. Items appear in the order they are added here. Unknown
     * types return an empty list, never null. Every entry goes through CommonMenuItem.copy instead of
     * returning the registered instance.
     */
    public static List<CommonMenuItem> getItemsForType(int type) {
        // A new list is built on every call, so adding or removing items in it does not affect
        // lists returned to other callers.
        List<CommonMenuItem> mItems = new ArrayList<>();

        switch (type) {
            // Type 1 yields four items in this order: keys 6, 13, 10, 9.
            case 1:
                mItems.add(CommonMenuItem.copy(menuItems.get(6)));
                mItems.add(CommonMenuItem.copy(menuItems.get(13)));
                mItems.add(CommonMenuItem.copy(menuItems.get(10)));
                mItems.add(CommonMenuItem.copy(menuItems.get(9)));
                break;
            // Types 2 and 5 to 10 share one four-item list, keys 10, 6, 9, 28, so editing it
            // changes all seven types.
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                mItems.add(CommonMenuItem.copy(menuItems.get(10)));
                mItems.add(CommonMenuItem.copy(menuItems.get(6)));
                mItems.add(CommonMenuItem.copy(menuItems.get(9)));
                mItems.add(CommonMenuItem.copy(menuItems.get(28)));
                break;
            // Type 4 yields eleven items. Compared with type 3 it leaves out keys 0, 2, 30 and 7,
            // places key 16 after 12, and never adds the debug entry.
            case 4:
                mItems.add(CommonMenuItem.copy(menuItems.get(1)));
                mItems.add(CommonMenuItem.copy(menuItems.get(3)));
                mItems.add(CommonMenuItem.copy(menuItems.get(4)));
                mItems.add(CommonMenuItem.copy(menuItems.get(10)));
                mItems.add(CommonMenuItem.copy(menuItems.get(8)));
                mItems.add(CommonMenuItem.copy(menuItems.get(14)));
                mItems.add(CommonMenuItem.copy(menuItems.get(11)));
                mItems.add(CommonMenuItem.copy(menuItems.get(12)));
                mItems.add(CommonMenuItem.copy(menuItems.get(16)));
                mItems.add(CommonMenuItem.copy(menuItems.get(6)));
                mItems.add(CommonMenuItem.copy(menuItems.get(9)));
                break;
            // Type 3 yields fifteen items, or sixteen in debug builds. List position is display
            // order, so inserting a key here shifts every later item.
            case 3:
                mItems.add(CommonMenuItem.copy(menuItems.get(1)));
                mItems.add(CommonMenuItem.copy(menuItems.get(0)));
                mItems.add(CommonMenuItem.copy(menuItems.get(2)));
                mItems.add(CommonMenuItem.copy(menuItems.get(3)));
                mItems.add(CommonMenuItem.copy(menuItems.get(4)));
                mItems.add(CommonMenuItem.copy(menuItems.get(30)));
                mItems.add(CommonMenuItem.copy(menuItems.get(10)));
                mItems.add(CommonMenuItem.copy(menuItems.get(7)));
                mItems.add(CommonMenuItem.copy(menuItems.get(16)));
                mItems.add(CommonMenuItem.copy(menuItems.get(8)));
                mItems.add(CommonMenuItem.copy(menuItems.get(14)));
                mItems.add(CommonMenuItem.copy(menuItems.get(11)));
                mItems.add(CommonMenuItem.copy(menuItems.get(12)));
                mItems.add(CommonMenuItem.copy(menuItems.get(6)));
                mItems.add(CommonMenuItem.copy(menuItems.get(9)));
                // This is the same DEBUG constant that guarded registering key 18, so the lookup
                // finds an entry whenever it runs.
                if (DEBUG) {
                    mItems.add(CommonMenuItem.copy(menuItems.get(18)));
                }
                break;
            // Any other type, including 0 and negative values, returns the empty list.
            default:
                break;
        }

        return mItems;
    }

    /**
     * Looks up by table key, not by the item's own id; for keys 20 to 23 the two differ. An
     * unregistered key makes SparseArray return null, and that null is passed to
     * CommonMenuItem.copy as is.
     */
    public static CommonMenuItem getItemById(int id) {
        return CommonMenuItem.copy(menuItems.get(id));
    }

    /**
     * Rejects exactly -1 and 0 and accepts every other int without consulting menuItems. For
     * example, isValid(15) is true although key 15 is not registered, and isValid(0) is false
     * although key 0 is.
     */
    public static boolean isValid(int id) {
        return id != -1 && id != 0;
    }

}

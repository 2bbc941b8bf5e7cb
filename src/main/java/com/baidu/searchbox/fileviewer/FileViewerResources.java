/*
 * Mirrors Android resource identifiers from the application's generated R class into six static
 * holders, one per resource type: strings, layouts, view ids, drawables, dimensions and colors.
 * Every int field copies the R field of the same name and type, so code can name a resource
 * through FileViewerResources.StringResources, LayoutResources and the rest instead of through R.
 * The holders have no methods and need no call order; besides the ints, the outer class and each
 * holder carry a mutable Interceptable field. Each int is an identifier to resolve through
 * Android's Resources, never the text, size, color or view itself.
 */
package com.baidu.searchbox.fileviewer;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * FileViewer的资源定义
 */
public final class FileViewerResources {
    /**
     * Shared, non-final reference with no initializer, so Java starts it at null; nothing in this
     * file reads or assigns it. Any code can overwrite it, and the one value is seen by every
     * reader of this class within the same class loader.
     */
    public static Interceptable $ic;

    /**
     * Holds string resource ids. Context.getString or Resources.getString looks up the text for
     * the current locale and configuration, so the same id yields different text after a language
     * change. Passing an id of another type, such as a LayoutResources value, to these methods
     * throws Resources.NotFoundException at run time rather than failing the build.
     */
    public static final class StringResources {
        /**
         * A separate field from FileViewerResources.$ic and from the $ic of each sibling holder;
         * assigning this one leaves the others untouched, and it too starts as null.
         */
        public static Interceptable $ic;
        /**
         * The value is exactly R.string.activity_not_found. Android packs the package, the
         * resource type and the entry into each id, so within one package a string id and a view
         * id never share an int, even when their names match.
         */
        public static final int activity_not_found = R.string.activity_not_found;

        /**
         * When R.string.app_name is itself a compile-time constant, this field becomes one too and
         * the Java compiler copies its number into each class that reads it; a reading class built
         * before a resource change keeps the old number until it is recompiled, so rebuild callers
         * together with the resources.
         */
        public static final int app_name = R.string.app_name;
        public static final int btn_ding_manager_title_bar_refresh = R.string.btn_ding_manager_title_bar_refresh;
        public static final int btn_ding_manager_title_bar_cancel = R.string.btn_ding_manager_title_bar_cancel;
        /**
         * Resource ids may shift whenever resources are added or removed, so neither this int nor
         * any other field here belongs in persistent storage, saved state that outlives an app
         * update, or data sent elsewhere; persist your own key and map it back to the id at run
         * time.
         */
        public static final int close = R.string.close;

        /**
         * AlertDialog.Builder.setPositiveButton and setNegativeButton have overloads that take a
         * string id, so these two ints can be passed directly and the builder resolves the text
         * itself.
         */
        public static final int dialog_negative_title_cancel = R.string.dialog_negative_title_cancel;
        public static final int dialog_positive_title_ok = R.string.dialog_positive_title_ok;

        public static final int ding_manager_edit = R.string.ding_manager_edit;
        /**
         * TextView.setText(int) treats its argument as a string resource id; handing it a plain
         * number such as a count of 5 instead of an id like this one compiles, then throws
         * Resources.NotFoundException because no resource has that number.
         */
        public static final int launcher_done_edit_text = R.string.launcher_done_edit_text;

        public static final int emptyview_redirect_hint_novel = R.string.emptyview_redirect_hint_novel;
        public static final int emptyview_redirect_hyperlink_novel = R.string.emptyview_redirect_hyperlink_novel;
        /**
         * Fully qualified, but com.baidu.searchbox.R is the same class the import names, so this
         * reads the same field as R.string.web_setting2 and yields the same value.
         */
        public static final int web_setting2 = com.baidu.searchbox.R.string.web_setting2;
        public static final int pull_down_refresh_success = R.string.pull_down_refresh_success;
        public static final int pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;
        /**
         * feed_pull_to_refresh_header_hint_loading and pull_to_refresh_header_hint_loading are two
         * separate resources with two ids, even if their texts match; changing the text of one
         * leaves the other as it is.
         */
        public static final int feed_pull_to_refresh_header_hint_loading = R.string.feed_pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
        public static final int pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
        public static final int pull_to_refresh_header_hint_go_home = R.string.pull_to_refresh_header_hint_go_home;
        public static final int pull_to_refresh_header_no_more_msg = R.string.pull_to_refresh_header_no_more_msg;
        public static final int pull_to_refresh_header_updateing = R.string.pull_to_refresh_header_updateing;
        public static final int pull_to_refresh_header_last_time = R.string.pull_to_refresh_header_last_time;
        public static final int pull_to_refresh_network_error = R.string.pull_to_refresh_network_error;

        public static final int clickable_toast_check_text = R.string.clickable_toast_check_text;
        public static final int clickable_toast_default_info_text = R.string.clickable_toast_default_info_text;

        public static final int magicbox_on_empty_reload = R.string.magicbox_on_empty_reload;
        public static final int magicbox_on_empty_wait = R.string.magicbox_on_empty_wait;
        public static final int button_toast_btn_text = R.string.button_toast_btn_text;
        public static final int button_toast_info_text = R.string.button_toast_info_text;
        public static final int save = R.string.save;
        public static final int share = R.string.share;
        public static final int video_local_start_scan_text = R.string.video_local_start_scan_text;

        /**
         * The fileviewer_ strings follow. For any of them containing format specifiers,
         * getString(id, args...) formats with the current locale: arguments beyond the specifiers
         * are ignored, while too few arguments make the formatter throw
         * MissingFormatArgumentException, so the argument list must fit the text in every
         * translation.
         */
        public static final int fileviewer_name = R.string.fileviewer_name;
        public static final int fileviewer_input_file_name = R.string.fileviewer_input_file_name;
        public static final int fileviewer_create_dir = R.string.fileviewer_create_dir;
        public static final int fileviewer_create_filename = R.string.fileviewer_create_filename;
        public static final int fileviewer_same_dir_exist = R.string.fileviewer_same_dir_exist;
        public static final int fileviewer_prompt = R.string.fileviewer_prompt;
        public static final int fileviewer_create_dir_fail = R.string.fileviewer_create_dir_fail;
        public static final int fileviewer_inner_sdcard_check_fail = R.string.fileviewer_inner_sdcard_check_fail;
        public static final int fileviewer_path_root_text = R.string.fileviewer_path_root_text;
        public static final int fileviewer_calc_file_size = R.string.fileviewer_calc_file_size;
        public static final int fileviewer_file_not_exist = R.string.fileviewer_file_not_exist;
        public static final int fileviewer_delete_fail = R.string.fileviewer_delete_fail;
        public static final int fileviewer_popup_filename_illegal = R.string.fileviewer_popup_filename_illegal;
        public static final int fileviewer_file_info_content = R.string.fileviewer_file_info_content;
        /**
         * fileviewer_cancel and fileviewer_confirm are entries of their own, apart from
         * dialog_negative_title_cancel and dialog_positive_title_ok above; pick an id by resource
         * name rather than by expected wording, since the ints differ even where the texts agree.
         */
        public static final int fileviewer_cancel = R.string.fileviewer_cancel;
        public static final int fileviewer_confirm = R.string.fileviewer_confirm;
        public static final int fileviewer_external_sdcard_check_fail = R.string.fileviewer_external_sdcard_check_fail;
        public static final int fileviewer_file_info = R.string.fileviewer_file_info;
        public static final int fileviewer_policy_influence = R.string.fileviewer_policy_influence;
        public static final int fileviewer_popup_menu_text_delete = R.string.fileviewer_popup_menu_text_delete;
        public static final int fileviewer_popup_menu_text_file_detail = R.string.fileviewer_popup_menu_text_file_detail;
        public static final int fileviewer_popup_menu_text_rename = R.string.fileviewer_popup_menu_text_rename;
        public static final int fileviewer_storage_external = R.string.fileviewer_storage_external;
        public static final int fileviewer_storage_sdcard = R.string.fileviewer_storage_sdcard;
        public static final int fileviewer_title = R.string.fileviewer_title;
        public static final int fileviewer_title_right_text = R.string.fileviewer_title_right_text;

        public static final int picture_image_loading = R.string.picture_image_loading;
        public static final int picture_load_image_failed = R.string.picture_load_image_failed;
        public static final int tips_new = R.string.tips_new;
        /**
         * open_histroy_private_mode repeats the resource's own name letter for letter, as every
         * field here does; renaming the field alone breaks the code that reads it, and the R name
         * changes only together with the resource definition.
         */
        public static final int open_histroy_private_mode = R.string.open_histroy_private_mode;

        public static final int share_no_primiss_go_system = R.string.share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
        public static final int share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;

        public static final int common_emptyview_detail_text = R.string.common_emptyview_detail_text;

        /**
         * To add a string, define the resource first, then a field whose name and type match it.
         * If the resource is absent, R has no such field and this class stops compiling, so
         * removing a resource that still has a field here breaks the build rather than the running
         * app.
         */
        public static final int progress_deleting = R.string.progress_deleting;
    }

    /**
     * Holds layout ids for LayoutInflater.inflate(id, root, attachToRoot). With a non-null root
     * and attachToRoot false, the root supplies layout params to the inflated tree without adding
     * it; with attachToRoot true the call returns the root itself, not the inflated view.
     */
    public static final class LayoutResources {
        /**
         * Reading this non-constant static field is an access that makes Java initialize
         * LayoutResources, running every initializer in the class; reading a field that is a
         * compile-time constant does not, because its value is inlined.
         */
        public static Interceptable $ic;
        /**
         * Same name as IdResources.account_action_bar but a layout, not a view id: this one goes
         * to inflate, the other to findViewById, and swapping them compiles but fails at run time
         * with Resources.NotFoundException or a null view.
         */
        public static final int account_action_bar = R.layout.account_action_bar;
        public static final int action_bar = R.layout.action_bar;
        /**
         * IdResources.activity_main shares this name too; the layout id inflates the whole file,
         * while the view id only locates an element inside an already inflated hierarchy.
         */
        public static final int activity_main = R.layout.activity_main;

        /**
         * IdResources also has clickable_toast_view, right_button_toast_view and
         * highlight_toast_view: inflate with the layout id here, then look up children by view id
         * on the returned view so the search stays inside the new tree.
         */
        public static final int clickable_toast_view = R.layout.clickable_toast_view;
        public static final int comment_network_error_view = R.layout.comment_network_error_view;
        public static final int common_empty_view = R.layout.common_empty_view;
        public static final int common_empty_view_for_feed = R.layout.common_empty_view_for_feed;
        public static final int common_empty_view_redirect_area = R.layout.common_empty_view_redirect_area;
        public static final int pull_to_refresh_header_big_bg = R.layout.pull_to_refresh_header_big_bg;
        public static final int common_pull_to_refresh_header = R.layout.common_pull_to_refresh_header;
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;
        public static final int pull_to_refresh_header2 = R.layout.pull_to_refresh_header2;
        public static final int pull_to_load_footer = R.layout.pull_to_load_footer;
        public static final int home_feed_favorite_toast_layout = R.layout.home_feed_favorite_toast_layout;
        public static final int datepicker_layout = R.layout.datepicker_layout;
        public static final int home_skin_menu_layout = R.layout.home_skin_menu_layout;
        public static final int item_hv_dialog = R.layout.item_hv_dialog;
        public static final int launcher_title_bar = R.layout.launcher_title_bar;
        public static final int left_icon_clickable_toast_view = R.layout.left_icon_clickable_toast_view;
        public static final int right_button_toast_view = R.layout.right_button_toast_view;
        public static final int highlight_toast_view = R.layout.highlight_toast_view;
        public static final int list_btn_dialog_btn_item_view = R.layout.list_btn_dialog_btn_item_view;
        public static final int list_btn_dialog_content_view = R.layout.list_btn_dialog_content_view;
        public static final int menu_item_view = R.layout.menu_item_view;
        public static final int menu_scroll_view = R.layout.menu_scroll_view;
        public static final int normal_toast_view = R.layout.normal_toast_view;
        public static final int pager_tab_root = R.layout.pager_tab_root;
        public static final int pager_tab_root_no_scroll = R.layout.pager_tab_root_no_scroll;
        public static final int progress_bar_dialog_content_layout = R.layout.progress_bar_dialog_content_layout;
        public static final int progress_button = R.layout.progress_button;
        public static final int progress_dialog = R.layout.progress_dialog;
        public static final int pulldown_item_checkbox = R.layout.pulldown_item_checkbox;
        public static final int pulldown_item = R.layout.pulldown_item;
        public static final int search_box_network_error_view = R.layout.search_box_network_error_view;
        public static final int searchbox_alert_dialog = R.layout.searchbox_alert_dialog;
        /**
         * If a layout id like this one is handed to ArrayAdapter(Context, int, List) without a
         * separate text view id, the adapter requires the layout's root to be a TextView and
         * throws IllegalStateException otherwise.
         */
        public static final int select_dialog_singlechoice = R.layout.select_dialog_singlechoice;
        public static final int view_hv_dialog = R.layout.view_hv_dialog;
        public static final int skin_menu_checkbox_item = R.layout.skin_menu_checkbox_item;
        public static final int skin_menu_item = R.layout.skin_menu_item;
        public static final int timepicker_layout = R.layout.timepicker_layout;
        public static final int searchbox_alert_withclose_dialog = R.layout.searchbox_alert_withclose_dialog;
        public static final int novel_loading_layout = R.layout.novel_loading_layout;

        /**
         * file_viewer_item and its siblings are layouts. Inside an adapter's getView, inflate with
         * the parent as root and attachToRoot false: attaching directly to an AdapterView throws
         * UnsupportedOperationException, and a null root drops the layout_width and layout_height
         * declared on the item's root.
         */
        public static final int file_viewer_item = R.layout.file_viewer_item;
        public static final int file_viewer_path = R.layout.file_viewer_path;
        public static final int file_viewer_title = R.layout.file_viewer_title;
    }

    /**
     * Holds view ids. View.findViewById checks the view itself and then its children depth-first,
     * returning the first match or null when none has the id, so an id used in several inflated
     * rows must be searched from the row's own view, not from the activity.
     */
    public static final class IdResources {
        public static Interceptable $ic;
        /**
         * A view id, distinct from LayoutResources.account_action_bar; give it to findViewById or
         * compare it with View.getId, never to inflate.
         */
        public static final int account_action_bar = R.id.account_action_bar;
        public static final int activity_main = R.id.activity_main;
        public static final int account_divider_line = R.id.account_divider_line;
        public static final int btn_panel = R.id.btn_panel;
        /**
         * clickable_toast_check_text also exists in StringResources. The view id finds the
         * TextView and the string id supplies its text, for example
         * view.setText(StringResources.clickable_toast_check_text); exchanging the two compiles
         * but throws or finds nothing.
         */
        public static final int clickable_toast_check_text = R.id.clickable_toast_check_text;
        public static final int clickable_toast_click_area = R.id.clickable_toast_click_area;
        public static final int clickable_toast_icon_view = R.id.clickable_toast_icon_view;
        public static final int clickable_toast_info_view = R.id.clickable_toast_info_view;
        public static final int clickable_toast_line = R.id.clickable_toast_line;
        public static final int clickable_toast_view = R.id.clickable_toast_view;
        public static final int gif_toast_view = R.id.gif_toast_view;
        public static final int gif_toast_icon_view = R.id.gif_toast_icon_view;
        public static final int gif_toast_info_view = R.id.gif_toast_info_view;
        public static final int gif_toast_click_area = R.id.gif_toast_click_area;
        public static final int gif_toast_check_text = R.id.gif_toast_check_text;
        public static final int gif_toast_line = R.id.gif_toast_line;
        public static final int gif_toast_left_icon = R.id.gif_toast_left_icon;
        /**
         * findViewById with any of these returns null when the inflated layout does not declare
         * the id, so code that calls a method on the result at once throws NullPointerException
         * for such a layout.
         */
        public static final int detail_title = R.id.detail_title;
        public static final int detail_info = R.id.detail_info;
        public static final int dialog_custom_content = R.id.dialog_custom_content;
        public static final int dialog_customPanel = R.id.dialog_customPanel;
        public static final int dialog_icon = R.id.dialog_icon;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_content = R.id.dialog_message_content;
        public static final int dialog_root = R.id.dialog_root;
        public static final int dialog_title = R.id.dialog_title;
        public static final int divider2 = R.id.divider2;
        public static final int divider3 = R.id.divider3;
        public static final int divider4 = R.id.divider4;

        public static final int list_btn_divider = R.id.list_btn_divider;
        /**
         * lfet is kept exactly as R names it; view ids come from android:id attributes or id items
         * in the resources, so the spelling changes only there and here together.
         */
        public static final int lfet = R.id.lfet;

        public static final int empty_icon = R.id.empty_icon;
        public static final int subtitle_text_center = R.id.subtitle_text_center;
        public static final int title_text_center = R.id.title_text_center;

        public static final int emptyview_btn = R.id.emptyview_btn;
        /**
         * titlebar_left_zone and titlebar_left_zones differ by one letter and name two separate
         * views, as do titlebar_right_zone and titlebar_right_zones; choosing the wrong one
         * compiles and shows up only as a null or different view at run time.
         */
        public static final int titlebar_left_zone = R.id.titlebar_left_zone;
        public static final int titlebar_left_zones = R.id.titlebar_left_zones;
        public static final int left_first_view = R.id.left_first_view;
        public static final int left_second_view = R.id.left_second_view;
        public static final int left_icon = R.id.left_icon;
        public static final int left_tip = R.id.left_tip;
        public static final int left_img = R.id.left_img;
        public static final int tabhost_divider = R.id.tabhost_divider;
        public static final int titlebar_right_zone = R.id.titlebar_right_zone;
        public static final int titlebar_right_menu = R.id.titlebar_right_menu;
        public static final int titlebar_right_menu_img = R.id.titlebar_right_menu_img;
        public static final int right_icon = R.id.right_icon;
        public static final int titlebar_right_zones = R.id.titlebar_right_zones;
        public static final int titlebar_right_imgzone1 = R.id.titlebar_right_imgzone1;
        public static final int titlebar_right_imgzone1_img = R.id.titlebar_right_imgzone1_img;
        public static final int titlebar_right_imgzone1_txt = R.id.titlebar_right_imgzone1_txt;
        public static final int titlebar_right_imgzone2 = R.id.titlebar_right_imgzone2;
        public static final int titlebar_right_imgzone2_img = R.id.titlebar_right_imgzone2_img;
        public static final int titlebar_right_imgzone2_txt = R.id.titlebar_right_imgzone2_txt;
        public static final int titlebar_right_imgzone2_notify = R.id.titlebar_right_imgzone2_notify;
        public static final int titlebar_right_txtzone1 = R.id.titlebar_right_txtzone1;
        public static final int titlebar_right_txtzone1_txt = R.id.titlebar_right_txtzone1_txt;
        public static final int titlebar_right_txtzone1_progress = R.id.titlebar_right_txtzone1_progress;
        public static final int titlebar_right_txtzone2 = R.id.titlebar_right_txtzone2;
        public static final int titlebar_right_txtzone2_txt = R.id.titlebar_right_txtzone2_txt;
        public static final int right_button_toast_view = R.id.right_button_toast_view;
        public static final int right_button_toast_info_view = R.id.right_button_toast_info_view;
        public static final int right_button_toast_btn_view = R.id.right_button_toast_btn_view;
        public static final int highlight_toast_view = R.id.highlight_toast_view;
        public static final int highlight_toast_text = R.id.highlight_toast_text;
        public static final int highlight_toast_imageView = R.id.highlight_toast_imageView;
        public static final int home_feed_favor_toast_container = R.id.home_feed_favor_toast_container;
        public static final int home_feed_favor_icon = R.id.home_feed_favor_icon;
        public static final int home_feed_favor_text = R.id.home_feed_favor_text;
        public static final int on_back_view = R.id.on_back_view;
        public static final int msg_center_tab_title_id = R.id.msg_center_tab_title_id;
        public static final int normal_toast_text = R.id.normal_toast_text;
        public static final int pull_to_refresh_header_arrow = R.id.pull_to_refresh_header_arrow;
        public static final int pull_to_refresh_header_text = R.id.pull_to_refresh_header_text;
        /**
         * If more than one pull-to-refresh header layout declares an id from this group, the same
         * int marks the matching view in whichever header is inflated, so a single lookup serves
         * any of them.
         */
        public static final int pull_to_refresh_header_background = R.id.pull_to_refresh_header_background;
        public static final int pull_to_refresh_header_progressbar = R.id.pull_to_refresh_header_progressbar;
        public static final int pull_to_refresh_header_time = R.id.pull_to_refresh_header_time;
        public static final int pull_to_refresh_header_content = R.id.pull_to_refresh_header_content;
        public static final int pull_to_refresh_last_update_time_text = R.id.pull_to_refresh_last_update_time_text;
        public static final int refresh_over_tip = R.id.refresh_over_tip;
        public static final int pull_to_load_footer_content = R.id.pull_to_load_footer_content;
        public static final int pull_to_load_footer_hint_textview = R.id.pull_to_load_footer_hint_textview;
        public static final int pull_to_load_footer_progressbar = R.id.pull_to_load_footer_progressbar;
        public static final int pull_to_refresh_header_hint_textview = R.id.pull_to_refresh_header_hint_textview;
        /**
         * message, content, empty, text1 and similar short names here are this application's own
         * ids, not android.R.id.message, android.R.id.content, android.R.id.empty or
         * android.R.id.text1; the ints differ, and framework code looking for the android ones
         * will not find views tagged with these.
         */
        public static final int message = R.id.message;
        public static final int message_scrollview = R.id.message_scrollview;
        public static final int new_tip_img = R.id.new_tip_img;
        public static final int neutral_button = R.id.neutral_button;
        public static final int menu_scrollview = R.id.menu_scrollview;
        public static final int empty_view_redirect_hyperlink_text = R.id.empty_view_redirect_hyperlink_text;
        public static final int empty_view_redirect_hyperlink_arrow = R.id.empty_view_redirect_hyperlink_arrow;
        public static final int empty_view_redirect_hint_text = R.id.empty_view_redirect_hint_text;
        public static final int emptyview_redirect_text_area = R.id.emptyview_redirect_text_area;
        public static final int refreshable_view = R.id.refreshable_view;
        public static final int linear = R.id.linear;
        public static final int center_zones = R.id.center_zones;
        public static final int negative_button = R.id.negative_button;
        public static final int positive_button = R.id.positive_button;
        public static final int loading_bar = R.id.loading_bar;
        public static final int local_video_scan_progress = R.id.local_video_scan_progress;
        public static final int content = R.id.content;
        public static final int title_panel = R.id.title_panel;
        public static final int menu_linear = R.id.menu_linear;

        public static final int content_text = R.id.content_text;
        public static final int content_progress_bar = R.id.content_progress_bar;
        public static final int empty = R.id.empty;
        public static final int error = R.id.error;
        public static final int local_video_scan_layout = R.id.local_video_scan_layout;
        public static final int local_video_scan_button = R.id.local_video_scan_button;

        public static final int network_error_view = R.id.network_error_view;
        public static final int network_set_button = R.id.network_set_button;
        public static final int searchbox_alert_dialog = R.id.searchbox_alert_dialog;
        public static final int list_btn_dialog_root = R.id.list_btn_dialog_root;
        public static final int list_btn_dialog_content = R.id.list_btn_dialog_content;
        public static final int list_btn_dialog_listview = R.id.list_btn_dialog_listview;
        /**
         * Every view declared with android:id="@+id/item" gets this one int, so findViewById on a
         * parent holding two such views returns only the first in depth-first order.
         */
        public static final int item = R.id.item;
        public static final int item_title = R.id.item_title;
        public static final int item_icon = R.id.item_icon;

        public static final int restart = R.id.restart;
        public static final int reverse = R.id.reverse;
        public static final int emptyview_link = R.id.emptyview_link;
        public static final int emptyview_base_layout = R.id.emptyview_base_layout;
        public static final int emptyview_bottom_layout = R.id.emptyview_bottom_layout;
        public static final int emptyview_image = R.id.emptyview_image;
        public static final int emptyview_subtitle = R.id.emptyview_subtitle;
        public static final int emptyview_title = R.id.emptyview_title;
        public static final int empty_btn_reload = R.id.empty_btn_reload;
        public static final int bottom = R.id.bottom;
        public static final int top = R.id.top;
        public static final int top_divider = R.id.top_divider;
        public static final int close_icon = R.id.close_icon;

        /**
         * left, right, center_horizontal, center_vertical, fill and the clip_ ids are resource
         * ids, not Gravity flags: Gravity.LEFT is 3 and Gravity.CENTER is 17, while these ints
         * come from the resource build, so passing one to setGravity gives an unrelated placement.
         */
        public static final int left = R.id.left;
        public static final int right = R.id.right;
        public static final int right_txt = R.id.right_txt;
        public static final int done_button = R.id.done_button;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int fill = R.id.fill;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_vertical = R.id.fill_vertical;
        public static final int clip_vertical = R.id.clip_vertical;
        public static final int clip_horizontal = R.id.clip_horizontal;

        public static final int none = R.id.none;
        public static final int text1 = R.id.text1;

        public static final int center = R.id.center;
        public static final int pager_tab_bar_container = R.id.pager_tab_bar_container;
        public static final int loading = R.id.loading;
        public static final int viewpager = R.id.viewpager;

        public static final int pager_tab_bar = R.id.pager_tab_bar;
        public static final int indicator = R.id.indicator;

        public static final int refreshing_anim_view = R.id.refreshing_anim_view;

        public static final int feed_viewpager = R.id.feed_viewpager;

        public static final int timepicker_container = R.id.timepicker_container;
        public static final int timepicker_root = R.id.timepicker_root;
        /**
         * wheel_minute through wheel_year name individual views; their order here has no effect,
         * since Java sees independent constants and the resource build assigns their numbers.
         */
        public static final int wheel_minute = R.id.wheel_minute;
        public static final int wheel_hour = R.id.wheel_hour;
        public static final int wheel_mouth = R.id.wheel_mouth;
        public static final int wheel_day = R.id.wheel_day;
        public static final int wheel_year = R.id.wheel_year;

        /**
         * FILL and STROKE are different fields and resources from the lower-case fill above,
         * because Java and the resource compiler both treat case as significant; neither is
         * Paint.Style.FILL or Paint.Style.STROKE, which are enum values, not ints.
         */
        public static final int FILL = R.id.FILL;
        public static final int STROKE = R.id.STROKE;
        /**
         * centerCrop, centerInside, fitCenter, fitEnd, fitStart and fitXY are ints, not
         * ImageView.ScaleType values; ImageView.setScaleType takes the enum, so an id from this
         * group cannot be passed there.
         */
        public static final int centerCrop = R.id.centerCrop;
        public static final int centerInside = R.id.centerInside;
        public static final int checkbox_id = R.id.checkbox_id;
        public static final int cw_0 = R.id.cw_0;
        public static final int cw_180 = R.id.cw_180;
        public static final int cw_270 = R.id.cw_270;
        public static final int cw_90 = R.id.cw_90;
        public static final int fitCenter = R.id.fitCenter;
        public static final int fitEnd = R.id.fitEnd;
        public static final int fitStart = R.id.fitStart;
        public static final int fitXY = R.id.fitXY;
        public static final int focusCrop = R.id.focusCrop;
        /**
         * gone, invisible and visible are resource ids, not visibility values: View.setVisibility
         * expects View.VISIBLE (0), View.INVISIBLE (4) or View.GONE (8), and it keeps only the
         * id's bits that overlap its visibility mask, so passing one of these gives an unintended
         * state.
         */
        public static final int gone = R.id.gone;
        public static final int invisible = R.id.invisible;
        public static final int visible = R.id.visible;
        public static final int hv_btn_content = R.id.hv_btn_content;
        public static final int hv_btn_subtext = R.id.hv_btn_subtext;
        public static final int hv_btn_text = R.id.hv_btn_text;
        public static final int hv_content = R.id.hv_content;
        public static final int hv_divider = R.id.hv_divider;
        public static final int radial = R.id.radial;
        public static final int root_container = R.id.root_container;

        public static final int file_viewer_item_bottom_line = R.id.file_viewer_item_bottom_line;
        public static final int file_viewer_item_icon = R.id.file_viewer_item_icon;
        public static final int file_viewer_item_text = R.id.file_viewer_item_text;
        public static final int file_viewer_path_bottom_line = R.id.file_viewer_path_bottom_line;
        public static final int file_viewer_path_root = R.id.file_viewer_path_root;
        public static final int file_viewer_scroll = R.id.file_viewer_scroll;
        public static final int file_viewer_scroll_path = R.id.file_viewer_scroll_path;
        public static final int file_viewer_title_bottom_line = R.id.file_viewer_title_bottom_line;
        public static final int file_viewer_title_left = R.id.file_viewer_title_left;
        public static final int file_viewer_title_right = R.id.file_viewer_title_right;
        public static final int file_viewer_title_root = R.id.file_viewer_title_root;
        /**
         * A shared click listener can tell views apart by comparing View.getId() with ids such as
         * file_viewer_title_left and file_viewer_title_right; a view declared without android:id
         * returns View.NO_ID, which is -1 and matches none of them.
         */
        public static final int file_viewer_title_text = R.id.file_viewer_title_text;
    }

    /**
     * Holds drawable ids. Resources.getDrawable or ContextCompat.getDrawable returns a new
     * Drawable each call, but instances from one id share their constant state, so call mutate()
     * before changing alpha, tint or color filter, or the change can appear everywhere that
     * drawable is drawn.
     */
    public static final class DrawableResources {
        public static Interceptable $ic;
        public static final int pull_refresh_arrow_down = R.drawable.pull_refresh_arrow_down;
        public static final int icon = R.drawable.icon;
        public static final int toast_button_view_bg = R.drawable.toast_button_view_bg;
        public static final int ad_block_item_checkbox_selected = R.drawable.ad_block_item_checkbox_selected;
        /**
         * If a drawable here is an AnimationDrawable, loading it by id shows its first frame only;
         * the frames advance after code calls start() on the instance.
         */
        public static final int loading_progress_animation = R.drawable.loading_progress_animation;
        public static final int download_header_bg = R.drawable.download_header_bg;
        public static final int account_bar_talk = R.drawable.account_bar_talk;
        public static final int account_bar_more = R.drawable.account_bar_more;
        public static final int loading_progress = R.drawable.loading_progress;
        public static final int img_stub = R.drawable.img_stub;
        public static final int img_stub_trans = R.drawable.img_stub_trans;
        public static final int img_stub_tale = R.drawable.img_stub_tale;
        public static final int img_stub_tale_trans = R.drawable.img_stub_tale_trans;

        public static final int pull_refresh_icon = R.drawable.pull_refresh_icon;
        public static final int pull_refresh_loading = R.drawable.pull_refresh_loading;
        public static final int pull_refresh_success_tip_bg = R.drawable.pull_refresh_success_tip_bg;
        public static final int pull_refresh_success_tip_icon = R.drawable.pull_refresh_success_tip_icon;

        /**
         * The checkbox_ and skin_checkbox_ drawables are separate sets with separate ids;
         * switching a view from one set to the other means changing every id it uses, since no
         * field here links them.
         */
        public static final int checkbox_normal = R.drawable.checkbox_normal;
        public static final int checkbox_checked = R.drawable.checkbox_checked;
        public static final int checkbox_private = R.drawable.checkbox_private;
        public static final int checkbox_normal_disable = R.drawable.checkbox_normal_disable;
        public static final int checkbox_checked_disable = R.drawable.checkbox_checked_disable;

        public static final int skin_checkbox_normal = R.drawable.skin_checkbox_normal;
        public static final int skin_checkbox_checked = R.drawable.skin_checkbox_checked;
        public static final int skin_checkbox_private = R.drawable.skin_checkbox_private;
        public static final int skin_checkbox_normal_disable = R.drawable.skin_checkbox_normal_disable;
        public static final int skin_checkbox_checked_disable = R.drawable.skin_checkbox_checked_disable;

        public static final int ic_menu_bookmark_trash_pressed = R.drawable.ic_menu_bookmark_trash_pressed;
        public static final int ic_menu_add_bookmarkdir_pressed = R.drawable.ic_menu_add_bookmarkdir_pressed;
        public static final int icon_actionbar_bookmark_trash_press = R.drawable.icon_actionbar_bookmark_trash_press;
        public static final int ic_menu_add_bookmark_pressed = R.drawable.ic_menu_add_bookmark_pressed;
        /**
         * For a drawable defined as a state list, such as a selector, the view picks the image
         * from its own pressed, checked or enabled state, so one id covers all those states
         * without code swapping ids on each event.
         */
        public static final int action_bar_menu_normal_selector = R.drawable.action_bar_menu_normal_selector;
        public static final int actionbar_xsearch_click_background = R.drawable.actionbar_xsearch_click_background;

        public static final int clickable_toast_icon = R.drawable.clickable_toast_icon;
        public static final int clickable_toast_view_bg = R.drawable.clickable_toast_view_bg;
        public static final int download_title_select_selector = R.drawable.download_title_select_selector;
        public static final int transparent_drawable = R.drawable.transparent_drawable;

        public static final int download_item_checkbox_selected = R.drawable.download_item_checkbox_selected;
        public static final int download_item_checkbox_unselected = R.drawable.download_item_checkbox_unselected;
        public static final int download_title_checkbox_selector = R.drawable.download_title_checkbox_selector;
        public static final int download_edit_cancel_click = R.drawable.download_edit_cancel_click;
        public static final int download_edit_cancel = R.drawable.download_edit_cancel;
        public static final int bookmar_login_close = R.drawable.bookmar_login_close;
        public static final int back_white = R.drawable.back_white;
        public static final int back_black = R.drawable.back_black;
        public static final int action_bar_bg = R.drawable.action_bar_bg;
        public static final int action_bar_back_pressed = R.drawable.action_bar_back_pressed;
        public static final int action_bar_back_normal = R.drawable.action_bar_back_normal;
        public static final int action_bar_back_selector = R.drawable.action_bar_back_selector;
        public static final int action_bar_menu_normal_pressed = R.drawable.action_bar_menu_normal_pressed;
        public static final int action_bar_menu_normal = R.drawable.action_bar_menu_normal;
        public static final int action_bar_black_menu_normal_selector = R.drawable.action_bar_black_menu_normal_selector;
        public static final int action_bar_black_menu_normal_pressed = R.drawable.action_bar_black_menu_normal_pressed;
        public static final int action_bar_black_menu_normal = R.drawable.action_bar_black_menu_normal;

        public static final int action_bar_editor_pressed = R.drawable.action_bar_editor_pressed;
        public static final int action_bar_eidtor_background = R.drawable.action_bar_eidtor_background;

        public static final int action_bar_bookmark_trash = R.drawable.action_bar_bookmark_trash;
        public static final int ic_menu_add_bookmarkdir = R.drawable.ic_menu_add_bookmarkdir;
        public static final int ic_menu_add_bookmark = R.drawable.ic_menu_add_bookmark;
        public static final int action_bar_add_bookmarkdir_selector = R.drawable.action_bar_add_bookmarkdir_selector;
        public static final int ic_menu_bookmark_trash = R.drawable.ic_menu_bookmark_trash;
        public static final int action_bar_add_bookmark_selector = R.drawable.action_bar_add_bookmark_selector;
        public static final int new_bg = R.drawable.new_bg;
        public static final int action_bar_white = R.drawable.action_bar_white;
        public static final int sub_tab_bg = R.drawable.sub_tab_bg;
        public static final int new_dot = R.drawable.new_dot;
        /**
         * SettingsActivityBackGround keeps its mixed case because R copies the name as written;
         * Java names are case-sensitive, so a lower-case spelling of
         * R.drawable.SettingsActivityBackGround would not compile.
         */
        public static final int SettingsActivityBackGround = R.drawable.SettingsActivityBackGround;
        public static final int searchbox_clear_text = R.drawable.searchbox_clear_text;
        public static final int searchbox_clear_text_pressed = R.drawable.searchbox_clear_text_pressed;
        /**
         * The _night entries are resources of their own. Android's automatic day or night choice
         * applies only to one name defined in both a plain and a -night resource folder, so a
         * separately named _night drawable appears only when code selects its id.
         */
        public static final int searchbox_clear_text_night = R.drawable.searchbox_clear_text_night;
        public static final int searchbox_clear_text_night_pressed = R.drawable.searchbox_clear_text_night_pressed;
        public static final int searchbox_clear_text_fast = R.drawable.searchbox_clear_text_fast;
        public static final int searchbox_clear_text_fast_pressed = R.drawable.searchbox_clear_text_fast_pressed;
        public static final int searchbox_loading = R.drawable.searchbox_loading;
        public static final int pull_refresh_loading_small = R.drawable.pull_refresh_loading_small;
        public static final int common_scrollbar_vertical = R.drawable.common_scrollbar_vertical;
        public static final int common_scrollbar_horizontal = R.drawable.common_scrollbar_horizontal;

        public static final int highlight_toast_view_bg = R.drawable.highlight_toast_view_bg;
        public static final int alertdialog_button_day_bg_all_selector = R.drawable.alertdialog_button_day_bg_all_selector;
        public static final int alertdialog_button_day_bg_left_selector = R.drawable.alertdialog_button_day_bg_left_selector;
        public static final int alertdialog_button_day_bg_right_selector = R.drawable.alertdialog_button_day_bg_right_selector;
        public static final int alertdialog_button_day_bg_selector = R.drawable.alertdialog_button_day_bg_selector;
        public static final int alertdialog_button_night_bg_all_selector = R.drawable.alertdialog_button_night_bg_all_selector;

        public static final int tab_bar_bg = R.drawable.tab_bar_bg;
        public static final int picture_tab_indicator = R.drawable.picture_tab_indicator;
        public static final int navigator_edit_input_focus = R.drawable.navigator_edit_input_focus;
        public static final int navigator_edit_input_normal = R.drawable.navigator_edit_input_normal;
        public static final int tab_sub_item_normal_background = R.drawable.tab_sub_item_normal_background;
        public static final int tab_sub_item_selector = R.drawable.tab_sub_item_selector;
        public static final int right_button_toast_view_bg = R.drawable.right_button_toast_view_bg;
        public static final int navigator_edit_input_error_tips = R.drawable.navigator_edit_input_error_tips;
        public static final int dialog_bg_white = R.drawable.dialog_bg_white;
        public static final int dialog_btn_bg_day_all = R.drawable.dialog_btn_bg_day_all;
        public static final int dialog_btn_bg_day_left = R.drawable.dialog_btn_bg_day_left;
        public static final int dialog_btn_bg_day_right = R.drawable.dialog_btn_bg_day_right;
        public static final int dialog_btn_bg_night_all = R.drawable.dialog_btn_bg_night_all;
        public static final int dialog_btn_bg_pressed_day = R.drawable.dialog_btn_bg_pressed_day;
        public static final int dialog_btn_bg_pressed_night = R.drawable.dialog_btn_bg_pressed_night;

        public static final int dialog_night_drawable_bg_pressed = R.drawable.dialog_night_drawable_bg_pressed;
        public static final int dialog_night_drawable_bg = R.drawable.dialog_night_drawable_bg;
        public static final int emptyview_btn_bg_pressed = R.drawable.emptyview_btn_bg_pressed;
        public static final int emptyview_btn_bg = R.drawable.emptyview_btn_bg;
        public static final int emptyview_btn_bg_default = R.drawable.emptyview_btn_bg_default;
        public static final int emptyview_btn_bg_night = R.drawable.emptyview_btn_bg_night;
        public static final int emptyview_btn_bg_pressed_night = R.drawable.emptyview_btn_bg_pressed_night;
        public static final int emptyview_btn_bg_default_night = R.drawable.emptyview_btn_bg_default_night;

        /**
         * ImageView.setImageResource(id) resolves and decodes the drawable during the call, on the
         * UI thread, so a large image from this group costs that time on every call;
         * setImageDrawable with an already loaded Drawable skips the lookup.
         */
        public static final int empty_icon_app = R.drawable.empty_icon_app;
        public static final int empty_icon_audio = R.drawable.empty_icon_audio;
        public static final int empty_icon_bookmark = R.drawable.empty_icon_bookmark;
        public static final int empty_icon_delete = R.drawable.empty_icon_delete;
        public static final int empty_icon_document = R.drawable.empty_icon_document;
        public static final int empty_icon_download = R.drawable.empty_icon_download;
        public static final int empty_icon_history = R.drawable.empty_icon_history;
        public static final int empty_icon_network = R.drawable.empty_icon_network;
        public static final int empty_icon_nofriends = R.drawable.empty_icon_nofriends;
        public static final int empty_icon_nomsg = R.drawable.empty_icon_nomsg;
        public static final int empty_icon_picture = R.drawable.empty_icon_picture;
        public static final int empty_icon_video = R.drawable.empty_icon_video;
        public static final int empty_icon_noattention = R.drawable.empty_icon_noattention;
        public static final int empty_icon_error = R.drawable.empty_icon_error;
        public static final int empty_icon_novel = R.drawable.empty_icon_novel;
        public static final int empty_icon_nofans = R.drawable.empty_icon_nofans;
        public static final int empty_icon_nomsg_transparent = R.drawable.empty_icon_nomsg_transparent;
        public static final int common_empty_view_hyperlink_arrow = R.drawable.common_empty_view_hyperlink_arrow;


        public static final int null_drawable = R.drawable.null_drawable;
        public static final int novel_loading_bg = R.drawable.novel_loading_bg;
        public static final int novel_loading_progress = R.drawable.novel_loading_progress;
        public static final int context_menu_item_bg = R.drawable.context_menu_item_bg;

        public static final int discovery_home_menu_item_selector = R.drawable.discovery_home_menu_item_selector;
        public static final int discovery_feedback_menu_bg = R.drawable.discovery_feedback_menu_bg;
        public static final int commen_overflow_menu_shape = R.drawable.commen_overflow_menu_shape;


        public static final int tab_divider = R.drawable.tab_divider;
        public static final int comment_detail_content_state_click = R.drawable.comment_detail_content_state_click;
        public static final int scroll_bar_thumb_vertical = R.drawable.scroll_bar_thumb_vertical;
        public static final int scroll_bar_thumb_vertical_for_tts = R.drawable.scroll_bar_thumb_vertical_for_tts;

        public static final int indicator_autocrop = R.drawable.indicator_autocrop;
        public static final int bd_wheel_val = R.drawable.bd_wheel_val;
        public static final int common_empty_btn_bg = R.drawable.common_empty_btn_bg;
        public static final int common_empty_btn_bg_pressed = R.drawable.common_empty_btn_bg_pressed;
        public static final int common_empty_btn_night_bg = R.drawable.common_empty_btn_night_bg;
        public static final int common_empty_btn_night_pressed_bg = R.drawable.common_empty_btn_night_pressed_bg;
        public static final int common_empty_btn_bg_selector = R.drawable.common_empty_btn_bg_selector;
        public static final int common_empty_btn_bg_night = R.drawable.common_empty_btn_bg_night;
        public static final int common_empty_btn_bg_black_selector = R.drawable.common_empty_btn_bg_black_selector;
        public static final int common_empty_btn_black_bg = R.drawable.common_empty_btn_black_bg;
        public static final int common_empty_btn_black_bg_pressed = R.drawable.common_empty_btn_black_bg_pressed;
        public static final int common_icon_closedialog = R.drawable.common_icon_closedialog;
        public static final int common_icon_no_wifi = R.drawable.common_icon_no_wifi;
        public static final int common_icon_no_wifi_black = R.drawable.common_icon_no_wifi_black;
        public static final int common_icon_no_wifi_night = R.drawable.common_icon_no_wifi_night;
        public static final int empty_icon_noteam = R.drawable.empty_icon_noteam;
        public static final int feed_loading = R.drawable.feed_loading;
        public static final int black_shimmer_loading = R.drawable.black_shimmer_loading;
        public static final int white_shimmer_loading = R.drawable.white_shimmer_loading;
        public static final int highlight_toast_image = R.drawable.highlight_toast_image;

        public static final int titlebar_zones_bg_selector = R.drawable.titlebar_zones_bg_selector;
        public static final int skin_home_menu_bg = R.drawable.skin_home_menu_bg;
        /**
         * Written with the full package name, yet the same R class as the import, so the value
         * equals R.drawable.titlebar_normal_click_background.
         */
        public static final int titlebar_normal_click_background = com.baidu.searchbox.R.drawable.titlebar_normal_click_background;

        public static final int card_remind_radiobtn_selector = R.drawable.card_remind_radiobtn_selector;
        public static final int card_remind_radio_checked = R.drawable.card_remind_radio_checked;
        public static final int card_remind_radio_unchecked = R.drawable.card_remind_radio_unchecked;

        public static final int camera_crop_height = R.drawable.camera_crop_height;
        public static final int camera_crop_width = R.drawable.camera_crop_width;
        public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
        public static final int ding_manager_titlebar_shadow = R.drawable.ding_manager_titlebar_shadow;
        public static final int home_feed_favorite_toast_bg = R.drawable.home_feed_favorite_toast_bg;
        public static final int home_skin_setting_item_bg_selector = R.drawable.home_skin_setting_item_bg_selector;
        public static final int launcher_title_button_bg = R.drawable.launcher_title_button_bg;
        public static final int launcher_titlebar_done = R.drawable.launcher_titlebar_done;
        public static final int litter_black = R.drawable.litter_black;
        public static final int multi_window_checked_day = R.drawable.multi_window_checked_day;
        public static final int multi_window_normal_day = R.drawable.multi_window_normal_day;
        public static final int normal_toast_view_bg = R.drawable.normal_toast_view_bg;
        public static final int pager_sub_tabbar_bg = R.drawable.pager_sub_tabbar_bg;
        public static final int pop_transparent_bg = R.drawable.pop_transparent_bg;
        public static final int press_long_background = R.drawable.press_long_background;
        public static final int progress_button_loading_icon = R.drawable.progress_button_loading_icon;
        public static final int sliding_layout_shadow = R.drawable.sliding_layout_shadow;
        public static final int timepicker_arrow = R.drawable.timepicker_arrow;
        public static final int timepicker_border_line = R.drawable.timepicker_border_line;
        public static final int title_bg = R.drawable.title_bg;
        public static final int title_button_new_normal = R.drawable.title_button_new_normal;
        public static final int title_button_new_pressed = R.drawable.title_button_new_pressed;
        public static final int title_button_normal = R.drawable.title_button_normal;
        public static final int title_button_pressed = R.drawable.title_button_pressed;
        public static final int title_button_selector = R.drawable.title_button_selector;
        public static final int xsearch_msg_pull_arrow_down = R.drawable.xsearch_msg_pull_arrow_down;

        /**
         * setImageResource replaces what an ImageView draws inside its bounds, while
         * setBackgroundResource replaces the view's background and applies the drawable's padding,
         * if it has any, to the view; using the wrong one for an icon shifts or stretches it.
         */
        public static final int file_viewer_create_folder = R.drawable.file_viewer_create_folder;
        /**
         * Where rows are recycled, a reused row keeps the image from its last bind, so
         * file_viewer_file_icon or file_viewer_folder_icon has to be set on every bind or a file
         * row can keep a folder icon.
         */
        public static final int file_viewer_file_icon = R.drawable.file_viewer_file_icon;
        public static final int file_viewer_folder_icon = R.drawable.file_viewer_folder_icon;
        public static final int file_viewer_path_item_seperator = R.drawable.file_viewer_path_item_seperator;
        public static final int file_viewer_popup_menu_icon_delete = R.drawable.file_viewer_popup_menu_icon_delete;
        public static final int file_viewer_popup_menu_icon_file_detail = R.drawable.file_viewer_popup_menu_icon_file_detail;
        public static final int file_viewer_popup_menu_icon_rename = R.drawable.file_viewer_popup_menu_icon_rename;
        public static final int popup_menu_bg = R.drawable.popup_menu_bg;

        public static final int overscroll_edge = R.drawable.overscroll_edge;
        public static final int overscroll_glow = R.drawable.overscroll_glow;

        public static final int download_titlebar_txtbtn_bg_selector = R.drawable.download_titlebar_txtbtn_bg_selector;
    }

    /**
     * Holds dimension ids. getDimension returns pixels as a float, getDimensionPixelOffset
     * truncates to an int, and getDimensionPixelSize rounds but never gives 0 for a non-zero size:
     * 0.5dp on a density of 1.5 is 0.75px, which becomes 0 as an offset and 1 as a size.
     */
    public static final class DimenResources {
        public static Interceptable $ic;
        /**
         * dialog_padding and dialog_text_padding are separate resources; each scales with display
         * density only if written in dp, since a px value in the resource file comes back
         * unchanged.
         */
        public static final int font_dialog_top_padding = R.dimen.font_dialog_top_padding;
        public static final int dialog_padding = R.dimen.dialog_padding;
        public static final int dialog_text_padding = R.dimen.dialog_text_padding;
        public static final int dialog_message_normal_margin_bottom = R.dimen.dialog_message_normal_margin_bottom;
        public static final int dialog_message_normal_margin_top = R.dimen.dialog_message_normal_margin_top;
        public static final int dialog_message_margin_bottom = R.dimen.dialog_message_margin_bottom;
        /**
         * Heights such as dialog_btns_height and dialog_title_height come back in pixels and can
         * go straight into LayoutParams, which also measure in pixels; for example 48dp on a
         * density of 3.0 resolves to 144.
         */
        public static final int dialog_btns_height = R.dimen.dialog_btns_height;
        public static final int dialog_title_height = R.dimen.dialog_title_height;
        public static final int dialog_content_margin_top = R.dimen.dialog_content_margin_top;
        public static final int dialog_close_height = R.dimen.dialog_close_height;
        public static final int dialog_close_padding_horizontal = R.dimen.dialog_close_padding_horizontal;
        public static final int dialog_close_padding_vertical = R.dimen.dialog_close_padding_vertical;
        public static final int dialog_close_padding_top = R.dimen.dialog_close_padding_top;
        public static final int launcher_titlebar_height = R.dimen.launcher_titlebar_height;
        public static final int normal_base_action_bar_height = R.dimen.normal_base_action_bar_height;
        public static final int empty_view_icon_size = R.dimen.empty_view_icon_size;
        public static final int empty_view_bottom_margin_landscape = R.dimen.empty_view_bottom_margin_landscape;
        public static final int empty_view_bottom_margin_portrait = R.dimen.empty_view_bottom_margin_portrait;
        public static final int normal_toast_text_padding = R.dimen.normal_toast_text_padding;
        public static final int normal_toast_view_width = R.dimen.normal_toast_view_width;
        public static final int normal_toast_view_height = R.dimen.normal_toast_view_height;
        public static final int normal_toast_text_padding_bottom = R.dimen.normal_toast_text_padding_bottom;
        public static final int normal_toast_text_padding_top = R.dimen.normal_toast_text_padding_top;
        public static final int action_bar_operation_txt_margin = R.dimen.action_bar_operation_txt_margin;
        public static final int action_bar_operation_image_inner_margin = R.dimen.action_bar_operation_image_inner_margin;
        public static final int action_bar_operation_right_margin = R.dimen.action_bar_operation_right_margin;
        public static final int action_bar_operation_txt_size = R.dimen.action_bar_operation_txt_size;
        public static final int action_bar_left_operation_txt_size = R.dimen.action_bar_left_operation_txt_size;
        /**
         * account_action_bar_right_zone_padding and account_action_bar_right_zone_pad are two
         * resources with two ids despite the shared prefix; editing one value leaves any view that
         * reads the other unchanged.
         */
        public static final int account_action_bar_height = R.dimen.account_action_bar_height;
        public static final int account_action_bar_right_txt_margin = R.dimen.account_action_bar_right_txt_margin;
        public static final int account_action_bar_divide_width = R.dimen.account_action_bar_divide_width;
        public static final int account_action_bar_divide_height = R.dimen.account_action_bar_divide_height;
        public static final int account_action_bar_right_img_width = R.dimen.account_action_bar_right_img_width;
        public static final int account_action_bar_right_zone_padding = R.dimen.account_action_bar_right_zone_padding;
        public static final int account_action_bar_right_zone_pad = R.dimen.account_action_bar_right_zone_pad;
        public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
        public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;

        public static final int pager_tab_height = R.dimen.pager_tab_height;
        public static final int pager_sub_tab_height = R.dimen.pager_sub_tab_height;
        /**
         * getDimension on a text size written in sp already applies the font scale, so pass its
         * result to setTextSize(TypedValue.COMPLEX_UNIT_PX, size). Plain setTextSize(size) treats
         * the number as sp and scales it again: 14sp at a scaled density of 3 gives 42px, and
         * setTextSize(42f) then draws at 126px.
         */
        public static final int pager_tab_item_textsize = R.dimen.pager_tab_item_textsize;
        public static final int pager_tab_sub_item_textsize = R.dimen.pager_tab_sub_item_textsize;
        public static final int priv_tab_new_tips_bottom_move_down_offset = R.dimen.priv_tab_new_tips_bottom_move_down_offset;
        public static final int priv_tab_new_tips_margin_left = R.dimen.priv_tab_new_tips_margin_left;

        /**
         * GradientDrawable.setCornerRadius takes a float in pixels, so getDimension keeps the
         * fraction that getDimensionPixelSize would round away: 2.5dp at density 1.5 is 3.75px
         * with the first and 4 with the second.
         */
        public static final int button_toast_view_corner_radius = R.dimen.button_toast_view_corner_radius;
        /**
         * Stroke widths are where the one-pixel floor of getDimensionPixelSize matters: 0.5dp on a
         * density of 1.0 is 0.5px, which rounds to 1, while getDimensionPixelOffset gives 0.
         */
        public static final int button_toast_bg_stroke_width = R.dimen.button_toast_bg_stroke_width;
        public static final int button_toast_btn_width = R.dimen.button_toast_btn_width;
        public static final int button_toast_btn_height = R.dimen.button_toast_btn_height;
        public static final int button_toast_btn_corner_radius = R.dimen.button_toast_btn_corner_radius;
        public static final int button_toast_text_size = R.dimen.button_toast_text_size;
        public static final int button_toast_btn_text_size = R.dimen.button_toast_btn_text_size;
        public static final int button_toast_view_margin_bottom = R.dimen.button_toast_view_margin_bottom;
        public static final int button_toast_text_margin_horizon = R.dimen.button_toast_text_margin_horizon;
        public static final int button_toast_text_margin_vertical = R.dimen.button_toast_text_margin_vertical;
        public static final int toast_bg_stroke_width = R.dimen.toast_bg_stroke_width;
        public static final int toast_view_text_size = R.dimen.toast_view_text_size;
        public static final int global_toast_view_corner_radius = R.dimen.global_toast_view_corner_radius;
        public static final int picture_pull_to_refresh_footer_height = R.dimen.picture_pull_to_refresh_footer_height;
        public static final int picture_pull_to_refresh_height_height = R.dimen.picture_pull_to_refresh_height_height;
        public static final int picture_pull_to_refresh_last_update_time_text_size = R.dimen.picture_pull_to_refresh_last_update_time_text_size;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = R.dimen.picture_pull_to_refresh_last_update_time_top_margin;
        public static final int picture_pull_to_refresh_loading_text_size = R.dimen.picture_pull_to_refresh_loading_text_size;
        public static final int picture_loading_text_top_margin = R.dimen.picture_loading_text_top_margin;
        public static final int highlight_toast_image_size = R.dimen.highlight_toast_image_size;
        public static final int highlight_toast_image_margin_top = R.dimen.highlight_toast_image_margin_top;
        public static final int highlight_toast_view_height = R.dimen.highlight_toast_view_height;
        public static final int highlight_toast_view_corner_radius = R.dimen.highlight_toast_view_corner_radius;
        public static final int highlight_toast_view_width = R.dimen.highlight_toast_view_width;
        public static final int highlight_toast_view_text_size = R.dimen.highlight_toast_view_text_size;
        public static final int highlight_toast_view_text_margin_top = R.dimen.highlight_toast_view_text_margin_top;
        public static final int message_letter_size = R.dimen.message_letter_size;


        public static final int progress_bar_dialog_content_layout_height = R.dimen.progress_bar_dialog_content_layout_height;
        public static final int progress_bar_dialog_content_horizontal_spacing = R.dimen.progress_bar_dialog_content_horizontal_spacing;
        public static final int progress_bar_dialog_content_progress_bar_size = R.dimen.progress_bar_dialog_content_progress_bar_size;
        public static final int progress_bar_dialog_content_progress_text_size = R.dimen.progress_bar_dialog_content_progress_text_size;
        public static final int clickable_toast_view_margin_bottom = R.dimen.clickable_toast_view_margin_bottom;
        public static final int clickable_toast_view_height = R.dimen.clickable_toast_view_height;
        public static final int clickable_toast_line_width = R.dimen.clickable_toast_line_width;
        public static final int clickable_toast_line_height = R.dimen.clickable_toast_line_height;
        public static final int clickable_toast_line_padding = R.dimen.clickable_toast_line_padding;
        public static final int clickable_toast_padding_bottom = R.dimen.clickable_toast_padding_bottom;
        public static final int clickable_toast_padding_top = R.dimen.clickable_toast_padding_top;
        public static final int clickable_toast_icon_margin_left = R.dimen.clickable_toast_icon_margin_left;
        public static final int clickable_toast_icon_width = R.dimen.clickable_toast_icon_width;
        public static final int clickable_toast_icon_height = R.dimen.clickable_toast_icon_height;
        public static final int clickable_toast_text_margin_left = R.dimen.clickable_toast_text_margin_left;
        public static final int clickable_toast_text_padding_right = R.dimen.clickable_toast_text_padding_right;
        public static final int clickable_toast_check_text_margin_left = R.dimen.clickable_toast_check_text_margin_left;
        public static final int clickable_toast_button_margin_left = R.dimen.clickable_toast_button_margin_left;
        public static final int clickable_toast_button_margin_right = R.dimen.clickable_toast_button_margin_right;

        public static final int popup_menu_item_padding = R.dimen.popup_menu_item_padding;
        public static final int popup_menu_item_width = R.dimen.popup_menu_item_width;
        public static final int popup_menu_item_height = R.dimen.popup_menu_item_height;
        public static final int popup_menu_item_corner = R.dimen.popup_menu_item_corner;
        public static final int popup_menu_item_text_margin_top = R.dimen.popup_menu_item_text_margin_top;
        public static final int popup_menu_item_text_size = R.dimen.popup_menu_item_text_size;
        public static final int pulldown_divider_height = R.dimen.pulldown_divider_height;
        public static final int home_skin_setting_menu_width = R.dimen.home_skin_setting_menu_width;
        public static final int home_skin_setting_menu_margin_top = R.dimen.home_skin_setting_menu_margin_top;
        public static final int home_skin_setting_bubble_padding = R.dimen.home_skin_setting_bubble_padding;
        public static final int home_skin_setting_bubble_width = R.dimen.home_skin_setting_bubble_width;
        public static final int home_skin_setting_bubble_height = R.dimen.home_skin_setting_bubble_height;
        public static final int skin_home_drawable_padding = R.dimen.skin_home_drawable_padding;
        public static final int actionbar_menu_top_padding = R.dimen.actionbar_menu_top_padding;
        public static final int actionbar_menu_right_padding = R.dimen.actionbar_menu_right_padding;
        public static final int home_skin_setting_menu_item_height = R.dimen.home_skin_setting_menu_item_height;
        public static final int home_skin_setting_menu_margin_top_b = R.dimen.home_skin_setting_menu_margin_top_b;
        public static final int context_menu_max_width = R.dimen.context_menu_max_width;
        public static final int bd_action_bar_menu_max_height = R.dimen.bd_action_bar_menu_max_height;
        public static final int discovery_feedback_item_height = R.dimen.discovery_feedback_item_height;
        public static final int discovery_feedback_width = R.dimen.discovery_feedback_width;

        public static final int keyboard_line_vertical_width = R.dimen.keyboard_line_vertical_width;
        public static final int keyboard_line_horizontal_height = R.dimen.keyboard_line_horizontal_height;
        public static final int keyboard_number_height = R.dimen.keyboard_number_height;
        public static final int history_pager_tab_height = R.dimen.history_pager_tab_height;
        public static final int single_choice_dialog_left_margin = R.dimen.single_choice_dialog_left_margin;
        public static final int single_choice_dialog_bottom_margin = R.dimen.single_choice_dialog_bottom_margin;

        /**
         * Each dimension resolves against the current configuration, so a value defined
         * differently under a screen size or orientation qualifier changes after rotation once the
         * views read it again.
         */
        public static final int file_viewer_bottom_line_height = R.dimen.file_viewer_bottom_line_height;
        public static final int file_viewer_item_min_height = R.dimen.file_viewer_item_min_height;
        public static final int file_viewer_item_padding_left = R.dimen.file_viewer_item_padding_left;
        public static final int file_viewer_item_padding_right = R.dimen.file_viewer_item_padding_right;
        public static final int file_viewer_item_text_padding_left = R.dimen.file_viewer_item_text_padding_left;
        public static final int file_viewer_item_text_size = R.dimen.file_viewer_item_text_size;
        public static final int file_viewer_path_height = R.dimen.file_viewer_path_height;
        public static final int file_viewer_path_item_max_size = R.dimen.file_viewer_path_item_max_size;
        public static final int file_viewer_path_item_padding = R.dimen.file_viewer_path_item_padding;
        public static final int file_viewer_path_item_size = R.dimen.file_viewer_path_item_size;
        public static final int file_viewer_path_padding_left = R.dimen.file_viewer_path_padding_left;
        public static final int file_viewer_path_root_padding_left = R.dimen.file_viewer_path_root_padding_left;
        public static final int file_viewer_path_root_padding_right = R.dimen.file_viewer_path_root_padding_right;
        public static final int file_viewer_title_height = R.dimen.file_viewer_title_height;
        public static final int file_viewer_title_left_right_padding = R.dimen.file_viewer_title_left_right_padding;
        public static final int file_viewer_title_right_text_size = R.dimen.file_viewer_title_right_text_size;
        public static final int file_viewer_title_size = R.dimen.file_viewer_title_size;
    }

    /**
     * Holds color ids. Context.getColor or ContextCompat.getColor turns an id into a packed ARGB
     * value: a resource written as #80FF0000 becomes 0x80FF0000, alpha 0x80, that is 128 of 255.
     * Passing the id itself to setTextColor or setBackgroundColor compiles and paints the id's
     * bits as a color.
     */
    public static final class ColorResources {
        public static Interceptable $ic;

        public static final int dialog_title_text_color = R.color.dialog_title_text_color;
        public static final int dialog_btn_text_color = R.color.dialog_btn_text_color;
        public static final int dialog_content = R.color.dialog_content;
        public static final int comment_detail_bg = R.color.comment_detail_bg;

        public static final int dialog_blue_line = R.color.dialog_blue_line;
        public static final int dialog_gray_line = R.color.dialog_gray_line;
        public static final int dialog_night_text = R.color.dialog_night_text;
        public static final int dialog_night_bg = R.color.dialog_night_bg;
        public static final int press_dialog_divider_color = R.color.press_dialog_divider_color;

        public static final int launcher_view_loading_backgroud = R.color.launcher_view_loading_backgroud;
        /**
         * white and black here are this application's own entries, apart from
         * android.R.color.white and android.R.color.black; their values come from the app's
         * resources, so the app can define them per configuration, which it cannot do for the
         * framework ones.
         */
        public static final int white = R.color.white;
        public static final int black = R.color.black;
        public static final int white_background = R.color.white_background;
        public static final int white_pressed = R.color.white_pressed;
        public static final int error_page_text_nightmode = R.color.error_page_text_nightmode;

        public static final int loading_text_color = R.color.loading_text_color;

        public static final int dialog_gray = R.color.dialog_gray;

        public static final int empty_btn_solid_default = R.color.empty_btn_solid_default;
        public static final int empty_btn_solid_pressed = R.color.empty_btn_solid_pressed;
        public static final int empty_btn_stroke_default = R.color.empty_btn_stroke_default;
        public static final int empty_btn_stroke_pressed = R.color.empty_btn_stroke_pressed;
        public static final int empty_layout_backgroud = R.color.empty_layout_backgroud;
        public static final int empty_view_btn_text_pressed = R.color.empty_view_btn_text_pressed;


        public static final int action_bar_edit_txt_color = R.color.action_bar_edit_txt_color;
        public static final int action_bar_edit_txt_color_disable = R.color.action_bar_edit_txt_color_disable;
        public static final int action_bar_edit_txt_color_pressed = R.color.action_bar_edit_txt_color_pressed;
        public static final int action_bar_title_normal_color = R.color.action_bar_title_normal_color;
        public static final int action_bar_operation_btn_txt_color = R.color.action_bar_operation_btn_txt_color;
        public static final int action_bar_operation_btn_txt_color_disable = R.color.action_bar_operation_btn_txt_color_disable;
        public static final int action_bar_operation_btn_txt_color_pressed = R.color.action_bar_operation_btn_txt_color_pressed;
        public static final int action_bar_title_divider_color = R.color.action_bar_title_divider_color;
        /**
         * When a color resource is a selector, getColor returns only its default color and loses
         * the pressed and disabled variants; getColorStateList keeps them, and
         * TextView.setTextColor(ColorStateList) then switches with the view's state.
         */
        public static final int action_bar_operation_btn_selector = R.color.action_bar_operation_btn_selector;
        public static final int account_info_bar_txt_color = R.color.account_info_bar_txt_color;

        public static final int white_text = R.color.white_text;
        /**
         * black_20, black_70 and black_100 are three resources; the fields hold ids, so comparing
         * them or doing arithmetic on them says nothing about the colors they resolve to.
         */
        public static final int black_20 = R.color.black_20;
        public static final int black_70 = R.color.black_70;
        public static final int black_100 = R.color.black_100;

        public static final int black_text = R.color.black_text;

        public static final int context_menu_item_pressed_color = R.color.context_menu_item_pressed_color;
        public static final int tab_text_selected = R.color.tab_text_selected;
        public static final int tab_text_unselected = R.color.tab_text_unselected;

        public static final int discovery_home_menu_item_press_color = R.color.discovery_home_menu_item_press_color;
        public static final int discovery_home_menu_text_color = R.color.discovery_home_menu_text_color;

        public static final int novel_tabhost_divider = R.color.novel_tabhost_divider;
        public static final int novel_comment_empty_color = R.color.novel_comment_empty_color;
        public static final int navigator_category_dash_line = R.color.navigator_category_dash_line;

        public static final int launcher_title_button_selected = R.color.launcher_title_button_selected;
        public static final int refresh_result_bg_color = R.color.refresh_result_bg_color;
        public static final int pull_loading_bg = R.color.pull_loading_bg;

        public static final int pull_loading_refresh_anim_color = R.color.pull_loading_refresh_anim_color;

        public static final int emptyview_title_text_color = R.color.emptyview_title_text_color;
        public static final int emptyview_title_text_color_night = R.color.emptyview_title_text_color_night;
        public static final int emptyview_subtitle_text_color = R.color.emptyview_subtitle_text_color;
        public static final int emptyview_subtitle_text_color_night = R.color.emptyview_subtitle_text_color_night;
        public static final int emptyview_link_text_color = R.color.emptyview_link_text_color;
        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;
        public static final int emptyview_btn_text_color_night = R.color.emptyview_btn_text_color_night;
        public static final int comment_detail_content_like_num = R.color.comment_detail_content_like_num;
        public static final int comment_detail_content_like_num_pressed = R.color.comment_detail_content_like_num_pressed;
        public static final int comment_detail_content_unlike_num = R.color.comment_detail_content_unlike_num;
        public static final int comment_detail_content_unlike_num_pressed = R.color.comment_detail_content_unlike_num_pressed;
        public static final int comment_detail_tool_input_txt = R.color.comment_detail_tool_input_txt;

        public static final int data_picker_color = R.color.data_picker_color;

        /**
         * The searhbox_ prefix is copied from the resource names, here and in the file viewer
         * colors below; a lookup by name through Resources.getIdentifier needs that exact spelling
         * and returns 0, never a valid id, when nothing matches.
         */
        public static final int searhbox_colorPrimary = R.color.searhbox_colorPrimary;
        public static final int searhbox_colorPrimaryDark = R.color.searhbox_colorPrimaryDark;
        public static final int searhbox_colorAccent = R.color.searhbox_colorAccent;
        public static final int searhbox_popup_bg_color = R.color.searhbox_popup_bg_color;

        public static final int tab_indicator_color = R.color.tab_indicator_color;
        public static final int tab_item_color = R.color.tab_item_color;
        public static final int tab_sub_item_color = R.color.tab_sub_item_color;
        public static final int ui_cover_layer_color = R.color.ui_cover_layer_color;
        public static final int skin_menu_title = R.color.skin_menu_title;
        public static final int skin_tabhost_tab = R.color.skin_tabhost_tab;

        public static final int picture_loading_text_color = R.color.picture_loading_text_color;
        public static final int picture_pullrefresh_last_update_time_color = R.color.picture_pullrefresh_last_update_time_color;

        public static final int toast_button_bg_stroke_color = R.color.toast_button_bg_stroke_color;
        public static final int toast_button_bg_enable_color = R.color.toast_button_bg_enable_color;
        public static final int toast_button_bg_unable_color = R.color.toast_button_bg_unable_color;
        public static final int toast_bg_color = R.color.toast_bg_color;
        public static final int toast_bg_stroke_color = R.color.toast_bg_stroke_color;
        /**
         * transparent is an app color id and android.R.color.transparent is the framework's id,
         * while Color.TRANSPARENT is the color value 0 itself, the only one of the three that
         * setBackgroundColor takes directly.
         */
        public static final int transparent = R.color.transparent;
        public static final int white_20 = R.color.white_20;
        public static final int white_70 = R.color.white_70;
        public static final int white_100 = R.color.white_100;

        public static final int menu_edit_title_selector = R.color.menu_edit_title_selector;
        public static final int menu_edit_title_selector_white = R.color.menu_edit_title_selector_white;
        public static final int menu_edit_title_selector_white_pressed = R.color.menu_edit_title_selector_white_pressed;

        public static final int home_empty_view_classic_textcolor = R.color.home_empty_view_classic_textcolor;
        public static final int home_theme_not_classic_textview_color = R.color.home_theme_not_classic_textview_color;
        public static final int home_menu_separator_color = R.color.home_menu_separator_color;
        public static final int home_skin_menu_item_divider_color = R.color.home_skin_menu_item_divider_color;
        public static final int home_skin_menu_item_pressed_color = R.color.home_skin_menu_item_pressed_color;
        public static final int home_skin_menu_text_color = R.color.home_skin_menu_text_color;
        public static final int home_skin_menu_text_disable_color = R.color.home_skin_menu_text_disable_color;
        public static final int storage_situation_bg = R.color.storage_situation_bg;
        public static final int clear_view_background = R.color.clear_view_background;
        public static final int keyboard_line_dark = R.color.keyboard_line_dark;
        public static final int keyboard_line_bright = R.color.keyboard_line_bright;


        public static final int edittext_wrapper_text = R.color.edittext_wrapper_text;
        public static final int edittext_wrapper_hint_text = R.color.edittext_wrapper_hint_text;

        public static final int clear_cache_text_not_click = R.color.clear_cache_text_not_click;
        public static final int clear_parting_line_color = R.color.clear_parting_line_color;

        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;
        public static final int dialog_title_night_text_color = R.color.dialog_title_night_text_color;

        public static final int searhbox_file_viewer_title_root_color = R.color.searhbox_file_viewer_title_root_color;
        public static final int searhbox_file_viewer_item_text_color = R.color.searhbox_file_viewer_item_text_color;
        public static final int searhbox_file_viewer_path_bg_color = R.color.searhbox_file_viewer_path_bg_color;
        public static final int searhbox_file_viewer_path_text_color = R.color.searhbox_file_viewer_path_text_color;
        public static final int searhbox_file_viewer_path_color = R.color.searhbox_file_viewer_path_color;
        public static final int searhbox_file_viewer_line_color = R.color.searhbox_file_viewer_line_color;
        public static final int searhbox_file_viewer_path_selected_color = R.color.searhbox_file_viewer_path_selected_color;
        public static final int searhbox_file_viewer_title_color = R.color.searhbox_file_viewer_title_color;
        public static final int searhbox_file_viewer_title_right_text_color = R.color.searhbox_file_viewer_title_right_text_color;
        public static final int searhbox_popup_item_press = R.color.searhbox_popup_item_press;

        public static final int storage_situation_text = R.color.storage_situation_text;
        public static final int storage_situation_image_bg = R.color.storage_situation_image_bg;
        public static final int storage_situation_data_text = R.color.storage_situation_data_text;

        public static final int video_shadow_color = R.color.video_shadow_color;
        public static final int video_shadow_dark_color = R.color.video_shadow_dark_color;
        public static final int favor_video_duration_text = R.color.favor_video_duration_text;

        public static final int common_color_333333 = R.color.common_color_333333;

        public static final int setting_new_tip_text_color = R.color.setting_new_tip_text_color;
        public static final int title_text_color = R.color.title_text_color;

        public static final int clear_cache_button_color = R.color.clear_cache_button_color;
        public static final int clearing_cache_button_color = R.color.clearing_cache_button_color;
        public static final int clear_cache_button_color_press = R.color.clear_cache_button_color_press;
        public static final int clear_baidu_oval = R.color.clear_baidu_oval;
        public static final int clear_other_oval = R.color.clear_other_oval;
        public static final int clear_available_oval = R.color.clear_available_oval;
        public static final int clear_loading_subtext = R.color.clear_loading_subtext;
        public static final int clear_loading_size = R.color.clear_loading_size;
        public static final int clear_subtext_color = R.color.clear_subtext_color;
        public static final int clear_jump_to_download_text_color = R.color.clear_jump_to_download_text_color;
        public static final int clear_view_text_color = R.color.clear_view_text_color;
        public static final int clear_all_white_text_color = R.color.clear_all_white_text_color;

        public static final int card_remind_timepicker_wheel_background = R.color.card_remind_timepicker_wheel_background;

        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;
        public static final int bd_place_holder_stroke = R.color.bd_place_holder_stroke;

        public static final int picture_relate_ad_flag_background_color = R.color.picture_relate_ad_flag_background_color;
        public static final int picture_relate_ad_flag_text_color = R.color.picture_relate_ad_flag_text_color;

        /**
         * Every field in every holder is a plain int, so a line here pointing at R.drawable
         * instead of R.color would still compile; it would fail only when getColor throws
         * Resources.NotFoundException, so keep each new field's R type matched to its holder.
         */
        public static final int common_color_e0e0e0 = R.color.common_color_e0e0e0;
    }

}

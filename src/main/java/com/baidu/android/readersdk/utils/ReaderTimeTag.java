/*
 * Holds string constants that name the reader's timed actions: activity lifecycle, local book and
 * directory loading, startup costs, page turning and online novel loading. Each TAG_ constant is
 * paired with a DES_ constant holding the same text, which fits the tag and description arguments
 * of ReaderTimeLogger.registerTag.
 */
package com.baidu.android.readersdk.utils;

import com.baidu.titan.runtime.Interceptable;

/**
 * Reader 各种行为、方法的唯一TAG，用于统计、输出时区分
 */
public final class ReaderTimeTag {
    public static Interceptable $ic;

    // 开始Activity
    public static final String TAG_READER_ON_CREATE = "Reader_on_create";
    /**
     * Static final String constants with literal values are inlined into calling classes at
     * compile time, so changing one means recompiling every class that uses it.
     */
    public static final String DES_READER_ON_CREATE = "Reader_on_create";

    /**
     * Tag values are used as HashMap keys in ReaderTimeLogger, so two tags with the same text
     * would share one timing entry.
     */
    public static final String TAG_READER_ON_START = "Reader_on_start";
    public static final String DES_READER_ON_START = "Reader_on_start";

    /**
     * Most values are "Reader_" followed by the lowercase words of the constant name after TAG_,
     * joined by underscores.
     */
    public static final String TAG_READER_ON_RESUME = "Reader_on_resume";
    public static final String DES_READER_ON_RESUME = "Reader_on_resume";

    /**
     * As with the lifecycle tags above, the description repeats the tag word for word, so a logged
     * description adds nothing beyond the tag.
     */
    public static final String TAG_READER_ON_NEW_INTENT = "Reader_on_new_intent";
    public static final String DES_READER_ON_NEW_INTENT = "Reader_on_new_intent";

    // 本地资源打开方式
    public static final String TAG_READER_DIR_TO_CHAPTER = "Reader_dir_to_chapter";
    public static final String DES_READER_DIR_TO_CHAPTER = "Reader_dir_to_chapter";

    /**
     * Opening a book has its own map key, separate from the directory-to-chapter tag, so each can
     * be started and ended on its own.
     */
    public static final String TAG_READER_OPEN_BOOK = "Reader_open_book";
    public static final String DES_READER_OPEN_BOOK = "Reader_open_book";

    /**
     * Because each tag has its own map entry, a next-page measurement can overlap the open-book
     * measurement without either one overwriting the other.
     */
    public static final String TAG_READER_NEXT_PAGE = "Reader_next_page";
    public static final String DES_READER_NEXT_PAGE = "Reader_next_page";

    /**
     * The directory constants come in four variants: load and save, each for a plain file and for
     * a pb_file.
     */
    public static final String TAG_READER_DIRECTORY_LOAD_FROM_FILE = "Reader_directory_load_from_file";
    public static final String DES_READER_DIRECTORY_LOAD_FROM_FILE = "Reader_directory_load_from_file";

    /**
     * This text differs from the previous tag only by the pb_ segment, so an exact string match is
     * needed to tell the two apart.
     */
    public static final String TAG_READER_DIRECTORY_LOAD_FROM_PB_FILE = "Reader_directory_load_from_pb_file";
    public static final String DES_READER_DIRECTORY_LOAD_FROM_PB_FILE = "Reader_directory_load_from_pb_file";

    /**
     * The save tags mirror the load tags, so load and save costs for the same format can be
     * compared side by side.
     */
    public static final String TAG_READER_DIRECTORY_SAVE_TO_FILE = "Reader_directory_save_to_file";
    public static final String DES_READER_DIRECTORY_SAVE_TO_FILE = "Reader_directory_save_to_file";

    public static final String TAG_READER_DIRECTORY_SAVE_TO_PB_FILE = "Reader_directory_save_to_pb_file";
    public static final String DES_READER_DIRECTORY_SAVE_TO_PB_FILE = "Reader_directory_save_to_pb_file";

    /**
     * The model-list tags follow the same four-way pattern as the directory tags above, with
     * model_list in place of directory.
     */
    public static final String TAG_READER_MODEL_LIST_LOAD_FROM_FILE = "Reader_model_list_load_from_file";
    public static final String DES_READER_MODEL_LIST_LOAD_FROM_FILE = "Reader_model_list_load_from_file";

    public static final String TAG_READER_MODEL_LIST_LOAD_FROM_PB_FILE = "Reader_model_list_load_from_pb_file";
    public static final String DES_READER_MODEL_LIST_LOAD_FROM_PB_FILE = "Reader_model_list_load_from_pb_file";

    public static final String TAG_READER_MODEL_LIST_SAVE_TO_FILE = "Reader_model_list_save_to_file";
    public static final String DES_READER_MODEL_LIST_SAVE_TO_FILE = "Reader_model_list_save_to_file";

    public static final String TAG_READER_MODEL_LIST_SAVE_TO_PB_FILE = "Reader_model_list_save_to_pb_file";
    public static final String DES_READER_MODEL_LIST_SAVE_TO_PB_FILE = "Reader_model_list_save_to_pb_file";

    /**
     * The start_cost group below names startup steps one at a time: plugin actions, library,
     * config, background color, app, controllers, content view, book and screen mode.
     */
    public static final String TAG_READER_START_COST_INIT_PLUGIN_ACTIONS = "Reader_start_cost_init_plugin_actions";
    public static final String DES_READER_START_COST_INIT_PLUGIN_ACTIONS = "Reader_start_cost_init_plugin_actions";
    public static final String TAG_READER_START_COST_INIT_LIBRARY = "Reader_start_cost_init_library";
    public static final String DES_READER_START_COST_INIT_LIBRARY = "Reader_start_cost_init_library";
    public static final String TAG_READER_START_COST_INIT_SQLCONFIG = "Reader_start_cost_init_sqlconfig";
    public static final String DES_READER_START_COST_INIT_SQLCONFIG = "Reader_start_cost_init_sqlconfig";
    public static final String TAG_READER_START_COST_INIT_BACKGROUND_COLOR = "Reader_start_cost_init_background_color";
    public static final String DES_READER_START_COST_INIT_BACKGROUND_COLOR = "Reader_start_cost_init_background_color";
    public static final String TAG_READER_START_COST_INIT_READERAPP = "Reader_start_cost_init_readerapp";
    public static final String DES_READER_START_COST_INIT_READERAPP = "Reader_start_cost_init_readerapp";
    public static final String TAG_READER_START_COST_INIT_CONTROLLERS = "Reader_start_cost_init_controllers";
    public static final String DES_READER_START_COST_INIT_CONTROLLERS = "Reader_start_cost_init_controllers";
    public static final String TAG_READER_START_COST_INIT_CONTENT_VIEW = "Reader_start_cost_init_content_view";
    public static final String DES_READER_START_COST_INIT_CONTENT_VIEW = "Reader_start_cost_init_content_view";
    public static final String TAG_READER_START_COST_INIT_BOOK = "Reader_start_cost_init_book";
    public static final String DES_READER_START_COST_INIT_BOOK = "Reader_start_cost_init_book";
    public static final String TAG_READER_START_COST_INIT_SCREEN_MODE = "Reader_start_cost_init_screen_mode";
    public static final String DES_READER_START_COST_INIT_SCREEN_MODE = "Reader_start_cost_init_screen_mode";
    /**
     * Page clearing also sits under start_cost, although it names a clearing step rather than an
     * init_ step like the tags before it.
     */
    public static final String TAG_READER_START_COST_PAGE_CLEAR = "Reader_start_cost_page_clear";
    public static final String DES_READER_START_COST_PAGE_CLEAR = "Reader_start_cost_page_clear";
    /**
     * The two app_init tags leave start_cost out of their text, so a prefix search for
     * Reader_start_cost does not find them.
     */
    public static final String TAG_READER_APP_INIT_OPTIONS = "Reader_app_init_options";
    public static final String DES_READER_APP_INIT_OPTIONS = "Reader_app_init_options";
    public static final String TAG_READER_APP_INIT_VIEW = "Reader_app_init_view";
    public static final String DES_READER_APP_INIT_VIEW = "Reader_app_init_view";
    /**
     * Unlike the rest of the class, this pair has no Reader_ prefix and its second constant is
     * named DC_ rather than DES_, so searching by either convention misses it.
     */
    public static final String TAG_ACCESS_BOOKSHELF = "access_bookshelf";
    public static final String DC_ACCESS_BOOKSHELF = "access_bookshelf";

    /**
     * The chapter-id check, directory loading and menu display form a small group with the usual
     * TAG_/DES_ pairing.
     */
    public static final String TAG_READER_CHECK_JUMP_CHAPTER_ID = "Reader_check_jump_chapter_id";
    public static final String DES_READER_CHECK_JUMP_CHAPTER_ID = "Reader_check_jump_chapter_id";
    public static final String TAG_READER_LOAD_DIR = "Reader_load_dir";
    public static final String DES_READER_LOAD_DIR = "Reader_load_dir";
    public static final String TAG_READER_SHOW_MENU = "Reader_show_menu";
    public static final String DES_READER_SHOW_MENU = "Reader_show_menu";

    /**
     * Page-turn timing is split by animation style: curl in normal and midtype forms, and shift.
     * There are no tags here for slide or none from ReaderBaseEnum.Animation.
     */
    public static final String TAG_READER_PAGE_TURN_ANIMATION_CURL_NORMAL = "Reader_page_turn_animation_curl_normal";
    public static final String DES_READER_PAGE_TURN_ANIMATION_CURL_NORMAL = "Reader_page_turn_animation_curl_normal";

    public static final String TAG_READER_PAGE_TURN_ANIMATION_CURL_MIDTYPE = "Reader_page_turn_animation_curl_midtype";
    public static final String DES_READER_PAGE_TURN_ANIMATION_CURL_MIDTYPE = "Reader_page_turn_animation_curl_midtype";

    public static final String TAG_READER_PAGE_TURN_ANIMATION_SHIFT = "Reader_page_turn_animation_shift";
    public static final String DES_READER_PAGE_TURN_ANIMATION_SHIFT = "Reader_page_turn_animation_shift";

    /**
     * Drawing is timed in three modes, static, manual and animation, each under its own tag.
     */
    public static final String TAG_READER_PAGE_TURN_DRAW_STATIC = "Reader_page_turn_draw_static";
    public static final String DES_READER_PAGE_TURN_DRAW_STATIC = "Reader_page_turn_draw_static";

    public static final String TAG_READER_PAGE_TURN_DRAW_MANUAL = "Reader_page_turn_draw_manual";
    public static final String DES_READER_PAGE_TURN_DRAW_MANUAL = "Reader_page_turn_draw_manual";

    public static final String TAG_READER_PAGE_TURN_DRAW_ANIMATION = "Reader_page_turn_draw_animation";
    public static final String DES_READER_PAGE_TURN_DRAW_ANIMATION = "Reader_page_turn_draw_animation";

    public static final String TAG_READER_PAGE_TURN_END_PAGE_CHANGE = "Reader_page_turn_end_page_change";
    public static final String DES_READER_PAGE_TURN_END_PAGE_CHANGE = "Reader_page_turn_end_page_change";

    // 在线书籍

    public static final String TAG_READER_OPEN_NOVEL = "Reader_open_novel";
    /**
     * The online novel tags start here with opening the novel, followed by catalog, chapter and
     * source-list tasks.
     */
    public static final String DES_READER_OPEN_NOVEL = "Reader_open_novel";

    public static final String TAG_READER_NOVEL_CATALOG_TASK = "Reader_novel_catalog_task";
    public static final String DES_READER_NOVEL_CATALOG_TASK = "Reader_novel_catalog_task";

    /**
     * Catalog load and save in pb form mirror the local directory pb tags, but under a
     * novel_catalog name.
     */
    public static final String TAG_READER_NOVEL_CATALOG_LOAD_PB = "Reader_novel_catalog_load_pb";
    public static final String DES_READER_NOVEL_CATALOG_LOAD_PB = "Reader_novel_catalog_load_pb";

    public static final String TAG_READER_NOVEL_CATALOG_SAVE_PB = "Reader_novel_catalog_save_pb";
    public static final String DES_READER_NOVEL_CATALOG_SAVE_PB = "Reader_novel_catalog_save_pb";

    /**
     * The constant name says SUCCESS_ADD_INFO, but its text is Reader_novel_catalog_add_info
     * without "success", so logs must be searched by the text.
     */
    public static final String TAG_READER_NOVEL_CATALOG_SUCCESS_ADD_INFO = "Reader_novel_catalog_add_info";
    public static final String DES_READER_NOVEL_CATALOG_SUCCESS_ADD_INFO = "Reader_novel_catalog_add_info";

    public static final String TAG_READER_NOVEL_CHAPTER_TASK = "Reader_novel_chapter_task";
    public static final String DES_READER_NOVEL_CHAPTER_TASK = "Reader_novel_chapter_task";

    public static final String TAG_READER_NOVEL_SOURCE_LIST_TASK = "Reader_novel_source_list_task";
    public static final String DES_READER_NOVEL_SOURCE_LIST_TASK = "Reader_novel_source_list_task";

    /**
     * Online directory loading is timed twice, once as a task and once as the network step. They
     * use separate tags so the two spans can overlap.
     */
    public static final String TAG_READER_TASK_LOAD_ONLINE_DIRECTORY = "Reader_task_load_online_directory";
    public static final String DES_READER_TASK_LOAD_ONLINE_DIRECTORY = "Reader_task_load_online_directory";

    public static final String TAG_READER_NETWORK_LOAD_ONLINE_DIRECTORY = "Reader_network_load_online_directory";
    public static final String DES_READER_NETWORK_LOAD_ONLINE_DIRECTORY = "Reader_network_load_online_directory";

    /**
     * The remain_directory pair repeats the task/network split for the remaining part of the
     * directory.
     */
    public static final String TAG_READER_TASK_LOAD_REMAIN_DIRECTORY = "Reader_task_load_remain_directory";
    public static final String DES_READER_TASK_LOAD_REMAIN_DIRECTORY = "Reader_task_load_remain_directory";

    public static final String TAG_READER_NETWORK_LOAD_REMAIN_DIRECTORY = "Reader_network_load_remain_directory";
    public static final String DES_READER_NETWORK_LOAD_REMAIN_DIRECTORY = "Reader_network_load_remain_directory";

    /**
     * Here the network tag comes before the task tag, the reverse of the directory pairs above;
     * the order of declaration has no effect on the values.
     */
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_CHAPTER = "Reader_network_load_online_chapter";
    public static final String DES_READER_NETWORK_LOAD_ONLINE_CHAPTER = "Reader_network_load_online_chapter";
    public static final String TAG_READER_TASK_LOAD_ONLINE_CHAPTER = "Reader_task_load_online_chapter";
    public static final String DES_READER_TASK_LOAD_ONLINE_CHAPTER = "Reader_task_load_online_chapter";

    /**
     * Content filtering gets its own tag, separate from the loading steps around it.
     */
    public static final String TAG_READER_CONTENT_FILTER_WORK = "Reader_content_filter_work";
    public static final String DES_READER_CONTENT_FILTER_WORK = "Reader_content_filter_work";

    /**
     * Source list and source content each have a network tag and a task tag, making four pairs in
     * all.
     */
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_SOURCE_LIST = "Reader_network_load_online_source_list";
    public static final String DES_READER_NETWORK_LOAD_ONLINE_SOURCE_LIST = "Reader_network_load_online_source_list";

    public static final String TAG_READER_TASK_LOAD_ONLINE_SOURCE_LIST = "Reader_task_load_online_source_list";
    public static final String DES_READER_TASK_LOAD_ONLINE_SOURCE_LIST = "Reader_task_load_online_source_list";

    public static final String TAG_READER_NETWORK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_network_load_online_source_content";
    public static final String DES_READER_NETWORK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_network_load_online_source_content";

    /**
     * As with the other task tags, this text differs from its network partner only in the word
     * after Reader_.
     */
    public static final String TAG_READER_TASK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_task_load_online_source_content";
    public static final String DES_READER_TASK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_task_load_online_source_content";

    /**
     * Adding chapters after a successful online directory load is timed separately from the load
     * itself.
     */
    public static final String TAG_READER_LOAD_ONLINE_DIRECTORY_SUCCESS_ADD_CHAPTER = "Reader_load_online_directory_success_add_chapter";
    public static final String DES_READER_LOAD_ONLINE_DIRECTORY_SUCCESS_ADD_CHAPTER = "Reader_load_online_directory_success_add_chapter";

    /**
     * The private constructor blocks instantiation, so the class only holds constants.
     */
    private ReaderTimeTag() {
    }
}

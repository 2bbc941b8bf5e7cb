package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterType;

/**
 * Ordinal lookup tables for switches over {@link NativeReaderContentView.FlingState}
 * and {@link ComicChapterType}.
 */
public class ReaderSwitchMaps {

    /**
     * Indexed by FlingState ordinal. A slot left at 0 marks a constant with no mapped case; the
     * values 1 and 2 are case labels, not ordinals.
     */
    public static final int[] FLING_STATE_SWITCH_MAP = new int[NativeReaderContentView.FlingState.values().length];
    public static final int[] CHAPTER_TYPE_SWITCH_MAP;

    static {
        // Each entry is set in its own try, so a constant missing at runtime (NoSuchFieldError)
        // leaves only its own slot at 0 and the rest still fill.
        try {
            FLING_STATE_SWITCH_MAP[NativeReaderContentView.FlingState.PREV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            FLING_STATE_SWITCH_MAP[NativeReaderContentView.FlingState.NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        // Sized by the enum as loaded at runtime, so every ordinal has an index. The values 1 to 7
        // are case labels.
        CHAPTER_TYPE_SWITCH_MAP = new int[ComicChapterType.values().length];
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_CANT_READ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_NOT_LOGIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_RECOMMEND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_DISCONNECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
        try {
            CHAPTER_TYPE_SWITCH_MAP[ComicChapterType.CHAPTER_TYPE_EMPTY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave its slot unmapped
        }
    }

}

/*
 * Implements the shared bottom control bar of the comic reader, for subclasses that supply the
 * layout and the orientation to switch to. Clicks on its buttons are forwarded to a
 * BottomBarListener and logged through ReaderUtils. ChapterProgress updates from onChapterChanged
 * enable or disable the chapter buttons and move the seek bar and its page indicator. The fields
 * book, reverse, currentPage and ignoreSeek are shared between these paths. Call setReverse before
 * setBook or updateNavigation, because reverse decides how a chapter index maps to the
 * previous/next buttons.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.searchbox.ui.SelectorImageView;

/**
 * 底部状态栏
 */
public abstract class ComicReaderBaseBottomBar extends FrameLayout
        implements View.OnClickListener, ChapterChangeCallback {

    public Context mContext;
    public TextView indicator;
    public SeekBar seekBar;
    public ImageView turnModeIcon;
    public PressedTextView preChapterView;
    public PressedTextView nextChapterView;
    /**
     * When true, chapter indices count down from the last chapter, so "next" and "previous" are
     * swapped relative to the raw index.
     */
    public boolean reverse = true;
    public SelectorImageView backView;
    public SelectorImageView bulbView;
    public SelectorImageView menuView;
    public SelectorImageView orientationView;
    public SelectorImageView shareView;

    public Handler mHandler;
    public View contentView;
    public View bottomBar;

    public BottomBarListener listener;
    public ComicChapterManager book;
    /**
     * Chapter index last applied to the chapter buttons. It starts at -1 so the first update
     * always refreshes them, and it changes only while a book is set.
     */
    public int currentPage = -1;
    /**
     * One-shot flag, set through setIgnoreSeek: the next update that has valid picture counts
     * skips the seek bar and indicator refresh, then clears the flag.
     */
    public boolean ignoreSeek = false;
    public Runnable delayedTask = new HidePreviewRunnable(this);

    public ComicReaderBaseBottomBar(Context context) {
        this(context, null);
    }

    public ComicReaderBaseBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside the constructor, so a subclass's getLayout is called before that subclass's
     * own field initializers have run.
     */
    public ComicReaderBaseBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT);
        setLayoutParams(params);
        init();
    }

    protected void init() {
        // With a non-null root the inflated layout is attached to this bar, and the bar itself is
        // returned, so every lookup below searches the whole subclass layout.
        contentView = inflate(mContext, getLayout(), this);

        turnModeIcon = (ImageView) contentView.findViewById(R.id.iv_turn_mode);
        preChapterView = (PressedTextView) contentView.findViewById(R.id.tv_pre_chapter);
        nextChapterView = (PressedTextView) contentView.findViewById(R.id.tv_next_chapter);
        seekBar = (SeekBar) contentView.findViewById(R.id.comic_seekbar);
        indicator = (TextView) contentView.findViewById(R.id.indicator);
        bottomBar = contentView.findViewById(R.id.rl_bottom_bar);

        indicator.setTextColor(getResources().getColor(R.color.comic_indicator__color));
        indicator.setBackground(getResources().getDrawable(R.drawable.comic_indicator));

        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.comic_seekbar));
        seekBar.setThumb(getResources().getDrawable(R.drawable.comic_seekbar_thumb));
        backView = (SelectorImageView) contentView.findViewById(R.id.iv_back);
        bulbView = (SelectorImageView) contentView.findViewById(R.id.iv_bulb);
        shareView = (SelectorImageView) contentView.findViewById(R.id.iv_share);
        orientationView = (SelectorImageView) contentView.findViewById(R.id.iv_orientation);
        menuView = (SelectorImageView) contentView.findViewById(R.id.iv_menu);
        turnModeIcon.setOnClickListener(this);
        preChapterView.setOnClickListener(this);
        nextChapterView.setOnClickListener(this);
        backView.setOnClickListener(this);
        bulbView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        orientationView.setOnClickListener(this);
        menuView.setOnClickListener(this);
        // initView needs every view looked up above, so it must stay after the findViewById calls.
        initView();
        seekBar.setOnSeekBarChangeListener(new BottomBarSeekListener(this));
    }

    public void setListener(BottomBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChapterChanged(ChapterProgress chapter) {
        if (chapter.index != currentPage) {
            if (book != null) {
                int chapterIndex;
                // Example: last index 10 and chapter.index 10 give chapterIndex 0, so "next" is
                // disabled and "previous" is enabled (0 < 9).
                if (reverse) {
                    chapterIndex = book.getLastChapterIndex() - chapter.index;
                    nextChapterView.setEnabled(chapterIndex > 0);
                    preChapterView.setEnabled(chapterIndex < book.getLastChapterIndex() - 1);
                } else {
                    // Example: chapter.index 1 gives chapterIndex 0, so "previous" is disabled and
                    // "next" is enabled while the last index is above 1.
                    chapterIndex = chapter.index - 1;
                    nextChapterView.setEnabled(chapterIndex < book.getLastChapterIndex() - 1);
                    preChapterView.setEnabled(chapterIndex > 0);
                }
                currentPage = chapter.index;
            } else {
                // Without a book, currentPage stays unchanged, so later calls disable both buttons
                // again.
                preChapterView.setEnabled(false);
                nextChapterView.setEnabled(false);
            }
        }

        // Both counts must be positive; otherwise the bar is reset and disabled below.
        if (chapter.picSum > 0 && chapter.curPic > 0) {
            if (ignoreSeek) {
                ignoreSeek = false;
            } else {
                seekBar.setEnabled(true);
                seekBar.getThumb().setState(new int[]{android.R.attr.state_enabled});
                int max = chapter.picSum;
                int progress = chapter.curPic;
                // Maps the 1-based picture number onto 0–100. For example, picture 3 of 5 gives
                // (2*100)/4 = 50. A single-picture chapter gives 0, which avoids dividing by zero.
                int barProgress = max == 1 ? 0 : (progress - 1) * 100 / (max - 1);
                if (barProgress != seekBar.getProgress()) {
                    seekBar.setProgress(barProgress);
                }
                indicator.setText(progress + "/" + max);
                // Centres the indicator over the thumb's current bounds, offset by the seek bar's
                // left edge. The measured width comes from the last measure pass.
                Rect thumbRect = seekBar.getThumb().getBounds();
                float translationX = thumbRect.centerX() - indicator.getMeasuredWidth() / 2 +
                        seekBar.getLeft();
                indicator.setTranslationX(translationX);
            }
        } else {
            seekBar.setProgress(0);
            seekBar.setEnabled(false);
            // A negated attribute in a state set means "not enabled", so the thumb is drawn in its
            // disabled look.
            seekBar.getThumb().setState(new int[]{-android.R.attr.state_enabled});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (listener != null) {
                    listener.goBack();
                }
                ReaderUtils.logClick("back");
                break;
            case R.id.iv_menu:
                if (listener != null) {
                    listener.openCatalog();
                }
                ReaderUtils.logClick("catalog");
                break;
            case R.id.tv_pre_chapter:
                if (listener != null) {
                    listener.goPreChapter();
                }
                ReaderUtils.logClick("last");
                break;
            case R.id.tv_next_chapter:
                if (listener != null) {
                    listener.goNextChapter();
                }
                ReaderUtils.logClick("next");
                break;
            case R.id.iv_bulb:
                if (listener != null) {
                    listener.toggleLight();
                }
                ReaderUtils.logClick("light");
                break;
            case R.id.iv_turn_mode:
                if (listener != null) {
                    listener.toggleTurnMode();
                }
                ReaderUtils.logClick("pageturn");
                break;
            case R.id.iv_orientation:
                // The subclass picks the target orientation. The landscape/portrait log is written
                // before the listener is told.
                int targetOrientation = getChangedOrientation();
                if (ReaderUtils.isLandscape(targetOrientation)) {
                    ReaderUtils.logClick("landscape");
                } else {
                    ReaderUtils.logClick("portrait");
                }
                if (listener != null) {
                    listener.changeOrientation(targetOrientation);
                }
                break;
            case R.id.iv_share:
                if (listener != null) {
                    listener.share();
                }
                ReaderUtils.logClick("share");
                break;
            default:
                break;
        }
    }

    /**
     * Same button mapping as onChapterChanged, but read from the book's stored progress. A null
     * book does nothing. A last index of 0 or below disables both buttons. Null progress leaves
     * the buttons unchanged.
     */
    public void updateNavigation(ComicChapterManager book) {
        if (book != null) {
            int lastChapter = book.getLastChapterIndex();
            if (lastChapter > 0) {
                ChapterProgress chapter = book.getReadProgress();
                if (chapter != null) {
                    if (reverse) {
                        int chapterIndex = lastChapter - chapter.index;
                        nextChapterView.setEnabled(chapterIndex > 0);
                        preChapterView.setEnabled(chapterIndex < lastChapter - 1);
                    } else {
                        int chapterIndex = chapter.index - 1;
                        nextChapterView.setEnabled(chapterIndex < lastChapter - 1);
                        preChapterView.setEnabled(chapterIndex > 0);
                    }
                    currentPage = chapter.index;
                }
            } else {
                preChapterView.setEnabled(false);
                nextChapterView.setEnabled(false);
            }
        }
    }

    public void setReverse(boolean isReverse) {
        reverse = isReverse;
    }

    /**
     * The book must be non-null, since getReadProgress is called on it directly. The book is
     * stored first so the onChapterChanged call can use it for the button states.
     */
    public void setBook(ComicChapterManager book) {
        this.book = book;
        ChapterProgress progress = book.getReadProgress();
        if (progress != null) {
            onChapterChanged(progress);
        }
    }

    private void initView() {
        // Colours the inner rl_bottom_bar when the layout has one, otherwise the whole bar.
        if (bottomBar != null) {
            bottomBar.setBackgroundColor(getResources().getColor(R.color.color_DA000000));
        } else {
            setBackgroundColor(getResources().getColor(R.color.color_DA000000));
        }
        backView.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_back_icon));
        menuView.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_menu_icon));
        orientationView.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_portrait));
        shareView.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_share_icon));
        turnModeIcon.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_turn_mode_ver_icon));
        bulbView.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_bulb_icon));
        preChapterView.setTextColor(getResources().getColor(R.color.comic_reader_bottom_text_color));
        nextChapterView.setTextColor(getResources().getColor(R.color.comic_reader_bottom_text_color));
    }

    /**
     * Layout resource that init inflates. It must contain every id looked up there except
     * rl_bottom_bar, which is optional.
     */
    protected abstract int getLayout();

    /**
     * Orientation value passed to changeOrientation and tested with ReaderUtils.isLandscape when
     * the orientation button is clicked.
     */
    protected abstract int getChangedOrientation();

    interface BottomBarListener {

        void seekToPage(int page);

        void openCatalog();

        void goPreChapter();

        void goNextChapter();

        void toggleLight();

        void toggleTurnMode();

        void goBack();

        void changeOrientation(int targetOrientation);

        void share();

    }

    // Accessors used by the listeners and runnables of this package.
    public static TextView getIndicator(ComicReaderBaseBottomBar owner) {
        return owner.indicator;
    }

    public static SeekBar getSeekBar(ComicReaderBaseBottomBar owner) {
        return owner.seekBar;
    }

    public static ComicChapterManager getBook(ComicReaderBaseBottomBar owner) {
        return owner.book;
    }

    public static BottomBarListener getListener(ComicReaderBaseBottomBar owner) {
        return owner.listener;
    }

    /**
     * Setting true makes the next onChapterChanged skip its seek bar and indicator update.
     */
    public static void setIgnoreSeek(ComicReaderBaseBottomBar owner, boolean value) {
        owner.ignoreSeek = value;
    }

    public static Runnable getDelayedTask(ComicReaderBaseBottomBar owner) {
        return owner.delayedTask;
    }
}

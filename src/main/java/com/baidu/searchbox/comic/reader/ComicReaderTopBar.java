/*
 * Reader top bar that stacks a status-bar spacer above a title row holding the current chapter
 * label and a shelf button. The constructor inflates and sizes the views through init(). bind()
 * then seeds the label and shelf state from a ComicChapterManager, and later chapter switches
 * arrive through onChapterChanged. Shelf-button clicks go to a TopBarShelfClickListener built with
 * this bar. The static helpers expose addedToShelf, the listener, the context and
 * refreshShelfButton to that listener.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Field;

public class ComicReaderTopBar extends FrameLayout implements ChapterChangeCallback {

    public static Interceptable $ic;
    public Context mContext;
    public TextView chapterTitleView;
    public PressedTextView addShelfView;
    public ImageView shelfIconView;
    /**
     * Selects which text and icon refreshShelfButton shows. It is set by bind() or
     * setAddedToShelf, and changing it does not redraw the button by itself.
     */
    public boolean addedToShelf = false;
    /**
     * Index of the chapter currently shown; -1 means none yet, so the first non-null progress with
     * any other index updates the title.
     */
    public int chapterNumber = -1;

    public AddShelfListener addShelfListener;

    interface AddShelfListener {
        void addToShelf();
    }

    // Accessors used by the add-shelf click listener
    public static boolean isAddedToShelf(ComicReaderTopBar bar) {
        return bar.addedToShelf;
    }

    /**
     * Returns the stored value so a caller can assign and test in one expression. It does not
     * redraw, so updateShelfButton must follow for the change to appear.
     */
    public static boolean setAddedToShelf(ComicReaderTopBar bar, boolean added) {
        bar.addedToShelf = added;
        return added;
    }

    public static AddShelfListener getAddShelfListener(ComicReaderTopBar bar) {
        return bar.addShelfListener;
    }

    public static Context getHostContext(ComicReaderTopBar bar) {
        return bar.mContext;
    }

    public static void updateShelfButton(ComicReaderTopBar bar) {
        bar.refreshShelfButton();
    }

    public ComicReaderTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be assigned before init(), which inflates with it and reads resources through
     * it in getStatusBarHeight.
     */
    public ComicReaderTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    // 从上到下依次为：状态栏、TitleBar(章节标题、加入书架按钮)
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43595, this) != null) {
            return;
        }
        View view = inflate(mContext, R.layout.comic_reader_top_bar, this);
        view.setBackgroundColor(getResources().getColor(R.color.comic_reader_widget_bg_color));

        View statusBar = view.findViewById(R.id.view_status_bar);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        chapterTitleView = (TextView) view.findViewById(R.id.tv_chapter_title);
        addShelfView = (PressedTextView) view.findViewById(R.id.tv_add_shelf);
        shelfIconView = (ImageView) view.findViewById(R.id.img);

        chapterTitleView.setTextColor(getResources().getColor(R.color.comic_chapter_title_color));
        addShelfView.setTextColor(getResources().getColor(R.color.comic_chapter_title_color));

        // The same height sizes the spacer view and pushes the title row down by that margin, so
        // the title starts below the system status bar.
        int statusBarHeight = getStatusBarHeight();
        //设置状态栏view显示高度
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.requestLayout();
        //设置标题栏距离顶部的设置
        FrameLayout.LayoutParams lp = (LayoutParams) titleLayout.getLayoutParams();
        lp.topMargin = statusBarHeight;
        // The listener keeps a reference to this bar and works through the static helpers above.
        addShelfView.setOnClickListener(new TopBarShelfClickListener(this));
    }

    private void refreshShelfButton() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43584, this) != null) {
            return;
        }
        Resources resources = mContext.getResources();
        int shelfName;
        int shelfDrawable;

        // Already on the shelf shows the go-to-shelf label and icon; otherwise the add-to-shelf
        // pair is shown.
        if (addedToShelf) {
            shelfName = R.string.comic_goshelf;
            shelfDrawable = R.drawable.comic_reader_go_shelf;
        } else {
            shelfName = R.string.comic_reader_add_shelf_enable;
            shelfDrawable = R.drawable.comic_reader_add_shelf;
        }
        addShelfView.setText(resources.getString(shelfName));
        shelfIconView.setImageDrawable(resources.getDrawable(shelfDrawable));
    }

    public void bind(ComicChapterManager viewModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43596, this, viewModel) != null) {
            return;
        }
        // A null manager leaves the bar untouched. The shelf state comes from isDownloading(), and
        // the button is redrawn right after so its text and icon match.
        if (viewModel != null) {
            onChapterChanged(viewModel.getReadProgress());
            addedToShelf = viewModel.isDownloading();
            refreshShelfButton();
        }
    }

    public void setAddShelfListener(AddShelfListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43597, this, listener) != null) {
            return;
        }
        addShelfListener = listener;
    }

    @Override
    public void onChapterChanged(ChapterProgress progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43589, this, progress) != null) {
            return;
        }
        // A repeat notification for the same index is ignored, so a changed title under an
        // unchanged index is not shown either.
        if (progress != null && progress.index != chapterNumber) {
            chapterNumber = progress.index;
            String chapterTitle = progress.title;
            if (chapterNumber >= 0) {
                try {
                    // Indexes 1 to 9 get a leading zero: index 7 with title "Start" gives "07话
                    // [Start]". Index 0 and values from 10 up stay unpadded, e.g. 12 with no title
                    // gives "12话".
                    if (chapterNumber > 0 && chapterNumber < 10) {
                        if (TextUtils.isEmpty(chapterTitle)) {
                            chapterTitleView.setText("0" + chapterNumber + "话");
                        } else {
                            chapterTitleView.setText(
                                    "0" + chapterNumber + "话 [" + chapterTitle + "]");
                        }
                    } else {
                        if (TextUtils.isEmpty(chapterTitle)) {
                            chapterTitleView.setText(chapterNumber + "话");
                        } else {
                            chapterTitleView.setText(
                                    chapterNumber + "话 [" + chapterTitle + "]");
                        }
                    }
                } catch (NumberFormatException e) {
                    if (TextUtils.isEmpty(chapterTitle)) {
                        chapterTitleView.setText(chapterNumber);
                    } else {
                        chapterTitleView.setText(chapterNumber + " [" + chapterTitle + "]");
                    }
                }
            } else {
                // A negative index shows only the raw title, with no number.
                chapterTitleView.setText(chapterTitle);
            }
        }
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(43593, this);
            if (intercept != null) {
                return intercept.intValue;
            }
        }
        int statusBarHeight1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels, truncating the dimension. Any failure along the way, such as
            // an absent class or field or a parse or lookup error, falls back to the app's
            // comic_default_status_bar_height.
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object object = cls.newInstance();
            Field field = cls.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(object).toString());
            statusBarHeight1 = (int) mContext.getResources().getDimension(temp);
        } catch(Exception e) {
            e.printStackTrace();
            statusBarHeight1 = (int) mContext.getResources().getDimension(
                    R.dimen.comic_default_status_bar_height);
        }
        return statusBarHeight1;
    }
}

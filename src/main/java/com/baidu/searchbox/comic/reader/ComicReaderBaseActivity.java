/*
 * Runs the shared shell of a comic reader screen. onCreate parses the launch intent into a
 * ComicChapterManager, loads the stored orientation, turn mode and brightness, and builds the top,
 * float and bottom bars. Subclasses supply the page area and chapter display through
 * initReaderViews, onChapterChanged, onTurnModeUpdated, onBookLoaded and setReaderVisible. Bar and
 * panel callbacks slide overlays in and out of rootLayout with 300 ms animations, and currentPanel
 * records which bottom overlay is showing. Settings persist in the ComicReaderHelper preferences,
 * and reading progress goes to the shelf and history tables through ComicDao on stop or when a
 * progress response arrives.
 */
package com.baidu.searchbox.comic.reader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.ComicDetailRequest;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.prefs.PreferenceHelper;
import com.baidu.searchbox.reactnative.views.animation.interpolator.AnimInterpolator;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five listener interfaces, so each bar and panel it creates can call straight back
 * into this activity with setListener(this) or setAddShelfListener(this).
 */
public abstract class ComicReaderBaseActivity extends BaseActivity implements ComicReaderBaseBottomBar.BottomBarListener, ComicReaderBrightnessPanel.BrightnessListener, ComicReaderTopBar.AddShelfListener, ComicReaderTurnModePanel.TurnModeListener, ChapterPanel.ChapterPanelListener {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public FrameLayout rootLayout;
    public ComicReaderTopBar topBar;
    public ComicReaderBaseBottomBar bottomBar;
    public ComicReaderFloatBar floatBar;
    public ChapterPanel sidePanel;
    public TextView turnModeGuide;
    public ComicReaderTurnModePanel turnModePanel;
    public ComicReaderBrightnessPanel brightnessPanel;
    /**
     * Seconds since the epoch, taken when the instance is constructed. shouldExitReader measures
     * its 10-second threshold from here.
     */
    public long startTime = System.currentTimeMillis() / 1000;
    public ComicChapterManager comicBook;
    public boolean barsShown;
    public View currentPanel;
    /**
     * Stays 0 until loadTurnMode replaces it with the stored value, which defaults to 1.
     * isValidTurnMode accepts only 1 and 2, and showTurnModeGuide has text for just those two.
     */
    public int turnMode = 0;
    /**
     * Window brightness on the 0..1 scale. initBrightness sets it only for a positive value, and
     * onBrightnessChanged sets it to the clamped slider value. The brightness panel is seeded from
     * it when first opened.
     */
    public float brightness;
    /**
     * JSON text from the intent's "slog" key, kept as "" when absent. A non-empty value makes
     * onResume open a UBC flow and onPause report it. getSourceFromSlog parses it.
     */
    public String slog = "";
    /**
     * Becomes true once shouldExitReader sees 10 seconds of reading, or once a progress response
     * carries add_shelf "1". It never goes back to false.
     */
    public boolean addedToShelf = false;
    /**
     * Holds topBar, floatBar and the current bottom bar. setupBottomBar removes the old bar before
     * adding the new one, so at most one bottom bar is listed.
     */
    public List<ChapterChangeCallback> overlayViews = new ArrayList<>();
    /**
     * Passed to setRequestedOrientation, where 1 is the platform's portrait constant.
     * onChapterSelected treats 1 as the layout whose catalog slides out downward.
     */
    public int orientation = 1;
    /**
     * Non-null only between an onResume with a non-empty slog and the next onPause.
     */
    public Flow mExtraFlow;
    public BdShimmerView mLoadingView;
    public NetworkErrorView networkErrorView;
    /**
     * Created lazily by showTurnModeGuide on the thread that first calls it.
     */
    public Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_reader_layout2);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        comicBook = new ComicChapterManager();
        handleIntent();
        initConfig();
        initView();
        if (NetworkUtils.isNetworkConnected(this)) {
            showGuideView(orientation, turnMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initConfig();
        if (comicBook != null) {
            comicBook.setDownloading(ComicDao.isOnShelf(comicBook.comicId));
            topBar.bind(comicBook);
        }
        onTurnModeUpdated(this.turnMode);
        if (turnModePanel != null) {
            turnModePanel.setMode(turnMode);
        }
        if (!TextUtils.isEmpty(slog)) {
            mExtraFlow = UBC.beginFlow("346");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mExtraFlow != null) {
            if (!TextUtils.isEmpty(slog)) {
                JSONObject jsonObject_slog = new JSONObject();
                try {
                    jsonObject_slog.put("slog", slog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mExtraFlow.setValueWithDuration(jsonObject_slog.toString());
            }
            mExtraFlow.end();
            mExtraFlow = null;
        }
    }

    private void initLoadingView() {
        // The loading view is created here but not added to any layout in this class.
        mLoadingView = new BdShimmerView(this);
        mLoadingView.setType(0);
    }

    private void initErrorView() {
        // The retry button goes to NetworkRetryListener, and a tap anywhere else on the view goes
        // to ReaderTapListener.
        networkErrorView = new NetworkErrorView(this);
        networkErrorView.updateUI(2);
        networkErrorView.setTextButtonClickListener(new NetworkRetryListener(this));
        networkErrorView.setOnClickListener(new ReaderTapListener(this));
    }

    private void initBrightness() {
        // The stored value 2.0 cannot be a real brightness, so it triggers one-time derivation.
        // Example: the window reports a negative value (follow system) and the system setting is
        // 128, so 128/255 ≈ 0.502 is stored and applied. If the setting cannot be read, -1 is
        // stored. Later launches then read -1 rather than 2.0, never derive again, and never apply
        // it, since only positive values reach the window.
        SharedPreferences prefs = getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE);
        // 2.0 marks a brightness that has not been stored yet
        float brightness = prefs.getFloat("key_comic_brightness", 2.0f);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        if (brightness == 2.0f) {
            brightness = params.screenBrightness;
            if (brightness < 0f) {
                int sys_brightness = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                if (sys_brightness != -1) {
                    brightness = (float) sys_brightness / 255f;
                } else {
                    brightness = -1.0f;
                }
            }
            prefs.edit().putFloat("key_comic_brightness", brightness).apply();
        }

        if (brightness > 0f && params.screenBrightness != brightness) {
            params.screenBrightness = brightness;
            this.getWindow().setAttributes(params);
            this.brightness = brightness;
        }
    }

    protected void handleIntent() {
        // Expects an extra "params" holding JSON with "comic" and "chapter" objects and an
        // optional "slog". An invalid intent or empty params returns without parsing and without
        // finishing. getJSONObject throws JSONException for a missing key, which ends in the catch
        // and finishes the activity.
        Intent intent = getIntent();
        if (ActivityGuard.isInvalidIntent(intent)) {
            return;
        }
        String params = intent.getStringExtra("params");
        if (TextUtils.isEmpty(params)) {
            if (DEBUG) {
                Log.e("ComicReaderBaseActivity", Log.getStackTraceString(new Exception("params is null")));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            JSONObject jsonObject_comic = jsonObject.getJSONObject("comic");
            comicBook.parseComicInfoStrict(jsonObject_comic);
            JSONObject jsonObject_chapter = jsonObject.getJSONObject("chapter");
            if (jsonObject_chapter == null) {
                if (DEBUG) {
                    android.util.Log.e("ComicReaderBaseActivity", android.util.Log.getStackTraceString(new Exception("chapter is null")));
                }
                return;
            }

            // Progress is parsed from the chapter object's own JSON text. slog is read last, so a
            // failure above leaves it as "".
            ChapterProgress progress = new ChapterProgress(jsonObject_chapter.toString());
            comicBook.setReadProgress(progress);
            slog = jsonObject.optString("slog");
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Reached only on success. The early returns above skip it.
        ComicDao.addToHistory(comicBook);
    }

    protected void initView() {
        // The error and loading views are built first. Then come the bars from the layout, the
        // subclass's reader views, and the bottom bar for the loaded orientation. barsShown starts
        // true because the bars begin visible. The bottom bar enters overlayViews before the top
        // and float bars.
        initErrorView();
        initLoadingView();
        exitFullScreenMode();

        rootLayout = (FrameLayout) findViewById(R.id.root);
        floatBar = (ComicReaderFloatBar) findViewById(R.id.reader_float);
        topBar = (ComicReaderTopBar) findViewById(R.id.reader_top_bar);

        initReaderViews();
        setupBottomBar(orientation);
        barsShown = true;

        topBar.setAddShelfListener(this);
        overlayViews.add(topBar);
        overlayViews.add(floatBar);
    }

    private void setupBottomBar(int orientation) {
        // Returns early while rootLayout is still unset, which happens when loadOrientation runs
        // before initView. A replacement first detaches the old bar from both the layout and
        // overlayViews.
        if (rootLayout == null) {
            return;
        }

        if (bottomBar != null) {
            rootLayout.removeView(bottomBar);
            overlayViews.remove(bottomBar);
            bottomBar = null;
        }

        if (ReaderUtils.isLandscape(orientation)) {
            bottomBar = new ComicReaderLandscapeBottomBar(this);
        } else {
            bottomBar = new ComicReaderPortraitBottomBar(this);
        }
        // Uses the bar's own layout params. They must be FrameLayout.LayoutParams and non-null
        // here, or the cast or the gravity line fails.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        rootLayout.addView(bottomBar, layoutParams);
        // Resetting currentPanel to the new bar makes the next setBarsVisible(false) slide this
        // bar out.
        currentPanel = bottomBar;

        if (comicBook != null) {
            bottomBar.setBook(comicBook);
        }
        bottomBar.setListener(this);
        overlayViews.add(bottomBar);
    }

    protected boolean tryShowChannelGuide() {
        // Hides the bars before showing the guide. The ratio is 1 in portrait; in landscape it is
        // height over width, for example 1080/1920 = 0.5625. Returns true only when the guide was
        // shown.
        String source = getSourceFromSlog();
        if (source != null && ComicHelper.shouldShowGuide(this, source)) {
            setBarsVisible(false);
            float ratio = 1f;
            if (ReaderUtils.isLandscape(orientation)) {
                ratio = (float) DisplayUtils.getDisplayHeight(this) / DisplayUtils.getDisplayWidth(this);
            }
            ComicHelper.showChannelGuide(this, "reader", ratio);
            return true;
        }
        return false;
    }

    protected void requestBook(RequestCallback<ComicChapterManager> callback) {
        // A null chapter list is passed on. Both request methods read comicBook.comicId, so
        // handleIntent must have parsed the comic first.
        requestBookWithIds(null, callback);
    }

    protected void requestBookWithIds(List<String> chapterIds, RequestCallback<ComicChapterManager> callback) {
        new ComicDetailRequest(comicBook.comicId, chapterIds, this).execute(callback);
    }

    abstract protected void onBookLoaded();

    public void refreshPanels() {
        // Both panels are created lazily, so each is refreshed only if it exists.
        if (sidePanel != null) {
            sidePanel.setChapterList(comicBook);
        }
        if (bottomBar != null) {
            bottomBar.updateNavigation(comicBook);
        }
    }

    abstract protected void initReaderViews();

    /**
     * Animates the top edge to y = 0 and re-adds FLAG_FORCE_NOT_FULLSCREEN so the status bar
     * shows. The view is made visible first so the slide can be seen.
     */
    private void slideInFromTop(View target) {
        if (target == null) {
            return;
        }
        exitFullScreenMode();
        target.setVisibility(View.VISIBLE);
        target.animate().y(0).setDuration(300).setInterpolator(new AnimInterpolator()).start();
    }

    /**
     * Moves the view up by the top bar's height, placing it just above the screen, and clears
     * FLAG_FORCE_NOT_FULLSCREEN.
     */
    private void slideOutToTop(View target) {
        if (target == null) {
            return;
        }
        showStatusBar();
        target.setVisibility(View.VISIBLE);
        target.animate().y(-topBar.getHeight()).setDuration(300).setInterpolator(new AnimInterpolator()).start();
    }

    /**
     * Moves the view's top edge to the root's bottom edge, so it ends just below the screen.
     * FadeOutAnimatorListener receives the animation events.
     */
    private void slideOutToBottom(View target) {
        if (target == null) {
            return;
        }
        target.animate().y(rootLayout.getBottom()).setDuration(300).setInterpolator(new AnimInterpolator()).setListener(new FadeOutAnimatorListener(this)).start();
    }

    private void slideOutToRight(View target) {
        if (target == null) {
            return;
        }
        target.animate().x(rootLayout.getRight()).setDuration(300).setInterpolator(new AnimInterpolator()).start();
    }

    /**
     * Ends with the right edges aligned. Example: root right 1920 and panel width 1080 give x =
     * 840.
     */
    void slideInFromRight(View target) {
        if (target == null) {
            return;
        }
        target.animate().x(rootLayout.getRight() - target.getWidth()).setDuration(300).setInterpolator(new AnimInterpolator()).setListener(new ShowViewAnimatorListener(this, target)).start();
    }

    /**
     * Ends with the bottom edges aligned: y = root bottom minus the view's height, with
     * FadeInAnimatorListener attached.
     */
    void slideInFromBottom(View target) {
        if (target == null) {
            return;
        }
        target.animate().y(rootLayout.getBottom() - target.getHeight()).setDuration(300).setInterpolator(new AnimInterpolator()).setListener(new FadeInAnimatorListener(this, target)).start();
    }

    @Override
    public void addToShelf() {
        if (comicBook != null) {
            ComicDao.addToShelf(comicBook);
            comicBook.setDownloading(true);
        }
    }

    /**
     * Places the panel just below the root before adding it at bottom gravity with the given
     * height. The layout listener is attached before requestLayout, so the layout pass that
     * follows reaches it.
     */
    private void addPanelToLayout(View target, int height) {
        target.setY(rootLayout.getBottom());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.BOTTOM;
        rootLayout.addView(target, layoutParams);
        ViewTreeObserver vto = target.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutOnceListener(this, target));
        target.requestLayout();
    }

    /**
     * Clearing FLAG_FORCE_NOT_FULLSCREEN lets the window go fullscreen again. exitFullScreenMode
     * adds the flag to keep the status bar shown.
     */
    private void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private void exitFullScreenMode() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void goNextChapter() {
        ComicChapterInfo chapter = comicBook.getNextChapter();
        onChapterChanged(chapter);
        if (sidePanel != null) {
            sidePanel.setCurrentChapter(chapter);
        }
        comicBook.refreshChapterStatus(chapter);
    }

    @Override
    public void goPreChapter() {
        ComicChapterInfo chapter = comicBook.getPreviousChapter();
        onChapterChanged(chapter);
        if (sidePanel != null) {
            sidePanel.setCurrentChapter(chapter);
        }
        comicBook.refreshChapterStatus(chapter);
    }

    abstract protected void onChapterChanged(ComicChapterInfo chapter);

    @Override
    public void toggleTurnMode() {
        slideOutToBottom(bottomBar);
        if (turnModePanel == null) {
            turnModePanel = new ComicReaderTurnModePanel(this, null);
            int height = (int) getResources().getDimension(R.dimen.comic_turn_mode_panel_height);
            addPanelToLayout(turnModePanel, height);
            turnModePanel.setListener(this);
            turnModePanel.setMode(turnMode);
        } else {
            slideInFromBottom(turnModePanel);
        }
    }

    @Override
    public void changeOrientation(int orientation) {
        setRequestedOrientation(orientation);
        setupBottomBar(orientation);

        this.orientation = orientation;
        saveOrientation(orientation);

        if (sidePanel != null) {
            sidePanel = null;
        }

        onTurnModeUpdated(turnMode);
    }

    @Override
    public void onChapterSelected(int index) {
        slideOutToTop(topBar);
        if (orientation == 1) {
            slideOutToBottom(sidePanel);
        } else {
            slideOutToRight(sidePanel);
        }
        onChapterChanged(comicBook.getChapterAt(index));
    }

    @Override
    public void onSortChanged(boolean isDesc) {
        bottomBar.setReverse(isDesc);
    }

    abstract protected void onTurnModeUpdated(int turnMode);

    @Override
    public void goBack() {
        if (shouldExitReader()) {
            showAddShelfDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldExitReader()) {
                showAddShelfDialog();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void share() {
        setReaderVisible(false);
        ShareUtils.shareSync(this, null, String.format("\u6211\u5728\u770b\u4e00\u672c\u8d85\u597d\u770b\u7684\u6f2b\u753b\u300a%s\u300b\uff0c\u4e00\u8d77\u6765\u56f4\u89c2\u5427\uff01", comicBook.comicName), "\u793a\u4f8b\u6f2b\u753b\u7ad9\u6c47\u805a\u5168\u7f51\u6700\u597d\u770b\u6f2b\u753b\uff0c\u4e00\u7ad9\u5f0f\u6f2b\u753b\u9605\u8bfb\u8ffd\u66f4\u5e73\u53f0\uff0c\u5feb\u6765\u52a0\u5165\u5427\uff01", buildShareUrl("searchBoxShare"), null, "all", "comicreader");
    }

    abstract protected void setReaderVisible(boolean visible);

    @Override
    public void openCatalog() {
        if (sidePanel == null) {
            sidePanel = new ChapterPanel(this, orientation);
            sidePanel.setChapterList(comicBook);
            sidePanel.setListener(this);
            if (ReaderUtils.isLandscape(orientation)) {
                setBarsVisible(false);
                sidePanel.setX(rootLayout.getRight());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dip2px(this, 360), FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.RIGHT;
                rootLayout.addView(sidePanel, layoutParams);
                ViewTreeObserver vto = sidePanel.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new LayoutListener(this));
                sidePanel.requestLayout();
            } else {
                slideOutToBottom(bottomBar);
                addPanelToLayout(sidePanel, sidePanel.height());
            }
        } else {
            sidePanel.setCurrentChapter(comicBook.getCurrentChapter());
            if (ReaderUtils.isLandscape(orientation)) {
                setBarsVisible(false);
                slideInFromRight(sidePanel);
            } else {
                slideOutToBottom(bottomBar);
                slideInFromBottom(sidePanel);
            }
        }
    }

    @Override
    public void toggleLight() {
        slideOutToBottom(bottomBar);
        if (brightnessPanel == null) {
            brightnessPanel = new ComicReaderBrightnessPanel(this, null);
            int height = (int) getResources().getDimension(R.dimen.comic_reader_brightness_panel_height);
            addPanelToLayout(brightnessPanel, height);
            brightnessPanel.setListener(this);
            brightnessPanel.setProgress(brightness);
        } else {
            slideInFromBottom(brightnessPanel);
        }
    }

    @Override
    public void onModeChanged(int newMode) {
        toggleBars();
        onTurnModeUpdated(newMode);
        saveTurnMode(newMode);
        if (!ReaderUtils.getFlag(this, ReaderUtils.getPrefKey(this, orientation, newMode))) {
            showGuideView(orientation, newMode);
        } else {
            showTurnModeGuide(newMode);
        }
    }

    // True when the comic is not on the shelf yet and the add-to-shelf prompt is due
    public boolean shouldExitReader() {
        // Has a side effect. Example: startTime 1000 and now 1012 give 12 ≥ 10, so addedToShelf
        // turns true and stays true.
        if (System.currentTimeMillis() / 1000 - startTime >= 10) {
            addedToShelf = true;
        }
        return !(comicBook == null || ComicDao.isOnShelf(comicBook.comicId) || !addedToShelf);
    }

    protected void setBarsVisible(boolean visible) {
        // When the landscape catalog is open and the bars are being shown, the catalog slides out
        // to the right first.
        if (currentPanel == sidePanel && ReaderUtils.isLandscape(orientation) && visible) {
            slideOutToRight(sidePanel);
        }

        // Showing always brings back the bottom bar. Hiding slides out currentPanel, which may be
        // a settings panel or the catalog instead of the bottom bar.
        if (visible) {
            exitFullScreenMode();
            slideInFromTop(topBar);
            slideInFromBottom(bottomBar);
        } else {
            showStatusBar();
            slideOutToTop(topBar);
            slideOutToBottom(currentPanel);
        }
    }

    public void toggleBars() {
        boolean barsVisible = barsShown;
        setBarsVisible(!barsVisible);
    }

    public void showAddShelfDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. The positive button goes
        // to ShelfAddDialogListener and the negative to DialogExitListener.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this)
                .setTitle(R.string.comic_reader_add_shelf_title)
                .setMessage(R.string.comic_reader_add_shelf_msg)
                .setPositiveButton(R.string.comic_reader_add_shelf_positive, new ShelfAddDialogListener(this))
                .setNegativeButton(R.string.comic_reader_add_shelf_negative, new DialogExitListener(this))
                .setCancelable(false);

        Dialog dialog = builder.create();
        // The message view is centered after create and before show, found by its id in the decor
        // view. Either lookup may come back null and is then skipped.
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        if (root != null) {
            TextView msgView = (TextView) root.findViewById(R.id.dialog_message);
            if (msgView != null) {
                msgView.setGravity(Gravity.CENTER);
            }
        }
        dialog.show();
    }

    /**
     * Posts ShelfAddRunnable with the given flag to the UI thread.
     */
    public void refreshOnUiThread(int flag) {
        Utility.runOnUiThread(new ShelfAddRunnable(this, flag));
    }

    /**
     * Returns "1" unless the response id matches comicBook and isBookSaved succeeds. That also
     * covers unparsable JSON and a missing or different id. Example: response id "42" with
     * comicBook.comicId "42" stores the progress, notifies the UI thread, and returns "0" only if
     * both writes succeed.
     */
    protected String handleComicResponse(String response) {
        String errNo = "1";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String comicId = jsonObject.optString("id");

            if (!TextUtils.isEmpty(comicId)) {
                ChapterProgress progress = new ChapterProgress(response);
                if (comicBook != null && comicId.equals(comicBook.comicId)) {
                    comicBook.setReadProgress(progress);
                    Utility.runOnUiThread(new ChapterNotifyRunnable(this, progress));
                    errNo = isBookSaved(progress) ? "0" : "1";
                }
                // add_shelf counts only as the exact string "1", and only while the flag is still
                // false.
                if (!addedToShelf) {
                    String add_shelf = jsonObject.optString("add_shelf");
                    if (!TextUtils.isEmpty(add_shelf) && add_shelf.equals("1")) {
                        addedToShelf = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errNo;
    }

    protected boolean isBookSaved(ChapterProgress progress) {
        // The non-short-circuit & always runs the history update. The result is true only when the
        // comic is downloading and both the shelf and history updates return true. A comic that is
        // not downloading always yields false.
        return (comicBook.isDownloading() ? ComicDao.updateField(comicBook.comicId, progress.toJsonString(), "comic_shelf") : false) & ComicDao.updateField(comicBook.comicId, progress.toJsonString(), "comic_history");
    }

    private void initConfig() {
        // Orientation loads first because it may rebuild the bottom bar and call into the
        // subclass. Turn mode and brightness follow.
        loadOrientation();
        loadTurnMode();
        initBrightness();
    }

    /**
     * Base URL from the comic_detail_url preference, falling back to ComicHelper.defaultDetailUrl,
     * then the comic id, then "?source=". An empty from becomes "comicchannel". Example: base
     * ".../detail/", id "42", from "x" give ".../detail/42?source=x" before UrlProcessor runs.
     */
    private String buildShareUrl(String from) {
        String url = PreferenceHelper.getPrefs().getString("comic_detail_url", ComicHelper.defaultDetailUrl);
        StringBuilder sb = new StringBuilder();
        sb.append(url).append(comicBook.comicId);
        sb.append("?source=");
        sb.append(TextUtils.isEmpty(from) ? "comicchannel" : from);
        return UrlProcessor.getInstance(getApplicationContext()).processUrl(sb.toString());
    }

    /**
     * Defaults to 1. changeOrientation runs only on a difference and then writes the same value
     * back to the preferences.
     */
    private void loadOrientation() {
        int def = 1;
        int value = getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE).getInt("key_comic_orientation", def);
        if (value != orientation) {
            changeOrientation(value);
        }
    }

    private void saveOrientation(int orientation) {
        getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE).edit().putInt("key_comic_orientation", orientation).apply();
    }

    private void loadTurnMode() {
        int def = 1;
        turnMode = getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE).getInt("key_comic_turn_mode", def);
    }

    protected boolean isValidTurnMode(int turnMode) {
        return (turnMode == 1 || turnMode == 2);
    }

    protected void showTurnModeGuide(int turnMode) {
        // The guide TextView is looked up once and cached. For a mode other than 1 or 2 it keeps
        // its previous icon and text. Each call posts a new HideAdRunnable to run 3000 ms later.
        if (turnModeGuide == null) {
            turnModeGuide = (TextView) rootLayout.findViewById(R.id.tv_turn_mode_guide);
        }
        turnModeGuide.setTextColor(getResources().getColor(R.color.comic_turn_mode_color));
        turnModeGuide.setBackground(getResources().getDrawable(R.drawable.comic_turn_mode_guide_bg));
        switch (turnMode) {
            case 1:
                turnModeGuide.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.comic_turn_mode_ver_unsel_icon), null, null);
                turnModeGuide.setText(getResources().getString(R.string.comic_turn_mode_vertical));
                break;
            case 2:
                turnModeGuide.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.comic_turn_mode_hor_unsel_icon), null, null);
                turnModeGuide.setText(getResources().getString(R.string.comic_turn_mode_horizontal));
        }
        turnModeGuide.setVisibility(View.VISIBLE);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new HideAdRunnable(this), 3000);
    }

    @Override
    public void onBrightnessTrackingStopped(float newBrightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = (newBrightness < 0.01f) ? 0.01f : newBrightness;
        getWindow().setAttributes(params);
    }

    @Override
    public void onBrightnessChanged(float newBrightness) {
        // Uses the same 0.01 floor as onBrightnessTrackingStopped. It stores the value and updates
        // the field but leaves the window unchanged.
        newBrightness = (newBrightness < 0.01f) ? 0.01f : newBrightness;
        SharedPreferences prefs = getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE);
        prefs.edit().putFloat("key_comic_brightness", newBrightness).apply();
        this.brightness = newBrightness;
    }

    private void saveTurnMode(int turnMode) {
        // Updates the field and the stored preference together.
        this.turnMode = turnMode;
        SharedPreferences.Editor editor = getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE).edit();
        editor.putInt("key_comic_turn_mode", turnMode).apply();
    }

    public void saveReadProgress() {
        // Saves only while the comic is downloading and has a non-empty id. The write runs on
        // TaskExecutor under the name "comic_save_process".
        if (comicBook.isDownloading()) {
            if (comicBook != null && !TextUtils.isEmpty(comicBook.comicId)){
                TaskExecutor.execute(new SaveShelfRunnable(this), "comic_save_process");
            }
        }
    }

    @Override
    protected void onStop() {
        // Progress is queued before the superclass stop runs.
        saveReadProgress();
        super.onStop();
    }

    /**
     * Returns null when slog is not valid JSON, including "", and "" when the JSON has no source
     * key.
     */
    protected String getSourceFromSlog() {
        String source = null;
        try {
            source = new JSONObject(slog).optString("source");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * The key combines orientation and mode. A set flag means the guide was already seen, so
     * nothing is shown.
     */
    private void showGuideView(int scr, int mode) {
        int layout = 0;
        int resid = 0;
        String key = ReaderUtils.getPrefKey(this, scr, mode);
        if (ReaderUtils.getFlag(this, key)) {
            return;
        }

        if (DEBUG) {
            Log.d("ComicReaderBaseActivity", "show guide view, key: " + key);
        }
        // If the topmost child is already tagged "guide", nothing is added, so repeated calls do
        // not stack overlays.
        View last = rootLayout.getChildAt(rootLayout.getChildCount() - 1);
        if (last == null || !"guide".equals(last.getTag())) {
            switch (key) {
                case "key_horizontal_up_down":
                    layout = R.layout.comic_nareader_click_guide_up_down;
                    resid = R.drawable.comic_nareader_guide_split_line;
                    break;
                case "key_vertical_left_right":
                    layout = R.layout.comic_nareader_click_guide_left_right;
                    resid = R.drawable.comic_nareader_guide_vertical_line;
                    break;
                default:
                    break;
            }

            View guideView = getLayoutInflater().inflate(layout, null);
            guideView.setTag("guide");

            // One RemoveViewClickListener, given the guide view and its key, serves the prev, menu
            // and next areas.
            RemoveViewClickListener listener = new RemoveViewClickListener(this, guideView, key);
            View v1 = guideView.findViewById(R.id.prev);
            v1.setOnClickListener(listener);
            v1 = guideView.findViewById(R.id.menu);
            v1.setOnClickListener(listener);
            v1 = guideView.findViewById(R.id.next);
            v1.setOnClickListener(listener);

            v1 = guideView.findViewById(R.id.split_line1);
            v1.setBackground(getResources().getDrawable(resid));
            v1 = guideView.findViewById(R.id.split_line2);
            v1.setBackground(getResources().getDrawable(resid));

            // The guide covers the whole root and is added last, so it sits above every other
            // child.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(guideView, params);
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static void setCurrentPanel(ComicReaderBaseActivity owner, View value) {
        owner.currentPanel = value;
    }

    public static void setBarsShown(ComicReaderBaseActivity owner, boolean value) {
        owner.barsShown = value;
    }

    public static TextView getTurnModeGuide(ComicReaderBaseActivity owner) {
        return owner.turnModeGuide;
    }
}

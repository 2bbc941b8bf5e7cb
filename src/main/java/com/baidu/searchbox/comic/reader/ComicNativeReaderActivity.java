/*
 * Runs the native comic reader: it builds a NativeReaderContentView over the inherited root
 * layout, loads the book's chapters when the network is up, and reacts to paging, chapter moves,
 * orientation changes and purchase or recharge results. Chapter changes all end in
 * refreshContentView, which posts a ChapterFetchRunnable to the UI thread, and most purchase paths
 * end by posting toast or refresh runnables the same way. Callbacks and runnables in this package
 * are given this activity and reach its private state through the static accessors at the end.
 * loadingPages, guarded by mLock, allows one chapter-buy request per item position.
 */
package com.baidu.searchbox.comic.reader;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.ComicRechargeActivity;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.network.ChapterBuyRequester;
import com.baidu.searchbox.comic.network.PurchaseRequester;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that initReaderViews can register this activity for the
 * content view's content, bar and purchase events.
 */
public class ComicNativeReaderActivity extends ComicReaderBaseActivity
        implements ReaderEventListener, ReaderActionCallback {

    /**
     * Incremented by changeOrientation for each delayed retry it posts; helpers change it through
     * setPendingCount and getAndIncrementPendingCount, without holding mLock.
     */
    public int pendingCount = 0;
    /**
     * Item positions that already had a chapter-buy request sent; onPageChanged reads and adds to
     * it only under mLock, and it is also exposed through getLoadingPages.
     */
    public Set<Integer> loadingPages = new HashSet<Integer>();
    public final Object mLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        floatBar.setBook(comicBook);

        // contentView is assigned only in initReaderViews, so the offline branch needs that to
        // have run before this point.
        if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this)) {
            loadChapters();
        } else {
            // no network
            contentView.setState(1);
        }
    }

    public NativeReaderContentView contentView;

    @Override
    public void onNewIntent(Intent intent) {
        // "flag" picks the action and "params" carries its data; if either is missing or empty the
        // call does nothing, and any other flag value is ignored.
        String action = intent.getStringExtra("flag");
        String data = intent.getStringExtra("params");

        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(data)) {
            return;
        }

        switch(action) {
            case "buyresult":
                try {
                    JSONObject result = new JSONObject(data);
                    // A missing "result" key defaults to "0", so only an explicit "1" reloads the
                    // chapters and shows the auto-add toast; parse errors are printed and
                    // swallowed.
                    String buyResult = result.optString("result", "0");
                    if ("1".equals(buyResult)) {
                        loadChapters();
                        refreshOnUiThread(R.string.comic_bookshelf_auto_add);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cancel_auto_buy":
                try {
                    // params is a JSON array of comic ids; the loop checks every entry, and any
                    // match with the open book clears its purchased flag.
                    JSONArray books = new JSONArray(data);
                    for (int i = 0; i < books.length(); i++) {
                        if (books.getString(i).equals(comicBook.comicId)) {
                            comicBook.setPurchased(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void changeOrientation(int value) {
        // The size is sampled before super.changeOrientation, so the check below sees the display
        // as it was before the change.
        int precontentwidth = com.baidu.searchbox.common.util.DisplayUtils.getDisplayWidth(this);
        int precontentheight = com.baidu.searchbox.common.util.DisplayUtils.getDisplayHeight(this);
        super.changeOrientation(value);
        // Only a square display applies the orientation at once and schedules hiding the bars; for
        // example 1080x1080 applies now, while 1080x1920 posts an OrientationRetryRunnable 100 ms
        // later with the old width and requested value, counting one more retry.
        if (precontentwidth == precontentheight) {
            contentView.setOrientation(value);
            refreshDelayed();
        } else {
            Utility.runOnUiThread(new OrientationRetryRunnable(this, precontentwidth, value), 100);
            pendingCount ++;
        }
    }

    private void loadChapters() {
        // show the loading state while the book is requested
        setReaderState(2);
        // ComicLoadCallback is given this activity and handles the result of the book request.
        requestBook(new ComicLoadCallback(this));
    }

    /**
     * Single place that sets the content view's state; the static applyReaderState also routes
     * through here.
     */
    private void setReaderState(int state) {
        contentView.setState(state);
    }

    @Override
    protected void onBookLoaded() {
        loadChapters();
    }

    @Override
    public void onChapterSelected(int chapterIndex) {
        // The base class handles the selection first, then the chapter's status is refreshed
        // before the content is refetched, and zoom is reset so the new chapter does not keep the
        // old scale.
        super.onChapterSelected(chapterIndex);
        ComicChapterInfo chapter = comicBook.getChapterAt(chapterIndex);
        comicBook.refreshChapterStatus(chapter);

        refreshContentView();
        contentView.resetZoom();
    }

    @Override
    public void goNextChapter() {
        // Same order as onChapterSelected, base move, refetch, zoom reset, but with no chapter
        // status refresh.
        super.goNextChapter();
        refreshContentView();
        contentView.resetZoom();
    }

    @Override
    public void goPreChapter() {
        super.goPreChapter();
        refreshContentView();
        contentView.resetZoom();
    }

    @Override
    protected void initReaderViews() {
        // turnMode, orientation and the slog source come from the base class; contentView is null
        // until this runs, which is why several methods below check it.
        contentView = new NativeReaderContentView(this, turnMode, orientation, getSourceFromSlog());
        contentView.setLoadingView(mLoadingView);
        contentView.setErrorView(networkErrorView);
        contentView.setContentChangeListener(this);
        contentView.setBottomBarListener(this);
        contentView.setPurchaseListener(this);
        contentView.setBook(comicBook);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 places the reader beneath every view already in rootLayout, so those draw on top
        // of it.
        rootLayout.addView(contentView, 0, layoutParams);
        if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this)) {
            contentView.setState(1);
        }
    }

    @Override
    protected void onChapterChanged(ComicChapterInfo selectedChapter) {
    }

    @Override
    protected void setReaderVisible(boolean visible) {
        if (contentView != null) {
            // The flag is inverted: scrolling is off while the value is true and on while it is
            // false.
            contentView.setCanScroll(!visible);
        }
    }

    @Override
    protected void onTurnModeUpdated(int turnMode) {
        if (contentView != null) {
            contentView.setTurnMode(turnMode);
        }
    }

    @Override
    public void seekToPage(int page) {
        if (contentView != null) {
            // The page number is passed as an image index to the content view.
            contentView.jumpToImage(page);
        }
    }

    protected void refreshContentView() {
        // Posting to the UI thread lets request callbacks call this; the fetch itself is done by
        // ChapterFetchRunnable.
        Utility.runOnUiThread(new ChapterFetchRunnable(this));
    }

    private void refreshDelayed() {
        // Runs 500 ms after an orientation is applied at once in changeOrientation.
        Utility.runOnUiThread(new ReaderHideBarsRunnable(this), 500);
    }

    @Override
    public void toggleReaderBars() {
        toggleBars();
    }

    @Override
    public void onPageChanged(int position) {
        // The item position is mapped to its chapter, and prepareChapterPage on that chapter's
        // number decides whether a request is needed; if it returns false nothing happens.
        if (comicBook.prepareChapterPage(comicBook.getChapterByItemPosition(position).getNumber())) {
            // request each chapter only once
            synchronized (mLock) {
                // Check and add happen under one lock so two calls for the same position cannot
                // both send a request; the key is the position, not the chapter, so two positions
                // in one chapter can each send one.
                if (loadingPages.contains(position))
                    return;
                loadingPages.add(position);
            }
            // This block is reached only when shouldLoadChapter(position) is true. The "0" passed
            // here differs from the "1" used in unlockChapterWithAd(ComicChapterInfo).
            ComicChapterInfo chapter = comicBook.getChapterByItemPosition(position);
            // PageLoadCallback receives both the chapter and its position.
            new ChapterBuyRequester(this, comicBook.comicId, chapter, "0")
                    .execute(new PageLoadCallback(this, chapter, position));

        }
    }

    private void showAutoBuyHint() {
        // The toast carries a button labelled with the auto-buy setting string; taps on it go to
        // ToastClickListener.
        Resources resources = getResources();
        (ToastBuilder.makeText(ComicNativeReaderActivity.this, R.string.comic_nareader_auto_buy_hint))
                .setButtonText(resources.getString(R.string.comic_nareader_auto_buy_set))
                .setDuration(5)
                .setClickCallback(new ToastClickListener(this)).show();
    }


    @Override
    public void refreshReadProgress() {
        ChapterProgress progress = comicBook.getReadProgress();

        // Past the last chapter the float bar is hidden and overlays are not told; otherwise each
        // overlay gets the progress and the bar is shown again if it was gone.
        if (comicBook.isAfterLastChapter(progress.index)){
            floatBar.setVisibility(View.GONE);
        } else {
            for (ChapterChangeCallback view : overlayViews) {
                view.onChapterChanged(progress);
            }
            if (floatBar.getVisibility() == View.GONE) {
                floatBar.setVisibility(View.VISIBLE);
            }
        }

        // Runs in both branches with the same progress.
        isBookSaved(progress);
    }

    @Override
    public void hideReaderBars() {
        setBarsVisible(false);
    }

    @Override
    public void onProgressChanged(int progress) {
        // While offline neither the state nor the content changes.
        if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        setReaderState(2);

        // The status refresh runs only when the target differs from the current read index; for
        // example progress 5 at index 5 skips it but still refetches.
        if (progress != comicBook.getReadProgress().index) {
            ComicChapterInfo chapter = comicBook.getChapterByIndex(progress);
            comicBook.refreshChapterStatus(chapter);

        }
        refreshContentView();
    }

    @Override
    public void buyChapter(boolean needRecharge) {
        // The recharge page opens with request code 1 and autoClose "1"; on result 0,
        // onActivityResult calls this again with false.
        if (needRecharge) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("autoClose", "1");
                ComicRechargeActivity.launchWithParams(this, 1, extra.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showPurchaseProgress();
            // A single-element array holding the current chapter index; the last argument passes
            // whether the book is currently flagged purchased.
            int chapters[] = new int[1];
            chapters[0] = comicBook.getReadProgress().index;
            PurchaseRequester request = new PurchaseRequester(this, comicBook,
                    PurchaseRequester.PurchaseType.CHAPTER, chapters, comicBook.isPurchased());
            request.execute(new PurchaseCallback(this));
        }
    }

    @Override
    public void openMultiBuyPage() {
        int chapterIndex = comicBook.getReadProgress().index;
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(this, LightBrowserActivityStandard.class);
        intent.setComponent(comp);
        // The URL carries the comic id and the current chapter index, and the activity is started
        // through startActivitySafely.
        String url = AppConfig.Comic.buildComicUrl(comicBook.comicId, "test", chapterIndex);
        intent.putExtra("url", url);
        intent.putExtra("append", "1");
        intent.putExtra("menumode", "3");
        intent.putExtra("slog", ComicHelper.buildSimpleTimeJson("usercenter", "TBD"));
        Utility.startActivitySafely(this, intent);
    }

    @Override
    public void buyBook() {
        if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this)) {
            // not enough balance: recharge first
            if (comicBook.getTotalChapters() > comicBook.getPendingIndex()) {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("autoClose", "1");
                    ComicRechargeActivity.launchWithParams(this, 2, extra.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A whole-book purchase passes no chapter array and false.
                PurchaseRequester request = new PurchaseRequester(this, comicBook,
                        PurchaseRequester.PurchaseType.BOOK, null, false);
                // The progress toast is posted before the request starts; BookPurchaseCallback
                // handles the result.
                showPurchaseProgress();
                request.execute(new BookPurchaseCallback(this));
            }
        }
    }

    private void showPurchaseProgress() {
        Utility.runOnUiThread(new BuyingToastTask(this));
    }

    private void refreshAfterBuy() {
        Utility.runOnUiThread(new HideToastTask(this));
    }

    private void showBuyFailed() {
        ComicHelper.showToastLong(this, R.string.comic_buy_fail);
    }


    @Override
    public void unlockChapterWithAd(ComicChapterInfo chapter) {
        if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this)) {
            // Offline nothing happens; online the state is set to 2 before the request, and
            // AdRequestCallback handles the result.
            setReaderState(2);
            new ChapterBuyRequester(this, comicBook.comicId, chapter, "1")
                    .execute(new AdRequestCallback(this));
        }
    }

    private void showBuyResult() {
        // While a download runs only the success toast is shown; otherwise refreshOnUiThread gets
        // the buy-and-add string.
        if (comicBook.isDownloading()) {
            ComicHelper.showToast(this, R.string.comic_buy_success);
        } else {
            refreshOnUiThread(R.string.comic_bookshelf_buy_and_auto_add);
        }
    }

    @Override
    public void reloadChapters() {
        loadChapters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1:
                // Request code 1 comes from buyChapter(true) and 2 from buyBook(). Each
                // case acts only on result code 0.
                if (resultCode == Integer.valueOf("0")) {
                    buyChapter(false);
                }
                break;
            case 2:
                if (resultCode == Integer.valueOf("0")) {
                    // The recharged amount is added to the pending index; for example 30 plus 15
                    // gives 45, which fails against 50 total chapters but buys at 45. A missing
                    // extra adds 0.
                    int coinCount = data.getIntExtra("rechargeValue", 0);
                    int balanceAfterBuy = comicBook.getPendingIndex() + coinCount;
                    comicBook.setPendingIndex(balanceAfterBuy);
                    if (comicBook.getTotalChapters() > balanceAfterBuy) {
                        showBuyFailed();
                    } else {
                        // buyBook() checks the network and the price again before it buys.
                        buyBook();
                    }
                }
                break;
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static NativeReaderContentView getContentView(ComicNativeReaderActivity owner) {
        return owner.contentView;
    }

    public static void setPendingCount(ComicNativeReaderActivity owner, int value) {
        owner.pendingCount = value;
    }

    public static Object getLock(ComicNativeReaderActivity owner) {
        return owner.mLock;
    }

    public static Set<Integer> getLoadingPages(ComicNativeReaderActivity owner) {
        return owner.loadingPages;
    }

    public static int getAndIncrementPendingCount(ComicNativeReaderActivity owner) {
        // Returns the value from before the increment.
        return owner.pendingCount++;
    }

    public static void callRefreshDelayed(ComicNativeReaderActivity owner) {
        owner.refreshDelayed();
    }

    public static void callRefreshAfterBuy(ComicNativeReaderActivity owner) {
        owner.refreshAfterBuy();
    }

    public static void callShowBuyResult(ComicNativeReaderActivity owner) {
        owner.showBuyResult();
    }

    public static void callShowBuyFailed(ComicNativeReaderActivity owner) {
        owner.showBuyFailed();
    }

    public static void callShowAutoBuyHint(ComicNativeReaderActivity owner) {
        owner.showAutoBuyHint();
    }

    public static void applyReaderState(ComicNativeReaderActivity owner, int state) {
        owner.setReaderState(state);
    }

    public static void callLoadChapters(ComicNativeReaderActivity owner) {
        owner.loadChapters();
    }

    /** A bought chapter is shown at once. */
    public static void refreshAfterPurchase(ComicNativeReaderActivity owner) {
        owner.refreshContentView();
    }
}

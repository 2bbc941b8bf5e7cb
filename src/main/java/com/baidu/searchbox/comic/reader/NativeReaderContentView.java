/*
 * Shows comic chapter pages as a RecyclerView list inside a FrameLayout that also holds an error
 * overlay and a loading overlay, and observes a ComicChapterManager. The manager's callbacks
 * (clear, reset, prepend, append, replace) reach the inner PageRecyclerView, which keeps the
 * adapter count and the current chapter's item range in step with the book. Turn mode and
 * orientation choose between two layouts: a horizontal one-item-per-page list (portrait with turn
 * mode 2) and a vertical scrolling list. Changing either setting rebuilds the layout manager.
 * Scrolls, flings and taps move the current position, which updates read progress and preloads
 * neighbouring chapters. Per-chapter view statistics are gathered along the way and logged when
 * the chapter changes or the view is cleared.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.model.ComicChapterType;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.view.PageLoadingDrawable;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.BitSet;

public class NativeReaderContentView extends FrameLayout implements ComicChapterManager.ComicChapterObserver {
    /**
     * Read once from the app holder; it gates every Log.d call in this class and its inner
     * classes.
     */
    private static final boolean DEBUG = AppContextHolder.DEBUG;
    // whether scroll event is enabled
    boolean canScroll;
    // turn mode
    private int turnMode;
    /**
     * Handed to each recommend page view when its holder is created.
     */
    private String mSource;
    // device orientation <landscape, portrait>
    private int mOrientation;
    // base RecyclerView
    private PageRecyclerView contentView;
    // overlay view
    View errorView;
    // overlay view
    BdShimmerView mLoadingView;
    // which chapter is shown current
    private int currentPage;
    // chapter data object
    private ComicChapterManager book;
    // listen to content refresh event
    ReaderEventListener contentChangeListener;
    // listen to purchase actions
    ReaderActionCallback purchaseListener;
    /**
     * Given to each recommend page as its share listener when that holder is created; a later
     * change does not reach holders already built.
     */
    private ComicReaderBaseBottomBar.BottomBarListener bottomBarListener;

    /**
     * Record for the chapter shown now. updateStats creates it lazily and replaces it on a chapter
     * change; clearAll commits it and sets it to null.
     */
    private ChapterShowStats chapterStats = null;

    @Override
    public void clearAll() {
        if (DEBUG) {
            Log.d("NAReaderContent", "clear all");
        }
        // commit statistics
        if (chapterStats != null) {
            // Committing here logs the pages already seen before the positions are wiped. Setting
            // the field to null makes the next updateStats start a fresh record.
            chapterStats.commit();
            chapterStats = null;
        }
        // Resets the position, the range and the count to zero and notifies the adapter, so the
        // list shows nothing until onPagesReset.
        contentView.clearAll();
    }

    @Override
    public void onPagesReset(int index) {
        if (DEBUG) {
            Log.d("NAReaderContent", "show first chapter: " + index);
        }
        // Rebuilds the range from the book's read progress and scrolls to the saved picture.
        contentView.showFirst();
    }

    @Override
    public void onPagePrepended(int index) {
        if (DEBUG) {
            Log.d("NAReaderContent", "add prev chapter: " + index);
        }
        // The prepended chapter's page count is how far every existing position moves down;
        // insertAt shifts the range and the current position by it.
        int offset = book.getChapterPage(index).getPages().size();
        contentView.insertAt(0, offset);
    }

    @Override
    public void onPageAppended(int index) {
        if (DEBUG) {
            Log.d("NAReaderContent", "add next chapter: " + index);
        }
        int offset = book.getChapterPage(index).getPages().size();
        // Index -1 means append after the last item, so existing positions stay where they are.
        contentView.insertAt(-1, offset);
    }

    @Override
    public void onPageReplaced(int index) {
        if (DEBUG) {
            Log.d("NAReaderContent", "update chapter: " + index);
        }
        // update works out how many items to add or remove by comparing the book's item count with
        // the adapter count.
        contentView.update(index);
    }

    public void setCanScroll(boolean scroll) {
        // Only stores the flag; no layout or listener changes here.
        canScroll = scroll;
        if (DEBUG) {
            Log.d("NAReaderContent", "canScroll: " + scroll);
        }
    }

    public void resetZoom() {
        // Delegates to the list's override, which resets either the list-level zoom or the zoomed
        // image at the list's top-left corner, depending on the mode.
        contentView.resetZoom();
    }

    public void setErrorView(View overlay) {
        errorView = overlay;
        // The overlay fills the whole view.
        FrameLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // It is added after the list, so the FrameLayout draws it on top of the pages.
        addView(errorView, params);
    }

    public void setLoadingView(BdShimmerView loading) {
        mLoadingView = loading;
        FrameLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred and wrap-sized, unlike the full-size error overlay; it is also added after the
        // list and drawn above it.
        params.gravity = Gravity.CENTER;
        addView(mLoadingView, params);
    }

    boolean computeLandscape() {
        // True selects vertical scrolling. That holds for every case except portrait with turn
        // mode 2, so turn mode 2 in landscape still gives true.
        return ReaderUtils.isLandscape(mOrientation) ||
                !computeCoverMode();
    }

    private boolean computeCoverMode() {
        // Turn mode 2 is the only value treated as cover mode; any other value scrolls vertically.
        return turnMode == 2;
    }

    public void setTurnMode(int mode) {
        // Zoom is reset while the old turnMode is still in place, so the reset follows the old
        // mode's zoom handling.
        resetZoom();
        // This must be assigned before onTurnModeChanged, which reads it through computeLandscape
        // to pick the new layout.
        turnMode = mode;
        if (DEBUG) {
            Log.d("NAReaderContent", "set turnMode: " + mode);
        }
        contentView.onTurnModeChanged();
    }

    public void setOrientation(int orientation) {
        resetZoom();
        // Same order as setTurnMode. The field is set before the list rebuilds because view types
        // and holder creation read mOrientation.
        mOrientation = orientation;
        if (DEBUG) {
            Log.d("NAReaderContent", "set orientation: " + mOrientation);
        }
        contentView.onOrientationChanged(orientation);
    }

    public void setBook(ComicChapterManager book) {
        this.book = book;
        // Registers this view so the manager's page callbacks drive the list.
        this.book.addObserver(this);
    }

    public void setContentChangeListener(ReaderEventListener listener) {
        contentChangeListener = listener;
    }

    public void setPurchaseListener(ReaderActionCallback listener) {
        purchaseListener = listener;
    }

    public void setBottomBarListener(ComicReaderBaseBottomBar.BottomBarListener listener) {
        bottomBarListener = listener;
    }

    /**
     * @param context current context
     * @param turnMode turn mode
     * @param orientation device orientation
     */
    public NativeReaderContentView(Context context, int turnMode, int orientation, String source) {
        super(context);
        // Both fields are set before init because the PageRecyclerView constructor reads them
        // through computeLandscape to pick its direction and zoom.
        mOrientation = orientation;
        this.turnMode = turnMode;
        mSource = source;
        if (DEBUG) {
            Log.d("NAReaderContent", "orientation: " + mOrientation + "; turnMode: " + turnMode);
        }
        init(context);
    }

    private void init(Context context) {
        // The black backing shows around pages that do not fill the view.
        setBackgroundResource(R.color.black);
        FrameLayout.LayoutParams params;
        params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list is the first child, so overlays added later by setErrorView and setLoadingView
        // sit above it.
        contentView = new PageRecyclerView(context);
        addView(contentView, params);
    }

    /**
     * Last state passed to setState. It starts at 0, so setState(0) before any other call does
     * nothing.
     */
    private int state = 0;

    public void setState(int state) {
        // Equal states are dropped, so repeated calls post no work.
        if (this.state != state) {
            this.state = state;
            if (DEBUG) {
                Log.d("NAReaderContent", "set state: " + state);
            }
            // The change is posted to the UI thread through ContentStateRunnable, so setState can
            // be called from other threads.
            Utility.runOnUiThread(new ContentStateRunnable(this, state));
        }
    }

    public void jumpToImage(int page) {
        if (DEBUG) {
            Log.d("NAReaderContent", "jump to image: " + page);
        }
        // page is 1-based within the chapter shown now; see the list's jumpToImage for how it maps
        // to an adapter position.
        contentView.jumpToImage(page);
    }

    void onError() {
        // After either of these two methods exactly one of list, loading view and error view is
        // visible. Both need setErrorView and setLoadingView to have run first.
        contentView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    void showLoading() {
        contentView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
        mLoadingView.startShimmerAnimation();
    }

    // ////////////////////////////////////////////////////////
    // view to show real content
    // pages turn horizontally in portrait cover mode,
    // otherwise this view scrolls vertically.
    // ////////////////////////////////////////////////////////
    class PageRecyclerView extends ZoomableRecyclerView {
        /**
         * Adapter over the book's flat item list across all loaded chapters; its count is mSize
         * rather than anything read from the book.
         */
        private PageAdapter pageAdapter;
        LinearLayoutManager layoutManager;
        /**
         * The scroll listener receives both this list and the outer view.
         */
        private RecyclerView.OnScrollListener scrollListener = new ContentScrollListener(this, NativeReaderContentView.this);
        private Context mContext;
        /**
         * Adapter position of the item treated as current. It stays -1 until showFirst or clearAll
         * sets it.
         */
        private int currentPos = -1;
        /**
         * mSize is the item count reported to the adapter. startIndex and endIndex are the
         * inclusive adapter positions of the current chapter's items, e.g. 20 and 29 for a
         * ten-item chapter placed after a twenty-item one.
         */
        private int mSize = 0, startIndex, endIndex;

        /**
         * Direction of the last fling, read by handleFling and setCurrentPos to choose page turns
         * and preloads.
         */
        FlingState flingState = FlingState.NONE;
        /**
         * Gives helper classes that hold this list a way to reach the outer view.
         */
        final NativeReaderContentView contentView = NativeReaderContentView.this;

        class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {
            /**
             * Lets the ad purchase forwarder reach the list.
             */
            final PageRecyclerView owner = PageRecyclerView.this;
            @Override
            public int getItemViewType(int position) {
                // The view type mixes the item's chapter type with the current layout mode, so a
                // holder built for one mode is never bound in another.
                return getItemLayoutType(book.getChapterItem(position).chapterType);
            }

            @Override
            public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PageViewHolder holder;
                // Strips the mode bits to recover the chapter type that decides which holder to
                // build.
                ComicChapterType type = getChapterType(viewType);
                switch (type) {
                    case CHAPTER_TYPE_AD:
                        // Ad pages get their own view, built with the book, the current
                        // orientation, the turn mode and a forwarder for purchases.
                        ComicAdView adView = new ComicAdView(mContext,
                                book,
                                mOrientation,
                                turnMode,
                                new ComicAdPurchaseForwarder(this));
                        holder = new CustomViewHolder(adView);
                        break;
                    case CHAPTER_TYPE_CANT_READ:
                        // Landscape uses a separate layout for the can't-read purchase page.
                        View copyRightView = ReaderUtils.isLandscape(mOrientation) ?
                                LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_page_cantread_land, parent, false) :
                                LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_page_cantread, parent, false);
                        holder = new BuyViewHolder(copyRightView);
                        break;
                    case CHAPTER_TYPE_NOT_LOGIN:
                        View loginView = LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_page_nologin, parent, false);
                        holder = new LoginViewHolder(loginView);
                        break;
                    case CHAPTER_TYPE_RECOMMEND:
                        ComicLastPageView lastPageView = new ComicLastPageView(mContext, book, mOrientation, mSource);
                        // The recommend page receives the outer view's bottom-bar listener for
                        // sharing.
                        lastPageView.setShareListener(bottomBarListener);
                        holder = new TouchViewHolder(lastPageView);
                        break;
                    case CHAPTER_TYPE_DISCONNECT:
                        View retryView = LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_disconnect, parent, false);
                        fitViewWidth(retryView);
                        holder = new TouchViewHolder(retryView);
                        break;
                    case CHAPTER_TYPE_EMPTY:
                        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_empty_chapter, parent, false);
                        fitViewWidth(emptyView);
                        holder = new TouchViewHolder(emptyView);
                        break;
                    case CHAPTER_TYPE_NORMAL:
                        View pageView = LayoutInflater.from(mContext).inflate(R.layout.comic_nareader_page_normal, parent, false);
                        holder = new ImageViewHolder(pageView);
                        break;
                    default:
                        // Any type without a case here yields a null holder.
                        holder = null;
                        break;
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(PageViewHolder holder, int position) {
                ComicChapter.ComicPage item = book.getChapterItem(position);
                // A null item skips binding, so the holder keeps whatever it showed before.
                if (item != null) {
                    holder.bind(item, position);
                }
            }

            @Override
            public int getItemCount() {
                // This count changes only through showFirst, insertAt and clearAll, each paired
                // with an adapter notification.
                return mSize;
            }

            private int getItemLayoutType(ComicChapterType type) {
                // The ordinal fills the low bits and one of three flags marks the mode: 0x0400 for
                // portrait cover (horizontal), 0x0200 for landscape, 0x0100 for vertical portrait.
                // Ordinal 3 in landscape gives 0x0203.
                int base = type.ordinal();
                if (!computeLandscape()) {
                    return base | 0x0400;
                } else {
                    if (ReaderUtils.isLandscape(mOrientation)) {
                        return base | 0x0200;
                    } else {
                        return base | 0x0100;
                    }
                }
            }

            private ComicChapterType getChapterType(int layoutType) {
                // Clears all three mode flags, e.g. 0x0203 & ~0x0700 gives 3, which is used as the
                // ordinal. This holds only while ordinals stay below 0x0100.
                int index = layoutType & (~0x0700);
                return ComicChapterType.values()[index];
            }
        }

        class PageViewHolder extends RecyclerView.ViewHolder {
            final PageRecyclerView owner = PageRecyclerView.this;

            public PageViewHolder(View v) {
                super(v);
            }

            /**
             * The base bind does nothing; each subclass fills in its own page.
             */
            public void bind(ComicChapter.ComicPage item, int pos) {

            }
        }

        class ImageViewHolder extends PageViewHolder {
            /**
             * LAYOUT_A is used for vertical scrolling and LAYOUT_B for portrait cover; see
             * updateLayoutMode.
             */
            private static final int LAYOUT_A = 0;
            private static final int LAYOUT_B = 1;
            ZoomableScrollView scrollView;
            SimpleDraweeView imageView;
            View decorationView, disconnectView, helperView;
            private FrameLayout layoutFrame;
            /**
             * -1 matches neither mode, so the first updateLayoutMode call always applies a layout.
             */
            private int layoutMode = -1;

            private int imageWidth, imageHeight;
            /**
             * Display width used for the last size calculation. A change forces resizing even when
             * the image size is the same.
             */
            private int lastDisplayWidth = 0;

            /**
             * Zoom gestures are mirrored between list and item: in horizontal paging each image
             * item zooms itself, while in vertical scrolling the list owns the zoom.
             */
            public ImageViewHolder(View view) {
                super(view);
                // Whether the zoom gesture starts or stops follows computeLandscape at creation;
                // updateLayoutMode repeats this on bind when the mode has changed.
                if (computeLandscape()) {
                    ((ZoomableScrollView)view).startZoomGesture();
                } else {
                    ((ZoomableScrollView)view).stopZoomGesture();
                }
                scrollView = (ZoomableScrollView) view;
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
                decorationView = itemView.findViewById(R.id.decoration);
                disconnectView = itemView.findViewById(R.id.disconnect);
                layoutFrame = (FrameLayout) itemView.findViewById(R.id.layout);
                helperView = itemView.findViewById(R.id.helper_view);

                // In portrait cover the decoration view is hidden and the image's bottom margin
                // removed, so the image sits flush in the page.
                if (!computeLandscape()) {
                    decorationView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    params.bottomMargin = 0;
                }

                // Gestures on the item go to a NativeGestureListener that holds both this holder
                // and the list.
                scrollView.setGestureListener(new NativeGestureListener(this, PageRecyclerView.this));
            }

            @Override
            public void bind(ComicChapter.ComicPage item, int pos) {
                int width = DisplayUtils.getDisplayWidth(AppContextHolder.getAppContext());
                // The size is recomputed only when the image size or the display width changed, so
                // rebinding a same-sized image skips the layout request.
                if (item.mWidth != imageWidth || item.mHeight != imageHeight
                        || lastDisplayWidth != width) {
                    imageWidth = item.mWidth;
                    imageHeight = item.mHeight;

                    float ratio = (float) imageHeight / imageWidth;
                    // Height keeps the image aspect ratio at full display width. An 800x1200 image
                    // on a 1080-wide display gives ratio 1.5 and height 1620.
                    int height = (int) (width * ratio);

                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    imageView.requestLayout();
                    lastDisplayWidth = width;
                }
                updateLayoutMode();

                // Placeholder drawable labelled with the page index, set as the background under
                // the image.
                Drawable background = new PageLoadingDrawable(mContext.getApplicationContext(), String.valueOf(item.index));
                imageView.setBackground(background);

                // A new controller is built on each bind, so a recycled holder loads the new URL.
                // The load listener gets the display width and the adapter position.
                DraweeController dc = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(item.pictureUrl))
                        .setControllerListener(new ImageLoadListener(this, width, pos))
                        .build();
                imageView.setController(dc);
            }

            private void updateLayoutMode() {
                int mode = (computeLandscape() ? LAYOUT_A : LAYOUT_B);
                if (layoutMode == mode) {
                    return;
                }
                layoutMode = mode;
                if (layoutMode == LAYOUT_A) {
                    // Vertical modes hide the helper view and start the item's zoom gesture.
                    helperView.setVisibility(GONE);
                    ((ZoomableScrollView) itemView).startZoomGesture();
                } else {
                    ((ZoomableScrollView) itemView).stopZoomGesture();
                    // Portrait cover stops the item's zoom gesture and gives the helper view the
                    // full display height.
                    int height = DisplayUtils.getDisplayHeight(AppContextHolder.getAppContext());

                    helperView.setVisibility(VISIBLE);
                    ViewGroup.LayoutParams lp = helperView.getLayoutParams();
                    // The helper view's params are replaced only when it already has params.
                    if (lp != null) {
                        lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, height
                        );
                        helperView.setLayoutParams(lp);
                    }
                }
            }
        }

        class TouchViewHolder extends PageViewHolder {
            public TouchViewHolder(View view) {
                super(view);
                // Every touch on these pages goes to a TapDetectListener holding this holder and
                // the list.
                view.setOnTouchListener(new TapDetectListener(this, PageRecyclerView.this));
            }
        }

        private class BuyViewHolder extends TouchViewHolder implements View.OnClickListener {
            /**
             * Set on every bind by comparing balance and price; it is passed with buyChapter and
             * picks the logged event.
             */
            private boolean needRecharge = false;
            /**
             * Adapter position from the last bind, used to find the chapter for the ad unlock
             * click.
             */
            private int pos;

            public BuyViewHolder(View view) {
                super(view);
                fitViewWidth(view);
            }

            @Override
            public void onClick(View v) {
                // Offline clicks only show a toast, and that includes the auto-buy toggle.
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    ComicHelper.showNetUnavailableToast(mContext);
                    return;
                }
                String event = null;
                switch (v.getId()) {
                    case R.id.buy_chapter:
                        if (purchaseListener != null) {
                            // For example, a balance of 30 and a price of 50 make needRecharge
                            // true, so the event logged is the recharge one.
                            purchaseListener.buyChapter(needRecharge);
                            event = (needRecharge)? "rechargepay" : "singlebuy";
                        }
                        break;
                    case R.id.buy_book:
                        if (purchaseListener != null) {
                            purchaseListener.buyBook();
                            event = "wholebook";
                        }
                        break;
                    case R.id.buy_chapters:
                        if (purchaseListener != null) {
                            purchaseListener.openMultiBuyPage();
                            event = "multibuy";
                        }
                        break;
                    case R.id.get_ad:
                        if (purchaseListener != null) {
                            purchaseListener.unlockChapterWithAd(getChapterAt(pos));
                            event = "adsbuy";
                        }
                        break;
                    case R.id.auto_buy:
                        // Auto buy flips the book's flag and the checkbox icon locally, without
                        // calling the purchase listener.
                        boolean purchased = !book.isPurchased();
                        book.setPurchased(purchased);
                        itemView.findViewById(R.id.auto_buy_icon).setSelected(purchased);
                        event = "autobuy";
                        break;
                }
                // Purchase buttons with no listener leave event null, so nothing is logged.
                if (!TextUtils.isEmpty(event)) {
                    ReaderUtils.logClickWithParam("purchasepage", event);
                }
            }

            @Override
            public void bind(ComicChapter.ComicPage item, int pos) {
                // Positions with no chapter info leave the holder unbound, including its click
                // listeners.
                ComicChapterInfo chapter = getChapterAt(pos);
                if (chapter == null) {
                    return;
                }
                this.pos = pos;
                TextView title = (TextView) itemView.findViewById(R.id.title);
                TextView desp = (TextView) itemView.findViewById(R.id.desp);
                TextView balance = (TextView) itemView.findViewById(R.id.balance);
                TextView getAd = (TextView) itemView.findViewById(R.id.get_ad);
                TextView buyChapter = (TextView) itemView.findViewById(R.id.buy_chapter);
                TextView bookPriceDesp = (TextView) itemView.findViewById(R.id.book_price);
                View autoBuy = itemView.findViewById(R.id.auto_buy);
                ImageView autoBuyBox = (ImageView) itemView.findViewById(R.id.auto_buy_icon);
                View buyBook = itemView.findViewById(R.id.buy_book);
                View buyChapters = itemView.findViewById(R.id.buy_chapters);

                Context context = PageRecyclerView.this.mContext;
                Resources res = context.getResources();

                String titleText = String.format(res.getString(R.string.comic_nareader_buy_title), chapter.getNumber());
                title.setText(titleText);

                int price = chapter.getPrice();
                // getPendingIndex supplies the balance that is both shown and compared with the
                // chapter price.
                int pending = book.getPendingIndex();
                String balanceText = String.format(res.getString(R.string.comic_nareader_buy_balance), pending);
                balance.setText(balanceText);

                autoBuyBox.setSelected(book.isPurchased());

                String buyText;
                // A balance below the price switches the button to recharge-and-buy. Balance 30
                // and price 50 give needRecharge true and the recharge text.
                if (pending < price) {
                    needRecharge = true;
                    buyText = res.getString(R.string.comic_nareader_recharege_and_buy_chapter);
                } else {
                    needRecharge = false;
                    buyText = res.getString(R.string.comic_nareader_buy_chapter);
                }
                buyChapter.setText(buyText);
                // Listeners are set again on every bind; the ad button gets one only when it is
                // shown.
                buyChapter.setOnClickListener(this);
                buyBook.setOnClickListener(this);
                buyChapters.setOnClickListener(this);
                autoBuy.setOnClickListener(this);

                String lastReadTime = book.lastReadTime;
                String descText = String.format(res.getString(R.string.comic_nareader_buy_hint), chapter.getPrice());
                // button is the number logged with the page event. Each case sets 4, 2 or 5, and
                // it drops by one when the ad option is hidden.
                int button;
                // lastReadTime picks the button set. "1" hides the whole-book option. "2" shows
                // only the whole-book option with its own hint text. Any other value shows all
                // options.
                if ("1".equals(lastReadTime)) {
                    buyBook.setVisibility(GONE);
                    button = 4;
                } else if ("2".equals(lastReadTime)) {
                    buyBook.setVisibility(VISIBLE);
                    String bookPrice = String.format(res.getString(R.string.comic_nareader_buy_book_price_desp), book.getTotalChapters());
                    bookPriceDesp.setText(bookPrice);
                    buyChapters.setVisibility(GONE);
                    buyChapter.setVisibility(GONE);
                    autoBuy.setVisibility(GONE);
                    button = 2;
                    descText = String.format(res.getString(R.string.comic_nareader_buy_book_hint), book.getTotalChapters());
                } else {
                    buyBook.setVisibility(VISIBLE);
                    String bookPrice = String.format(res.getString(R.string.comic_nareader_buy_book_price_desp), book.getTotalChapters());
                    bookPriceDesp.setText(bookPrice);
                    buyChapters.setVisibility(VISIBLE);
                    buyChapter.setVisibility(VISIBLE);
                    autoBuy.setVisibility(VISIBLE);
                    button = 5;
                }
                SpannableStringBuilder spannedHint = new SpannableStringBuilder(descText);
                // The bold span runs from the first space to the last, so the part of the
                // formatted hint between those two spaces is emphasised.
                int begin = descText.indexOf(" ");
                int end = descText.lastIndexOf(" ");
                spannedHint.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                desp.setText(spannedHint);

                // The ad unlock option is offered only for lock status 2.
                if (chapter.getLockStatus() != 2) {
                    getAd.setVisibility(GONE);
                    button -= 1;
                } else {
                    getAd.setVisibility(VISIBLE);
                    getAd.setOnClickListener(this);
                }

                // The item is forced to full display height so each purchase page fills one
                // screen.
                itemView.getLayoutParams().height = DisplayUtils.getDisplayHeight(AppContextHolder.getAppContext());
                itemView.requestLayout();

                // The page event is logged on every bind, so scrolling back to the page logs it
                // again.
                ComicHelper.logUbcEvent("510", null, "purchasepage", null,
                        new String[]{"button", String.valueOf(button)});
            }

        }

        class LoginViewHolder extends TouchViewHolder {

            public LoginViewHolder(View v) {
                super(v);
                View login = v.findViewById(R.id.login);
                // LoginClickListener holds this holder. LoginStatusListener later calls
                // getPurchaseListener on it to reload chapters after login.
                login.setOnClickListener(new LoginClickListener(this, PageRecyclerView.this));

                fitViewWidth(v);
                ((TextView) v.findViewById(R.id.login_title)).setTextColor(getResources().getColor(R.color.comic_main_text_color));
                ((TextView) v.findViewById(R.id.login_desp)).setTextColor(getResources().getColor(R.color.comic_main_text_color));
                PressedTextView tv = (PressedTextView) v.findViewById(R.id.login);
                tv.setBackground(getResources().getDrawable(R.drawable.comic_nareader_yellow_bg));
                tv.setTextColor(getResources().getColor(R.color.comic_yellow));
            }

            @Override
            public void bind(ComicChapter.ComicPage item, int pos) {
                TextView btn = (TextView) itemView.findViewById(R.id.title);
                ComicChapterInfo chapter = getChapterAt(pos);
                // The title wraps the chapter number in the chapter label text.
                String numString = "第" + chapter.getNumber() + "话";
                btn.setText(numString);

                // Same full-height rule as the purchase page.
                itemView.getLayoutParams().height = DisplayUtils.getDisplayHeight(AppContextHolder.getAppContext());
                itemView.requestLayout();
                // Logged on every bind.
                ReaderUtils.logEvent("loginpage", null);
            }

            ReaderActionCallback getPurchaseListener() {
                // Read by LoginStatusListener after login; it may be null, and that listener
                // checks for it.
                return purchaseListener;
            }
        }

        private class CustomViewHolder extends TouchViewHolder {
            public CustomViewHolder(View v) {
                super(v);
            }

            @Override
            public void bind(ComicChapter.ComicPage item, int pos) {
                ((ComicAdView) itemView).removeAds();
            }
        }

        /**
         * Portrait cover mode uses a horizontal list without list-level zoom; every other
         * combination scrolls vertically with it.
         */
        public PageRecyclerView(Context context) {
            super(context);
            mContext = context;
            pageAdapter = new PageAdapter();
            // The direction is fixed from computeLandscape at creation; later changes go through
            // onOrientationChanged or onTurnModeChanged.
            if (!computeLandscape()) {
                layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                disableZoom();
            } else {
                layoutManager = new LinearLayoutManager(context);
                enableZoom();
            }
            setLayoutManager(layoutManager);
            setAdapter(pageAdapter);
            // Scroll events feed ContentScrollListener, and gestures on the list go to
            // ContentGestureListener.
            addOnScrollListener(scrollListener);
            setGestureListener(new ContentGestureListener(this, NativeReaderContentView.this));
            setBackgroundColor(0xff000000);
        }

        public void onOrientationChanged(int orientation) {
            // Non-cover turn modes stay vertical in both orientations; only cover mode in portrait
            // turns the list horizontal.
            boolean horizontal = false;
            if (computeCoverMode()) {
                if (ReaderUtils.isLandscape(orientation)) {
                    enableZoom();
                } else {
                    disableZoom();
                    horizontal = true;
                }
            }
            rebuildLayout(horizontal);
            // After the rebuild, the current item is refreshed and placed at the list start.
            pageAdapter.notifyItemRangeChanged(currentPos, 1);
            layoutManager.scrollToPositionWithOffset(currentPos, 0);
        }

        public void onTurnModeChanged() {
            boolean horizontal = false;
            if (!computeLandscape()) {
                horizontal = true;
                disableZoom();
            } else {
                enableZoom();
            }
            rebuildLayout(horizontal);
        }

        private void rebuildLayout(boolean horizontal) {
            // Detaching the manager and clearing the pool drops every laid-out and recycled holder
            // before the new manager lays out.
            setLayoutManager(null);
            getRecycledViewPool().clear();
            if (horizontal) {
                layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            } else {
                layoutManager = new LinearLayoutManager(mContext);
            }
            setLayoutManager(layoutManager);
            pageAdapter.notifyDataSetChanged();
            // The current item is restored only inside the adapter range. After clearAll (position
            // 0, size 0) nothing scrolls.
            if (((currentPos >= 0) && (currentPos < mSize))) {
                scrollToPos(currentPos);
            }
        }

        private void clearAll() {
            // Position and range return to 0, not -1.
            currentPos = 0;
            endIndex = startIndex = mSize = 0;
            pageAdapter.notifyDataSetChanged();
        }

        public void showFirst() {
            int pageSize;
            int first = 0;
            // currentPage is the chapter index from read progress. The range starts at 0 and spans
            // every item the book reports.
            currentPage = book.getReadProgress().index;
            pageSize = book.getChapterCount();
            startIndex = 0;
            endIndex = pageSize - 1;
            ComicChapterType type = book.getChapterType(currentPage);
            int pos = book.getReadProgress().curPic;
            // Normal chapters store a 1-based picture number, so curPic 3 means position 2. Other
            // chapters use curPic directly when it is above 1, and 0 otherwise.
            switch (type) {
                case CHAPTER_TYPE_NORMAL:
                    first = pos - 1;
                    break;
                default:
                    first = (pos > 1) ? pos : 0;
                    break;
            }
            mSize = pageSize;
            currentPos = first;
            scrollToPos(currentPos);
            // Starts or continues the statistics record for the restored position.
            updateStats(currentPos);
        }

        private void update(int count) {
            // diff is the book's item count minus the adapter count. With 30 and 25 and endIndex
            // 24, endIndex becomes 29 and five items are inserted at 24.
            int diff = book.getChapterCount() - mSize;
            int origin = endIndex;
            endIndex += diff;
            if (diff > 0) {
                pageAdapter.notifyItemRangeInserted(origin, diff);
            } else {
                // A zero or negative diff lands here and removes -diff items at the old endIndex.
                pageAdapter.notifyItemRangeRemoved(origin, -diff);
            }
        }

        private void insertAt(int index, int offset) {
            if (DEBUG) {
                Log.d("NAReaderContent", "insert, pos: " + index + "; sz: " + offset);
            }
            // Prepending shifts every stored position by offset so it still points at the same
            // item: offset 20 turns currentPos 5 into 25 and range 0..9 into 20..29.
            if (index == 0) {
                startIndex += offset;
                endIndex += offset;
                currentPos += offset;
                mSize += offset;
                pageAdapter.notifyItemRangeInserted(0, offset);
            } else if (index == -1) {
                // Appending adds items after the last one, so no stored position changes. Index
                // values other than 0 and -1 are ignored.
                int origin = mSize;
                mSize += offset;
                pageAdapter.notifyItemRangeInserted(origin, offset);
            }
        }

        @Override
        public boolean fling(int velocityX, int velocityY) {
            boolean invoked;
            // In portrait cover the list does no native fling. The direction is only recorded and
            // false returned, leaving handleFling to turn a single page.
            if (!computeLandscape()) {
                invoked=false;
                if (DEBUG) {
                    Log.d("NAReaderContent", "horizontal fling: " + velocityX);
                }
                if (velocityX > 0) {
                    flingState = FlingState.NEXT;
                } else if (velocityX < 0) {
                    flingState = FlingState.PREV;
                } else {
                    flingState = FlingState.NONE;
                }

                ViewConfiguration config = ViewConfiguration.get(mContext);
                // Speeds at or below the system minimum fling velocity count as no fling. Above it
                // the sign picks the direction and overrides the first assignment.
                if (Math.abs(velocityX) <= config.getScaledMinimumFlingVelocity()) {
                    flingState = FlingState.NONE;
                } else {
                    if (velocityX < 0) {
                        flingState = FlingState.PREV;
                    } else {
                        flingState = FlingState.NEXT;
                    }
                }
            } else {
                if (velocityY > 0) {
                    // scroll down to next screen
                    flingState = FlingState.NEXT;
                } else if (velocityY < 0) {
                    // scroll up to previous screen
                    flingState = FlingState.PREV;
                } else {
                    flingState = FlingState.NONE;
                }
                // Vertical modes record the direction from velocityY and let RecyclerView fling
                // normally.
                invoked = super.fling(velocityX, velocityY);
            }
            return invoked;
        }

        // taps on the outer areas turn pages, a tap in the middle goes to the listener
        void handleTap(MotionEvent event) {
            String action = "";
            // Portrait cover: taps in the left 30% go back a page, taps in the right 30% go
            // forward, and the middle toggles the bars. On a 1080-wide display the edges are below
            // 324 and above 756. At the first or last page a side tap falls through to the bars.
            if (!computeLandscape()) {
                float x = event.getX();
                int displayWidth = DisplayUtils.getDisplayWidth(AppContextHolder.getAppContext());
                float rightEdge = displayWidth * 0.7F;
                if (x < displayWidth * 0.3F && currentPos > 0) {
                    scrollTo(currentPos - 1, true);
                    action = "lastpage";
                } else if (x > rightEdge && currentPos < mSize - 1) {
                    scrollTo(currentPos + 1, true);
                    action = "nextpage";
                } else if (contentChangeListener != null) {
                    contentChangeListener.toggleReaderBars();
                    action = "readerframe";
                }
            } else {
                // Vertical modes scroll by 60% of the display height for taps in the top or bottom
                // 30%, e.g. 1152 px on a 1920-high display.
                int displayHeight = DisplayUtils.getDisplayHeight(AppContextHolder.getAppContext());
                float y = event.getY();
                float bottomEdge = displayHeight * 0.7F;
                if (y < displayHeight * 0.3F && currentPos >= 0) {
                    smoothScrollBy(0, -(int) (displayHeight * 0.6F));
                    action = "lastpage";
                } else if (y > bottomEdge && currentPos < mSize) {
                    smoothScrollBy(0, (int) (displayHeight * 0.6F));
                    action = "nextpage";
                } else if (contentChangeListener != null) {
                    contentChangeListener.toggleReaderBars();
                    action = "readerframe";
                }
            }
            // action stays empty when no branch ran and is still logged.
            ReaderUtils.logClickWithParam("h5reader", action);
        }

        private void fitViewWidth(View view) {
            // Existing params keep their height and only widen to the display. Views without
            // params get both display width and display height.
            ViewGroup.LayoutParams params=view.getLayoutParams();
            if (params != null) {
                params.width = DisplayUtils.getDisplayWidth(mContext);
                view.requestLayout();
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.getDisplayWidth(mContext),
                        DisplayUtils.getDisplayHeight(mContext)));
            }
        }

        public void jumpToImage(int page) {
            // page is 1-based within the current chapter
            int begin = startIndex;
            // The chapter type sets the offset. With startIndex 10 and page 3, a normal chapter
            // gives position 12 and any other chapter gives 13.
            ComicChapterType type = book.getChapterType(currentPage);
            if (type != ComicChapterType.CHAPTER_TYPE_NORMAL) {
                // skip the leading item of a chapter that is not a normal one
                begin ++;
            }
            scrollToPos(begin + page - 1);
        }

        private void scrollToPos(int pos) {
            // Portrait cover goes through scrollTo so currentPos and progress update; vertical
            // modes only move the layout.
            if (!computeLandscape()) {
                scrollTo(pos, false);
            } else {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }

        void handleFling() {
            if (DEBUG) {
                Log.d("NAReaderContent", "fling state: " + flingState.toString());
            }
            // PREV and NEXT each turn one page, kept within 0..mSize-1.
            switch (flingState) {
                case PREV:
                    if (currentPos > 0) {
                        scrollTo(currentPos - 1, true);
                    }
                    break;
                case NEXT:
                    if (currentPos < (mSize - 1)) {
                        scrollTo(currentPos + 1, true);
                    }
                    break;
                default:
                    // With no fling direction, the current item is snapped according to where it
                    // sits against the screen centre.
                    View child = layoutManager.findViewByPosition(currentPos);
                    if (child == null) {
                        return;
                    }

                    int centerX = DisplayUtils.getDisplayWidth(mContext) / 2;
                    // On a 1080-wide display the centre is 540. A right edge below 540 means the
                    // item is mostly off the left side.
                    if (child.getRight() < centerX) {
                        // current image has mostly slipped to the left, show the next
                        if (currentPos < (mSize - 1)) {
                            scrollTo(currentPos + 1, true);
                        }
                    } else if (child.getLeft() > centerX) {
                        // current image has mostly slipped to the right, show the previous
                        if (currentPos > 0) {
                            scrollTo(currentPos - 1, true);
                        }
                    } else if (child.getLeft() != 0) {
                       // current image is not aligned to the screen
                       smoothScrollToPosition(currentPos);
                       // The early return leaves flingState as it was.
                       return;
                    }
                    break;
            }
            flingState = FlingState.NONE;
        }

        @Override
        public void resetZoom() {
            // Vertical modes reset the list zoom. Cover mode resets only a normal page's image,
            // taken as the child under point (1,1) at the list's top-left.
            if (computeLandscape()) {
                super.resetZoom();
                return;
            }
            ComicChapter.ComicPage item = book.getChapterItem(currentPos);
            if (item == null || item.chapterType != ComicChapterType.CHAPTER_TYPE_NORMAL) {
                return;
            }
            ZoomableScrollView zoomer = (ZoomableScrollView) findChildViewUnder(1, 1);
            if (zoomer != null) {
                zoomer.resetZoom();
            }
        }

        private void loadPrevChapter() {
            // No previous chapter is loaded when currentPage is 1.
            if (currentPage != 1) {
                int toLoad = currentPage - 1;
                // make sure the previous chapter is prepared here
                boolean loaded = book.prepareChapterPage(toLoad);
                if (loaded) {
                    if (book.isChapterLocked(toLoad)) {
                        // For a locked chapter the page change is sent only when the list shows
                        // its first item and a purchase listener exists.
                        if ((layoutManager.findFirstVisibleItemPosition() == 0) && (purchaseListener != null)) {
                            // we need reload previous chapter
                            contentChangeListener.onPageChanged(toLoad);
                        }
                    } else if (contentChangeListener != null) {
                        contentChangeListener.onPageChanged(toLoad);
                    }
                }
            }
        }

        private void loadNextChapter() {
            // Loading stops once the book reports the current chapter as after the last one.
            if (!book.isAfterLastChapter(currentPage)) {
                int toLoad = currentPage + 1;
                // make sure the next chapter is prepared here
                boolean loaded = book.prepareChapterPage(toLoad);
                if (loaded) {
                    if (book.isChapterLocked(toLoad)) {
                        // A locked next chapter is requested only when the adapter's last item is
                        // visible and a purchase listener exists.
                        if ((layoutManager.findLastVisibleItemPosition() == (mSize - 1))
                                && (purchaseListener != null)) {
                            contentChangeListener.onPageChanged(toLoad);
                        }
                    } else if (contentChangeListener != null) {
                        contentChangeListener.onPageChanged(toLoad);
                    }
                }
            }
        }

        private void updateStats(int pos) {
            if (DEBUG) {
                Log.d("NAReaderContent", "pos: " + pos + "; mStartIndex: " + startIndex);
            }
            if (chapterStats == null) {
                chapterStats = new ChapterShowStats(currentPage);
            }
            // Moving into another chapter commits the previous record before a new one starts.
            if (chapterStats.chapterIndex != currentPage) {
                // commit if chapter changed
                chapterStats.commit();
                chapterStats = new ChapterShowStats(currentPage);
            }
            ComicChapter.ComicPage item = book.getChapterItem(pos);
            if (item == null) {
                return;
            }
            // Only normal pages are recorded, relative to the chapter start: position 25 with
            // startIndex 20 sets bit 5.
            if (ComicChapterType.CHAPTER_TYPE_NORMAL == item.chapterType) {
                chapterStats.set(pos - startIndex);
            }
        }

        ComicChapterInfo getChapterAt(int pos) {
            return book.getChapterByItemPosition(pos);
        }

        /**
         * Preload distance in items. Chapters with lock status 0 or a nonzero free flag get 5;
         * others, including unknown chapters, get 0, so they load only at the chapter edge.
         */
        private int getLoadingSpan(int chapter) {
            ComicChapterInfo item = book.getChapterByIndex(chapter);
            if (item == null) {
                return 0;
            }
            if ((item.getLockStatus() == 0)
                    || (item.getIsFree() != 0)) {
                return 5;
            }
            return 0;
        }

        void setCurrentPos(int pos) {
            // The same position during a fling means the user is pushing against an end of the
            // list; only then are edge loads tried.
            if (currentPos == pos) {
                if (flingState != FlingState.NONE) {
                    // if already in first chapter
                    if (currentPos == 0 && flingState == FlingState.PREV) {
                        loadPrevChapter();
                    }
                    // For NEXT, the last visible item must be the adapter's last. Vertical mode
                    // also needs that item's bottom to be on screen.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // if already in last chapter
                    if (flingState == FlingState.NEXT && lastPos >= 0
                        && lastPos == layoutManager.getItemCount() - 1) {
                        if (!computeLandscape()) {
                            loadNextChapter();
                        } else {
                            View view = layoutManager.findViewByPosition(lastPos);
                            if (view != null) {
                                if (view.getBottom() <= DisplayUtils.getDisplayHeight(getContext())) {
                                    loadNextChapter();
                                }
                            }
                        }
                    }
                }
                return;
            }

            // The new position is then sorted into three cases: before the range means the
            // previous chapter, after it means the next chapter, inside it means a progress
            // update.
            currentPos = pos;
            ChapterProgress progress = book.getReadProgress();
            if (currentPos < startIndex) {
                currentPage --;
                book.refreshChapterStatus(book.getChapterByIndex(currentPage));
                // Moving back lands on the previous chapter's last picture, so progress jumps to
                // its picture count.
                progress.curPic = progress.picSum;
                // The new range ends just before the old start. startIndex 20 and an eight-item
                // chapter give 12..19.
                endIndex = startIndex - 1;
                startIndex -= book.getPageItemCount(currentPage);
                if (startIndex == endIndex) {
                    // empty chapter, should preload previous one
                    loadPrevChapter();
                }
            } else if (currentPos > endIndex) {
                currentPage ++;
                // Status is refreshed only while a chapter exists at that index.
                if (!book.isAfterLastChapter(currentPage)) {
                    book.refreshChapterStatus(book.getChapterByIndex(currentPage));
                }
                // The next range starts after the old end. endIndex 19 and ten items give 20..29.
                startIndex = endIndex + 1;
                endIndex += book.getPageItemCount(currentPage);
                if (startIndex == endIndex) {
                    // empty chapter, should preload next one
                    loadNextChapter();
                }
            } else {
                ComicChapterType type = book.getChapterType(currentPage);
                // Normal chapters count pictures from 1: startIndex 10 and position 12 give 3.
                // Other chapters have a leading item, so the same position gives 2.
                progress.curPic = (type == ComicChapterType.CHAPTER_TYPE_NORMAL) ?
                        (currentPos + 1 - startIndex) :
                        (currentPos - startIndex);
                // Forward prefetch inside the loading span: endIndex 40, position 36 and span 5
                // give 4 <= 5, so the next chapter loads.
                if ((flingState == FlingState.NEXT)
                        && ((endIndex - currentPos) <= getLoadingSpan(currentPage + 1))) {
                    loadNextChapter();
                }
                if ((flingState == FlingState.PREV)
                        && ((currentPos - startIndex) <= getLoadingSpan(currentPage - 1))) {
                    loadPrevChapter();
                }
            }
            // The listener is told after every real position change, whatever the case.
            if (contentChangeListener != null) {
                contentChangeListener.refreshReadProgress();
            }
            updateStats(currentPos);
        }

        private void scrollTo(int pos, boolean smooth) {
            if (DEBUG) {
                Log.d("NAReaderContent", "h scroll, pos:" + pos + "; smooth:" + smooth);
            }
            // setCurrentPos runs first so progress and range follow the target before the scroll
            // starts.
            setCurrentPos(pos);
            if (smooth) {
                smoothScrollToPosition(pos);
            } else {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }

    }

    private class ChapterShowStats {
        /**
         * Bits are page positions relative to the chapter's first item.
         */
        private BitSet shownPages;
        /**
         * -1 only until the constructor assigns the chapter index.
         */
        private int chapterIndex = -1;

        public ChapterShowStats(int index) {
            chapterIndex = index;
            shownPages = new BitSet();
        }

        private void set(int index) {
            shownPages.set(index);
        }

        /**
         * commit statics after one chapter showed
         */
        private void commit() {
            // An empty record logs nothing, e.g. for a chapter whose items were all non-normal.
            if (shownPages.length() == 0) {
                return;
            }
            ComicChapterInfo chapter = book.getChapterByIndex(chapterIndex);
            // A locked chapter page gives "4". Otherwise free flag 1, 2 and 3 map to "1", "3" and
            // "2", and any other value stays "0".
            String purchaseType = "0";
            if (book.getChapterPage(chapterIndex).isLocked()) {
                purchaseType = "4";
            } else {
                switch (chapter.getIsFree()) {
                    case 1:
                        purchaseType = "1";
                        break;
                    case 2:
                        purchaseType = "3";
                        break;
                    case 3:
                        purchaseType = "2";
                        break;
                    default:
                        break;
                }
            }
            String[] params = {
                    "bookid", book.comicId,
                    "chapterid", chapter.getChapterId(),
                    "purchasetype", purchaseType
            };
            // length() is the highest set bit plus one, not the number of set bits: bits 0, 1 and
            // 4 report 5.
            ComicHelper.logUbcEvent("437", "show",
                    null, String.valueOf(shownPages.length()), params);
        }
    }

    /**
     * Set by fling and read by handleFling and setCurrentPos; NONE makes handleFling snap to the
     * nearest page.
     */
    enum FlingState {
        PREV, NEXT, NONE
    }

    // Accessors used by the listeners and runnables of this package.
    public static PageRecyclerView getContentView(NativeReaderContentView owner) {
        // Static accessor that lets package helpers reach the private list.
        return owner.contentView;
    }
}

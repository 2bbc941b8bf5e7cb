/*
 * Builds and drives the panel shown in the reader for a chapter that is locked behind a login or a
 * payment. The constructor inflates the layout and binds its views. setChapter then parses the
 * chapter's JSON extra info into gid, buyInfo and showAutoBuySetting, and sets mInited. Only when
 * mInited is true does it fill the views and apply the reader's theme. The panel shows either the
 * login prompt or the pay preview, and onClick routes taps to login, purchase, recharge, discount
 * or account popups, buy-more, ad and monthly entries. mLastCid is shared state that stops the pay
 * preview being redrawn for the same chapter id until clearLastCid resets it. Pay outcomes come
 * back through an adapter registered on the NovelPayManager singleton and through runnables posted
 * to a main-looper handler.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.loader.NetImageView;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.Config;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.ChapterInfo;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every clickable child and dispatches on the view id in
 * onClick; the auto-buy checkbox is the only child with its own listener.
 */
public class PayPreviewManager implements View.OnClickListener {
    private static final String TAG = "PayPreviewManager";

    /**
     * Theme selectors for applyThemeColors; any other value falls into its default case and
     * changes nothing.
     */
    private static final int THEME_MODE_NORMAL = 0;
    private static final int THEME_MODE_NIGHT = 1;

    /**
     * Used for inflation, resources, preferences and starting activities, so it must stay valid
     * for the life of this manager.
     */
    public Context mContext;
    public View mRootView;

    /**
     * Parent of every bound child; onClick also casts it to ViewGroup as the host for discount and
     * account popups.
     */
    public View previewRoot;
    public TextView mTitle, contentText;
    public View underline;

    /**
     * Visibility is set opposite to payPreviewRoot: showLoginView shows this one, and
     * showPayPreview shows the other.
     */
    public RelativeLayout loginRoot;
    public TextView loginTipText, loginSubTipText;
    public TextView loginButton;

    public RelativeLayout payPreviewRoot;
    public TextView chapterPriceText, chapterPriceTipText;
    public TextView needPayTipText, needPayText;
    public LinearLayout couponDetailRegion;
    public TextView couponDetailText;
    public TextView accountTipText, accountDetailText;
    public TextView payButton;
    public CheckBox autoBuyCheckBox;
    public TextView buyMoreChapterText;
    public LinearLayout operationRoot;
    public NetImageView operationImage;
    public TextView operationText;
    /**
     * Its children are removed and re-added in showPayPreview, so which entries it holds depends
     * on the last rendered buyInfo.
     */
    public RelativeLayout footRoot;
    public View receiveCouponsRoot;
    public ImageView couponImage;
    public TextView adReadText;
    public View monthlyReadRoot;
    public ImageView monthlyReadImage;
    public TextView monthlyReadText;

    public LoadingView mLoadingView;

    /**
     * Read with optLong, so a missing "gid" key yields 0 rather than an error.
     */
    public long gid;
    /**
     * Can be null for a chapter whose status is not-logged-in, because mInited still becomes true
     * in that case; most click branches dereference it directly.
     */
    public ChapterInfo.BuyInfo buyInfo;
    public Chapter chapter;

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    public Handler mHandler;

    /**
     * Gates setChapter: views are refreshed only when the last parse produced a buyInfo, or when
     * the chapter status is not-logged-in.
     */
    public boolean mInited = false;
    /**
     * Chapter id of the last pay preview drawn, compared case-insensitively in isRefreshView2.
     */
    public String mLastCid;

    /**
     * Read with optInt, so a missing key gives 0 and the auto-buy checkbox stays hidden; only the
     * value 1 shows it.
     */
    public int showAutoBuySetting;

    // Accessors used by the listeners and runnables of this view.
    public static ChapterInfo.BuyInfo accessBuyInfo(PayPreviewManager manager) {
        return manager.buyInfo;
    }

    public static void accessPostThemeMode(PayPreviewManager manager, int mode) {
        manager.postThemeMode(mode);
    }

    public static TextView accessContentText(PayPreviewManager manager) {
        return manager.contentText;
    }

    public static Chapter accessChapter(PayPreviewManager manager) {
        return manager.chapter;
    }

    /**
     * Posts a BuyFailedRunnable on the main-thread handler for this manager.
     */
    public static void accessPostRefreshView(PayPreviewManager manager) {
        manager.postRefreshView();
    }

    public static TextView accessPayButton(PayPreviewManager manager) {
        return manager.payButton;
    }

    public static Context accessContext(PayPreviewManager manager) {
        return manager.mContext;
    }

    public static LoadingView accessLoadingView(PayPreviewManager manager) {
        return manager.mLoadingView;
    }

    public static long accessGid(PayPreviewManager manager) {
        return manager.gid;
    }

    public static void accessGotoBookshelf(PayPreviewManager manager) {
        manager.gotoBookshelf();
    }

    public static CheckBox accessAutoBuyCheckBox(PayPreviewManager manager) {
        return manager.autoBuyCheckBox;
    }

    /**
     * Resetting the cid makes the next setChapter redraw the pay preview, even for the same
     * chapter.
     */
    public static void accessClearLastCid(PayPreviewManager manager) {
        manager.clearLastCid();
    }

    /**
     * The layout is inflated with no parent, so its root gets layout params only when a caller
     * attaches the view returned by getView. initViews must run after inflation because it looks
     * every child up under that root.
     */
    public PayPreviewManager(Context ctx) {
        mContext = ctx;
        mHandler = new Handler(Looper.getMainLooper());

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.novel_pay_preview, null);

        initViews();
    }

    /**
     * Hides the soft keyboard against the root view each time, then returns the same instance that
     * was inflated in the constructor.
     */
    public View getView() {
        Utility.hideInputMethod(mContext, mRootView);
        return mRootView;
    }

    /**
     * Binds each child once. Login, need-pay, the coupon region and buy-more get this instance as
     * their listener here. The pay button, account detail, operation, coupon and monthly entries
     * are wired later in showPayPreview.
     */
    private void initViews() {
        previewRoot = mRootView.findViewById(R.id.pay_preview_root);
        mTitle = (TextView) previewRoot.findViewById(R.id.pay_preview_title);
        contentText = (TextView) previewRoot.findViewById(R.id.pay_preview_content);
        underline = previewRoot.findViewById(R.id.pay_under_line);
        loginRoot = (RelativeLayout) previewRoot.findViewById(R.id.relative_novel_pay_login_root);
        loginTipText = (TextView) previewRoot.findViewById(R.id.tv_novel_pay_preview_login_tip);
        loginSubTipText = (TextView) previewRoot.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
        loginButton = (TextView) previewRoot.findViewById(R.id.btn_novel_pay_login);
        loginButton.setOnClickListener(this);
        payPreviewRoot = (RelativeLayout) previewRoot.findViewById(R.id.relative_novel_pay_preview_root);
        chapterPriceText = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_price);
        chapterPriceTipText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_chapter_price_tip);
        needPayTipText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_chapter_need_pay_tip);
        needPayText = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_need_pay);
        needPayText.setOnClickListener(this);
        couponDetailRegion = (LinearLayout) previewRoot.findViewById(R.id.pay_preview_chapter_coupon_detail_click_region);
        couponDetailRegion.setOnClickListener(this);
        couponDetailText = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_coupon_detail);
        accountTipText = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_account_tip);
        accountDetailText = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_account_detail);
        payButton = (TextView) previewRoot.findViewById(R.id.pay_preview_chapter_pay_btn);
        // Starts clickable; doPayTask4 turns it off while a payment runs.
        payButton.setClickable(true);
        autoBuyCheckBox = (CheckBox) previewRoot.findViewById(R.id.novel_pay_preview_autobuy);
        autoBuyCheckBox.setOnCheckedChangeListener(new AutoBuyCheckListener(PayPreviewManager.this));
        buyMoreChapterText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_buy_more_chapter);
        buyMoreChapterText.setOnClickListener(this);
        operationRoot = (LinearLayout) previewRoot.findViewById(R.id.novel_pay_preview_operation_root);
        operationImage = (NetImageView) previewRoot.findViewById(R.id.novel_pay_preview_operation_img);
        operationText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_operation_text);
        footRoot = (RelativeLayout) previewRoot.findViewById(R.id.pay_preview_foot_root);
        receiveCouponsRoot = previewRoot.findViewById(R.id.novel_receive_coupons_to_read_root);
        couponImage = (ImageView) previewRoot.findViewById(R.id.novel_receive_coupons_to_read_img);
        adReadText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_get_ad_read);
        monthlyReadRoot = previewRoot.findViewById(R.id.novel_pay_preview_monthly_read_root);
        monthlyReadImage = (ImageView) previewRoot.findViewById(R.id.novel_pay_preview_monthly_read_img);
        monthlyReadText = (TextView) previewRoot.findViewById(R.id.novel_pay_preview_monthly_read);

        // The loading view stays in its layout state until doPayTask4 makes it visible.
        mLoadingView = (LoadingView) previewRoot.findViewById(R.id.novel_pay_preview_loading);
        mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
    }

    /**
     * Decides whether the pay preview needs redrawing, and records the chapter id as a side
     * effect. Empty extra info returns true and leaves mLastCid alone. A non-empty stored cid
     * equal to the new one returns false. Any other case stores the new cid and returns true.
     * Example: cid "12" with mLastCid null returns true and stores "12"; a second call with "12"
     * returns false; after clearLastCid it returns true again.
     */
    private boolean isRefreshView2() {
        boolean need = true;

        String extraInfo = chapter.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            NovelLog.d(TAG, "isRefreshView():extraInfo is empty! refresh view!");
        } else {
            String cid = NovelUtility.getJsonValue(extraInfo, "cid");
            if (!TextUtils.isEmpty(mLastCid) && mLastCid.equalsIgnoreCase(cid)) {
                need = false;
                NovelLog.d(TAG, "isRefreshView(): mLastCid = cid, not refresh view!");
            } else {
                NovelLog.d(TAG, "isRefreshView(): lastCid=" + mLastCid + "cid=" + cid + "mLastCid != cid ,refresh view!");
                mLastCid = cid;
            }
        }
        return need;
    }

    private void clearLastCid() {
        mLastCid = null;
    }

    /**
     * A null chapter returns false and changes nothing. Otherwise the chapter is stored and
     * re-parsed. The method returns true only when the parse left mInited true, and in that case
     * the views are updated and then themed. applyThemeColors reads buyInfo.stillReadInAd, which
     * the parse has just refreshed.
     */
    public boolean setChapter(Chapter c) {
        boolean result = false;
        if (c != null) {
            chapter = c;
            parseChapterExtraInfo();
            if (mInited) {
                updateDataToView2();
                applyReaderTheme();
                result = true;
            }
        }
        return result;
    }

    /**
     * Empty extra info sets mInited to false and returns early. gid, buyInfo and
     * showAutoBuySetting then keep the values from the previous chapter.
     */
    private void parseChapterExtraInfo() {
        if (chapter == null) {
            mInited = false;
        }

        String extraInfo = chapter.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            mInited = false;
            return;
        }

        try {
            JSONObject json = new JSONObject(extraInfo);
            // Missing keys fall back to 0, and a missing "buy_info" becomes an empty string for
            // ChapterInfo.parseBuyInfo.
            showAutoBuySetting = json.optInt("show_autobuy_setting");
            gid = json.optLong("gid");
            buyInfo = ChapterInfo.parseBuyInfo(json.optString("buy_info"));

            // A not-logged-in chapter with no buy_info still counts as initialised, so setChapter
            // can show the login prompt.
            mInited = buyInfo != null || chapter.getStatus() == Chapter.StatusType.STATUS_NOT_LOGIN;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the reader for its theme name and background colour. "defaultDark" selects night mode
     * on black. The four named light themes select normal mode on the reader's own background. Any
     * other name selects normal mode on white. Any exception, including a null theme name reaching
     * equalsIgnoreCase, is caught and printed, and the previous colours stay in place.
     */
    private void applyReaderTheme() {
        if (chapter != null) {
            try {
                String readerTheme = (String) ReaderManager.getInstance(mContext).invoke("getReaderTheme");
                int readerBackgroundColor = ReaderManager.getInstance(mContext).getReaderBackgroundColor();
                if (readerTheme.equalsIgnoreCase("defaultDark")) {
                    applyThemeColors(THEME_MODE_NIGHT, Color.parseColor("#000000"));
                } else if (readerTheme.equalsIgnoreCase("simple")) {
                    applyThemeColors(THEME_MODE_NORMAL, readerBackgroundColor);
                } else if (readerTheme.equalsIgnoreCase("eye_friendly")) {
                    applyThemeColors(THEME_MODE_NORMAL, readerBackgroundColor);
                } else if (readerTheme.equalsIgnoreCase("parchment")) {
                    applyThemeColors(THEME_MODE_NORMAL, readerBackgroundColor);
                } else if (readerTheme.equalsIgnoreCase("memory")) {
                    applyThemeColors(THEME_MODE_NORMAL, readerBackgroundColor);
                } else {
                    applyThemeColors(THEME_MODE_NORMAL, Color.parseColor("#FFFFFF"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each branch sets the same set of views, so switching mode overwrites every colour the other
     * mode applied. The ad entry first gets its default colour and image, and these are replaced
     * when the ad state requires it.
     */
    private void applyThemeColors(int mode, int background) {
        switch (mode) {
            case THEME_MODE_NORMAL:
                previewRoot.setBackgroundColor(background);
                mTitle.setTextColor(Color.parseColor("#3E342E"));
                contentText.setTextColor(Color.parseColor("#3E342E"));
                underline.setBackgroundColor(Color.parseColor("#1A000000"));
                loginTipText.setTextColor(Color.parseColor("#333333"));
                loginSubTipText.setTextColor(Color.parseColor("#999999"));
                loginButton.setTextColor(Color.parseColor("#FFFFFF"));
                loginButton.setBackgroundColor(Color.parseColor("#EE6420"));
                chapterPriceTipText.setTextColor(Color.parseColor("#333333"));
                chapterPriceText.setTextColor(Color.parseColor("#333333"));
                needPayTipText.setTextColor(Color.parseColor("#333333"));
                needPayText.setTextColor(Color.parseColor("#EE6420"));
                couponDetailText.setTextColor(Color.parseColor("#EE6420"));
                couponDetailText.setBackgroundResource(R.drawable.novel_pay_preview_orange_fillet_rect_bg);
                accountTipText.setTextColor(Color.parseColor("#999999"));
                accountDetailText.setTextColor(Color.parseColor("#405B95"));
                payButton.setTextColor(Color.parseColor("#FFFFFF"));
                payButton.setBackgroundColor(Color.parseColor("#EE6420"));
                autoBuyCheckBox.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.novel_auto_pay_check_bg_selector), null, null, null);
                autoBuyCheckBox.setTextColor(Color.parseColor("#999999"));
                buyMoreChapterText.setTextColor(Color.parseColor("#EE6420"));
                buyMoreChapterText.setBackgroundResource(R.drawable.novel_pay_preview_orange_rect_bg);
                operationText.setTextColor(Color.parseColor("#EE6420"));

                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
                // drawable's own bounds, so they are set explicitly here to 5dp wide by 10dp tall.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.novel_tagline_icon);
                drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp), mContext.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_10dp));
                operationText.setCompoundDrawables(null, null, drawable, null);
                operationText.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.novel_dimens_8dp)); // 设置图片和text之间的间距

                couponImage.setImageResource(R.drawable.novel_receive_coupons_to_read);
                adReadText.setTextColor(Color.parseColor("#333333"));
                // When stillReadInAd is 1, the ad entry switches to the accent colour and a
                // back-to-ad image. buyInfo is null-checked because a not-logged-in chapter may
                // have none.
                if (buyInfo != null && buyInfo.stillReadInAd == 1) {
                    adReadText.setTextColor(mContext.getResources().getColor(R.color.novel_color_ee6420));
                    couponImage.setImageResource(R.drawable.novel_back_to_ad);
                }
                monthlyReadImage.setImageResource(R.drawable.novel_monthly_coupons_to_read);
                monthlyReadText.setTextColor(Color.parseColor("#333333"));
                break;
            case THEME_MODE_NIGHT:
                previewRoot.setBackgroundColor(background);
                mTitle.setTextColor(Color.parseColor("#333333"));
                contentText.setTextColor(Color.parseColor("#333333"));
                underline.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
                loginTipText.setTextColor(Color.parseColor("#666666"));
                loginSubTipText.setTextColor(Color.parseColor("#494949"));
                loginButton.setTextColor(Color.parseColor("#AD5023"));
                loginButton.setBackgroundColor(Color.parseColor("#76310F"));
                chapterPriceTipText.setTextColor(Color.parseColor("#666666"));
                chapterPriceText.setTextColor(Color.parseColor("#666666"));
                needPayTipText.setTextColor(Color.parseColor("#666666"));
                needPayText.setTextColor(Color.parseColor("#76310F"));
                couponDetailText.setTextColor(Color.parseColor("#76310F"));
                couponDetailText.setBackgroundResource(R.drawable.novel_pay_preview_orange_fillet_rect_night_bg);
                accountTipText.setTextColor(Color.parseColor("#494949"));
                accountDetailText.setTextColor(Color.parseColor("#162B58"));
                payButton.setTextColor(Color.parseColor("#AD5023"));
                payButton.setBackgroundColor(Color.parseColor("#76310F"));
                autoBuyCheckBox.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.novel_auto_pay_check_bg_night_selector), null, null, null);
                autoBuyCheckBox.setTextColor(Color.parseColor("#494949"));
                buyMoreChapterText.setTextColor(Color.parseColor("#76310F"));
                buyMoreChapterText.setBackgroundResource(R.drawable.novel_pay_preview_orange_rect_night_bg);
                operationText.setTextColor(Color.parseColor("#76310F"));

                // Same bounds handling as the normal branch, using the night variant of the
                // tagline icon.
                Drawable drawableNight = mContext.getResources().getDrawable(R.drawable.novel_tagline_icon_night);
                drawableNight.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp), mContext.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_10dp));
                operationText.setCompoundDrawables(null, null, drawableNight, null);
                operationText.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.novel_dimens_8dp)); // 设置图片和text之间的间距

                couponImage.setImageResource(R.drawable.novel_receive_coupons_to_read_night);
                adReadText.setTextColor(Color.parseColor("#666666"));
                if (buyInfo != null && buyInfo.stillReadInAd == 1) {
                    adReadText.setTextColor(mContext.getResources().getColor(R.color.novel_color_76310f));
                    couponImage.setImageResource(R.drawable.novel_back_to_ad_night);
                }
                monthlyReadImage.setImageResource(R.drawable.novel_monthly_coupons_to_read_night);
                monthlyReadText.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the title and posts the content layout to the content view's queue, so it runs later on
     * the UI thread and not inside this call. A not-logged-in status shows the login prompt. A
     * not-paid status redraws the pay preview only when isRefreshView2 allows it. Any other status
     * leaves visibility as it was. The pay manager callback is registered on every call, whatever
     * the status.
     */
    private void updateDataToView2() {
        NovelLog.d(TAG, "updateDataToView()");
        if (chapter != null) {
            mTitle.setText(chapter.getTitle());
            contentText.post(new ContentLayoutRunnable(this));

            switch (chapter.getStatus()) {
                case STATUS_NOT_LOGIN:
                    showLoginView();
                    break;
                case STATUS_NOT_PAY:
                    if (isRefreshView2()) {
                        showPayPreview(chapter);
                        // Through setChapter, this branch implies buyInfo is non-null, because
                        // mInited for a not-paid chapter requires it. Show statistics are logged
                        // only when a redraw happens, and nothing is logged for a buyType other
                        // than "chapter" or "all".
                        if (TextUtils.equals("chapter", buyInfo.buyType)) {
                            PayStatistics.logBalance("chapterbuy", "show");
                            PayStatistics.logDiscount("chapterbuy", "show");
                        } else if (TextUtils.equals("all", buyInfo.buyType)) {
                            PayStatistics.logBalance("publishbuy", "show");
                            PayStatistics.logDiscount("publishbuy", "show");
                        }
                    }
                    break;
                default:
                    break;
            }

            NovelPayManager.getInstance().setCallback(new PayManagerCallbackAdapter(this));
        }
    }

    /**
     * Only toggles the two roots; the pay preview's content is left as last rendered.
     */
    private void showLoginView() {
        loginRoot.setVisibility(View.VISIBLE);
        payPreviewRoot.setVisibility(View.GONE);
    }

    /**
     * Fills the pay preview entirely from buyInfo, which must be non-null here.
     */
    private void showPayPreview(Chapter chapter) {
        NovelLog.d(TAG, "showPayPreviewView()");
        loginRoot.setVisibility(View.GONE);
        payPreviewRoot.setVisibility(View.VISIBLE);

        // The cost and the amount due use the same format resource; each number is turned into a
        // string by concatenation to fill the placeholder.
        String format = String.format(mContext.getString(R.string.novel_pay_preview_chapter_cost_price), "" + buyInfo.costBeans);
        chapterPriceText.setText(format);

        String format2 = String.format(mContext.getString(R.string.novel_pay_preview_chapter_cost_price), "" + buyInfo.needPayBeans);
        needPayText.setText(format2);

        // 跳转优惠详情页面
        couponDetailText.setOnClickListener(this);

        // An affordable purchase shows direct-buy texts: "chapter" also shows buy-more, while
        // "all" hides it and uses the book price label. When the account is short, the recharge
        // text includes shortOfBeans. A buyType other than these two leaves the texts and buy-more
        // visibility from the previous render.
        if (buyInfo.affordable == 1) {
            String buyType = buyInfo.buyType;
            if (TextUtils.equals("chapter", buyType)) {
                accountTipText.setText(mContext.getString(R.string.novel_pay_preview_chapter_account_enough_tip));
                payButton.setText(mContext.getString(R.string.novel_pay_preview_chapter_pay));
                chapterPriceTipText.setText(R.string.novel_pay_preview_chapter_price_text);
                buyMoreChapterText.setVisibility(View.VISIBLE);
                PayStatistics.logChapterBuy("show");
                PayStatistics.logMoreChapterBuy("show");
            } else if (TextUtils.equals("all", buyType)) {
                accountTipText.setText(mContext.getString(R.string.novel_pay_preview_book_account_enough_tip));
                payButton.setText(mContext.getString(R.string.novel_pay_preview_chapter_book));
                chapterPriceTipText.setText(R.string.novel_pay_preview_book_price_text);
                PayStatistics.logBookBuy("show");
                buyMoreChapterText.setVisibility(View.GONE);
            }
        } else {
            accountTipText.setText(mContext.getString(R.string.novel_pay_preview_chapter_account_not_enough_tip, String.valueOf(buyInfo.shortOfBeans)));
            payButton.setText(mContext.getString(R.string.novel_pay_preview_chapter_recharge_and_pay));
            String buyType = buyInfo.buyType;
            if (TextUtils.equals("all", buyType)) {
                buyMoreChapterText.setVisibility(View.GONE);
                PayStatistics.logRechargeBookBuy("show");
            } else if (TextUtils.equals("chapter", buyType)) {
                buyMoreChapterText.setVisibility(View.VISIBLE);
                PayStatistics.logRechargeChapterBuy("show");
                PayStatistics.logMoreChapterBuy("show");
            }
        }
        payButton.setOnClickListener(this);
        accountDetailText.setOnClickListener(this);

        // autobuy tip
        if (TextUtils.isEmpty(buyInfo.autobuyText)) {
            buyInfo.autobuyText = mContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip);
        }
        autoBuyCheckBox.setText(buyInfo.autobuyText);
        // setChecked below notifies the AutoBuyCheckListener attached in initViews whenever it
        // changes the checked state.
        if (showAutoBuySetting == 1) {
            autoBuyCheckBox.setVisibility(View.VISIBLE);
            PayStatistics.logAutoBuy("show");
            // checked when the saved status is "1", otherwise only when there is no account entry
            if (TextUtils.equals("1", getLoginAutoBuyStatus())) {
                autoBuyCheckBox.setChecked(true);
            } else {
                boolean accountEntry = NovelUtility.hasAccountEntry(mContext, String.valueOf(gid));
                if (accountEntry) {
                    autoBuyCheckBox.setChecked(false);
                } else {
                    autoBuyCheckBox.setChecked(true);
                }
            }
        } else {
            autoBuyCheckBox.setVisibility(View.GONE);
        }

        // operation activity
        if (buyInfo.activity == null) {
            operationRoot.setVisibility(View.INVISIBLE);
        } else {
            operationRoot.setVisibility(View.VISIBLE);
            operationRoot.setOnClickListener(this);
            if (TextUtils.equals("banner", buyInfo.activity.mType)) {
                operationText.setVisibility(View.GONE);
                operationImage.setVisibility(View.VISIBLE);
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logBanner("chapterbuy", "show");
                } else if (TextUtils.equals("all", buyInfo.buyType)) {
                    PayStatistics.logBanner("publishbuy", "show");
                }
                if (chapter.getDayNight() == 0) {
                    operationImage.setImageUrl(buyInfo.activity.bannerDay);
                } else {
                    operationImage.setImageUrl(buyInfo.activity.bannerNight);
                }
            } else if (TextUtils.equals("text", buyInfo.activity.mType)) {
                operationText.setVisibility(View.VISIBLE);
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logTagline("chapterbuy", "show");
                } else if (TextUtils.equals("all", buyInfo.buyType)) {
                    PayStatistics.logTagline("publishbuy", "show");
                }
                operationImage.setVisibility(View.GONE);
                operationText.setText(buyInfo.activity.mText);
            } else {
                operationRoot.setVisibility(View.INVISIBLE);
            }
        }

        // Children are removed before addView because adding a view that still has a parent
        // throws. With inMonthly at 0, the foot holds only the centred coupon entry. Example:
        // inMonthly 1 with stillReadInAd 0 and inAd 0 leaves only the centred monthly entry. Other
        // combinations keep the existing children and show the monthly entry.
        if (buyInfo.inMonthly == 0) {
            footRoot.removeAllViews();
            monthlyReadRoot.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            footRoot.addView(receiveCouponsRoot, lp);
        } else {
            monthlyReadRoot.setVisibility(View.VISIBLE);
            if (TextUtils.equals("chapter", buyInfo.buyType)) {
                PayStatistics.logMonthly("chapterbuy", "show");
            }
            if (TextUtils.equals("all", buyInfo.buyType)) {
                PayStatistics.logMonthly("publishbuy", "show");
            }
            if (buyInfo.stillReadInAd == 0 && buyInfo.inAd == 0) {
                receiveCouponsRoot.setVisibility(View.GONE);
                footRoot.removeAllViews();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                footRoot.addView(monthlyReadRoot, lp);
            }
        }

        // get ad switch and ad status
        if (buyInfo.stillReadInAd == 1 && buyInfo.inAd == 1) {
            receiveCouponsRoot.setVisibility(View.VISIBLE);
            adReadText.setText(mContext.getResources().getString(R.string.novel_pay_preview_continue_ad_read));
            if (TextUtils.equals("chapter", buyInfo.buyType)) {
                PayStatistics.logBackAd("chapterbuy", "show");
            } else if (TextUtils.equals("all", buyInfo.buyType)) {
                PayStatistics.logBackAd("publishbuy", "show");
            }
        } else if (buyInfo.stillReadInAd == 0 && buyInfo.inAd == 1) {
            receiveCouponsRoot.setVisibility(View.VISIBLE);
            if (TextUtils.equals("chapter", buyInfo.buyType)) {
                PayStatistics.logWithAd("chapterbuy", "show");
            } else if (TextUtils.equals("all", buyInfo.buyType)) {
                PayStatistics.logWithAd("publishbuy", "show");
            }
            adReadText.setText(mContext.getResources().getString(R.string.novel_pay_preview_get_ad_read));
        } else if (buyInfo.stillReadInAd == 0 && buyInfo.inAd == 0) {
            receiveCouponsRoot.setVisibility(View.GONE);
        }
        receiveCouponsRoot.setOnClickListener(this);

        // get monthly read click listener
        monthlyReadRoot.setOnClickListener(this);
    }

    /**
     * The login case is the only one that does not touch buyInfo, which fits a not-logged-in
     * chapter where buyInfo may be null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_novel_pay_login:
                Intent loginIntent = new Intent(mContext, ReaderLoginActivity.class);
                loginIntent.putExtra("LOGIN_REQUEST_CODE", 1002);
                // NEW_TASK is required when mContext is not an Activity.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(loginIntent);
                break;
            case R.id.pay_preview_chapter_need_pay:
            case R.id.pay_preview_chapter_coupon_detail_click_region:
            case R.id.pay_preview_chapter_coupon_detail:
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logDiscount("chapterbuy", "click");
                } else if (TextUtils.equals("all", buyInfo.buyType)) {
                    PayStatistics.logDiscount("publishbuy", "click");
                }
                // The reader menu is hidden first. A new popup is then attached to previewRoot,
                // with night styling when getDayNight() returns 1.
                if (ReaderManager.getInstance(mContext).isMenuShow()) {
                    ReaderManager.getInstance(mContext).hideMenu();
                }
                PayPopViewManager popViewManager = new PayPopViewManager(mContext, (ViewGroup) previewRoot);
                popViewManager.show(PayPopViewManager.Type.DISCOUNT, buyInfo, chapter.getDayNight() == 1);
                break;
            case R.id.pay_preview_chapter_account_detail:
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logBalance("chapterbuy", "click");
                } else if (TextUtils.equals("all", buyInfo.buyType)) {
                    PayStatistics.logBalance("publishbuy", "click");
                }
                if (ReaderManager.getInstance(mContext).isMenuShow()) {
                    ReaderManager.getInstance(mContext).hideMenu();
                }
                PayPopViewManager popViewManagerAccount = new PayPopViewManager(mContext, (ViewGroup) previewRoot);
                popViewManagerAccount.show(PayPopViewManager.Type.ACCOUNT, buyInfo, chapter.getDayNight() == 1);
                break;
            case R.id.pay_preview_chapter_pay_btn:
                String buyType = buyInfo.buyType;
                // An affordable purchase starts the pay task at once; otherwise the wallet page
                // opens so the user can recharge first.
                if (buyInfo.affordable == 1) {

                    if (TextUtils.equals("chapter", buyType)) {
                        PayStatistics.logChapterBuy("click");
                    } else if (TextUtils.equals("all", buyType)) {
                        PayStatistics.logBookBuy("click");
                    }
                    doPayTask4();
                } else {
                    if (TextUtils.equals("chapter", buyType)) {
                        PayStatistics.logRechargeChapterBuy("click");
                    } else if (TextUtils.equals("all", buyType)) {
                        PayStatistics.logRechargeBookBuy("click");
                    }
                    startPayActivity();
                }
                break;
            case R.id.novel_pay_preview_buy_more_chapter:
                // Passes the chapter id from extra info and the stored auto-buy status for this
                // book to the buy-more page.
                if (chapter != null) {
                    String extraInfo = chapter.getExtraInfo();
                    String cid = NovelUtility.getJsonValue(extraInfo, "cid");
                    SearchBoxDownloadManager downlaodInstance = SearchBoxDownloadManager.getInstance(mContext);
                    String status = downlaodInstance.getLoginUserAutoBuyStatus(gid);
                    openBuyMoreChapter(gid, cid, status);
                }
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logMoreChapterBuy("click");
                }
                break;
            case R.id.novel_pay_preview_operation_root:
                // Clearing the cid first makes the next setChapter redraw the preview after the
                // command returns. Statistics are logged only when a command is present.
                clearLastCid();
                if (buyInfo != null && buyInfo.activity != null) {
                    if (!TextUtils.isEmpty(buyInfo.activity.mCommand)) {
                        Utility.invokeCommand(mContext, buyInfo.activity.mCommand);

                        if (TextUtils.equals("banner", buyInfo.activity.mType)) {
                            if (TextUtils.equals("chapter", buyInfo.buyType)) {
                                PayStatistics.logBanner("chapterbuy", "click");
                            } else if (TextUtils.equals("all", buyInfo.buyType)) {
                                PayStatistics.logBanner("publishbuy", "click");
                            }
                        } else if (TextUtils.equals("text", buyInfo.activity.mType)) {
                            if (TextUtils.equals("chapter", buyInfo.buyType)) {
                                PayStatistics.logTagline("chapterbuy", "click");
                            } else if (TextUtils.equals("all", buyInfo.buyType)) {
                                PayStatistics.logTagline("publishbuy", "click");
                            }
                        }
                    }
                }
                break;
            case R.id.novel_receive_coupons_to_read_root:
                // Logs the tap according to the ad state. The method then asks the reader to
                // reload chapter data, stores 0 for this chapter id in the pay manager, and hides
                // the whole panel.
                if (buyInfo.stillReadInAd == 0 && buyInfo.inAd == 1) {
                    if (TextUtils.equals("chapter", buyInfo.buyType)) {
                        PayStatistics.logWithAd("chapterbuy", "click");
                    } else if (TextUtils.equals("all", buyInfo.buyType)) {
                        PayStatistics.logWithAd("publishbuy", "click");
                    }
                } else if (buyInfo.stillReadInAd == 1 && buyInfo.inAd == 1) {
                    if (TextUtils.equals("chapter", buyInfo.buyType)) {
                        PayStatistics.logBackAd("chapterbuy", "click");
                    } else if (TextUtils.equals("all", buyInfo.buyType)) {
                        PayStatistics.logBackAd("publishbuy", "click");
                    }
                }

                ReaderManager.getInstance(mContext).reloadBookChapterData(1);
                String extraInfo = chapter.getExtraInfo();
                String cid = NovelUtility.getJsonValue(extraInfo, "cid");
                NovelPayManager.getInstance().putInt(cid, 0);

                mRootView.setVisibility(View.GONE);
                break;
            case R.id.novel_pay_preview_monthly_read_root:
                if (TextUtils.equals("chapter", buyInfo.buyType)) {
                    PayStatistics.logMonthly("chapterbuy", "click");
                } else if (TextUtils.equals("all", buyInfo.buyType)) {
                    PayStatistics.logMonthly("publishbuy", "click");
                }
                // The monthly command runs only when it is non-empty. The statistics above are
                // logged whether or not it runs.
                if (buyInfo != null && !TextUtils.isEmpty(buyInfo.monthlyCommand)) {
                    Utility.invokeCommand(mContext, buyInfo.monthlyCommand);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disables the pay button and shows the loading view before starting the task, so repeated
     * taps cannot start a second payment. Nothing in this method re-enables them.
     */
    private void doPayTask4() {
        payButton.setClickable(false);
        mLoadingView.setVisibility(View.VISIBLE);
        NovelLog.d(TAG, "doPayTask():buyType=" + buyInfo.buyType + "gid=" + gid);

        NovelPayManager.getInstance().doPayTask(mContext, buyInfo.buyType, gid, chapter);
    }

    /**
     * Both post methods run their runnable on the main thread regardless of the caller's thread.
     */
    private void postRefreshView() {
        mHandler.post(new BuyFailedRunnable(this));
    }

    private void postThemeMode(int mode) {
        mHandler.post(new BuySuccessRunnable(this));
    }

    /**
     * Returns null when the user is not logged in or gid is negative; otherwise returns the stored
     * status for the book. Because gid defaults to 0, a chapter with no "gid" still passes the
     * check and looks up book 0.
     */
    public String getLoginAutoBuyStatus() {
        String status = null;
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            if (gid >= 0) {
                SearchBoxDownloadManager downloadInstance = SearchBoxDownloadManager.getInstance(mContext);
                status = downloadInstance.getLoginUserAutoBuyStatus(gid);
            }
        }

        return status;
    }

    /**
     * Stores chapter, buyType and gid in the pay manager before launching, so the pay flow has
     * them once the wallet page finishes. The start URL is the wallet host plus "native", run
     * through UrlProcessor.
     */
    private void startPayActivity() {
        NovelPayManager.getInstance().setPayParams(chapter, buyInfo.buyType, gid);
        String localUrl = UrlProcessor.getInstance(mContext).processUrl(Config.getWalletUrlHost() + "native");
        Intent intent = new Intent(mContext, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", localUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The "key_buy_more_callback" flag is reset with commit, which writes synchronously, before
     * the page opens. The request JSON is URL-encoded into a single "data" query parameter on the
     * buy-more host, and the processed URL is embedded in a command string. A null autoBuyStatus
     * leaves the "autobuy" key out, since JSONObject.put with null removes the mapping. Any
     * exception is printed and nothing opens.
     */
    private void openBuyMoreChapter(long bookId, String chapter, String autoBuyStatus) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putBoolean("key_buy_more_callback", false);
            editor.commit();
            JSONObject json = new JSONObject();
            json.put("gid", bookId);
            json.put("cid", chapter);
            json.put("autobuy", autoBuyStatus);
            json.put("source", "reader");
            String data = "data=" + URLEncoder.encode(json.toString());
            String url = Config.getBuyMoreChaptersUrlHost() + "?" + data;
            url = UrlProcessor.getInstance(mContext).processUrl(url);

            String cmd = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url="
                    + url
                    + ";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}";
            Utility.invokeCommand(mContext, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a fixed command string into JSON and invokes it. A parse or invocation failure is
     * printed and the user stays where they are.
     */
    private void gotoBookshelf() {
        try {
            String command = "{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}";
            JSONObject json = new JSONObject(command);
            Utility.invokeCommand(mContext, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static Context getContext(PayPreviewManager owner) {
        return owner.mContext;
    }

    public static long getGid(PayPreviewManager owner) {
        return owner.gid;
    }

    public static CheckBox getAutoBuyCheckBox(PayPreviewManager owner) {
        return owner.autoBuyCheckBox;
    }

    public static TextView getPayButton(PayPreviewManager owner) {
        return owner.payButton;
    }

    public static LoadingView getLoadingView(PayPreviewManager owner) {
        return owner.mLoadingView;
    }

    public static Chapter getChapter(PayPreviewManager owner) {
        return owner.chapter;
    }
}

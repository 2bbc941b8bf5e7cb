/*
 * Builds and runs a full-screen bottom share menu: a grid of share targets, an optional banner and
 * a cancel button. The constructor picks the media list from config, the weixinOnly flag and the
 * scene type, then initViews inflates the layout, sizes the grid and wires the click and key
 * listeners. showWithAnimation stores the content and callbacks that later item clicks and cancels
 * use. Item clicks go to the delegate first and fall back to SocialShare. dismiss plays exit
 * animations before the window is really closed.
 */
package com.baidu.searchbox.share.social.share.uiwithlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.base.util.CollectionUtils;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;
import com.baidu.searchbox.share.social.share.ShareBannerStore;
import com.baidu.searchbox.share.social.share.ShareConfigManager;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks: grid item taps through onItemClick, and taps on the cancel button, the
 * root layout and the banner through onClick.
 */
public class ShareMenuPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Column width in dp, indexed by column count minus 3, so it covers only 3, 4 or 5 columns;
     * applyGridLayout relies on the count being in that range.
     */
    public static final int[] columnWidthDp = {59, 50, 52};
    /**
     * Static, so it is shared by every popup instance; a constructor called with needKeepBanner
     * false clears it for all of them.
     */
    public static ShareMenuBanner sBannerInfo = null;
    public Context mContext;
    public int columnCount;
    /**
     * Column count for 1 to 10 media items, indexed by item count minus 1; for example 4 items
     * give index 3, so 4 columns, and 6 items give 3 columns.
     */
    public int[] columnsByItemCount = new int[]{3, 3, 3, 4, 5, 3, 4, 4, 5, 5};
    /**
     * Set once any grid item is tapped and never reset after construction; read through
     * isItemClicked.
     */
    public boolean itemClicked = false;

    public RelativeLayout rootLayout;
    public RelativeLayout backgroundLayout;
    public LinearLayout menuLayout;
    public GridView mGridView;
    public TextView cancelButton;
    public int cancelButtonId;
    public List<MediaType> mediaTypes;
    public ShareContent shareContent;
    public ShareCallback cancelCallback;

    public RelativeLayout bannerLayout;
    public SimpleDraweeView bannerImage;
    public DefaultShareBanner defaultContent;
    public ShareDelegate shareListener;
    /**
     * Static flag that the most recently built popup overwrites.
     */
    public static boolean keepBannerCache = false;

    /**
     * Create a new Share Menu Popup
     *
     * @param context         Render view context
     * @param theme           Not used
     * @param weixinOnly      If true, only WeChat friend and timeline are offered
     * @param needKeepBanner  If needKeepBanner is false, the banner set through
     *                       setBannerInfo is reset to null
     * @param type            Customize this variable to indicate that what kind of share popup
     *                       menu you want
     */
    public ShareMenuPopup(Context context, SocialShare.Theme theme,
                   boolean weixinOnly, boolean needKeepBanner, int type) {
        // The window is transparent and full-screen, so taps outside the menu land on the root
        // layout and close it through onClick.
        super(context);

        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        mContext = context;

        itemClicked = false;

        // The WeChat-only list can still be replaced below, because scene type 3 swaps in the
        // configured image medias whenever that list is non-empty.
        if (weixinOnly) {
            mediaTypes = new ArrayList<MediaType>();
            mediaTypes.add(MediaType.WEIXIN_FRIEND);
            mediaTypes.add(MediaType.WEIXIN_TIMELINE);
        } else {
            // Removing an absent item from a list is a no-op, so excluded medias that are not
            // supported cause no error.
            mediaTypes = ShareConfigManager.getInstance(context).getSupportedMedias();
            List<MediaType> excludedMedias = ShareConfigManager.getInstance(context).getExcludedMedias();
            for (MediaType item : excludedMedias) {
                mediaTypes.remove(item);
            }
        }

        // remove some media types according to share scene
        switch (type) {
            // Scene types 5 and 7 drop the same three targets; type 6 drops only the screenshot
            // target.
            case 5:
                mediaTypes.remove(MediaType.BDFRIEND);
                mediaTypes.remove(MediaType.COPYLINK);
                mediaTypes.remove(MediaType.SCREENSHOT);
                break;
            case 6:
                mediaTypes.remove(MediaType.SCREENSHOT);
                break;
            // The image media list is used only when it is non-empty; otherwise the list built
            // above stays, and either way the two targets below are removed.
            case 3:
                List<MediaType> imageMediaTypes = ShareConfigManager.getInstance(context).getImageMedias();
                if (imageMediaTypes != null && imageMediaTypes.size() > 0) {
                    mediaTypes = imageMediaTypes;
                }
                mediaTypes.remove(MediaType.BDFRIEND);
                mediaTypes.remove(MediaType.COPYLINK);
                break;
            case 7:
                mediaTypes.remove(MediaType.BDFRIEND);
                mediaTypes.remove(MediaType.COPYLINK);
                mediaTypes.remove(MediaType.SCREENSHOT);
                break;
        }


        // Checked after every removal, so an empty result from exclusions or from a scene filter
        // also throws; this guarantees at least one item for the column lookup in initViews.
        if (CollectionUtils.isEmpty(mediaTypes)) {
            throw new IllegalArgumentException("config item for [supported_medias] shouldn't be empty");
        }
        // Reset before initViews, so a banner set earlier is not shown unless the caller asked to
        // keep it.
        if (needKeepBanner == false) {
            sBannerInfo = null;
        }

        keepBannerCache = needKeepBanner;

        initDefaultContent();
        initViews(context);
    }

    /**
     * Copies the banner fields from ShareBannerStore into a fresh DefaultShareBanner on each
     * construction; initViews and the banner-layout click read it.
     */
    private void initDefaultContent() {
        defaultContent = new DefaultShareBanner();
        defaultContent.setIcon(ShareBannerStore.getBlackImage());
        defaultContent.setContent(ShareBannerStore.getBannerContent());
        defaultContent.setImageUrl(ShareBannerStore.getWhiteImage());
        defaultContent.setId(ShareBannerStore.getId());
        defaultContent.setTitle(ShareBannerStore.getTitle());
        defaultContent.setUrl(ShareBannerStore.getUrl());
    }

    /**
     * Resolves every view, color, selector and layout by resource name through ShareResourceUtils.
     * The grid must sit inside a LinearLayout, because applyGridLayout casts its layout params.
     */
    private void initViews(Context ctx) {

        // Inflated with the application context and no parent, then installed as the popup's
        // content view.
        View parentView = LayoutInflater.from(ctx.getApplicationContext()).inflate(ShareResourceUtils.getLayoutResId(ctx, "bdsocialshare_sharemenugridlayout"), null);
        setContentView(parentView);

        RelativeLayout rootLayout = (RelativeLayout) parentView.findViewById(ShareResourceUtils.getIdResId(ctx, "sharemenurootlayout"));
        rootLayout.setOnClickListener(this);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.setOnKeyListener(new ShareMenuKeyListener(this));
        // The local variable shadows the field, so the field is set only here; dismiss and the
        // static accessors use it.
        this.rootLayout = rootLayout;

        this.backgroundLayout = (RelativeLayout) parentView.findViewById(ShareResourceUtils.getIdResId(ctx, "sharemenubackgroundlayout"));
        int menuBgColor = ShareResourceUtils.getColorResId(ctx, "common_menu_content_bg_share");
        this.backgroundLayout.setBackgroundColor(ShareResourceUtils.getColor(ctx, menuBgColor));

        //Banner设置
        bannerImage = (SimpleDraweeView) parentView.findViewById(ShareResourceUtils.getIdResId(ctx, "share_menu_banner_image"));
        // Banner visibility is set twice in a row. The second step, driven by
        // defaultContent.isBannerHidden(), overwrites the visibility chosen from sBannerInfo,
        // while any click listener set on bannerImage in the first step stays in place.
        bannerLayout = (RelativeLayout) parentView.findViewById(ShareResourceUtils.getIdResId(ctx, "banner_view_layout"));
        if ((sBannerInfo != null) && (!TextUtils.equals(sBannerInfo.bannerUrl, ""))) {
            bannerImage.setImageURI(Uri.parse(sBannerInfo.bannerUrl));
            bannerImage.setOnClickListener(this);
            bannerImage.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerImage.setVisibility(View.INVISIBLE);
            bannerLayout.setVisibility(View.INVISIBLE);
        }

        //默认显示界面 不是banner url
        if (defaultContent.isBannerHidden() == false) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerImage.setImageURI(Uri.parse(defaultContent.getBannerImageUrl()));
            bannerLayout.setOnClickListener(this);
        } else {
            bannerImage.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }

        GridView gridView = (GridView) parentView.findViewById(ShareResourceUtils.getIdResId(ctx, "sharemenugridview"));
        gridView.setCacheColorHint(0);
        gridView.setOnItemClickListener(this);
        int columnCount;
        // With more than 10 items the grid is capped at 5 columns; for example 12 items give 5
        // columns in 3 rows.
        if (mediaTypes.size() > 10) {
            columnCount = 5;
        } else {
            columnCount = columnsByItemCount[mediaTypes.size() - 1];
        }

        gridView.setNumColumns(columnCount);
        ShareMediaGridAdapter adapter = new ShareMediaGridAdapter(ctx, mediaTypes, columnCount);
        gridView.setAdapter(adapter);

        // Uses the orientation at construction time; setOrientation reapplies the layout later
        // with the stored column count.
        applyGridLayout(ctx, columnCount, gridView, ctx.getResources()
                .getConfiguration().orientation);

        this.mGridView = gridView;
        this.columnCount = columnCount;

        int menuID = ShareResourceUtils.getIdResId(ctx, "sharemenulistlinearlayout");
        int mainID = ShareResourceUtils.getIdResId(ctx, "sharemenumainlinearlayout");
        LinearLayout menuLayout = (LinearLayout) parentView.findViewById(menuID);
        LinearLayout mainLayout = (LinearLayout) parentView.findViewById(mainID);
        int alphaBgColorId = ShareResourceUtils.getColorResId(ctx, "common_menu_bg_share_banner");
        int alphaBgColor = ShareResourceUtils.getColor(ctx, alphaBgColorId);
        mainLayout.setBackgroundColor(alphaBgColor);

        this.menuLayout = menuLayout;
        int cancelLineDivideViewID = ShareResourceUtils.getIdResId(ctx, "sharemenucancelbardivider");
        View cancelLineDivideView = parentView.findViewById(cancelLineDivideViewID);
        int cancelLineColorId = ShareResourceUtils.getColorResId(ctx, "common_menu_cancel_divider_color");
        int cancelLineColor = ShareResourceUtils.getColor(ctx, cancelLineColorId);
        cancelLineDivideView.setBackgroundColor(cancelLineColor);

        // Kept as a field because onClick identifies the cancel button by view id, not by
        // reference.
        this.cancelButtonId = ShareResourceUtils.getIdResId(ctx, "sharemenucancelbutton");
        TextView cancelButton = (TextView) parentView.findViewById(cancelButtonId);
        cancelButton.setText(ShareConfigManager.getInstance(ctx)
                .getString("cancel"));
        cancelButton.setOnClickListener(this);
        int cancelBgColorId = ShareResourceUtils.getColorResId(ctx, "common_menu_cancel_background_color");
        int cancelBgColor = ShareResourceUtils.getColor(ctx, cancelBgColorId);
        cancelButton.setBackgroundColor(cancelBgColor);
        int cancelTextStateListId = ShareResourceUtils.getSelectorResId(ctx, "bdsocialshare_menu_cancel_selector");
        ColorStateList textColorState = ctx.getResources().getColorStateList(cancelTextStateListId);
        cancelButton.setTextColor(textColorState);
        this.cancelButton = cancelButton;
    }

    /**
     * Affects only popups constructed after this call, because the banner is read once, in
     * initViews.
     */
    public static void setBannerInfo(ShareMenuBanner info) {
        sBannerInfo = info;
    }

    public static boolean isKeepBannerCache() {
        return keepBannerCache;
    }

    /**
     * Content and callbacks must be stored before showing, because onItemClick, shareToMedia and
     * onCancel read these fields. Each call starts the three entry animations and shows the window
     * at the bottom center of the parent's window.
     */
    public void showWithAnimation(View parent, ShareContent content,
                                  ShareCallback cancelCallback, ShareDelegate shareListener) {
        shareContent = content;
        this.cancelCallback = cancelCallback;
        this.shareListener = shareListener;

        int bgAnimId = ShareResourceUtils.getAnimResId(mContext, "bdsocialshare_sharemenu_bg_in");
        int menuAnimId = ShareResourceUtils.getAnimResId(mContext, "bdsocialshare_sharemenu_menu_in");
        int gridAnimId = ShareResourceUtils.getAnimResId(mContext, "bdsocialshare_sharemenu_grid_in");
        Animation bgAnim = AnimationUtils.loadAnimation(mContext, bgAnimId);
        backgroundLayout.startAnimation(bgAnim);
        Animation menuAnim = AnimationUtils.loadAnimation(mContext, menuAnimId);
        menuLayout.startAnimation(menuAnim);
        Animation gridAnim = AnimationUtils.loadAnimation(mContext, gridAnimId);
        mGridView.startAnimation(gridAnim);

        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Call only after construction; it reuses the stored grid and column count and does not change
     * the number of columns.
     */
    public void setOrientation(int orientation) {
        applyGridLayout(mContext, columnCount, mGridView, orientation);
    }

    /**
     * Splits the width left over after the columns into 2 × (columns + 1) equal parts and uses one
     * part for each side margin. Example: a 1080 px wide screen at density 3 with 4 columns is 4 ×
     * 50 × 3 = 600 px of columns, so (1080 − 600) / 10 = 48 px on each side.
     */
    private void applyGridLayout(Context ctx, int columns, GridView gridView, int orientation) {
        float density = ctx.getResources().getDisplayMetrics().density;
        int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        //virtical margin
        int verticalMargin = (int) (21.5 * density);
        // Landscape uses tighter vertical margins and row spacing (16 dp and 17 dp instead of 21.5
        // dp and 24 dp); any other orientation value gets the portrait values.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            verticalMargin = (int) (16 * density);
        }
        //virtical spacing
        int verticalSpacing = (int) (24 * density);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            verticalSpacing = (int) (17 * density);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView
                .getLayoutParams();
        params.leftMargin = (screenWidth - (int) (columnWidthDp[columns - 3]
                * density * columns)) / ((columns + 1) * 2);
        params.rightMargin = (screenWidth - (int) (columnWidthDp[columns - 3]
                * density * columns)) / ((columns + 1) * 2);
        params.topMargin = verticalMargin;
        params.bottomMargin = verticalMargin;
        gridView.setLayoutParams(params);
        gridView.setVerticalSpacing(verticalSpacing);
    }

    /**
     * Cancel, the banner layout and taps outside the menu close the popup. A tap on the banner
     * image only opens the banner URL and leaves the popup open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == cancelButtonId) {
            dismiss();
        } else {
            if (v == bannerImage) {
                // Opens the stored banner's text URL but does not dismiss, so the menu stays open.
                if (shareListener != null && !(sBannerInfo.bannerTextUrl.isEmpty())) {
                    shareListener.openUrl(sBannerInfo.bannerTextUrl);
                }

            } else if (v == bannerLayout) {
                if (shareListener != null && !TextUtils.isEmpty(defaultContent.getUrl())) {
                    shareListener.openUrl(defaultContent.getUrl());
                }
                dismiss();

            } else {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Listeners are removed first so that taps and keys during the exit animation cannot
        // trigger a second dismiss or a share. The grid listener is also removed, while the banner
        // listeners stay.
        cancelButton.setOnClickListener(null);
        rootLayout.setOnClickListener(null);
        rootLayout.setOnKeyListener(null);
        mGridView.setOnItemClickListener(null);

        int bgAnimId = ShareResourceUtils.getAnimResId(mContext, "bdsocialshare_sharemenu_fadeout");
        backgroundLayout.startAnimation(AnimationUtils.loadAnimation(mContext, bgAnimId));
        int menuAnimId = ShareResourceUtils.getAnimResId(mContext, "bdsocialshare_sharemenu_slideout");
        menuLayout.startAnimation(AnimationUtils.loadAnimation(mContext, menuAnimId));

        // The actual close is posted to a ShareMenuDismissTask after 300 ms, leaving time for the
        // fade-out and slide-out animations; dismissImmediately skips this path.
        rootLayout.postDelayed(new ShareMenuDismissTask(this), 300L);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The position indexes mediaTypes directly, which assumes the adapter shows the items in
        // the same order as that list.
        itemClicked = true;

        // tryShare returns true when the delegate handled the share; in that case this popup
        // neither shares nor dismisses itself.
        boolean intervened = true;
        if (shareListener != null) {
            // when share delegate is available, give delegate a chance to share content
            intervened = !shareListener.tryShare(SocialShare.getInstance(mContext),
                    shareContent, mediaTypes.get(pos), cancelCallback, pos);
        }

        if (intervened) {
            // share delegate is unavailable or didn't share, so use default share action
            shareToMedia(mediaTypes.get(pos));
        }
    }

    /**
     * Shares through the SocialShare singleton, passing the media's string form as the target
     * name, then starts the animated dismiss.
     */
    public void shareToMedia(MediaType mediaType) {
        SocialShare share = SocialShare.getInstance(mContext);
        share.share(shareContent, mediaType.toString(), cancelCallback, true);
        dismiss();
    }

    /**
     * The cancel callback is notified first, then the delegate; either can be null and is then
     * skipped.
     */
    private void onCancel() {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }

        if (shareListener != null) {
            shareListener.onShareCancelled(shareContent);
        }
    }

    /**
     * Calls PopupWindow.dismiss directly, bypassing the overridden dismiss with its listener
     * removal and exit animations.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Static accessors read or replace fields of the given popup instance.
     */
    public static Context getContext(ShareMenuPopup popup) {
        return popup.mContext;
    }

    public static Context setContext(ShareMenuPopup popup, Context context) {
        popup.mContext = context;
        return context;
    }

    public static RelativeLayout setRootLayout(ShareMenuPopup popup, RelativeLayout rootLayout) {
        popup.rootLayout = rootLayout;
        return rootLayout;
    }

    // dismisses the window right away, without the exit animation
    public static void dismissImmediately(ShareMenuPopup popup) {
        popup.superDismiss();
    }

    public static RelativeLayout getRootLayout(ShareMenuPopup popup) {
        return popup.rootLayout;
    }

    /**
     * True once any grid item was tapped on this popup.
     */
    public static boolean isItemClicked(ShareMenuPopup popup) {
        return popup.itemClicked;
    }

    /**
     * Runs the private cancel notification for the given popup.
     */
    public static void notifyCancel(ShareMenuPopup popup) {
        popup.onCancel();
    }
}

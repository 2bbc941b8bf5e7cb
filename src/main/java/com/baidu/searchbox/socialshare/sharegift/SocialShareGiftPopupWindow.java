/*
 * Runs a full-screen share-gift popup that switches among three stacked panels: a closed box, an
 * opened gift and a no-gift panel, with exactly one made visible by showBox or showNoMore. The
 * login and fetch flow goes startLogin, then playExitAnimation and fetchGift, whose async GET
 * reports back through a response callback; handleResult posts a result runnable to the UI thread
 * and records the gift info and share count in the SocialShareGiftManager singleton. The
 * visibility of boxLayout is the shared state that dismiss and isBoxShowing read to tell whether
 * the box is still shown. Static pass-through methods let the package's listener, callback and
 * runnable classes reach private views and steps. dismiss relies on the listener given to show.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.socialshare.ShareUbcHelper;
import com.baidu.searchbox.ui.SmoothProgressBar;
import com.baidu.searchbox.util.TimestampUtils;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class SocialShareGiftPopupWindow extends PopupWindow implements View.OnClickListener {
    public LinearLayout giftCheckLayout;
    public RelativeLayout boxLayout;
    public SimpleDraweeView boxBackground;
    public SimpleDraweeView boxForeground;
    public RelativeLayout boxTextLayout;
    public TextView boxTitle;
    public TextView boxDescription;
    public Button boxOpenButton;
    public RelativeLayout giftLayout;
    public SimpleDraweeView giftBackground;
    public SimpleDraweeView giftForeground;
    public RelativeLayout giftTextLayout;
    public TextView giftDescription;
    public TextView giftCheckDescription;
    public SmoothProgressBar loadingBar;
    public TextView giftButton;
    public RelativeLayout noGiftLayout;
    public SimpleDraweeView noGiftBackground;
    public SimpleDraweeView noGiftForeground;
    public RelativeLayout noGiftTextLayout;
    public TextView noGiftTitle;
    public TextView noGiftDescription;
    public ImageView closeButtonPortrait;
    public ImageView closeButtonLandscape;
    /**
     * Set by show and called from every dismiss, so show must run before the popup can be
     * dismissed.
     */
    public PopupDismissListener dismissListener = null;
    /**
     * Context from the constructor, used for strings, colors, animations, dp conversion and the
     * network check; inflation uses its application context instead.
     */
    public Context mContext;
    /**
     * Root of the inflated layout, made focusable in touch mode so its key listener can receive
     * key events.
     */
    public RelativeLayout mRootView;

    // Static entry points used by the listener and callback classes of this package.
    public static void accessHandleResult(SocialShareGiftPopupWindow window, ShareGiftInfo shareGiftInfo) {
        window.handleResult(shareGiftInfo);
    }

    public static boolean accessIsLogin(SocialShareGiftPopupWindow window) {
        return window.isLogin();
    }

    public static void accessPlayExitAnimation(SocialShareGiftPopupWindow window) {
        window.playExitAnimation();
    }

    public static void accessFetchGift(SocialShareGiftPopupWindow window) {
        window.fetchGift();
    }

    public static void accessStartLogin(SocialShareGiftPopupWindow window) {
        window.startLogin();
    }

    public static Context accessContext(SocialShareGiftPopupWindow window) {
        return window.mContext;
    }

    /**
     * Posts the network-error runnable rather than touching views directly, so package callbacks
     * may call it from a non-UI thread.
     */
    public static void accessDismissOnUi(SocialShareGiftPopupWindow window) {
        window.dismissOnUi();
    }

    public static Button accessBoxOpenButton(SocialShareGiftPopupWindow window) {
        return window.boxOpenButton;
    }

    public static RelativeLayout accessBoxTextLayout(SocialShareGiftPopupWindow window) {
        return window.boxTextLayout;
    }

    public static SmoothProgressBar accessLoadingBar(SocialShareGiftPopupWindow window) {
        return window.loadingBar;
    }

    public static RelativeLayout accessGiftTextLayout(SocialShareGiftPopupWindow window) {
        return window.giftTextLayout;
    }

    public static LinearLayout accessGiftCheckLayout(SocialShareGiftPopupWindow window) {
        return window.giftCheckLayout;
    }

    public static SimpleDraweeView accessGiftForeground(SocialShareGiftPopupWindow window) {
        return window.giftForeground;
    }

    public static RelativeLayout accessGiftLayout(SocialShareGiftPopupWindow window) {
        return window.giftLayout;
    }

    public static RelativeLayout accessBoxLayout(SocialShareGiftPopupWindow window) {
        return window.boxLayout;
    }

    public static RelativeLayout accessNoGiftLayout(SocialShareGiftPopupWindow window) {
        return window.noGiftLayout;
    }

    public static RelativeLayout accessNoGiftTextLayout(SocialShareGiftPopupWindow window) {
        return window.noGiftTextLayout;
    }

    public static SimpleDraweeView accessNoGiftForeground(SocialShareGiftPopupWindow window) {
        return window.noGiftForeground;
    }

    /**
     * Each constructor stores the context before initViews, because inflation and all later view
     * setup read mContext.
     */
    public SocialShareGiftPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    public SocialShareGiftPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public SocialShareGiftPopupWindow(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // With no background drawable and MATCH_PARENT in both directions, the popup spans the
        // whole window and only the inflated layout is drawn.
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events from the window below; the root view's key listener
        // then handles them.
        setFocusable(true);
        View rootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                R.layout.bdsocialshare_giftpopupwindow_layout, null);
        setContentView(rootView);
        mRootView = (RelativeLayout) rootView;
        // Without focus in touch mode the root view would not receive key events, so
        // GiftKeyListener would never run.
        mRootView.setFocusableInTouchMode(true);
        mRootView.setOnKeyListener(new GiftKeyListener(this));

        closeButtonPortrait = (ImageView) rootView.findViewById(R.id.sharegift_ignore);
        // Both close buttons send their clicks to this class's onClick; only one of them is
        // visible at a time, as chosen by the orientation layout.
        closeButtonPortrait.setOnClickListener(this);
        closeButtonLandscape = (ImageView) rootView.findViewById(R.id.share_gift_ignore_landscape);
        closeButtonLandscape.setOnClickListener(this);

        boxLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_boxlayout);
        boxBackground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_box_background);
        boxForeground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_boximage_foreground);
        boxTextLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_boxtext);
        boxTitle = (TextView) rootView.findViewById(R.id.sharegift_boxtitle);
        boxDescription = (TextView) rootView.findViewById(R.id.sharegift_boxdescription);
        boxOpenButton = (Button) rootView.findViewById(R.id.sharegift_boxopen);
        loadingBar = (SmoothProgressBar) rootView.findViewById(R.id.social_share_check_gift_loading);
        // The open button and the gift button use their own listener objects built on this popup
        // instead of onClick.
        boxOpenButton.setOnClickListener(new GiftOkClickListener(this));

        giftLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_giftlayout);
        giftBackground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_gift_background);
        giftForeground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_giftimage_foreground);
        giftTextLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_gifttext);
        giftDescription = (TextView) rootView.findViewById(R.id.sharegift_giftdescription);
        giftCheckLayout = (LinearLayout) rootView.findViewById(R.id.share_gift_gift_check);
        giftCheckDescription = (TextView) rootView.findViewById(R.id.share_gift_check_description);
        giftButton = (TextView) rootView.findViewById(R.id.share_gift_button);
        giftButton.setOnClickListener(new GiftCloseClickListener(this));

        noGiftLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_giftlayout_nogift);
        noGiftBackground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_gift_background_nogift);
        noGiftForeground = (SimpleDraweeView) rootView.findViewById(R.id.sharegift_giftimage_nogift_foreground);
        noGiftTextLayout = (RelativeLayout) rootView.findViewById(R.id.sharegift_gifttext_nogift);
        noGiftTitle = (TextView) rootView.findViewById(R.id.sharegift_gifttitle_nogift);
        noGiftDescription = (TextView) rootView.findViewById(R.id.sharegift_giftdescription_nogift);
    }

    /**
     * Shows the no-gift panel using local string and drawable resources rather than server URLs.
     * Even this outcome counts as one share in the manager.
     */
    public void showNoMore() {
        noGiftLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden panels laid out; dismiss and isBoxShowing rely only on
        // boxLayout's visibility flag.
        boxLayout.setVisibility(View.INVISIBLE);
        giftLayout.setVisibility(View.INVISIBLE);

        noGiftTitle.setText(R.string.share_gift_nomore_title);
        noGiftDescription.setText(R.string.share_gift_nomore_description);
        noGiftForeground.setImageURI(ResourceUtils3.getUri(R.drawable.social_share_gift_nomore_foreground));
        noGiftBackground.setImageURI(ResourceUtils3.getUri(R.drawable.social_share_gift_background));
        SocialShareGiftManager.getInstance().incrementShareTimes();
    }

    /**
     * The listener is stored before the window-token check, so when locationView is not attached
     * to a window nothing is shown but the listener is still replaced.
     */
    public void show(View locationView, PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        //Show the Popup window
        if (locationView.getWindowToken() != null) {
            // Bottom-centre gravity with zero offsets; since the popup fills the window, the
            // panels are placed by their own layout params.
            showAtLocation(locationView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Makes the box panel the only visible one and fills it from giftData, then replaces the box
     * description with a formatted string that includes shareTimes.
     */
    public void showBox(final ShareGiftData giftData, int shareTimes) {
        boxLayout.setVisibility(View.VISIBLE);
        noGiftLayout.setVisibility(View.INVISIBLE);
        giftLayout.setVisibility(View.INVISIBLE);
        setBoxContent(giftData.luckyBackImageUrl, giftData.luckyFrontImageUrl,
                giftData.luckyTitle, giftData.luckyDescription, giftData.luckyButtonText);
        // This overwrites the luckyDescription that setBoxContent wrote just above, so giftData's
        // description never stays on screen.
        String boxText = mContext.getString(R.string.share_gift_description, shareTimes);
        SpannableStringBuilder style = new SpannableStringBuilder(boxText);
        // Colors one character at the first match of the number's text. For example, with
        // shareTimes 3 and a formatted text containing "3", that "3" is colored. If the text has
        // no match, indexOf gives -1 and the plain text is used.
        int startIndex = boxText.indexOf(String.valueOf(shareTimes));
        if (startIndex >= 0) {
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color
                    .social_share_check_gift_time)), startIndex, startIndex + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        boxDescription.setText(style);
    }

    /**
     * Fills the box panel without changing visibility; the parameters shadow the view fields, so
     * the fields are reached through this.
     */
    public void setBoxContent(String backgroundUrl, String foregroundUrl, String boxTitle,
                              String boxDescription, String boxButtonText) {
        this.boxBackground.setImageURI(Uri.parse(backgroundUrl));
        this.boxForeground.setImageURI(Uri.parse(foregroundUrl));
        this.boxTitle.setText(boxTitle);
        this.boxDescription.setText(boxDescription);
        this.boxOpenButton.setText(boxButtonText);
    }

    /**
     * Fills the opened-gift panel only; making giftLayout visible is left to the caller.
     */
    public void setGiftContent(String backgroundUrl, String foregroundUrl,
                               String giftDescription, String giftCheckDescription, String
                                       giftButtonText) {
        this.giftBackground.setImageURI(Uri.parse(backgroundUrl));
        this.giftForeground.setImageURI(Uri.parse(foregroundUrl));
        this.giftDescription.setText(giftDescription);
        this.giftCheckDescription.setText(giftCheckDescription);
        this.giftButton.setText(giftButtonText);
    }

    public void setNoGiftContent(String noGiftBackUrl, String noGiftImageUrl,
                                 String noGiftTitle, String noGiftDes) {
        // Placeholders are set before the URIs so the local drawables show while the drawee views
        // load the remote images.
        this.noGiftBackground.getHierarchy().setPlaceholderImage(R.drawable.social_share_gift_nogift_background);
        this.noGiftForeground.getHierarchy().setPlaceholderImage(R.drawable.social_share_gift_nogift_unfortunate);

        this.noGiftBackground.setImageURI(Uri.parse(noGiftBackUrl));
        this.noGiftForeground.setImageURI(Uri.parse(noGiftImageUrl));
        this.noGiftTitle.setText(noGiftTitle);
        this.noGiftDescription.setText(noGiftDes);
    }

    /**
     * Requests the gift only when a network is connected, with a 3000 ms connection timeout, and
     * delivers the response to a GiftResponseCallback built on this popup. When offline, it closes
     * the popup through the UI thread and logs event 268 with the values "ok" and "0".
     */
    private void fetchGift() {
        GiftResponseCallback getGiftCallback = new GiftResponseCallback(this);
        if (NetworkUtils.isNetworkConnected(mContext)) {
            GetRequest request = HttpManager.getDefault(AppContextHolder.getAppContext()).getRequest().url(AppConfig.getShareGiftUrl())
                    .addUrlParams(buildRequestParams())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .connectionTimeout(3000)
                    .build();
            // The callback runs on a background thread, which is why it reaches the UI only
            // through handleResult and dismissOnUi, both of which post runnables.
            request.executeAsyncOnUIBack(getGiftCallback);
        } else {
            dismissOnUi();
            UBC.onEvent("268", ShareUbcHelper.createShareUbcValue(SocialShareGiftManager.getInstance().shareContent, "ok", "0"));
        }
    }

    /**
     * Notifies the listener after the window closes. If boxLayout is still visible, the close
     * counts as a share and logs a "cancel" event. This applies even after playExitAnimation,
     * which hides only the box's text and button.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissListener.onDismiss();
        if (boxLayout.getVisibility() == View.VISIBLE) {
            SocialShareGiftManager.getInstance().incrementShareTimes();
            UBC.onEvent("268", ShareUbcHelper.buildUbcValue(SocialShareGiftManager.getInstance().shareContent, "cancel"));
        }
    }

    /**
     * Only the two close buttons register this popup as their click listener, so any other view is
     * ignored here.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButtonPortrait || v == closeButtonLandscape) {
            dismiss();
        }
    }

    /**
     * NetworkErrorRunnable is posted through Utility.runOnUiThread so that callers on a network
     * thread never touch views themselves.
     */
    private void dismissOnUi() {
        Utility.runOnUiThread(new NetworkErrorRunnable(this));
    }

    /**
     * The UI update is posted as a runnable, while the gift info and the share-count increment are
     * applied to the manager on the calling thread.
     */
    private void handleResult(ShareGiftInfo shareGiftInfo) {
        Utility.runOnUiThread(new GiftResultRunnable(this, shareGiftInfo));
        SocialShareGiftManager.getInstance().setGiftInfo(shareGiftInfo);
        SocialShareGiftManager.getInstance().incrementShareTimes();
    }

    /**
     * Builds the query parameters id, ts, token and platform. The token is the MD5 of the config
     * id, the timestamp, a fixed string literal and the account uid joined with no separators. For
     * example, id "a1", ts "100" and uid "u9" give the MD5 of "a1" + "100" + literal + "u9".
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        String luckyId = SocialShareGiftManager.getInstance().getConfigId();
        String timeStamp = TimestampUtils.getTimestamp();
        String token = luckyId + timeStamp + "REPLACE_WITH_TOKEN_SALT" + Utility.getAccountUid
                (AppContextHolder.getAppContext());
        // getBytes uses the platform default charset, so the hash input bytes depend on that
        // charset for any non-ASCII part.
        String md5Token = HashUtils.toMd5(token.getBytes(), false);
        params.put("id", luckyId);
        params.put("ts", timeStamp);
        params.put("token", md5Token);
        params.put("platform", "android");
        return params;
    }

    /**
     * A null account manager is treated as not logged in.
     */
    private boolean isLogin() {
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager
                (AppContextHolder.getAppContext());
        if (accountManager != null) {
            return accountManager.isLogin();
        }
        return false;
    }

    /**
     * Starts a login tagged with the LOGIN action and the values "native" and "star".
     */
    private void startLogin() {
        LoginParams params = new LoginParams.Builder()
                .setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction
                        .LOGIN, "native", "star"))
                .build();

        final BoxAccountManager boxAccountManager = BoxAccountManagerFactory.
                getBoxAccountManager(AppContextHolder.getAppContext());
        boxAccountManager.login(AppContextHolder.getAppContext(), params, new BoxAccountManager
                .OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // The result code is ignored, and only the account state after the attempt decides
                // the outcome. A login that did not succeed leaves the box panel as it was, with
                // no animation and no request.
                if (boxAccountManager.isLogin()) {
                    playExitAnimation();
                    fetchGift();
                }
            }
        });
    }

    /**
     * Any value other than ORIENTATION_PORTRAIT, including an undefined orientation, gets the
     * landscape layout.
     */
    public void setOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
    }

    public void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            layoutLandscape();
        } else {
            layoutPortrait();
        }
    }

    /**
     * Shows the portrait close button and places a 250 x 296 dp panel, centered horizontally with
     * a 124 dp top margin.
     */
    private void layoutPortrait() {
        closeButtonPortrait.setVisibility(View.VISIBLE);
        closeButtonLandscape.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dip2px(mContext, 250),
                DisplayUtils.dip2px(mContext, 296));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, DisplayUtils.dip2px(mContext, 124), 0, 0);
        // One LayoutParams object is shared by all three panels, so they overlap exactly and
        // switching visibility does not move content.
        boxLayout.setLayoutParams(params);
        noGiftLayout.setLayoutParams(params);
        giftLayout.setLayoutParams(params);
    }

    /**
     * Same panel size as portrait, but centered in both directions with no top margin, and the
     * landscape close button is the one shown.
     */
    private void layoutLandscape() {
        closeButtonLandscape.setVisibility(View.VISIBLE);
        closeButtonPortrait.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dip2px(mContext, 250),
                DisplayUtils.dip2px(mContext, 296));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        boxLayout.setLayoutParams(params);
        noGiftLayout.setLayoutParams(params);
        giftLayout.setLayoutParams(params);
    }

    /**
     * Starts the exit animations on the box text and foreground, then shows the loading bar in
     * place of the open button while the gift is fetched.
     */
    private void playExitAnimation() {
        boxTextLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim
                .social_share_text_exit_anim));
        boxForeground.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim
                .social_share_image_exit_anim));
        loadingBar.setVisibility(View.VISIBLE);
        boxOpenButton.setVisibility(View.INVISIBLE);
        // Android still draws an INVISIBLE child while its animation runs, so the text animates
        // out and then stays hidden. boxLayout itself stays visible.
        boxTextLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the same test as dismiss: true while boxLayout is visible, whichever of its child views
     * are hidden.
     */
    protected boolean isBoxShowing() {
        return boxLayout.getVisibility() == View.VISIBLE;
    }

    /** Static accessors through which the popup's listeners and tasks reach its views and steps. */
    public static Context getContext(SocialShareGiftPopupWindow popup) {
        return popup.mContext;
    }

    public static SmoothProgressBar getLoadingBar(SocialShareGiftPopupWindow popup) {
        return popup.loadingBar;
    }

    public static RelativeLayout getBoxLayout(SocialShareGiftPopupWindow popup) {
        return popup.boxLayout;
    }

    public static RelativeLayout getBoxTextLayout(SocialShareGiftPopupWindow popup) {
        return popup.boxTextLayout;
    }

    public static LinearLayout getGiftCheckLayout(SocialShareGiftPopupWindow popup) {
        return popup.giftCheckLayout;
    }

    public static SimpleDraweeView getGiftForeground(SocialShareGiftPopupWindow popup) {
        return popup.giftForeground;
    }

    public static RelativeLayout getGiftLayout(SocialShareGiftPopupWindow popup) {
        return popup.giftLayout;
    }

    public static RelativeLayout getGiftTextLayout(SocialShareGiftPopupWindow popup) {
        return popup.giftTextLayout;
    }

    public static SimpleDraweeView getNoGiftForeground(SocialShareGiftPopupWindow popup) {
        return popup.noGiftForeground;
    }

    public static RelativeLayout getNoGiftLayout(SocialShareGiftPopupWindow popup) {
        return popup.noGiftLayout;
    }

    public static RelativeLayout getNoGiftTextLayout(SocialShareGiftPopupWindow popup) {
        return popup.noGiftTextLayout;
    }

    public static Button getOpenButton(SocialShareGiftPopupWindow popup) {
        return popup.boxOpenButton;
    }

    /**
     * Same as accessIsLogin; a missing account manager yields false.
     */
    public static boolean checkLogin(SocialShareGiftPopupWindow popup) {
        return popup.isLogin();
    }

    /**
     * Same as accessHandleResult: posts the result runnable and records the info and share count.
     */
    public static void postResult(SocialShareGiftPopupWindow popup, ShareGiftInfo info) {
        popup.handleResult(info);
    }

    /**
     * Closes the popup through the posted NetworkErrorRunnable, so it is safe to call from a
     * background callback.
     */
    public static void triggerDismiss(SocialShareGiftPopupWindow popup) {
        popup.dismissOnUi();
    }

    /**
     * Hides the box text and button and shows the loading bar; boxLayout stays visible.
     */
    public static void triggerExit(SocialShareGiftPopupWindow popup) {
        popup.playExitAnimation();
    }

    /**
     * Issues the gift request, or closes the popup and logs event 268 when offline.
     */
    public static void triggerFetch(SocialShareGiftPopupWindow popup) {
        popup.fetchGift();
    }

    /**
     * Starts the login; once the account reports logged in, the exit animation plays and the gift
     * is fetched.
     */
    public static void triggerLogin(SocialShareGiftPopupWindow popup) {
        popup.startLogin();
    }
}

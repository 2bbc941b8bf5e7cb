/*
 * Renders a feed item's follow/unfollow button from server-supplied InfoItem data and sends the
 * toggle request when it is tapped. bindData picks one of two button descriptions by
 * data.button.state, styles the button's colors, stroke and text, and records the URL for the next
 * action. A tap goes through onFollowTapped to requestFollow, which shows a spinner and sends an
 * asynchronous HTTP request. FollowResponseCallback then reads the JSON errno; on success it flips
 * the stored state, re-binds, reports the change, shows a toast and notifies the caller's
 * callback. The loading flag lives on data.button.stateFlag rather than on the view, and bindData
 * must run before any tap because mContext and the API URLs are only set there.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData.InfoItem;
import com.baidu.searchbox.feed.model.FeedItemData.InfoItem.InfoButton;
import com.baidu.searchbox.feed.model.FeedItemData.InfoItem.InfoButton.ButtonText;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.skin.NightModeHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedFollowButtonView extends FrameLayout {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Source model for the current item; its sourceType picks the ReportManager instance when a
     * follow change is reported.
     */
    public FeedBaseModel model;
    public Button followButton;
    public ProgressBar progressBar;
    public InfoItem data;
    /**
     * When true, the plain color fields of the server data (color, bgColor) are used; otherwise
     * the skin variants (colorSkin, bgColorSkin) and the "_trans" default colors are used.
     */
    public boolean fullColorMode;
    /**
     * Set only by a successful bindData, so onFollowTapped and the re-bind after a response depend
     * on bindData having run first.
     */
    public Context mContext;
    /**
     * Both drawables are created once in initView and restyled on each bind, so the same instances
     * back the state list for every item this view shows.
     */
    public GradientDrawable normalDrawable;
    public GradientDrawable tappedDrawable;
    public StateListDrawable stateDrawable;
    /**
     * Filled only when an item in state "0" is bound; apiToUnFollow is filled only in state "1". A
     * toggle therefore needs the re-bind after success to pick up the URL for the opposite action.
     */
    public String apiToFollow;
    public String apiToUnFollow;
    public FollowButtonClickListener clickCallback;
    public FollowResultCallback resultCallback;
    /**
     * Mirrors data.button.state after each bind: false for "0", true for "1". It chooses the URL
     * to call, which toast to show and whether a successful response means followed or unfollowed.
     */
    public boolean followed = false;

    public interface FollowButtonClickListener {
        void onFollowButtonClick(Object object);
    }

    public interface FollowResultCallback {
        void onSuccess(boolean followed);

        void onFailure(int errno);
    }

    public void setFollowResultCallback(FollowResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFollowButtonClickCallback(FollowButtonClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public FeedFollowButtonView(Context context) {
        this(context, null);
    }

    public FeedFollowButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedFollowButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout, then keeps the button and spinner it contains.
     * Both drawables share the same corner radius so the pressed and normal shapes match.
     */
    private void initView(Context context) {
        inflate(context, FeedResources.LayoutRes.feed_tpl_follow_button, this);
        this.followButton = (Button) findViewById(FeedResources.IdRes.feed_template_follow_button);
        this.progressBar = (ProgressBar) findViewById(FeedResources.IdRes.feed_template_follow_progress_bar);
        this.normalDrawable = new GradientDrawable();
        this.normalDrawable.setCornerRadius(context.getResources().getDimension(FeedResources.DimenRes.feed_follow_button_corner_radius));
        this.tappedDrawable = new GradientDrawable();
        this.tappedDrawable.setCornerRadius(context.getResources().getDimension(FeedResources.DimenRes.feed_follow_button_corner_radius));
        this.stateDrawable = new StateListDrawable();
        this.followButton.setOnClickListener(new FeedFollowButtonClickListener(this));
    }

    public void clickFollowButton() {
        // A visibility of 0 is View.VISIBLE, so a programmatic click is ignored while the spinner
        // is showing and the button is gone.
        if (this.followButton != null && this.followButton.getVisibility() == 0) {
            this.followButton.performClick();
        }
    }

    /**
     * The flag is written to the bound data, not to the view, so a later bindData of the same item
     * restores the spinner while its request is still running.
     */
    public void showLoading() {
        if (!(this.data == null || this.data.button == null)) {
            this.data.button.stateFlag = true;
        }
        this.followButton.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (!(this.data == null || this.data.button == null)) {
            this.data.button.stateFlag = false;
        }
        this.followButton.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public boolean isFollowedState() {
        return this.followed;
    }

    public String getApiToFollow() {
        return this.apiToFollow;
    }

    public String getApiToUnFollow() {
        return this.apiToUnFollow;
    }

    /**
     * Shows a toast for the given result: 1 follow success, 2 unfollow success,
     * 3 follow failed, 4 unfollow failed.
     */
    public void showResultToast(int errorNo) {
        int txtId;
        switch (errorNo) {
            case 1:
                txtId = FeedResources.FeedResourceIds.feed_follow_success;
                break;
            case 2:
                txtId = FeedResources.FeedResourceIds.feed_unfollow_success;
                break;
            case 3:
                txtId = FeedResources.FeedResourceIds.feed_follow_failed;
                break;
            case 4:
                txtId = FeedResources.FeedResourceIds.feed_unfollow_failed;
                break;
            default:
                txtId = 0;
                break;
        }
        if (txtId != 0) {
            ToastBuilder.makeText(getContext(), getContext().getResources().getText(txtId)).show();
        }
    }

    public boolean isLoading() {
        return this.data != null && this.data.button != null && this.data.button.stateFlag;
    }

    public void bindData(FeedBaseModel model, Context context, InfoItem data, boolean fullColorMode) {
        // The server data must hold exactly two button descriptions: index 0 for the not-followed
        // look and index 1 for the followed look. Anything else hides the whole view.
        if (context == null || data == null || data.button == null || data.button.items == null || data.button.items.size() != 2) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.model = model;
        this.data = data;
        this.fullColorMode = fullColorMode;
        this.mContext = context;
        String state = this.data.button.state;
        InfoButton infoButton = this.data.button;
        // Restores the spinner or the button from data.button.stateFlag, so an item rebound
        // mid-request keeps showing its loading state.
        if (isLoading()) {
            showLoading();
        } else {
            hideLoading();
        }
        boolean isNightMode = NightModeHelper.isNightMode();
        this.progressBar.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_follow_progress_bar));
        ButtonText buttonText;
        int tagTextColorInt;
        int tagBackgroundColorInt;
        int strokeColor;
        int strokeTapColorInt;
        int strokeWidth;
        float tagSize;
        // state "0": not followed yet, state "1": already followed
        if ("0".equals(state.trim())) {
            buttonText = infoButton.items.get(0);
            this.followed = false;
            String text = buttonText.text;
            String tagTextSize = buttonText.size;
            String color = buttonText.color;
            String tagTextColor = buttonText.colorSkin;
            String tagBackground = buttonText.bgColor;
            String tagBackgroundTrans = buttonText.bgColorSkin;
            String tagTitleBold = buttonText.bold;
            this.apiToFollow = buttonText.api;
            String tagBackgroundTapped = buttonText.bgColorTapped;
            if (fullColorMode) {
                tagTextColorInt = parseColor(color, FeedResources.ColorIds.feed_follow_btn_text_color);
            } else {
                tagTextColorInt = parseColor(tagTextColor, FeedResources.ColorIds.feed_follow_btn_text_color_trans);
            }
            if (fullColorMode) {
                tagBackgroundColorInt = parseColor(tagBackground, FeedResources.ColorIds.feed_follow_btn_bg_color);
            } else {
                tagBackgroundColorInt = parseColor(tagBackgroundTrans, FeedResources.ColorIds.feed_follow_btn_bg_color_trans);
            }
            // The pressed background color is read from the same field in both color modes.
            int tagBackgroundTappedColorInt = parseColor(tagBackgroundTapped, FeedResources.ColorIds.feed_follow_btn_bg_taped_color);
            strokeColor = this.mContext.getResources().getColor(FeedResources.ColorIds.feed_follow_button_edge_color);
            strokeTapColorInt = this.mContext.getResources().getColor(FeedResources.ColorIds.feed_follow_button_edge_tapped_color);
            strokeWidth = (int) this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_1);
            this.normalDrawable.setStroke(strokeWidth, strokeColor);
            this.normalDrawable.setColor(tagBackgroundColorInt);
            this.tappedDrawable.setStroke(strokeWidth, strokeTapColorInt);
            this.tappedDrawable.setColor(tagBackgroundTappedColorInt);
            // The text color becomes a pressed-aware color list; night mode uses a different
            // helper from day mode.
            if (isNightMode) {
                this.followButton.setTextColor(FeedTextUtils.createPressedColorStateList(tagTextColorInt));
            } else {
                this.followButton.setTextColor(FeedTextUtils.createLightPressedColorStateList(tagTextColorInt));
            }
            String buttonText2 = getButtonText(text, this.mContext, false);
            this.followButton.setText(buttonText2);
            // Typeface style 1 is bold and 0 is normal, so only a "bold" value of "1" after
            // trimming gives bold text.
            this.followButton.setTypeface(null, "1".equals(tagTitleBold.trim()) ? 1 : 0);
            tagSize = this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_t2);
            // The default size is the feed_template_t2 dimension converted from pixels to dip,
            // because the size is set in dip units. A server size of "14" gives 14 dip.
            this.followButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) parseTextSize(tagTextSize, DisplayUtils.px2dip(this.mContext, tagSize)));
            // The positive state id matches while that state is set and its negative matches while
            // it is absent. StateListDrawable uses the first entry that matches, so the tapped
            // drawable is checked before the normal one.
            this.stateDrawable.addState(new int[]{16842919}, this.tappedDrawable);
            this.stateDrawable.addState(new int[]{-16842919}, this.normalDrawable);
            FeedUtil.setViewBackground(this.followButton, this.stateDrawable);
        } else if ("1".equals(state.trim())) {
            buttonText = infoButton.items.get(1);
            this.followed = true;
            String text = buttonText.text;
            String tagTextSize = buttonText.size;
            String color = buttonText.color;
            String tagTextColor = buttonText.colorSkin;
            String tagBackground = buttonText.bgColor;
            String tagBackgroundTrans = buttonText.bgColorSkin;
            String tagTitleBold = buttonText.bold;
            this.apiToUnFollow = buttonText.api;
            String tagBackgroundTapped = buttonText.bgColorTapped;
            if (fullColorMode) {
                tagTextColorInt = parseColor(color, FeedResources.ColorIds.feed_follow_btn_text_color_followed);
            } else {
                tagTextColorInt = parseColor(tagTextColor, FeedResources.ColorIds.feed_follow_btn_text_color_followed_trans);
            }
            if (fullColorMode) {
                tagBackgroundColorInt = parseColor(tagBackground, FeedResources.ColorIds.feed_follow_btn_bg_color_followed);
            } else {
                tagBackgroundColorInt = parseColor(tagBackgroundTrans, FeedResources.ColorIds.feed_follow_btn_bg_color_followed_trans);
            }
            int tagBackgroundTappedColorInt = parseColor(tagBackgroundTapped, FeedResources.ColorIds.feed_follow_btn_followed_bg_taped_color);
            strokeColor = this.mContext.getResources().getColor(FeedResources.ColorIds.feed_follow_btn_edge_color_followed);
            strokeTapColorInt = this.mContext.getResources().getColor(FeedResources.ColorIds.feed_follow_btn_edge_color_followed_taped);
            strokeWidth = (int) this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_1);
            this.normalDrawable.setStroke(strokeWidth, strokeColor);
            this.normalDrawable.setColor(tagBackgroundColorInt);
            this.tappedDrawable.setStroke(strokeWidth, strokeTapColorInt);
            this.tappedDrawable.setColor(tagBackgroundTappedColorInt);
            if (isNightMode) {
                this.followButton.setTextColor(FeedTextUtils.createPressedColorStateList(tagTextColorInt));
            } else {
                this.followButton.setTextColor(FeedTextUtils.createLightPressedColorStateList(tagTextColorInt));
            }
            String buttonText2 = getButtonText(text, this.mContext, true);
            this.followButton.setText(buttonText2);
            this.followButton.setTypeface(null, "1".equals(tagTitleBold.trim()) ? 1 : 0);
            tagSize = this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_t2);
            this.followButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) parseTextSize(tagTextSize, DisplayUtils.px2dip(this.mContext, tagSize)));
            this.stateDrawable.addState(new int[]{16842919}, this.tappedDrawable);
            this.stateDrawable.addState(new int[]{-16842919}, this.normalDrawable);
            FeedUtil.setViewBackground(this.followButton, this.stateDrawable);
        } else {
            // Any state other than "0" or "1" hides the view. The earlier show/hide of the spinner
            // and the stored model and data stay as they were.
            setVisibility(View.GONE);
        }
    }

    /**
     * Returns the integer value of the server size, or defaultVal when it is empty or not a plain
     * integer. For example, "16" gives 16, while "16sp" throws, is caught, and falls back to
     * defaultVal.
     */
    private int parseTextSize(String tagTextSize, int defaultVal) {
        int s = defaultVal;
        if (!TextUtils.isEmpty(tagTextSize)) {
            try {
                s = Integer.parseInt(tagTextSize);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    Log.d("FeedFollowButtonView", "number Convert error tagTextSize:" + tagTextSize);
                }
            }
        }
        return s;
    }

    // Server colors are ignored in night mode; the resource default is used instead.
    private int parseColor(String color, int defaultColor) {
        // The resource default is resolved first so that an empty, malformed or night-mode color
        // still yields a valid color int.
        int valueColor = getResources().getColor(defaultColor);
        if (!(TextUtils.isEmpty(color) || NightModeHelper.isNightMode())) {
            try {
                valueColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return valueColor;
    }

    /**
     * Server text wins when non-empty; otherwise a local string is chosen by whether the followed
     * or not-followed item is being bound.
     */
    private String getButtonText(String txt, Context context, boolean isFollowed) {
        if (!TextUtils.isEmpty(txt)) {
            return txt;
        }
        if (isFollowed) {
            return context.getResources().getString(FeedResources.FeedResourceIds.feed_follow_btn_text_followed);
        }
        return context.getResources().getString(FeedResources.FeedResourceIds.feed_follow_btn_text);
    }

    void onFollowTapped(FollowResultCallback callback) {
        if (DEBUG) {
            Log.d("FeedFollowButtonView", "follow button is taped in FeedFollowButtonView");
        }
        // Without a network no request is made and the failure toast for the current action is
        // shown: 4 when unfollowing, 3 when following.
        if (NetworkUtils.isNetworkConnected(this.mContext)) {
            String followApi;
            if (isFollowedState()) {
                followApi = getApiToUnFollow();
            } else {
                followApi = getApiToFollow();
            }
            // An empty or missing URL for the current action ends the tap silently, with no toast
            // and no spinner.
            if (!TextUtils.isEmpty(followApi)) {
                requestFollow(followApi, callback);
                return;
            }
            return;
        }
        showResultToast(this.followed ? 4 : 3);
    }

    private void requestFollow(String followUrl, FollowResultCallback callback) {
        // The spinner is shown before the request is built so the button cannot be tapped again
        // while it is in flight; the response callback hides it again.
        showLoading();
        // The feed cookie manager is attached only to https URLs; plain http requests are sent
        // without it. Both variants use a 3000 ms connection timeout.
        boolean needCookie = followUrl.startsWith("https://");
        if (DEBUG) {
            Log.d("FeedFollowButtonView", "follow url is : " + followUrl);
        }
        if (needCookie) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            HttpManager.getDefault(getContext().getApplicationContext()).getRequest().url(followUrl).cookieManager(cookieManager).connectionTimeout(3000).build().executeAsyncOnUIBack(new FollowResponseCallback(callback));
        } else {
            HttpManager.getDefault(getContext().getApplicationContext()).getRequest().url(followUrl).connectionTimeout(3000).build().executeAsyncOnUIBack(new FollowResponseCallback(callback));
        }
    }

    /**
     * Carries the caller's FollowResultCallback for one request. It reads back the outer view's
     * followed, data and model at response time rather than at the time of the tap.
     */
    private class FollowResponseCallback extends ResponseCallback<String> {
        public FollowResultCallback callback;

        public FollowResponseCallback(FollowResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public String parseResponse(Response response, int statusCode) throws Exception {
            String result;
            // A null response turns into an empty string, which later fails JSON parsing in
            // onSuccess. That path only hides the spinner, with no toast and no callback.
            if (response != null) {
                result = response.body().string();
            } else {
                if (FeedFollowButtonView.DEBUG) {
                    Log.d("FollowResponseListener", "response is null");
                }
                result = "";
            }
            return result;
        }

        @Override
        public void onSuccess(String response, int statusCode) {
            try {
                JSONObject object = new JSONObject(response);
                if (FeedFollowButtonView.DEBUG) {
                    Log.d("FollowResponseListener", "response is : " + object.toString());
                }
                // optInt returns 0 when errno is missing, so a JSON body without errno counts as
                // success.
                if (object.optInt("errno") == 0) {
                    boolean nowFollowed;
                    // The action is read from the current followed value before the re-bind flips
                    // it. Following from false reports and toasts success 1; unfollowing from true
                    // gives success 2.
                    if (!FeedFollowButtonView.this.followed) {
                        handleFollowed();
                        nowFollowed = true;
                    } else {
                        handleUnfollowed();
                        nowFollowed = false;
                    }
                    // Re-renders from `data`. Which item and API are shown depends on
                    // `data.button.state`, which is updated here first.
                    FeedFollowButtonView.this.data.button.state = nowFollowed ? "1" : "0";
                    // During this bind, isLoading is still true because stateFlag has not been
                    // cleared yet, so the spinner stays until the hideLoading call after this
                    // block.
                    FeedFollowButtonView.this.bindData(FeedFollowButtonView.this.model,
                            FeedFollowButtonView.this.mContext,
                            FeedFollowButtonView.this.data,
                            FeedFollowButtonView.this.fullColorMode);
                    if (callback != null) {
                        callback.onSuccess(nowFollowed);
                    }
                } else {
                    if (FeedFollowButtonView.DEBUG) {
                        Log.d("FollowResponseListener", "json result :" + object.toString());
                    }
                    // A non-zero errno shows the failure toast for the attempted action and passes
                    // that errno to the callback. The stored state and the button look are left
                    // unchanged.
                    FeedFollowButtonView.this.showResultToast(FeedFollowButtonView.this.followed ? 4 : 3);
                    if (callback != null) {
                        callback.onFailure(object.optInt("errno"));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, including the empty body from a null response, is swallowed
                // here. Control still reaches hideLoading below.
                if (FeedFollowButtonView.DEBUG) {
                    e.printStackTrace();
                }
            }
            // Runs after every parsed or unparsed success response, which clears stateFlag and
            // shows the button again.
            FeedFollowButtonView.this.hideLoading();
        }

        @Override
        public void onFail(Exception e) {
            FeedFollowButtonView.this.hideLoading();
            FeedFollowButtonView.this.showResultToast(FeedFollowButtonView.this.followed ? 4 : 3);
        }

        private void handleFollowed() {
            notifyFollowState(true);
            FeedFollowButtonView.this.showResultToast(1);
        }

        private void handleUnfollowed() {
            notifyFollowState(false);
            FeedFollowButtonView.this.showResultToast(2);
        }

        /**
         * Queues a follow-change record with type "follow", status "1" or "0", and the item's
         * follow_type and third_id as extras. The record is marked unconsumed.
         */
        private void notifyFollowState(boolean isFollowed) {
            DislikeState status = new DislikeState();
            status.type = "follow";
            status.status = isFollowed ? "1" : "0";
            Map<String, String> map = new HashMap<>(2);
            map.put("follow_type", FeedFollowButtonView.this.data.type);
            map.put("third_id", FeedFollowButtonView.this.data.thirdId);
            status.extras = map;
            status.consumed = false;
            // Records go to the reporter for the model's source type, or to "feed" when no model
            // was bound.
            ReportManager.getInstanceFor(FeedFollowButtonView.this.model == null ? "feed"
                    : FeedFollowButtonView.this.model.sourceType).addItem(status);
        }
    }
}

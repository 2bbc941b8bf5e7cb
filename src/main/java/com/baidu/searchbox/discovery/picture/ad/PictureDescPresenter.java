/*
 * Shows a caption panel at the bottom of a picture browser. The caption is an "index/total" prefix
 * sized with AbsoluteSizeSpans, followed by the picture's description or title, with an optional
 * goods row and a compact index bar that is built later. attachToParent must run first: it sets
 * the activity and parent, inflates the panel, creates the spans that setDescText needs, and
 * registers on RxBus until onDestroy. Each onPictureSelected call binds the ShareInfo text,
 * rebuilds the caption and reports goods_show whenever a goods row appears. Font changes from
 * onResume or AppEvent type 1 rebuild the caption by parsing the index back out of the current
 * content text.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.ad.AdAtlasPictureDescView;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.AlbumPhotoItem;
import com.baidu.searchbox.feed.model.SpdItem;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.ubc.UBC;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureDescPresenter implements OnPictureListener, NightModeListener {
    private static final String HOME_AD_EVENT_ID = "492";
    private static final String PAGE_VALUE = "home_ad_pics";
    private static final String SPLITTER = "/";
    public Activity activity;
    public TextView contentText;
    public FeedItemGroup data;
    public AbsoluteSizeSpan indexSpan;
    /**
     * Last "n/total" prefix built by setDescText; it is reused to fill the compact bar when that
     * bar is created later.
     */
    public String indexText;
    public TextView titleText;
    public AbsoluteSizeSpan totalSpan;
    public AdAtlasPictureDescView descView = null;
    /**
     * Zero-based position of the shown picture, set on every selection.
     */
    public int mCurrentIndex = 0;
    /**
     * Link from the latest non-null ShareInfo; it is kept unchanged when a selection has no
     * ShareInfo, and openSourceUrl passes it to downloadPicture.
     */
    public String sourceUrl = null;
    /**
     * Suffix set by setSourceText and appended only to the caption of the last picture.
     */
    public String sourceText = null;
    /**
     * Goods link of the last goods row shown; it is left as is while the row is hidden.
     */
    public String goodsSchema = null;
    public ViewGroup mParentView = null;
    /**
     * Compact index bar, inflated on the first updateVisibility call without bit 16, so code that
     * reads it checks for null.
     */
    public RelativeLayout simpleDescView = null;
    public TextView simpleIndexText = null;
    public View bjhGroup = null;

    public void attachToParent(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.mParentView = viewGroup;
        // mParentView must be set before addDescView, because refreshTextColors reads its
        // resources.
        addDescView(this.mParentView);
        // Runs after the panel exists, because it sizes contentText and creates the indexSpan and
        // totalSpan that setDescText later needs.
        updateFontSizes();
        // The registration lasts until onDestroy unregisters this presenter.
        RxBus.register(this, AppEvent.class, new DescEventSubscriber(this));
    }

    /**
     * This accessor and the static methods after it expose fields and private methods through a
     * presenter argument, so code outside the class can reach onEvent and openSourceUrl.
     */
    public static Activity getActivity(PictureDescPresenter pictureDescPresenter) {
        return pictureDescPresenter.activity;
    }

    public static void dispatchEvent(PictureDescPresenter pictureDescPresenter, AppEvent appEvent) {
        pictureDescPresenter.onEvent(appEvent);
    }

    public static String getGoodsSchema(PictureDescPresenter pictureDescPresenter) {
        return pictureDescPresenter.goodsSchema;
    }

    public static FeedItemGroup getData(PictureDescPresenter pictureDescPresenter) {
        return pictureDescPresenter.data;
    }

    public static int getCurrentIndex(PictureDescPresenter pictureDescPresenter) {
        return pictureDescPresenter.mCurrentIndex;
    }

    public static void callOpenSourceUrl(PictureDescPresenter pictureDescPresenter) {
        pictureDescPresenter.openSourceUrl();
    }

    /**
     * Sends UBC event 492 with nid, actionType as the action type and pictureIndex as the picture
     * index. If a put fails, the event is still sent with the fields added so far.
     */
    public void reportHomeAdEvent(String nid, String actionType, int pictureIndex) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "feed");
            jSONObject.put("page", PAGE_VALUE);
            jSONObject.put("type", actionType);
            jSONObject.put("nid", nid);
            jSONObject.put("value", pictureIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent(HOME_AD_EVENT_ID, jSONObject.toString());
    }

    private void addDescView(ViewGroup viewGroup) {
        // Inflated with no root, so only the FrameLayout params below size and place it.
        this.descView = (AdAtlasPictureDescView) LayoutInflater.from(this.activity).inflate(R.layout.picture_preview_desc, (ViewGroup) null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 80 is Gravity.BOTTOM; the bottom margin lifts the panel by one common toolbar height.
        layoutParams.gravity = 80;
        layoutParams.bottomMargin = (int) this.activity.getResources().getDimension(R.dimen.common_tool_bar_height);
        viewGroup.addView(this.descView, layoutParams);
        this.bjhGroup = this.descView.findViewById(R.id.picture_bjh_group);
        this.contentText = (TextView) this.descView.findViewById(R.id.picture_content);
        this.titleText = (TextView) this.descView.findViewById(R.id.picture_title);
        refreshTextColors();
        this.descView.findViewById(R.id.pic_show_detail_btn).setOnClickListener(new DetailClickListener(this));
    }

    private void addSimpleDescView(ViewGroup viewGroup) {
        this.simpleDescView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.picture_preview_desc_simple, (ViewGroup) null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 80;
        // The compact bar sits lower than the full panel, 16dp above the bottom instead of a
        // toolbar height.
        layoutParams.bottomMargin = (int) this.activity.getResources().getDimension(R.dimen.dimens_16dp);
        viewGroup.addView(this.simpleDescView, layoutParams);
        this.simpleIndexText = (TextView) this.simpleDescView.findViewById(R.id.picture_simple_desc_index);
        // Colors the new bar, which earlier refreshTextColors calls skipped while it was null.
        refreshTextColors();
        this.simpleDescView.findViewById(R.id.picture_simple_desc_download).setOnClickListener(new DownloadClickListener(this));
    }

    @Override // com.baidu.searchbox.skin.listener.NightModeListener
    public void onNightModeChanged(boolean z) {
        refreshTextColors();
    }

    /**
     * Each view is null-checked because the compact bar may not exist yet; the caption text and
     * title share one color, and the compact bar uses another.
     */
    private void refreshTextColors() {
        TextView textView = this.contentText;
        if (textView != null) {
            textView.setTextColor(this.mParentView.getResources().getColor(R.color.picture_description_content_text_color));
        }
        TextView textView2 = this.titleText;
        if (textView2 != null) {
            textView2.setTextColor(this.mParentView.getResources().getColor(R.color.picture_description_content_text_color));
        }
        TextView textView3 = this.simpleIndexText;
        if (textView3 != null) {
            textView3.setTextColor(this.mParentView.getResources().getColor(R.color.picture_simple_desc_text_color));
        }
        RelativeLayout relativeLayout = this.simpleDescView;
        if (!(relativeLayout == null || relativeLayout.findViewById(R.id.picture_simple_desc_download) == null)) {
            Button button = (Button) this.simpleDescView.findViewById(R.id.picture_simple_desc_download);
            button.setTextColor(this.mParentView.getResources().getColor(R.color.picture_simple_desc_text_color));
        }
        AdAtlasPictureDescView pictureDescriptionView = this.descView;
        if (pictureDescriptionView != null) {
            pictureDescriptionView.setBackgroundColor(this.mParentView.getResources().getColor(R.color.picture_desc_bg));
        }
    }

    /**
     * Acts only when the hosting activity implements PictureBrowseCallback; sourceUrl stays null
     * until a ShareInfo has been bound.
     */
    private void openSourceUrl() {
        Activity activity = this.activity;
        if (activity instanceof PictureBrowseCallback) {
            ((PictureBrowseCallback) activity).downloadPicture(this.sourceUrl);
        }
    }

    private void onEvent(AppEvent appEvent) {
        // Only event type 1 is handled: spans and text size are rebuilt and the panel is laid out
        // again.
        if (appEvent.type == 1) {
            updateFontSizes();
            this.descView.relayout();
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onPictureSelected(int position, int total, ShareInfo shareInfo) {
        this.mCurrentIndex = position;
        bindDescription(position, total, shareInfo);
        // The height is reset to the maximum size after every bind, even when the panel was
        // hidden.
        updateDescHeight();
    }

    private void updateDescHeight() {
        this.descView.getLayoutParams().height = this.activity.getResources().getDimensionPixelSize(R.dimen.picture_desc_view_max_size);
        this.descView.relayout();
        this.descView.requestLayout();
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onAlphaChanged(int i, float f, int i2, int i3) {
    }

    private void bindDescription(int position, int total, ShareInfo shareInfo) {
        String text;
        String description = "";
        if (shareInfo != null) {
            text = shareInfo.getTitle();
            description = shareInfo.getDescription();
            this.sourceUrl = shareInfo.getUrl();
        } else {
            // Without a ShareInfo both strings are empty, so the panel is hidden and sourceUrl
            // keeps its previous value.
            text = description;
        }
        // The panel shows if either the title or the description has text; 0 and 8 are VISIBLE and
        // GONE.
        boolean z = !TextUtils.isEmpty(text) || !TextUtils.isEmpty(description);
        this.descView.setVisibility(z ? 0 : 8);
        if (z) {
            // The description wins over the title: title "A" with description "B" shows "B", and
            // an empty description falls back to the title.
            if (!TextUtils.isEmpty(description)) {
                text = description;
            }
            setDescText(position, total, text);
            // Skipped while the panel is hidden, so the goods row and goodsSchema keep their
            // previous state.
            updateGoodsRow(position);
        }
    }

    /**
     * spdItems is indexed by picture position, and only the first SpdItem of a photo item is used.
     * goodsSchema changes only when the row is shown, and goods_show is reported on every showing.
     */
    private void updateGoodsRow(int i) {
        FeedItemGroup feedItemGroup = this.data;
        // Any missing list or out-of-range position hides the goods row, for example position 3
        // with two spdItems.
        if (feedItemGroup == null || feedItemGroup.spdItems == null || this.data.spdItems.size() <= 0 || i < 0 || i >= this.data.spdItems.size()) {
            this.bjhGroup.setVisibility(View.GONE);
            return;
        }
        String str = null;
        String url = null;
        AlbumPhotoItem photoItem = this.data.spdItems.get(i);
        // A null photo item, or one with no items, leaves str null, which hides the row below.
        if (photoItem != null && photoItem.items != null && photoItem.items.size() > 0) {
            SpdItem spdItem = photoItem.items.get(0);
            str = spdItem.desc;
            url = spdItem.url;
        }
        if (TextUtils.isEmpty(str)) {
            this.bjhGroup.setVisibility(View.GONE);
            return;
        }
        this.bjhGroup.setVisibility(View.VISIBLE);
        this.titleText.setText(str);
        // url may be null here even though the row is shown.
        this.goodsSchema = url;
        reportHomeAdEvent(this.data.mNid, "goods_show", i);
    }

    private void setDescText(int position, int total, String str) {
        String formatIndex = formatIndex(position, total);
        // Only the last picture gets sourceText, for example position 4 of total 5. The endsWith
        // check stops the suffix from doubling when updateFontSizes re-renders a caption that
        // already carries it.
        if (position + 1 == total && !str.endsWith(String.valueOf(this.sourceText))) {
            str = str + this.sourceText;
        }
        int length = formatIndex.length();
        // indexDigits counts only the digits of the shown index; position 9 gives "10", so the
        // count is 2.
        int indexDigits = String.valueOf(position + 1).length();
        // Three spaces separate the prefix from the text, and updateFontSizes splits on the same
        // separator, so the two must change together.
        SpannableString spannableString = new SpannableString(formatIndex + "   " + str);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the 34 used below is
        // SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(this.indexSpan, 0, indexDigits, 18);
        // The total span starts right after the index digits. For position=2 and total=10 the
        // prefix is "3/10" and indexDigits is 1, so the span covers "/10" from offset 1 to 4.
        spannableString.setSpan(this.totalSpan, SPLITTER.length() + indexDigits + (-1), formatIndex.length(), 34);
        spannableString.setSpan(this.indexSpan, formatIndex.length(), length, 34);
        setContentText(spannableString);
        this.indexText = formatIndex;
        // Keeps the compact bar in step with the caption prefix.
        setSimpleDesc(this.indexText);
    }

    private void setSimpleDesc(String str) {
        if (this.simpleDescView != null) {
            this.simpleIndexText.setTextColor(this.mParentView.getResources().getColor(R.color.menu_edit_title_selector_white));
            if (TextUtils.isEmpty(str)) {
                this.simpleIndexText.setText("");
                return;
            }
            SpannableString spannableString = new SpannableString(str);
            // For "3/10", split[0] is "3", so indexSpan covers offsets 0 to 1 and totalSpan covers
            // "/10" from 1 to 4; text with no "/" is shown unstyled.
            String[] split = str.split(SPLITTER);
            if (split == null || split.length < 2 || split[0] == null) {
                this.simpleIndexText.setText(str);
                return;
            }
            spannableString.setSpan(this.indexSpan, 0, split[0].length(), 18);
            spannableString.setSpan(this.totalSpan, split[0].length(), str.length(), 34);
            this.simpleIndexText.setText(spannableString);
        }
    }

    public void setSourceText(String str) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            // The resource is a format string that takes str, prefixed with a space; a null or
            // empty str leaves sourceText empty.
            sb.append(String.format(" " + this.activity.getString(R.string.picture_bjh_source_text), str));
        }
        this.sourceText = sb.toString();
    }

    private String formatIndex(int position, int total) {
        // Shows a 1-based index: position=0 and total=5 give "1/5".
        return String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(position + 1), Integer.valueOf(total));
    }

    /**
     * Font levels 0 to 3 map to small, standard, big and very big; any other level falls back to
     * standard. contentSize sizes the index and content, and totalSize sizes the total.
     */
    public void updateFontSizes() {
        int totalSize;
        int contentSize;
        // The level comes from FontSizeUtils for this activity, while the dimensions are read from
        // the app context.
        int fontSizeLevel = FontSizeUtils.getFontSize(this.activity);
        Resources resources = FeedState.getAppContext().getResources();
        if (fontSizeLevel == 0) {
            contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_small);
            totalSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_small);
        } else if (fontSizeLevel == 1) {
            contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_standard);
            totalSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_standard);
        } else if (fontSizeLevel == 2) {
            contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_big);
            totalSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_big);
        } else if (fontSizeLevel != 3) {
            contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_standard);
            totalSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_standard);
        } else {
            contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_very_big);
            totalSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_very_big);
        }
        // New span objects are made on each call, so captions built earlier keep their old sizes
        // until they are rebuilt below.
        this.totalSpan = new AbsoluteSizeSpan(totalSize);
        this.indexSpan = new AbsoluteSizeSpan(contentSize);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel sizes read above.
        setContentTextSize(0, contentSize);
        String str = "";
        if (this.contentText != null && this.contentText.getText() != null) {
            str = this.contentText.getText().toString();
        }
        int shownIndex;
        int total;
        String description;
        try {
            // Parses the caption back: "3/10   Some text" yields shownIndex 3, total 10 and
            // description "Some text".
            String[] split = str.split("   ");
            // Text with no separator, as before any caption is set, is left unchanged.
            if (split.length < 2) {
                return;
            }
            String indexPart = split[0];
            // Fewer than three characters cannot hold "n/t", so nothing is rebuilt.
            if (TextUtils.isEmpty(indexPart) || indexPart.length() < 3) {
                return;
            }
            String[] indexAndTotal = indexPart.trim().split(SPLITTER);
            if (indexAndTotal.length != 2) {
                return;
            }
            shownIndex = Integer.parseInt(indexAndTotal[0]);
            total = Integer.parseInt(indexAndTotal[1]);
            description = split[1];
            if (TextUtils.isEmpty(description)) {
                return;
            }
            description = description.trim();
        } catch (Exception e) {
            // The current text is not in the "index/total   description" form.
            return;
        }
        // Rebuilds the caption with the new spans; the goods row and sourceUrl are not touched.
        setDescTextShifted(shownIndex, total, description);
    }

    private void setDescTextShifted(int shownIndex, int total, String str) {
        // Converts the 1-based shown index back to a position, so shown 3 becomes 2.
        setDescText(shownIndex - 1, total, str);
    }

    public void updateVisibility(int i) {
        // Bit 16 hides both views and returns before the compact bar could be created.
        if ((i & 16) == 16) {
            this.descView.setVisibility(View.GONE);
            RelativeLayout relativeLayout = this.simpleDescView;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // The panel shows only when bits 1, 2, 4 and 8 are all clear; for example, 0 shows it and
        // 1 hides it.
        if ((i & 2) != 2 && (i & 1) != 1 && (i & 4) != 4 && (i & 8) != 8) {
            this.descView.setVisibility(View.VISIBLE);
            updateSimpleVisibility(i);
        } else {
            this.descView.setVisibility(View.GONE);
            updateSimpleVisibility(i);
        }
    }

    private void updateSimpleVisibility(int i) {
        if (this.simpleDescView == null) {
            // The first call builds the compact bar and fills it with the last prefix.
            addSimpleDescView(this.mParentView);
            setSimpleDesc(this.indexText);
        }
        // The compact bar shows only with bit 1 set and bits 2, 4 and 8 clear: 1 shows it, while 3
        // or 9 hide it.
        if ((i & 2) != 2 && (i & 1) == 1 && (i & 4) != 4 && (i & 8) != 8) {
            this.simpleDescView.setVisibility(View.VISIBLE);
        } else {
            this.simpleDescView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        // Pairs with the registration in attachToParent.
        RxBus.unregister(this);
    }

    public void onResume() {
        // Re-applies the current font level on every resume.
        updateFontSizes();
    }

    public void setContentText(SpannableString spannableString) {
        // contentText exists only after attachToParent, so these setters must not run earlier.
        this.contentText.setText(spannableString);
    }

    public void setContentTextSize(int unit, int size) {
        this.contentText.setTextSize(unit, size);
    }

    public void setData(FeedItemGroup feedItemGroup) {
        // updateGoodsRow uses this on the next selection; the goods row already shown is not
        // refreshed here.
        this.data = feedItemGroup;
    }
}

/*
 * Builds a centred, full-height, dimmed popup that offers up to six dislike reasons from a
 * FeedbackTagModel list, plus confirm/cancel and optional report buttons. setTags must run before
 * createContentView, because bindTags reads the stored list when it attaches each model to a tag
 * view through setTag. Selection state lives on the models themselves: the tag listener flips a
 * model's selected flag and calls updateConfirmButton, which shows the confirm text when any tag
 * is selected and the cancel text otherwise. A touch that lands outside the body view dismisses
 * the popup.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.template.FeedTextUtils;

import java.util.ArrayList;
import java.util.List;

public class DislikePopupView extends ArrowPopupView {
    public static final String TAG = DislikePopupView.class.getSimpleName();

    /**
     * View ids of the tag slots in layout order; bindTags pairs slot i with tags.get(i), so models
     * past the sixth are never shown.
     */
    public static final int[] dislikeTagIds = {
            FeedResources.IdRes.dislike_tag_1,
            FeedResources.IdRes.dislike_tag_2,
            FeedResources.IdRes.dislike_tag_3,
            FeedResources.IdRes.dislike_tag_4,
            FeedResources.IdRes.dislike_tag_5,
            FeedResources.IdRes.dislike_tag_6};

    /**
     * Each listener keeps a reference to this popup so it can read popupLayout and call
     * updateConfirmButton or dismiss.
     */
    public View.OnClickListener tagClickListener = new DislikeTagClickListener(this);
    public View.OnClickListener confirmClickListener = new DislikeConfirmClickListener(this);
    public View.OnClickListener reportClickListener = new DislikeReportClickListener(this);
    public boolean darkMode;
    public boolean showReport;
    public String confirmText;
    public String cancelText;
    public List<FeedbackTagModel> tags;
    public LinearLayout popupLayout;
    public List<TextView> tagViews;
    public TextView reportButton;
    public Button confirmButton;
    public View separatorView;

    public DislikePopupView(Context context, boolean darkMode, boolean showReport) {
        super(context);
        // The context is read back through contextRef, so both button texts stay null if the
        // reference is already cleared.
        context = contextRef.get();
        this.darkMode = darkMode;
        this.showReport = showReport;
        if (context != null) {
            confirmText = context.getResources().getString(FeedResources.FeedResourceIds.page_dislike_confirm);
            cancelText = context.getResources().getString(FeedResources.FeedResourceIds.page_dislike_cancel);
        }
    }

    @Override
    protected void init() {
        super.init();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable backgroundDrawable = new ColorDrawable(0xFF000000);
        // 86 of 255 gives about 0.34 opacity for the full-height backdrop behind the popup.
        backgroundDrawable.setAlpha(86);//33% Black
        setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    protected void applyWindowStyle(boolean lessThanKK) {
    }

    @Override
    public void setTags(List<FeedbackTagModel> tags) {
        // Clearing every flag means a reused tag list opens with nothing selected, so the button
        // starts with the cancel text.
        if (tags != null) {
            for (FeedbackTagModel tag : tags) {
                tag.selected = false;
            }
        }
        this.tags = tags;
    }

    /**
     * Search-more text has no place in this layout, so it is ignored.
     */
    @Override
    public void setSearchMoreText(String searchString) {
    }

    @Override
    public View createContentView(View parent, LayoutInflater inflater) {
        // In night mode the dark layout is used, whatever the constructor was given.
        if (FeedState.isNightMode()) {
            // The forced value stays on the field, so later theme and button-colour calls also use
            // the dark palette.
            darkMode = true;
        }

        View view;
        if (darkMode) {
            view = inflater.inflate(FeedResources.LayoutRes.page_dislike_pop_dark, null);
        } else {
            view = inflater.inflate(FeedResources.LayoutRes.page_dislike_pop_light, null);
        }

        // If the inflated root is not a LinearLayout, popupLayout stays unassigned and this method
        // returns it unchanged (null on a first call).
        if (view != null && view instanceof LinearLayout) {
            popupLayout = (LinearLayout) view;
            bindTags(popupLayout);
            reportButton = (TextView) popupLayout.findViewById(FeedResources.IdRes.dislike_btn_report);
            confirmButton = (Button) popupLayout.findViewById(FeedResources.IdRes.dislike_btn_ok);
            separatorView = popupLayout.findViewById(FeedResources.IdRes.btn_separater);
            // This needs reportButton, confirmButton and separatorView assigned first, because the
            // dark theme recolours all three and then the confirm button's text.
            applyDarkTheme();
            confirmButton.setOnClickListener(confirmClickListener);
            reportButton.setOnClickListener(reportClickListener);
            setupContent();
        } else if (DEBUG){
            Log.e(TAG, "inflater ContentView error");
        }

        // The null guard inside lets this run even when inflation failed.
        setOutsideTouchListener();

        return popupLayout;
    }

    private void setOutsideTouchListener() {
        if (popupLayout != null) {
            popupLayout.setOnTouchListener(new DislikeOutsideTouchListener(this));
        }
    }

    /**
     * Compares the raw screen point of a down or outside event with the body view's on-screen
     * rectangle. For example, with the body at (40, 300) and 1000×600 measured, a touch at y = 950
     * is past bottom 900, so the popup is dismissed and true consumes the event. Every other
     * action, and any touch inside the body, returns false.
     */
    boolean isOutsideTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_DOWN:
                View dislikeChildView = view.findViewById(FeedResources.IdRes.dislike_pop_body);
                int[] location = new int[2];
                dislikeChildView.getLocationOnScreen(location);

                float x = event.getRawX();
                float y = event.getRawY();
                int left = location[0];
                int right = location[0] + dislikeChildView.getMeasuredWidth();
                int top = location[1];
                int bottom = location[1] + dislikeChildView.getMeasuredHeight();
                if (x < left || x > right || y < top || y > bottom) {
                    dismiss();
                    return true;
                }
                break;
            default:
        }
        return false;
    }

    /**
     * Hides unused tag slots and, when a row's first slot is unused, the whole row. With three
     * tags, i = 3 is hidden on its own, i = 4 is unused and even so row index 2 (the third row) is
     * hidden, and i = 5 is hidden on its own.
     */
    private void bindTags(View parent) {
        if (parent == null) {
            return;
        }

        // Only views found with the TextView type are kept, so an index here matches a tag index
        // only while every slot id exists in the inflated layout.
        tagViews = new ArrayList<>(6);
        for (int tagId : dislikeTagIds) {
            View view = parent.findViewById(tagId);
            if (view != null && view instanceof TextView) {
                tagViews.add((TextView) view);
            }
        }

        int[] rowIds = {
                FeedResources.IdRes.dislike_row1,
                FeedResources.IdRes.dislike_row2,
                FeedResources.IdRes.dislike_row3
        };
        View[] rowViews = new View[rowIds.length];
        for (int i = 0; i < rowIds.length; i++) {
            rowViews[i] = parent.findViewById(rowIds[i]);

        }

        int row = 0;
        int viewCount = tagViews.size();
        for (int i = 0; i < viewCount; i++) {
            // A slot is shown only while a model exists at the same index, so a null tag list
            // hides every slot and every row.
            boolean isVisible = (tags != null && i < tags.size());
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Slots are taken in pairs, two to a row, so the even slot decides whether its row
            // stays.
            if (i % 2 == 0) {
                if (!isVisible) {
                    hideRow(row, rowViews);
                }
                row++;
            }
            TextView textView = tagViews.get(i);
            if (textView != null) {
                textView.setVisibility(visibility);
                if (isVisible) {
                    textView.setText(tags.get(i).name);
                    // The model is stored on the view so the click listener and hasSelectedTag can
                    // reach it later.
                    textView.setTag(tags.get(i));
                    textView.setOnClickListener(tagClickListener);
                }
            }
        }
    }

    /**
     * Dark-mode colours are set in code on top of the dark layout. The confirm button is updated
     * in both themes because its colour depends on the selection.
     */
    private void applyDarkTheme() {
        if (darkMode) {
            TextView popupTitleView = (TextView) popupLayout.findViewById(FeedResources.IdRes.dislike_pop_title);
            popupTitleView.setTextColor(popupLayout.getResources().getColor(FeedResources.ColorIds.feed_dislike_darkpop_title));
            Drawable drawable = popupLayout.getResources().getDrawable(FeedResources.DrawableIds.feed_report_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            reportButton.setCompoundDrawables(null, null, drawable, null);
            reportButton.setTextColor(popupLayout.getResources().getColor(FeedResources.ColorIds.feed_dislike_darkpop_btn_report));
            separatorView.setBackgroundColor(popupLayout.getResources().getColor(FeedResources.ColorIds.feed_dislike_darkpop_btn_separater));

            if (tagViews != null && tagViews.size() != 0) {
                for (TextView tvLeft : tagViews) {
                    tvLeft.setTextColor(popupLayout.getResources().getColorStateList(FeedResources.ColorIds.page_dislike_tag_text_color_dark));
                    tvLeft.setBackground(popupLayout.getResources().getDrawable(FeedResources.DrawableIds.page_dislike_item_bg_dark));
                }
            }
        }
        updateConfirmButton();
    }

    /**
     * Out-of-range rows or missing row views are skipped silently.
     */
    private void hideRow(int row, View[] rowViews){
        if(rowViews != null && row < rowViews.length && rowViews[row] != null){
            rowViews[row].setVisibility(View.GONE);
        }
    }

    /**
     * Zero offsets together with CENTER gravity place the popup in the middle of the window.
     */
    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Opening scales from 0.3 to full size about the view centre, overshooting a little. Closing
     * scales from full size to 0.3 and also fades, so the alpha values are only used when closing.
     */
    @Override
    protected Animation createAnimation(boolean opening) {
        float fromAlpha;
        float toAlpha;
        float fromXvalue;
        float toXvalue;
        float fromYvalue;
        float toYvalue;
        if (opening) {
            fromAlpha = 0f;
            toAlpha = 1f;
            fromXvalue = 0.3f;
            toXvalue = 1f;
            fromYvalue = 0.3f;
            toYvalue = 1f;
        } else {
            fromAlpha = 1f;
            toAlpha = 0f;
            fromXvalue = 1f;
            toXvalue = 0.3f;
            fromYvalue = 1f;
            toYvalue = 0.3f;
        }

        // false lets each child animation keep its own interpolator instead of sharing one from
        // the set.
        AnimationSet set = new AnimationSet(false);
        float cx = 0.5f;
        float cy = 0.5f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromXvalue, toXvalue,
                fromYvalue, toYvalue,
                Animation.RELATIVE_TO_SELF, cx,
                Animation.RELATIVE_TO_SELF, cy);
        scaleAnimation.setDuration(300);
        Interpolator interpolator = new OvershootInterpolator(1.f);
        scaleAnimation.setInterpolator(interpolator);
        set.addAnimation(scaleAnimation);

        // closing also fades out
        if (!opening) {
            DecelerateInterpolator alphaInterpolator = new DecelerateInterpolator(3.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnimation.setDuration(300);
            alphaAnimation.setInterpolator(alphaInterpolator);
            set.addAnimation(alphaAnimation);
        }
        return set;
    }

    /**
     * This runs after the dark theme has been applied, so the button text is settled again here
     * once the report button's visibility is known.
     */
    private void setupContent() {
        adjustBodyWidth();
        if (!showReport) {
            reportButton.setVisibility(View.GONE);
        }
        updateConfirmButton();
    }

    /**
     * Text and pressed-state colour both follow hasSelectedTag. In light mode with a tag selected,
     * the text colour is left as it was.
     */
    void updateConfirmButton() {
        if (hasSelectedTag()) {
            confirmButton.setText(confirmText);
            if(darkMode){
                int pressColor = popupLayout.getResources().getColor(FeedResources.ColorIds.feed_dislike_darkpop_select_btn);
                ColorStateList colorStateList = FeedTextUtils.createLightPressedColorStateList(pressColor);
                confirmButton.setTextColor(colorStateList);
            }
        } else {
            confirmButton.setText(cancelText);
            if (darkMode) {
                int pressColor = popupLayout.getResources().getColor(FeedResources.ColorIds.feed_dislike_darkpop_btn);
                ColorStateList colorStateList = FeedTextUtils.createLightPressedColorStateList(pressColor);
                confirmButton.setTextColor(colorStateList);
            } else {
                int pressColor = Color.parseColor("#333333");
                ColorStateList colorStateList = FeedTextUtils.createLightPressedColorStateList(pressColor);
                confirmButton.setTextColor(colorStateList);
            }
        }
    }

    /**
     * Scans the bound tag views rather than the tags list and stops at the first selected model.
     * It returns false when tagViews is null or empty.
     */
    boolean hasSelectedTag() {
        boolean hasSelectedTag = false;
        for (int i = 0; tagViews != null && i < tagViews.size(); i++) {
            TextView tagView = tagViews.get(i);
            if (tagView != null) {
                Object tag = tagView.getTag();
                if (tag != null && tag instanceof FeedbackTagModel) {
                    if (((FeedbackTagModel) tag).selected) {
                        hasSelectedTag = true;
                        break;
                    }
                }
            }
        }
        return hasSelectedTag;
    }

    /**
     * The width comes from the shorter screen side, so it is the same in portrait and landscape.
     * For example, 1080×1920 with a 48 px margin gives 1080 − 96 = 984 px.
     */
    private void adjustBodyWidth() {
        Context context = contextRef.get();
        if (context != null && popupLayout != null) {
            View body = popupLayout.findViewById(FeedResources.IdRes.dislike_pop_body);
            if (body != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = body.getLayoutParams();
                int guideLineMin = context.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1);
                params.width = Math.min(metrics.widthPixels, metrics.heightPixels) - (guideLineMin * 2);
                body.setLayoutParams(params);
            }
        }
    }
}

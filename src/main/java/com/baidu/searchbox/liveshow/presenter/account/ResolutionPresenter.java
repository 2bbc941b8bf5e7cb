/*
 * Drives the resolution switch: an image button whose icon shows the selected tag, and a popup
 * listing sections of resolution options as radio buttons. bindViews must run first, since it sets
 * the button and context every other method uses. onRoomChanged discards the cached popup, so the
 * next show() rebuilds it from the new room's sections and refills lineViews. selectResolution
 * walks lineViews when an option is tapped. Taps on the button toggle the popup; taps on options
 * go through ResolutionClickListener.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResolutionPresenter extends BasePresenter implements View.OnClickListener {
    /**
     * Set by bindViews; onRoomChanged and show dereference it without a check, so binding must
     * come first.
     */
    public ImageView resolutionButton;

    public Context mContext;

    public PopupWindow popupWindow;

    /**
     * Every option button across all sections, in display order; replaced each time the popup is
     * built.
     */
    public List<View> lineViews;

    @Override
    public void updateUI() {
        super.updateUI();
    }

    @Override
    protected void bindViews(View... views) {
        // Exactly one view is expected; anything else leaves the presenter unbound.
        if (views == null || views.length != 1) {
            return;
        }
        resolutionButton = (ImageView) views[0];
        mContext = resolutionButton.getContext();

        resolutionButton.setOnClickListener(this);
    }

    @Override
    public void onRoomChanged(LiveRoom roomInfo) {
        super.onRoomChanged(roomInfo);
        // The old popup's buttons hold the previous room's tags, so it is dismissed and dropped
        // for show() to rebuild.
        hide();
        popupWindow = null;

        // With no sections the switch is hidden entirely.
        if (roomInfo == null || roomInfo.category == null || roomInfo.category.sectionList == null
                || roomInfo.category.sectionList.size() == 0) {
            resolutionButton.setVisibility(View.GONE);
        } else {
            resolutionButton.setVisibility(View.VISIBLE);
            // break only leaves the inner loop, so each section's first selected tag is applied
            // and a later section wins: section 0 selecting 480 and section 1 selecting 720 leaves
            // the 720 icon.
            for (LiveRoom.Section section : roomInfo.category.sectionList) {
                if (section == null || section.tagList == null) {
                    continue;
                }
                for (LiveRoom.Tag tag : section.tagList) {
                    if (tag == null || !tag.tagSelected) {
                        continue;
                    }
                    int resId = getResolutionIcon(tag.tagType);
                    if (resId != 0) {
                        ViewResourceHelper.setImageResource(resolutionButton, resId);
                    }
                    break;
                }
            }
        }
    }

    public void show() {
        // Reported before the checks, so the click counts even when no popup can be shown.
        LiveUbc.getInstance().reportClick("cut");
        if (roomInfo == null || roomInfo.category == null || roomInfo.category.sectionList == null) {
            return;
        }
        // Built once and reused until onRoomChanged clears it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A background is what lets outside touches dismiss the popup on older platform
            // versions; transparent so nothing is drawn.
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent)));
            // 0 turns off the show and dismiss animations.
            popupWindow.setAnimationStyle(0);

            lineViews = new ArrayList<>();

            LinearLayout linearLayout = new LinearLayout(mContext);
            ViewResourceHelper.setViewBackgroundRes(linearLayout,
                    R.drawable.liveshow_video_resolution_bg);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            int dp21 = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 21);
            linearLayout.setPadding(dp21, dp21, dp21, dp21);

            List<LiveRoom.Section> sections = roomInfo.category.sectionList;
            // Sections with no tags yield no row, but i still counts them: if section 0 is empty,
            // section 1 becomes the first visible row yet still gets the 22dp top gap.
            for (int i = 0; i < sections.size(); i++) {
                View lineView = buildLineView(sections.get(i));
                if (lineView != null) {
                    if (i != 0) {
                        int dp = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 22);
                        lineView.setPadding(0, dp, 0, 0);
                    }
                    linearLayout.addView(lineView);
                }
            }

            // The wrapper adds 14dp right padding so the list sits in from the screen's right
            // edge.
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(linearLayout);
            frameLayout.setPadding(0, 0, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 14), 0);
            popupWindow.setContentView(frameLayout);
        }

        // Show the popup just below the button, aligned to the right edge
        int[] btnLocation = new int[2];
        resolutionButton.getLocationInWindow(btnLocation);
        // If the button's top is 100px and 40dp converts to 120px, the popup's top is at 220px.
        int y = btnLocation[1] + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 40);
        popupWindow.showAtLocation(resolutionButton, Gravity.TOP | Gravity.RIGHT, 0,
                y);
    }

    public void hide() {
        // Does nothing before the popup is first built or after onRoomChanged drops it.
        if(popupWindow != null)
            popupWindow.dismiss();
    }


    private View buildLineView(LiveRoom.Section section) {
        // Null tells buildLineView's caller to skip the row.
        if (section.tagList == null || section.tagList.size() == 0) {
            return null;
        }
        LinearLayout lineLayout = new LinearLayout(mContext);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView title = new TextView(mContext);
        title.setText(mContext.getString(R.string.liveshow_line_name, section.sectionOrder + 1));
        title.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_line_name));
        lineLayout.addView(title);

        // Sorts the room's own list in place, so the new order stays in roomInfo.
        Collections.sort(section.tagList, new ResolutionComparator(this));
        for (int i = 0; i < section.tagList.size(); i++) {
            View resolutionButton = buildResolutionButton(section.tagList.get(i));
            if (resolutionButton != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 23);
                resolutionButton.setLayoutParams(params);

                lineLayout.addView(resolutionButton, params);
                // Only built buttons are recorded, so lineViews matches exactly what the popup
                // shows.
                lineViews.add(resolutionButton);
            }
        }

        return lineLayout;
    }

    private View buildResolutionButton(LiveRoom.Tag resolution) {
        if (resolution == null)
            return null;
        RadioButton resolutionButton = new RadioButton(mContext);
        // The generated id is how selectResolution tells the tapped option apart from the others.
        resolutionButton.setId(View.generateViewId());
        resolutionButton.setButtonDrawable(ViewResourceHelper.getDrawable(R.drawable.liveshow_video_resolution_item_selector));
        resolutionButton.setTextSize(12);
        resolutionButton.setPadding(com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 6), 0, 0, 0);
        resolutionButton.setTextColor(ViewResourceHelper.getColorStateList(R.color.liveshow_video_resolution_item_text));

        // Any tagType other than 720 or 480 gives an empty label.
        resolutionButton.setText(getResolutionLabel(resolution.tagType));
        // Uses the selected state, the same state selectResolution toggles, so the room's preset
        // choice starts highlighted.
        if (resolution.tagSelected) {
            resolutionButton.setSelected(true);
        }
        resolutionButton.setOnClickListener(new ResolutionClickListener(this, resolution));
        return resolutionButton;
    }

    /**
     * Unsupported values return an empty string rather than null.
     */
    public String getResolutionLabel(int resolution) {
        String resLabel = "";
        switch (resolution) {
            case 720:
                resLabel = mContext.getString(R.string.liveshow_video_size_720p);
                break;
            case 480:
                resLabel = mContext.getString(R.string.liveshow_video_size_480p);
                break;

            default:
                break;
        }
        return resLabel;
    }

    /**
     * 0 means no icon; callers skip setImageResource and keep the current icon.
     */
    public int getResolutionIcon(int resolution) {
        int resId = 0;
        switch (resolution) {
            case 720:
                resId = R.drawable.liveshow_video_size_720p_selector;
                break;
            case 480:
                resId = R.drawable.liveshow_video_size_480p_selector;
                break;

            default:
                break;
        }
        return resId;
    }

    /**
     * Null or empty list does nothing; otherwise the view whose id matches is selected and all
     * others are cleared.
     */
    public void selectResolution(int viewId) {
        if (lineViews != null && lineViews.size() != 0) {
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                child.setSelected(child.getId() == viewId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the resolution button is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.liveshow_video_resolution_btn:
                if(popupWindow != null && popupWindow.isShowing()) {
                    hide();
                } else {
                    show();
                }
                // Runs whether the popup was opened or closed.
                first.setControlsVisible(true);
                break;
        }
    }
}

/*
 * Shows a grid of selectable interests with a confirm button and reports the chosen ids to one
 * listener. The grid's FollowInterestAdapter reports selection changes to an
 * InterestAdapterListener, which enables the button only while some interest is selected. A button
 * click goes through InterestViewClickListener to notifyPickedListener, which hands the adapter's
 * selected ids to the registered listener. The static accessors let those two helper classes reach
 * this view's adapter, button and private notify method.
 */
package com.baidu.searchbox.follow.followtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ui.NoScrollGridView;

import java.util.List;

/**
 * Interest selection view
 */
public class FollowInterestView extends FrameLayout {

    /**
     * when btn clicked, the listener is called with the selected interest ids
     */
    public interface OnInterestPickedListener {
        void onInterestPicked(List<String> selectedInterests);
    }

    public TextView openButton;
    public TextView mTitle;
    public TextView contentView;

    public FollowInterestAdapter adapter;
    public OnInterestPickedListener pickedListener;

    public View mRootView;

    public static FollowInterestAdapter getAdapter(FollowInterestView view) {
        return view.adapter;
    }

    public static TextView getOpenButton(FollowInterestView view) {
        return view.openButton;
    }

    public static void triggerPicked(FollowInterestView view) {
        view.notifyPickedListener();
    }

    public FollowInterestView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.follow_interest_view, this);
        mRootView = findViewById(R.id.root_view);
        openButton = (TextView) findViewById(R.id.follow_interest_open);
        mTitle = (TextView) findViewById(R.id.sub_title);
        mTitle.getPaint().setFakeBoldText(true);
        contentView = (TextView) findViewById(R.id.content);
        // clickListener is set by a field initializer, which runs before the constructor body
        // calls initView, so it is already non-null here.
        openButton.setOnClickListener(clickListener);
        // Starts disabled; only a selection reported through the adapter listener turns it on.
        openButton.setEnabled(false);
        NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.interest_gridview);
        initTheme();

        // Spacing is about 2.9% of the screen width, rounded down by integer division, e.g. a 1080
        // px wide screen gives 1080 * 6 / 207 = 31 px.
        int gap = DisplayUtils.getDisplayWidth(context) * 6 / 207;
        gridView.setHorizontalSpacing(gap);
        gridView.setVerticalSpacing(gap);
        adapter = new FollowInterestAdapter(context);

        gridView.setAdapter(adapter);

        adapter.setListener(new InterestAdapterListener(this));
    }

    private void initTheme() {

        mTitle.setTextColor(getResources().getColor(R.color.follow_interest_title_color));
        openButton.setTextColor(getResources().getColor(R.color.follow_interest_btn_color));
        openButton.setBackground(getResources().getDrawable(R.drawable.follow_interest_btn_select));
        mRootView.setBackgroundColor(getResources().getColor(R.color.follow_main_backgroud));
        contentView.setTextColor(getResources().getColor(R.color.follow_interest_content_color));
    }

    public View.OnClickListener clickListener = new InterestViewClickListener(this);

    /**
     * Keeps only one listener; a later call replaces it, and null stops notifications.
     */
    public void setInterestPioltListener(OnInterestPickedListener listener) {
        this.pickedListener = listener;
    }

    private void notifyPickedListener() {
        if (pickedListener != null) {
            pickedListener.onInterestPicked(adapter.getSelectedIds());
        }
    }

    public void setData(List<FollowInterestItem> datas) {
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-reads every themed color and drawable from resources and redraws the grid cells, whatever
     * the argument.
     */
    public void onNightModeChanged(boolean modeChanged) {
        initTheme();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

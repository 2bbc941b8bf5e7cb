/*
 * Builds the related-album panel: it inflates a scroll layout, puts a RelativeAlbumView in its
 * container, and exposes the root through getView. Theme changes and play positions reach the
 * album view only through this class. The album view is created with the list and context id, and
 * the current night-mode state is applied once views exist.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.ScrollView;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.skin.NightModeHelper;

import java.util.ArrayList;

public class RelativePanel {

    private ScrollView scrollView;
    private RelativeAlbumView relativeAlbum;
    private TextView mTitleView;
    private Context mContext;

    public RelativePanel(Context context, ArrayList<FeedItem> list, String contextId) {
        mContext = context;
        initViews(list, contextId);
    }

    private void initViews(ArrayList<FeedItem> list, String contextId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the caller must attach the view returned by getView.
        scrollView = (ScrollView) inflater.inflate(R.layout.picture_browse_relative_layout, null,
                false);
        mTitleView = (TextView) scrollView.findViewById(R.id.picture_relative_title);
        relativeAlbum = new RelativeAlbumView(mContext, list);
        relativeAlbum.setContextId(contextId);

        LinearLayout linearLayout = (LinearLayout) scrollView.findViewById(R.id.relative_view);

        // Wrap-content lets the album view's own onMeasure decide its size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(relativeAlbum, layoutParams);
        boolean nightMode = NightModeHelper.isNightMode();
        // Must run after mTitleView and relativeAlbum are set, since it uses both.
        applyNightTheme(nightMode);

    }

    public void onNightModeChanged(boolean isNightMode) {
        applyNightTheme(isNightMode);
    }

    private void applyNightTheme(boolean isNightMode) {
        // The same color resources are set in both modes, so the current theme decides the actual
        // colors.
        scrollView.setBackgroundColor(mContext.getResources().getColor(R.color.picture_browse_bg));
        mTitleView.setTextColor(mContext.getResources().getColor(
                R.color.picture_simple_desc_text_color));
        if (relativeAlbum != null) {
            relativeAlbum.onNightModeChanged(isNightMode);
        }
    }

    public View getView() {
        return scrollView;
    }

    public void setPlayPosition(long position) {
        if (relativeAlbum != null) {
            relativeAlbum.setPlayPosition(position);
        }
    }

}

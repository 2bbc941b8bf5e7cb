/*
 * Fills the recommendation section at the end of a book from a RecommendData item, showing a title
 * and at most three rows. initViews must run first: it finds the title and row container inside
 * the parent, applies the section's colours and records success in mInited. bind then hides or
 * shows the section, sets the title and inflates one row per non-null item. Each row is wrapped in
 * a LastPageView that binds the item, receives the shared reader context and is kept in views.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

public class LastPageRecommendView extends LastPageViewBase {
    public TextView titleView;
    public ViewGroup container;
    public List<LastPageView> views;

    public LastPageRecommendView() {
        views = new ArrayList<LastPageView>();
    }

    /**
     * A null parent or context leaves mInited false and looks nothing up, so bind must not rely on
     * titleView or container afterwards.
     */
    public void initViews(ViewGroup parent) {
        if (parent == null || parent.getContext() == null) {
            mInited = false;
            return;
        }

        mParent = parent;
        titleView = (TextView) parent.findViewById(R.id.novel_recommend_title);
        container = (ViewGroup) parent.findViewById(R.id.recommend_container);

        mInited = true;

        Resources resources = parent.getContext().getResources();
        mParent.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        titleView.setTextColor(resources.getColor(R.color.novel_color_333333));
    }

    public void bind(LastPageItem item) {
        // Anything other than a RecommendData is ignored, and the section keeps its current
        // visibility and rows.
        if (!isDataReady(item) || !(item instanceof RecommendData)) {
            return;
        }

        RecommendData data = (RecommendData) item;

        // The row count is the smaller of three and the item count: five items give 3, two give 2,
        // and zero hides the whole section.
        int size = 3;
        if (size > data.length()) {
            size = data.length();
        }
        if (0 == size) {
            mParent.setVisibility(View.GONE);
        } else {
            mParent.setVisibility(View.VISIBLE);
        }

        titleView.setText(data.getTitle());

        LayoutInflater inflater = LayoutInflater.from(mParent.getContext());
        // Rows are added in order, so item 0 comes first. Every row, including the last, is
        // followed by a divider.
        for (int index = 0; index < size; index++) {
            // A null item is skipped without a row or divider, so fewer than size rows can appear.
            LastPageRecommendItem item2 = data.getItem(index);
            if (item2 != null) {
                ViewGroup parent = (ViewGroup) inflater.inflate(
                        R.layout.novel_lastpage_single_recommend_layout, container, false);
                container.addView(parent);
                LastPageView  itemView = new LastPageView();
                itemView.initViews(parent);
                itemView.bind(item2);
                itemView.setReaderContext(mReaderContext);
                views.add(itemView);

                addDivider(container);
            }
        }
    }
}

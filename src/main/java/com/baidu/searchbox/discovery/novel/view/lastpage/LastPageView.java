/*
 * Looks up the cover, title, subtitle and description views once in initViews, then bind fills
 * them from a recommendation item and makes the whole root open that item's url on click.
 * initViews has to succeed first, because bind writes straight to the view fields and to mParent
 * once isDataReady from the base class passes.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;

/**
 * Binds a LastPageRecommendItem into the views found under the root passed to initViews.
 */
public class LastPageView extends LastPageViewBase {
    public TextView descriptionView;
    public TextView bookNameView;
    public TextView bookSubTitleView;
    public NovelTemplateImageCover imageCover;

    @Override
    public void initViews(ViewGroup root) {
        // A null root, or one without a context, leaves mInited false, and the view fields keep
        // whatever values they held before.
        if (root == null || root.getContext() == null) {
            mInited = false;
        } else {
            mParent = root;
            imageCover = (NovelTemplateImageCover) root.findViewById(R.id.recommend_pic);
            bookNameView = (TextView) root.findViewById(R.id.book_name);
            bookSubTitleView = (TextView) root.findViewById(R.id.book_sub_title);
            descriptionView = (TextView) root.findViewById(R.id.book_description);
            mInited = true;
        }
    }

    /**
     * Joins up to three strings with " | " and skips null or empty ones, so no leading, trailing
     * or doubled separator appears; e.g. ("A", "", "Done") gives "A | Done", and three empty
     * inputs give "".
     */
    private String joinNonEmpty(String str1, String str2, String str3) {
        StringBuilder resultBuilder = new StringBuilder();
        boolean append = false;
        if (!TextUtils.isEmpty(str1)) {
            resultBuilder.append(str1);
            append = true;
        }
        if (!TextUtils.isEmpty(str2)) {
            if (append) {
                resultBuilder.append(" | ");
            }
            resultBuilder.append(str2);
            append = true;
        }
        if (!TextUtils.isEmpty(str3)) {
            if (append) {
                resultBuilder.append(" | ");
            }
            resultBuilder.append(str3);
        }

        return resultBuilder.toString();
    }

    @Override
    public void bind(LastPageItem itemData) {
        // Only LastPageRecommendItem data is drawn. Other subtypes leave the views unchanged.
        if (isDataReady(itemData)) {
            if (itemData instanceof LastPageRecommendItem) {
                LastPageRecommendItem item2 = (LastPageRecommendItem) itemData;
                bookNameView.setText(item2.getBookName());
                // The subtitle combines author, category and status, so an item with author "X"
                // and empty category and status shows only "X".
                bookSubTitleView.setText(joinNonEmpty(item2.getAuthorName(), item2.getCategory(), item2.getStatus()));
                descriptionView.setText(item2.getRecommendWords());
                imageCover.setImageUrl(item2.getImageUrl());

                final String url = item2.getUrl();
                // The listener is set on the root rather than a child, so a click anywhere in the
                // card uses the current item's url, and each bind replaces the previous listener.
                mParent.setOnClickListener(new LastPageClickListener(this, url));
            }
        }
    }
}

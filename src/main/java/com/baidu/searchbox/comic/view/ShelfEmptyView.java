/*
 * Builds the empty-state panel of a comic shelf for the favourites page (type 1) or the history
 * page (type 2). The constructor inflates the layout, and the type picks the picture, hint, button
 * text and which of the two tabs is highlighted. The two tabs and the action button each get a
 * click listener that holds this view. applyTheme later re-applies backgrounds and colours for the
 * same type, so the type set at construction also drives theming.
 */
package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class ShelfEmptyView extends RelativeLayout {
    public LinearLayout emptyLayout;
    public LinearLayout emptyContainer;
    public ImageView imageView;
    public PressedTextView favorTab;
    public PressedTextView historyTab;
    public PressedTextView actionButton;
    public TextView hintView;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    public EmptyViewListener actionListener;
    public View mRootView;

    public static final int TYPE_FAVOR = 1;
    public static final int TYPE_HISTORY = 2;
    /**
     * Only TYPE_FAVOR and TYPE_HISTORY reach a switch branch. Any other value, including the
     * default -1, leaves the picture, texts and tab styles as the layout defines them.
     */
    public int type = -1;

    /**
     * The type must be passed here because initView runs inside the constructor and reads it at
     * once.
     */
    public ShelfEmptyView(Context context, int type) {
        super(context);
        this.type = type;
        initView();
    }

    private void initView() {
        Resources resource = getResources();
        mRootView = View.inflate(getContext(), R.layout.comic_shelf_empty_view, null);
        emptyLayout = (LinearLayout) mRootView.findViewById(R.id.ll_empty);
        emptyContainer = (LinearLayout) mRootView.findViewById(R.id.comic_empty_ll);
        emptyContainer.setBackground(getResources().getDrawable(R.drawable.comic_shelf_header_bg));

        imageView = (ImageView) mRootView.findViewById(R.id.comic_shelf_empty_img);
        hintView = (TextView) mRootView.findViewById(R.id.comic_shelf_empty_hint);
        actionButton = (PressedTextView) mRootView.findViewById(R.id.comic_shelf_empty_btn);

        // These locals hide the favorTab and historyTab fields, so those fields are set only when
        // applyTheme runs.
        PressedTextView favorTab = (PressedTextView) mRootView.findViewById(R.id.tv_favor);
        PressedTextView historyTab = (PressedTextView) mRootView.findViewById(R.id.tv_his);

        // The tab for the current page gets black text and the selected background, and the other
        // tab gets the main text colour and no background. For type 2, the history tab is the
        // selected one.
        switch (type) {
            case TYPE_FAVOR:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.comic_shelf_favor_empty));
                hintView.setText(R.string.comic_favor_empty_text2);
                actionButton.setText(R.string.comic_favor_empty_text3);

                favorTab.setTextColor(resource.getColor(R.color.black));
                favorTab.setBackground(resource.getDrawable(R.drawable.comic_shelf_header_selected_bg));
                historyTab.setTextColor(resource.getColor(R.color.comic_main_text_color));
                historyTab.setBackground(null);
                break;
            case TYPE_HISTORY:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.comic_shelf_his_empty));
                hintView.setText(R.string.comic_his_empty_text2);
                actionButton.setText(R.string.comic_his_empty_text3);

                historyTab.setTextColor(resource.getColor(R.color.black));
                historyTab.setBackground(resource.getDrawable(R.drawable.comic_shelf_header_selected_bg));
                favorTab.setTextColor(resource.getColor(R.color.comic_main_text_color));
                favorTab.setBackground(null);
                break;
        }

        // The listeners are attached for every type, so the tabs and the button respond to clicks
        // even when no branch matched.
        favorTab.setOnClickListener(new EmptyFirstActionClickListener(this));
        historyTab.setOnClickListener(new EmptySecondActionClickListener(this));
        actionButton.setOnClickListener(new EmptyThirdActionClickListener(this));
        // The inflated tree becomes this view's only child. applyTheme's findViewById calls depend
        // on it being attached here.
        addView(mRootView);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    public void setOnItemClickListener(EmptyViewListener listener) {
        actionListener = listener;
    }

    /**
     * Only the container background and the button background change for a type outside 1 and 2.
     */
    public void applyTheme() {
        emptyContainer.setBackground(getResources().getDrawable(R.drawable.comic_shelf_header_bg));

        // These lookups search this view's children, so they find the same tab views that initView
        // styled.
        favorTab = (PressedTextView) findViewById(R.id.tv_favor);
        historyTab = (PressedTextView) findViewById(R.id.tv_his);

        actionButton.setBackgroundColor(getResources().getColor(R.color.comic_yellow));

        // Unlike initView, the branches here do not recolour the unselected tab's text. That text
        // keeps whatever colour it was given before.
        switch (type) {
            case TYPE_FAVOR:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.comic_shelf_favor_empty));
                hintView.setTextColor(getResources().getColor(R.color.comic_black));
                actionButton.setTextColor(getResources().getColor(R.color.comic_black_topay));

                favorTab.setTextColor(getResources().getColor(R.color.color_666666));
                favorTab.setBackground(getResources().getDrawable(R.drawable.comic_shelf_header_selected_bg));
                historyTab.setBackground(null);
                break;
            case TYPE_HISTORY:
                hintView.setTextColor(getResources().getColor(R.color.comic_black));
                actionButton.setTextColor(getResources().getColor(R.color.comic_black_topay));

                historyTab.setTextColor(getResources().getColor(R.color.color_666666));
                historyTab.setBackground(getResources().getDrawable(R.drawable.comic_shelf_header_selected_bg));
                favorTab.setBackground(null);

                imageView.setImageDrawable(getResources().getDrawable(R.drawable.comic_shelf_his_empty));
                break;
        }
    }

    public interface EmptyViewListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}

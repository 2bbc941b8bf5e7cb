/*
 * Drives the load-more footer, where a LoadingAnimView spinner and a hint line change with the
 * state the base LoadingLayout reports. The footer sits over a background coloured in
 * createLoadingView. Each state change first hides both views and stops the spinner. The base call
 * then proceeds, and the matching show method reveals the hint with its text, starting the spinner
 * only while refreshing. The constructors end by setting the RESET state, whose onReset sets the
 * loading text, and because there is no last-update label, that setter does nothing.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.common.res.R;

public class FooterLoadingLayout extends LoadingLayout {

    public TextView hintTextView;
    public LoadingAnimView progressView;

    public FooterLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressView = (LoadingAnimView) findViewById(R.id.pull_to_load_footer_progressbar);
        hintTextView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        hintTextView.setTextColor(getResources().getColor(R.color.picture_loading_text_color));
        // Sets the starting state only after the views that the state hooks touch have been looked
        // up.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs) {
        View loadingView = LayoutInflater.from(context).inflate(
                R.layout.pull_to_load_footer, parent, false);
        loadingView.setBackgroundColor(context.getResources().getColor(R.color.pull_loading_bg));
        return loadingView;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public int getContentSize() {
        // The view is looked up on each call. Before layout its height is 0, and the dimension
        // fallback applies only when the view is missing.
        View view = findViewById(R.id.pull_to_load_footer_content);
        if (null != view) {
            return view.getHeight();
        }

        return (int) (getResources().getDimension(R.dimen.picture_pull_to_refresh_footer_height));
    }

    public void setTopDividerVisible(boolean visible) {
        View view = findViewById(R.id.top_divider);
        if (null != view) {
            // GONE removes the divider's space from the layout, not just its drawing.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        // The spinner is stopped as well as hidden so it does not keep posting redraws while
        // unseen, because LoadingAnimView starts animating as soon as it is created.
        progressView.setVisibility(View.GONE);
        progressView.stopAnimation();
        hintTextView.setVisibility(View.INVISIBLE);

        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void showPullingState() {
        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void showReleaseState() {
        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void showRefreshingState() {
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void showNoMoreState() {
        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_no_more_msg);
    }
}

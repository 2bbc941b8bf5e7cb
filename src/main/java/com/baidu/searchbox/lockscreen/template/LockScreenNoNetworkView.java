/*
 * Shows the no-network card: it inflates its layout into itself, then finds a retry button and the
 * wrapper layout that holds it. The button's text colours come from a colour state list. The
 * wrapper is hidden while the base view shows loading and shown again afterwards. Button clicks
 * come to this view, which hands them to the base class and then to an optional outside listener.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.searchbox.lockscreen.LockscreenResources;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

public class LockScreenNoNetworkView extends NewsLockScreenBaseView {
    public Button button;
    public RelativeLayout wrapperLayout;

    /**
     * Optional; it is null until setOnclickLinstener is called, and onClick skips it in that case.
     */
    public View.OnClickListener onclickListener;

    public LockScreenNoNetworkView(Context context) {
        this(context, null);
    }

    public LockScreenNoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenNoNetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        // Passing this as the root attaches the layout to this view, so initViews can find its ids
        // with findViewById.
        return inflater.inflate(LockscreenResources.LayoutIds.lockscreen_no_network, this);
    }

    public void setOnclickLinstener(View.OnClickListener onclickLinstener) {
        this.onclickListener = onclickLinstener;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The wrapper is hidden so that only the base loading state is visible while loading is in
        // progress.
        wrapperLayout.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        wrapperLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void initViews(Context context) {
        button = (Button) findViewById(LockscreenResources.Id2.lockscreen_no_network_button);
        button.setOnClickListener(this);
        wrapperLayout =
                (RelativeLayout) findViewById(LockscreenResources.Id2.lockscreen_no_network_wapper);

        // From API 23 the two-argument overload is used, here with a null theme; older versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setTextColor(getResources().getColorStateList(
                    com.baidu.searchbox.common.res.CommonResources.ColorIds.emptyview_btn_text_color, null));
        } else {
            button.setTextColor(getResources().getColorStateList(
                    com.baidu.searchbox.common.res.CommonResources.ColorIds.emptyview_btn_text_color));
        }
    }

    @Override
    public void bindData(LockScreenCard data) {
        super.bindData(data);

    }

    @Override
    protected void bindImage(LockScreenCard data) {
    }

    @Override
    public void onClick(View v) {
        // The base class always receives the button, whatever view was actually clicked.
        super.onClick(button);
        if (onclickListener != null) {
            onclickListener.onClick(v);
        }
    }
}

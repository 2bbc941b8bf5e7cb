/*
 * Empty-state card shown when there is no data. It inflates its own layout, has no image, and
 * routes clicks on its button to the base view's click handling.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.baidu.searchbox.lockscreen.LockscreenResources;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

public class LockScreenNoDataView extends NewsLockScreenBaseView {
    public Button button;

    public LockScreenNoDataView(Context context) {
        this(context, null);
    }

    public LockScreenNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenNoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(LockscreenResources.LayoutIds.lockscreen_no_data_layout, this);
    }

    @Override
    protected void initViews(Context context) {
        button = (Button) findViewById(LockscreenResources.Id2.lockscreen_nodata_button_id);
        // The view itself is the button's click listener, so presses arrive at onClick below.
        button.setOnClickListener(this);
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
        // Passes the button, not the received view, so the base handler always sees the button as
        // the source.
        super.onClick(button);
    }

}

/*
 * Loading indicator that inflates a host-supplied layout into itself. It styles that layout with
 * host drawables and colors, looked up by resource name through ResourceUtils. All three
 * constructors run the same initialization, after which setMsg changes the message text.
 */
package com.baidu.searchbox.aps.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.utils.ResourceUtils;

public class PluginLoadingView extends FrameLayout {

    public ProgressBar loadingBar;
    public TextView messageView;

    public PluginLoadingView(Context context) {
        super(context);
        initView();
    }

    public PluginLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PluginLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's views are added to this FrameLayout, and the
        // returned rootView is this view itself.
        View rootView = inflater.inflate(ResourceUtils.getHostLayoutId("aps_base_novel_loading_layout"), this, true);
        findViewById(ResourceUtils.getHostIdId("aps_base_loading_layout")).setBackground(ResourceUtils.getHostDrawable("aps_base_novel_loading_bg"));
        loadingBar = (ProgressBar)rootView.findViewById(ResourceUtils.getHostIdId("aps_base_loading_bar"));
        // Replaces the default indeterminate animation with the host drawable.
        loadingBar.setIndeterminateDrawable(ResourceUtils.getHostDrawable("aps_base_loading_progress"));
        messageView = (TextView)rootView.findViewById(ResourceUtils.getHostIdId("aps_base_message"));
        messageView.setTextColor(ResourceUtils.getHostColor("aps_base_novel_loading_txt_color"));
    }

    /**
     * The resource id is resolved through the view's own context.
     */
    public void setMsg(int resId){
        messageView.setText(resId);
    }

    public void setMsg(String msg){
        messageView.setText(msg);
    }

}

/*
 * Shows the video plugin install state in a layout-inflated panel: a progress bar and text while
 * installing, or a button reading start-install or restart. BdVideoPlayerProxy pushes its status
 * integer in through setInstallStatus, and a click anywhere on the panel goes to an
 * InstallClickListener built on this view, which can reach the stored InstallButtonClickCallback.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.SmoothProgressBar;

public class PagePlayPluginInstallView extends RelativeLayout {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public SmoothProgressBar progressBar;
    public TextView progressText;
    public TextView installButton;
    /**
     * Starts at -1 so the first setInstallStatus call always applies, whatever value it gets.
     */
    public int installViewStatus = -1;
    public InstallButtonClickCallback installCallback;

    public PagePlayPluginInstallView(Context context) {
        super(context);
    }

    public PagePlayPluginInstallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagePlayPluginInstallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up after inflation, and setInstallStatus dereferences them, so it
        // must not run before this method.
        progressBar = (SmoothProgressBar)findViewById(R.id.video_page_play_install_progress);
        progressText = (TextView)findViewById(R.id.video_page_play_install_progress_text);
        installButton = (TextView)findViewById(R.id.video_page_play_start_install_button);
        // The whole panel is the click target, not just the button.
        setOnClickListener(new InstallClickListener(this));
    }
    
    public void setInstallStatus(int installViewStatus) {
        // A repeated status is ignored, and a value other than 1, 2 or 3 is stored but leaves the
        // children as they are.
        if (this.installViewStatus != installViewStatus) {
            this.installViewStatus = installViewStatus;
            switch (this.installViewStatus) {
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setVisibility(View.VISIBLE);
                    installButton.setVisibility(View.GONE);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    installButton.setText(R.string.video_page_play_start_install_text);
                    break;
                case 3:
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    installButton.setText(R.string.video_page_play_install_need_restart);
                    break;
            }
        }
    }
    
    /**
     * Only stores the callback; this class never calls it.
     */
    public void setOnInstallButtonClickCallback(InstallButtonClickCallback callback) {
        this.installCallback = callback;
    }
    
    public interface InstallButtonClickCallback {
        void onInstallButtonClick();
    }
    
}

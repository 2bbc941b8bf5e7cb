/*
 * Builds and toggles two error views for a picture screen. The general view is wrapped in a
 * DragView and pinned to the bottom with a toolbar-height margin. The offline view has its empty
 * button hidden and uses its own icon and title. Each view is created on its first showErrorView
 * call and added to the given parent, then later only shown or hidden; mode 1 selects the offline
 * view, and any other mode selects the general one. Because the general view sits inside the
 * DragView, its visibility is switched on that parent rather than on the view itself.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.DragView;
import com.baidu.searchbox.ui.NetworkErrorView;

public class PictureErrorViewHelper {
    public NetworkErrorView offlineErrorView = null;
    public NetworkErrorView simpleErrorView = null;

    /**
     * Returns the inner error view, not the DragView wrapper; it is null before the first general
     * error.
     */
    public View getErrorView() {
        return this.simpleErrorView;
    }

    public View createErrorView(Activity activity, DragView.DragListener dragListener) {
        this.simpleErrorView = new NetworkErrorView(activity);
        this.simpleErrorView.updateUI(2);
        return wrapInDragView(activity, this.simpleErrorView, dragListener);
    }

    public View createOfflineView(Activity activity) {
        this.offlineErrorView = new NetworkErrorView(activity);
        this.offlineErrorView.updateUI(2);
        // 8 is View.GONE.
        this.offlineErrorView.setEmptyButtonVisiblity(8);
        this.offlineErrorView.setIcon(R.drawable.empty_icon_delete);
        this.offlineErrorView.setTitle(R.string.picture_offline_text);
        return this.offlineErrorView;
    }

    private View wrapInDragView(Activity activity, View view2, DragView.DragListener dragListener) {
        DragView dragView = new DragView(activity);
        dragView.addView(view2);
        if (dragListener != null) {
            // A null listener leaves the DragView without a close listener.
            dragView.setOnCloseListener(dragListener);
        }
        return dragView;
    }

    public void hideErrorViews() {
        NetworkErrorView networkErrorView = this.simpleErrorView;
        if (networkErrorView != null) {
            ((View) networkErrorView.getParent()).setVisibility(View.GONE);
        }
        NetworkErrorView networkErrorView2 = this.offlineErrorView;
        if (networkErrorView2 != null) {
            networkErrorView2.setVisibility(View.GONE);
        }
    }

    public void showErrorView(Activity activity, ViewGroup viewGroup, int i, DragView.DragListener dragListener) {
        if (i == 1) {
            if (this.offlineErrorView == null) {
                // Added with the parent's default layout params and no drag wrapper.
                viewGroup.addView(createOfflineView(activity));
                return;
            } else {
                this.offlineErrorView.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (this.simpleErrorView == null) {
            View createErrorView = createErrorView(activity, dragListener);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = 80;
            layoutParams.bottomMargin = (int) createErrorView.getResources().getDimension(R.dimen.common_tool_bar_height);
            viewGroup.addView(createErrorView, layoutParams);
        } else {
            ((View) this.simpleErrorView.getParent()).setVisibility(View.VISIBLE);
        }
        // Posted every time the general view is shown, not only when it is first created.
        NetworkErrorView.postErrorViewShowEvent(this.simpleErrorView);
    }

    public void setReloadListener(View.OnClickListener onClickListener) {
        NetworkErrorView networkErrorView = this.simpleErrorView;
        if (networkErrorView != null) {
            // Has no effect before the general view exists, so call it after showErrorView.
            networkErrorView.setReloadClickListener(onClickListener);
        }
    }
}

/*
 * Stacks a SnapshotView under a tinted cover plane in one FrameLayout and passes snapshot calls
 * straight through to that view. The pager's transformer fades the cover as the page moves left.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可以根据ViewPager的View的处理机制，实现任意方式的缓存管理
 */
@SuppressLint("ViewConstructor")
public class SnapshotPage extends FrameLayout {

    public SnapshotView snapshotView = null;
    public View coverPlane = null;
    public boolean coverVisible = true;

    public SnapshotPage(Context aContext) {
        super(aContext);
        this.setBackgroundColor(Color.BLACK);
        snapshotView = new SnapshotView(aContext);
        coverPlane = new View(aContext);
        coverPlane.setBackgroundColor(0x0D000000);
        this.addView(snapshotView);
        this.addView(coverPlane);
        // coverVisible starts true to match the visible plane, so a first setCoverVisible(false)
        // hides it.
        coverPlane.setVisibility(View.VISIBLE);
    }

    public void setSnapshot(Bitmap aSnapshot, int aScrollY) {
        snapshotView.updateSnapshot(aSnapshot, aScrollY);
    }

    /**
     * True recycles the bitmap, while false only drops the reference; PageList passes false for
     * the selected page.
     */
    public void releaseSnapshot(boolean aIsRececle) {
        snapshotView.releaseSnapshot(aIsRececle);
    }


    public boolean hasSnapshot() {
        return snapshotView.hasSnapshot();
    }

    public void setCoverVisible(boolean aCoverVisible) {
        // Visibility changes only when the value really changes, so repeated calls do nothing.
        if (coverVisible != aCoverVisible) {
            coverVisible = aCoverVisible;
            if (coverVisible) {
                coverPlane.setVisibility(View.VISIBLE);
            } else {
                coverPlane.setVisibility(View.GONE);
            }
        }
    }

    public Bitmap getSnapshot() {
        return snapshotView.getSnapshot();
    }

    public void setCoverPlaneAlpha(float alpha) {
        // Alpha changes are dropped while the cover is GONE, so it keeps its earlier alpha until
        // it is shown again.
        if (coverPlane.getVisibility() == View.VISIBLE) {
            coverPlane.setAlpha(alpha);
        }
    }
}

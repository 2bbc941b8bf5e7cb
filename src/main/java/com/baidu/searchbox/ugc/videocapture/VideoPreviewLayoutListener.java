/*
 * Resizes the preview VideoView to fit the portrait root view while keeping the video's
 * proportions, on every global layout pass. It reads the root's size and the fragment's videoWidth
 * and videoHeight strings, compares height-to-width ratios, then pins one side to the root and
 * derives the other.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;

public class VideoPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoPreviewFragment fragment;
    public final View view;
    public final RelativeLayout.LayoutParams layoutParams;

    public VideoPreviewLayoutListener(VideoPreviewFragment fragment, View v, RelativeLayout.LayoutParams params) {
        this.fragment = fragment;
        this.view = v;
        this.layoutParams = params;
    }


    @Override
    public void onGlobalLayout() {
        try {
            int viewHeight = view.findViewById(R.id.ugc_capture_preview_fragment_root).getHeight();
            int viewWidth = view.findViewById(R.id.ugc_capture_preview_fragment_root).getWidth();

            // The listener stays registered, so a later layout pass with a measured size still
            // gets to apply the resize.
            if (viewHeight <= 0 || viewWidth <= 0) { // 当没有获取到正常的宽高时候，不需要更改SurfaceView的布局
                return;
            }
            // If the metadata could not be read, the strings are null and parseInt throws; the
            // catch below absorbs this and leaves the layout unchanged.
            int preViewVideoWidth = Integer.parseInt(VideoPreviewFragment.getVideoWidth(this.fragment));
            int preViewVideoHeight = Integer.parseInt(VideoPreviewFragment.getVideoHeight(this.fragment));
            if (preViewVideoWidth <= 0 || preViewVideoHeight <= 0) {
                return;
            }

            // Both ratios are height over width, with the videoHeight field as the video's
            // numerator.
            float viewRatio = (float) viewHeight / viewWidth;
            float videoRatio = Float.parseFloat(VideoPreviewFragment.getVideoHeight(this.fragment))
                    / Float.parseFloat(VideoPreviewFragment.getVideoWidth(this.fragment));

            // Example: a root 1080 wide and 1920 high gives a ratio of 1.78, and videoWidth 720
            // with videoHeight 1440 gives 2.0. The height becomes 1920 and the width 1920 * 720 /
            // 1440 = 960.
            if (viewRatio < videoRatio) { // 以高度为基准,需要重新设置宽度
                layoutParams.height = viewHeight;
                layoutParams.width = (viewHeight * Integer.parseInt(VideoPreviewFragment.getVideoWidth(this.fragment)))
                        / Integer.parseInt(VideoPreviewFragment.getVideoHeight(this.fragment));

                VideoPreviewFragment.getVideoView(this.fragment).setLayoutParams(layoutParams);
            } else if (viewRatio == videoRatio) {

                // 如果宽高比例一致则设置高度为view高度，宽度为view宽度
                layoutParams.height = viewHeight;
                layoutParams.width = viewWidth;

                VideoPreviewFragment.getVideoView(this.fragment).setLayoutParams(layoutParams);

            } else { // 以宽度为基准
                // Example: the same root with videoWidth 1080 and videoHeight 1440 gives a ratio
                // of 1.33. The width becomes 1080 and the height 1080 * 1440 / 1080 = 1440.
                layoutParams.width = viewWidth;
                layoutParams.height =
                        (viewWidth * Integer.parseInt(VideoPreviewFragment.getVideoHeight(this.fragment)))
                                / Integer.parseInt(VideoPreviewFragment.getVideoWidth(this.fragment));

                VideoPreviewFragment.getVideoView(this.fragment).setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

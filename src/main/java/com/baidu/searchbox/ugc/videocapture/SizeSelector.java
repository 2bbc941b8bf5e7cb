/*
 * Picks a video size nearest a target width and height, then a preview size nearest that video
 * size. Both come from candidate lists of any type whose dimensions a SizeMeasurer reads. Call
 * select before the getters; they return null until a size is found.
 */
package com.baidu.searchbox.ugc.videocapture;

import java.util.List;

public class SizeSelector<T> {
    public int mHeight;
    public int mWidth;
    public SizeMeasurer<T> sizer;
    public T previewSize;
    public T videoSize;

    interface SizeMeasurer<T> {
        int getHeight(T t);

        int getWidth(T t);
    }

    public SizeSelector(int width, int height, SizeMeasurer<T> sizer) {
        this.mWidth = width;
        this.mHeight = height;
        this.sizer = sizer;
    }

    public void select(List<T> videoCandidate, List<T> previewCandidate) {
        // A null or empty list borrows the other list, so one list can serve both; if both are
        // empty, both results stay null.
        if (videoCandidate == null || videoCandidate.size() == 0) {
            videoCandidate = previewCandidate;
        }
        if (previewCandidate == null || previewCandidate.size() == 0) {
            previewCandidate = videoCandidate;
        }
        this.videoSize = findClosest(videoCandidate, this.mWidth, this.mHeight);
        if (this.videoSize != null) {
            // The preview is searched only when a video size was found, and it targets that size's
            // dimensions.
            this.previewSize = findClosest(previewCandidate, this.sizer.getWidth(this.videoSize), this.sizer.getHeight(this.videoSize));
        }
    }

    // Returns an exact match, otherwise the size whose area is closest to the target.
    private T findClosest(List<T> list, int width, int height) {
        T perfect = null;
        T alter = null;
        if (list != null) {
            int targetArea = width * height;
            int cand = Integer.MAX_VALUE;
            for (T s : list) {
                if (s != null) {
                    if (this.sizer.getWidth(s) == width && this.sizer.getHeight(s) == height) {
                        perfect = s;
                        break;
                    }
                    // For example, a target of 1280x720 (area 921600) with candidates 1920x1080
                    // and 960x720 gives differences of 1152000 and 230400, so 960x720 is chosen.
                    // On equal differences the first candidate is kept because the test is strict.
                    int dis = targetArea - (this.sizer.getWidth(s) * this.sizer.getHeight(s));
                    if (Math.abs(dis) < cand) {
                        alter = s;
                        cand = Math.abs(dis);
                    }
                }
            }
        }
        if (perfect != null) {
            return perfect;
        }
        if (alter != null) {
            return alter;
        }
        return null;
    }

    public T getPreviewSize() {
        return this.previewSize;
    }

    public T getVideoSize() {
        return this.videoSize;
    }
}

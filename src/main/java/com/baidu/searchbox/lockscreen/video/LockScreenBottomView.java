/*
 * Bottom bar of one lock-screen video item, showing the title, author name and avatar, the like
 * count, and like and delete buttons. bind fills the bar from a VideoItem and records both the
 * item's own position and the currently focused position. onClick compares the two, so a tap on a
 * bar that is not focused only asks the ActionListener to select it. On the focused item, delete
 * notifies the listener and reports a dislike, while like animates, raises the count in both the
 * view and the item, and reports the like. deletedIds stops repeat dislike reports and like
 * reports for items already deleted here.
 */
package com.baidu.searchbox.lockscreen.video;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.lockscreen.data.LockScreenCacheManager;
import com.baidu.searchbox.lockscreen.data.LockScreenItemCache;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class LockScreenBottomView extends FrameLayout implements View.OnClickListener {
    public ActionListener actionListener;
    /**
     * Position the list treats as focused; set by bind and compared with mIndex on every click.
     */
    public int currentIndex;
    /**
     * Ids already disliked through this view, so each id is reported and cached at most once and
     * is no longer reported as liked.
     */
    public ArrayList<String> deletedIds;
    public TextView descView;
    public ImageView deleteButton;
    public SimpleDraweeView iconView;
    public TextView likeCountView;
    public ImageView likeButton;
    /**
     * Position of the bound item itself.
     */
    public int mIndex;
    public TextView nameView;
    public VideoListParser.VideoItem videoItem;

    /**
     * Callbacks for the host: onItemSelected asks it to focus a position, and onDeleteCurrent asks
     * it to remove the focused item.
     */
    public interface ActionListener {
        void onDeleteCurrent();

        void onItemSelected(int index);
    }

    public LockScreenBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.deletedIds = new ArrayList<>();
        init();
    }

    private void init() {
        // Inflated without attaching so it can be added below with explicit MATCH_PARENT layout
        // params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lockscreen_bottom_layout, this, false);
        this.descView = (TextView) view.findViewById(R.id.lockscreen_video_desc);
        this.iconView = (SimpleDraweeView) view.findViewById(R.id.lockscreen_icon);
        this.iconView.getHierarchy().setPlaceholderImage(new com.baidu.searchbox.ui.drawable.WrapperDrawable(getResources().getDrawable(R.drawable.feed_img_default_icon_cu)));
        this.nameView = (TextView) view.findViewById(R.id.lockscreen_name);
        this.likeButton = (ImageView) view.findViewById(R.id.lockscreen_video_like);
        this.deleteButton = (ImageView) view.findViewById(R.id.lockscreen_video_delete);
        this.likeCountView = (TextView) view.findViewById(R.id.lockscreen_video_like_num);
        this.likeButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The fields are replaced even when video is null, but the views are then left showing the
     * previous item's content.
     */
    public void bind(VideoListParser.VideoItem video, int index, int current) {
        this.videoItem = video;
        this.mIndex = index;
        this.currentIndex = current;
        if (video != null) {
            this.descView.setText(video.title);
            if (video.author != null) {
                this.nameView.setText(video.author.name);
                loadIcon(video.author.icon);
            }
            // The count is written only when it is a positive number; for an empty value or "0"
            // the text view keeps what it had.
            if (!TextUtils.isEmpty(video.like) && Integer.parseInt(video.like) > 0) {
                this.likeCountView.setText(video.like);
            }
            // Liked items get the highlight color and the filled icon; the return skips the
            // default styling below.
            if (TextUtils.equals(video.status, "like")) {
                this.likeCountView.setTextColor(getResources().getColor(R.color.lockscreen_video_like_text_color));
                this.likeButton.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen_video_liked_icon));
                return;
            }
            this.likeCountView.setTextColor(getResources().getColor(R.color.lockscreen_desc_color));
            this.likeButton.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen_video_like_icon));
        }
    }

    /**
     * Builds a Fresco controller for the avatar, and an empty source leaves the URI null. Passing
     * the old controller lets Fresco reuse it, and BottomImageControllerListener receives the load
     * callbacks.
     */
    private void loadIcon(String source) {
        HashMap<String, String> requestHeaders = new HashMap<>();
        Uri uri = null;
        if (!TextUtils.isEmpty(source)) {
            uri = Uri.parse(source);
            if (!TextUtils.isEmpty("Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36")) {
                requestHeaders.put("User-Agent", "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
            }
        }
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(this.iconView.getController());
        controller.setControllerListener(new BottomImageControllerListener(this));
        controller.setUri(uri);
        this.iconView.setController(controller.build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping delete on a bar that is not the focused one only selects it.
            case R.id.lockscreen_video_delete:
                if (this.mIndex != this.currentIndex) {
                    if (this.actionListener != null) {
                        this.actionListener.onItemSelected(this.mIndex);
                        return;
                    }
                    return;
                } else if (this.videoItem != null && (this.videoItem == null || this.videoItem.feedback != null)) {
                    if (this.actionListener != null) {
                        this.actionListener.onDeleteCurrent();
                    }
                    if (!this.deletedIds.contains(this.videoItem.id)) {
                        LockScreenReporter.reportDislikeById(this.videoItem.id, this.videoItem.feedback.ext, "-1");
                        // Only the first item's dislike is also stored in the "lock_screen" cache,
                        // keyed by its id as a string.
                        if (this.mIndex == 0) {
                            LockScreenItemCache entry = LockScreenCacheManager.getInstance().getEntry("lock_screen");
                            if (entry != null) {
                                entry.putItem("" + this.videoItem.id, new DislikeState());
                            }
                        }
                        this.deletedIds.add(this.videoItem.id);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case R.id.lockscreen_video_like:
                // Like on the focused item: an item that is already liked only shows a toast.
                if (this.mIndex == this.currentIndex) {
                    if (this.videoItem != null && TextUtils.equals(this.videoItem.status, "like")) {
                        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.lockscreen_video_liked).showShort();
                        return;
                    }
                    playLikeAnimation();
                    this.likeButton.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen_video_liked_icon));
                    if (this.videoItem != null) {
                        int likeNum;
                        // An empty count becomes 1, and "12" becomes 13. The new value and the
                        // "like" status are written back to the item, so a later bind or a second
                        // tap sees them.
                        if (TextUtils.isEmpty(this.videoItem.like)) {
                            likeNum = 1;
                        } else {
                            likeNum = Integer.parseInt(this.videoItem.like) + 1;
                        }
                        this.likeCountView.setText("" + likeNum);
                        this.videoItem.like = "" + likeNum;
                        this.videoItem.status = "like";
                    }
                    this.likeCountView.setTextColor(getResources().getColor(R.color.lockscreen_video_like_text_color));
                    // Items deleted through this view are not reported as liked.
                    if (this.videoItem != null && !this.deletedIds.contains(this.videoItem.id)) {
                        LockScreenReporter.reportLikeItem(this.videoItem.id, "page_video");
                        return;
                    }
                    return;
                } else if (this.actionListener != null) {
                    this.actionListener.onItemSelected(this.mIndex);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Pulses the like button to 1.4 times its size and back on both axes within 400 ms.
     */
    public void playLikeAnimation() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.likeButton, pvhX, pvhY);
        animator.setDuration(400);
        animator.start();
    }

    public void setListener(ActionListener listener) {
        this.actionListener = listener;
    }
}

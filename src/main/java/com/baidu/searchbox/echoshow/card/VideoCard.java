/*
 * Shows a feed item's title and poster and hosts the one video view handed out by the shared TTS
 * video helper. On attach to a window the card becomes the helper's listener and posts a state
 * sync that moves the video view into its container and then shows or hides the player. On detach
 * it unregisters only if it is still the listener, and it clears its container. initViews2 must
 * run before attach, because the posted sync uses the container field directly.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.tts.video.TTSVideoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoCard extends BaseCardView implements TTSVideoHelper.VideoViewCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = VideoCard.class.getSimpleName();

    public TextView mTitle;
    public SimpleDraweeView posterView;
    public FrameLayout frontLayout;
    public RelativeLayout videoContainer;

    public VideoCard(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach check below compares against this listener to tell whether a newer card has
        // taken over.
        FeedTTSDispatcher.getInstance().getVideoHelper().setListener(this);

        if (DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onAttachedToWindow");
        }
        // Posting lets the container be laid out and measured before the video view is sized to
        // it.
        syncVideoPlayerState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shared helper drops this card as listener once it is no longer attached, unless a
        // newer card has already taken its place.
        if (FeedTTSDispatcher.getInstance().getVideoHelper().listener == this) {
            FeedTTSDispatcher.getInstance().getVideoHelper().setListener(null);
        }
        if (videoContainer != null) {
            // Emptying the container frees the shared video view, so another card can adopt it
            // while it has no parent here.
            videoContainer.removeAllViews();
        }
    }

    private void syncVideoPlayerState() {
        videoContainer.post(new VideoStateRunnable(this));
    }

    void postAttachVideoHolder() {
        // Unlike syncVideoPlayerState, this only moves the video view and does not show or hide
        // the player.
        videoContainer.post(new AttachVideoHolderRunnable(this));
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_video_card, this);
        mTitle = findViewById(R.id.smart_video_title_id);

        posterView = findViewById(R.id.smart_video_poster_id);
        frontLayout = findViewById(R.id.smart_video_front);
        videoContainer = findViewById(R.id.smart_video_container);
    }

    @Override
    public void bindPayload(BoxBasePayload data) {
        // Payloads of any other type are ignored, and the views keep their old content.
        if (data instanceof FeedPayload) {
            FeedPayload vo = (FeedPayload) data;
                mTitle.setText(vo.mTitle);
                // A null or empty poster URL skips the image, so a poster from an earlier bind
                // stays on screen.
                if (!TextUtils.isEmpty(vo.mPosterUrl)) {
                    posterView.setImageURI(Uri.parse(vo.mPosterUrl));
                }
        }
    }

    @Override
    public void attachVideoHolder() {
        if (DEBUG) {
            Log.d(TTSVideoHelper.TAG, "attachVideoHolder");
        }
        // The container is looked up again, so this works even before initViews2 has set the
        // field. If the layout lacks the container, nothing happens.
        videoContainer = findViewById(R.id.smart_video_container);
        if (videoContainer != null) {
            final Context context = getContext();
            int height = videoContainer.getMeasuredHeight();
            int width = videoContainer.getMeasuredWidth();
            if (DEBUG) {
                Log.d(TTSVideoHelper.TAG, "<<<1>>> height : " + height + " width : " + width);
            }
            // Zero height means the container has not been measured yet. Measuring with
            // UNSPECIFIED specs of 0 gives its natural size instead.
            if (height <= 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                videoContainer.measure(widthMeasureSpec, heightMeasureSpec);
                width = videoContainer.getMeasuredWidth();
                height = videoContainer.getMeasuredHeight();
            }
            if (DEBUG) {
                Log.d(TTSVideoHelper.TAG, "<<<2>>> height : " + height + " width : " + width);
            }

            // If measuring still gives no height, no video view is created and the container is
            // left alone.
            if (height > 0) {
                if (DEBUG) {
                    Log.d(TTSVideoHelper.TAG, "<<<3>>> height : " + height + " width : " + width);
                }
                FrameLayout realView = FeedTTSDispatcher.getInstance().getVideoHelper().createVideoHolder(context, height, width);
                final ViewGroup parent = (ViewGroup) realView.getParent();
                // With no parent, the view is simply added, and the container is emptied first so
                // it holds only the video view.
                if (parent == null) {
                    videoContainer.removeAllViews();
                    videoContainer.addView(realView);
                } else if (parent != videoContainer) {
                    parent.removeView(realView);
                    videoContainer.removeAllViews();
                    videoContainer.addView(realView);
                } else {
                    // The view is already here, so it is just redrawn and laid out again at the
                    // new size.
                    realView.postInvalidate();
                    realView.requestLayout();
                }
            }
        }
    }

    @Override
    public void onVideoPrepared() {
        if (DEBUG) {
            Log.d(TTSVideoHelper.TAG, "showVideoPlayerView");
        }
        // View.post runs the change on the UI thread after current work, whichever thread the
        // helper calls from.
        post(new ShowVideoPlayerRunnable(this));
    }

    @Override
    public void onVideoRemoved() {
        if (DEBUG) {
            Log.d(TTSVideoHelper.TAG, "hideVideoPlayerView");
        }
        post(new HideVideoPlayerRunnable(this));
    }
}

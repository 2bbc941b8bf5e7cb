package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.lockscreen.LockscreenResources.Id2;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

/**
 * Base of the lock-screen news cards. It inflates the subclass layout, finds the shared title,
 * source and cover views, keeps the bound card and loads its image, and passes clicks on the card
 * to the child click listener.
 */
public abstract class NewsLockScreenBaseView extends LockScreenRelativeLayout implements
        View.OnClickListener {
    public TextView mTitleTextView;
    public TextView sourceTextView;
    public LockScreenImageLayout imageLayout;
    /** Optional view laid over the card; ShowViewTask and HideViewTask show and hide it. */
    public OverlayView overlayView;
    /** The dislike thumb, when the card has one. */
    public View thumbDislike;
    /** Told when the user dislikes the card. */
    public DislikeCallback dislikeCallback;

    /** A view shown over the card that is told when it is shown or hidden. */
    public interface OverlayView {
        void setVisibility(int visibility);

        void onShown();

        void onHidden();
    }

    /** Receives the user's dislike of the card. */
    public interface DislikeCallback {
        void onDislike();
    }

    public static OverlayView getOverlayView(NewsLockScreenBaseView view) {
        return view.overlayView;
    }

    public static View getThumbDislike(NewsLockScreenBaseView view) {
        return view.thumbDislike;
    }

    public NewsLockScreenBaseView(Context context) {
        this(context, null);
    }

    public NewsLockScreenBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsLockScreenBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Inflates the card layout into this view. */
    protected abstract View inflateView(LayoutInflater inflater);

    /** Finds and sets up the card's own views. */
    protected abstract void initViews(Context context);

    /** Loads the card's images. */
    protected abstract void bindImage(LockScreenCard data);

    @Override
    public void initialize(Context context) {
        // Called from the super constructor, before this class's fields are assigned, so no field
        // here has an initialiser.
        super.initialize(context);
        inflateView(LayoutInflater.from(context));
        mTitleTextView = (TextView) findViewById(Id2.lockscreen_template_base_title_id);
        sourceTextView = (TextView) findViewById(Id2.lockscreen_template_base_source_id);
        imageLayout = (LockScreenImageLayout) findViewById(Id2.lockscreen_image_id);
        setOnClickListener(this);
        initViews(context);
    }

    @Override
    public void bindData(LockScreenCard card) {
        super.bindData(card);
        bindVideo(card);
        bindImage(card);
    }

    /** Binds the card's video; only the video card has one. */
    protected void bindVideo(LockScreenCard card) {
    }

    public LockScreenImageLayout getLockScreenImage() {
        return imageLayout;
    }

    @Override
    public void setViewClickable(boolean clickable) {
        setClickable(clickable);
    }

    /** While loading, the card takes no taps. */
    public void showLoading() {
        setViewClickable(false);
    }

    public void hideLoading() {
        setViewClickable(true);
    }

    @Override
    public View getView() {
        return this;
    }
}

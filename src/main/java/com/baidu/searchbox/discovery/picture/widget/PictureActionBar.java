package com.baidu.searchbox.discovery.picture.widget;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Bar over a picture album: author avatar, name and source (the author page), like, dislike and
 * menu buttons. Clicks go through PictureActionBarClickListener to the PictureActionBarListener.
 */
public class PictureActionBar extends FrameLayout {

    public enum ButtonType {
        TYPE_BJH,
        TYPE_LIKE,
        TYPE_DISLIKE,
        TYPE_MENU
    }

    public interface PictureActionBarListener {
        void onButtonClick(ButtonType buttonType);
    }

    public PictureActionBarListener listener;

    /** Controls of other bar styles; this layout has none of them, so they stay null. */
    public TextView titleView;
    public View downloadButton;
    public View shareButton;
    public View favorButton;
    public View commentButton;

    public ImageView menuButton;
    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView sourceView;
    public ImageView dislikeButton;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeNum;

    public PictureActionBar(Context context) {
        this(context, null);
    }

    public PictureActionBar(Context context, int style) {
        this(context, null, 0);
    }

    public PictureActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.picture_action_bar_layout, this);
        avatarView = (SimpleDraweeView) findViewById(R.id.picture_avatar);
        nameView = (TextView) findViewById(R.id.picture_name);
        sourceView = (TextView) findViewById(R.id.picture_source);
        menuButton = (ImageView) findViewById(R.id.picture_menu_button);
        dislikeButton = (ImageView) findViewById(R.id.picture_dislike_button);
        likeLayout = (LinearLayout) findViewById(R.id.picture_like_layout);
        likeIcon = (ImageView) findViewById(R.id.picture_like_icon);
        likeNum = (TextView) findViewById(R.id.picture_like_num);
        PictureActionBarClickListener clickListener = new PictureActionBarClickListener(this);
        avatarView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        sourceView.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        dislikeButton.setOnClickListener(clickListener);
        likeLayout.setOnClickListener(clickListener);
        // The bar consumes the touches on it, so they do not reach the picture below.
        setClickable(true);
    }

    public void setOnButtonClickListener(PictureActionBarListener buttonListener) {
        listener = buttonListener;
    }

    /** Shows the non-empty author fields; empty ones stay hidden. The command is opened by the controller. */
    public void bindAuthorInfo(String avatar, String name, String info, String command) {
        if (!TextUtils.isEmpty(avatar)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageURI(Uri.parse(avatar));
        } else {
            avatarView.setVisibility(View.GONE);
        }
        nameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        nameView.setText(name);
        sourceView.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        sourceView.setText(info);
    }

    /** Status "1" marks the picture liked by this user; count is the shown number. */
    public void setLikeState(String status, String count) {
        if ("1".equals(status)) {
            setLikeButtonHasClicked(count);
        } else {
            likeLayout.setSelected(false);
            likeIcon.setImageResource(R.drawable.feed_like_not_icon);
            likeNum.setText("0".equals(count) ? "" : count);
        }
    }

    public boolean isLiked() {
        return likeLayout.isSelected();
    }

    public void setLikeButtonHasClicked(String count) {
        likeLayout.setSelected(true);
        likeIcon.setImageResource(R.drawable.picture_like_pressed);
        likeNum.setText(count);
    }

    /** Scales the like icon up and back over 400 ms. */
    public void playLikeAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.46f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.46f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(likeIcon, scaleX, scaleY);
        animator.setDuration(400L);
        animator.start();
    }

    /** Sets the visibility of the views behind one button type. */
    public void updateButtonVisibility(ButtonType type, int visibility) {
        switch (type) {
            case TYPE_BJH:
                avatarView.setVisibility(visibility);
                nameView.setVisibility(visibility);
                sourceView.setVisibility(visibility);
                break;
            case TYPE_LIKE:
                likeLayout.setVisibility(visibility);
                break;
            case TYPE_DISLIKE:
                dislikeButton.setVisibility(visibility);
                break;
            case TYPE_MENU:
                menuButton.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /** Dims the author avatar in night mode. */
    public void onNightModeChanged(boolean isNightMode) {
        avatarView.setAlpha(isNightMode ? 0.5f : 1.0f);
    }
}

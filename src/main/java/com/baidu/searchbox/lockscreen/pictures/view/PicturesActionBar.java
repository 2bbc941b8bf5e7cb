/*
 * A bar shown over a picture with an avatar, a name and source, close and dislike buttons, and a
 * like button with a count. init inflates the layout and wires the close, dislike and like views
 * to one shared PicturesActionBarClickListener, which can reach the registered ButtonListener
 * through getButtonListener. bindData fills the avatar and texts, revealing each view only for a
 * non-empty value. updateLike and setLikeButtonHasClicked change the like display, and
 * setLikeLayoutParams resizes the like area by whether a count is shown. The liked state is kept
 * as likeLayout's selected flag.
 */
package com.baidu.searchbox.lockscreen.pictures.view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class PicturesActionBar extends FrameLayout {
    public static Interceptable $ic;
    public SimpleDraweeView avatarView;
    public ButtonListener buttonListener;
    public ImageView closeButton;
    public String extraData;
    public ImageView dislikeButton;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeNum;
    public TextView nameView;
    public TextView sourceView;

    /**
     * The three buttons reported to ButtonListener.onButtonClick.
     */
    public enum ButtonType {
        TYPE_LIKE,
        TYPE_DISLIKE,
        TYPE_CLOSE;

        public static Interceptable $ic;
    }

    public interface ButtonListener {
        void onButtonClick(ButtonType buttonType);
    }

    public static ButtonListener getButtonListener(PicturesActionBar actionBar) {
        // Null until setOnButtonListener has been called.
        return actionBar.buttonListener;
    }

    public PicturesActionBar(Context context) {
        this(context, null);
    }

    public PicturesActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturesActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29956, this, context) == null) {
            LayoutInflater.from(context).inflate(R.layout.lockscreen_pictures_actionbar_layout, this);
            this.avatarView = (SimpleDraweeView) findViewById(R.id.pictures_avatar);
            this.nameView = (TextView) findViewById(R.id.pictures_name);
            this.sourceView = (TextView) findViewById(R.id.pictures_source);
            this.closeButton = (ImageView) findViewById(R.id.pictures_close_button);
            this.dislikeButton = (ImageView) findViewById(R.id.pictures_dislike_button);
            this.likeLayout = (LinearLayout) findViewById(R.id.pictures_like_layout);
            this.likeIcon = (ImageView) findViewById(R.id.pictures_like_icon);
            this.likeNum = (TextView) findViewById(R.id.pictures_like_num);
            // One listener instance serves all three clickable views.
            PicturesActionBarClickListener listener = new PicturesActionBarClickListener(this);
            this.closeButton.setOnClickListener(listener);
            this.dislikeButton.setOnClickListener(listener);
            this.likeLayout.setOnClickListener(listener);
            // A clickable bar consumes touches on its empty areas, so they do not pass to the
            // views beneath it.
            setClickable(true);
        }
    }

    public void bindData(String name, String avatarUrl, String source, String extraData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29957, this, new Object[]{name, avatarUrl, source, extraData, null}) == null) {
            // An empty value leaves that view as the layout set it; a later call with an empty
            // value does not hide a view an earlier call revealed.
            if (!TextUtils.isEmpty(avatarUrl)) {
                this.avatarView.setVisibility(View.VISIBLE);
                this.avatarView.setImageURI(Uri.parse(avatarUrl));
            }
            if (!TextUtils.isEmpty(source)) {
                this.sourceView.setVisibility(View.VISIBLE);
                this.sourceView.setText(source);
            }
            if (!TextUtils.isEmpty(name)) {
                this.nameView.setVisibility(View.VISIBLE);
                // With no source, the name's left margin is set to 0; this cast requires
                // nameView's parent to be a RelativeLayout.
                if (TextUtils.isEmpty(source)) {
                    ((RelativeLayout.LayoutParams) this.nameView.getLayoutParams()).leftMargin = 0;
                }
                this.nameView.setText(name);
            }
            this.extraData = extraData;
        }
    }

    public boolean isLikeSelected() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Reads likeLayout's selected flag; setLikeButtonHasClicked sets it to true, and nothing
        // in this class sets it back to false.
        return (interceptable == null || (invokeV = interceptable.invokeV(29952, this)) == null) ? this.likeLayout.isSelected() : invokeV.booleanValue;
    }

    public void playLikeAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29951, this) == null) {
            if (this.likeIcon != null) {
                // Both axes go 1.0 → 1.46 → 1.0 over 400 ms, a single pulse that leaves the icon
                // at its normal size.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.46f, 1.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.46f, 1.0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.likeIcon, scaleX, scaleY);
                animator.setDuration(400L);
                animator.start();
            }
        }
    }

    /**
     * Resizes the like area for the count first, then shows the pressed icon, the count and its
     * color, and marks the like area selected.
     */
    public void setLikeButtonHasClicked(String num) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29959, this, num) == null) {
            setLikeLayoutParams(num);
            this.likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.picture_like_pressed));
            this.likeNum.setText(num);
            this.likeNum.setTextColor(getResources().getColor(R.color.picture_like_button_text_color));
            this.likeLayout.setSelected(true);
        }
    }

    private void setLikeLayoutParams(String likeCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29960, this, likeCount) == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.likeLayout.getLayoutParams();
            LinearLayout.LayoutParams likeNumLayoutParams = (LinearLayout.LayoutParams) this.likeNum.getLayoutParams();
            // With an empty count or "0", the like area takes a fixed width with no padding and no
            // gap before the number.
            if (TextUtils.isEmpty(likeCount) || "0".equals(likeCount)) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.lockscreen_pictures_like_layout_width);
                this.likeLayout.setPadding(0, 0, 0, 0);
                likeNumLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                int paddingLeft = (int) getResources().getDimension(R.dimen.dimens_9dp);
                int paddingRight = (int) getResources().getDimension(R.dimen.dimens_8dp);
                int marginNum = (int) getResources().getDimension(R.dimen.dimens_2dp);
                // -2 is WRAP_CONTENT: a count such as "12" lets the area grow to fit it, with 9dp
                // left padding, 8dp right padding and a 2dp gap before the number.
                layoutParams.width = -2;
                this.likeLayout.setPadding(paddingLeft, 0, paddingRight, 0);
                likeNumLayoutParams.setMargins(marginNum, 0, 0, 0);
            }
            // Setting the params again makes the new width and margins take effect.
            this.likeNum.setLayoutParams(likeNumLayoutParams);
            this.likeLayout.setLayoutParams(layoutParams);
        }
    }

    public void updateLike(String type, String count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(29953, this, type, count) == null) {
            // "like" switches to the clicked state; "unset" only resizes and sets the text,
            // leaving the icon, the color and the selected flag as they were; any other type does
            // nothing.
            if ("like".equals(type)) {
                setLikeButtonHasClicked(count);
            } else if ("unset".equals(type)) {
                setLikeLayoutParams(count);
                // A count of "0" clears the number text.
                this.likeNum.setText("0".equals(count) ? "" : count);
            }
        }
    }

    public void setOnButtonListener(ButtonListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29961, this, listener) == null) {
            this.buttonListener = listener;
        }
    }
}

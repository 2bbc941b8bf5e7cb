/*
 * An image view that stays hidden until startTts, which shows it and plays a frame animation set
 * as its background; stopTts halts that animation and hides the view again.
 */
package com.baidu.searchbox.echoshow.card.label;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.R;

@SuppressLint("AppCompatCustomView")
public class CardLabelTTSView extends ImageView {

    public Context mContext;

    public CardLabelTTSView(Context context) {
        this(context, null);
    }

    public CardLabelTTSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLabelTTSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setVisibility(GONE);
    }

    public void startTts() {
        setVisibility(VISIBLE);
        // Every start loads the drawable again and installs it as a new background rather than
        // reusing the previous one.
        final AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.feed_tts_play);
        setBackground(animationDrawable);
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void stopTts() {
        // Expects the background to be null or the AnimationDrawable set by startTts; a stop
        // before any start finds null and only hides the view.
        final AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        setVisibility(GONE);
    }
}

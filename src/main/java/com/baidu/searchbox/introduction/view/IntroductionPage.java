/*
 * Builds an introduction page whose decorator and text images slide at different rates as the page
 * scrolls, producing a parallax effect, while the decorator also fades. onFinishInflate caches the
 * child images, and onScroll, called as a scroll listener, moves them according to the scroll
 * progress.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class IntroductionPage extends FrameLayout implements IntroductionScrollInterface.ScrollListener {
    public static Interceptable $ic;
    public ImageView decoratorImage;
    public ImageView textImage;
    public ImageView skipButton;

    public IntroductionPage(Context context) {
        super(context);
    }

    public IntroductionPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroductionPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25028, this) == null) {
            this.decoratorImage = (ImageView) findViewById(R.id.introduction_decorator);
            this.textImage = (ImageView) findViewById(R.id.introduction_text);
            this.skipButton = (ImageView) findViewById(R.id.introduction_skip_btn);

            super.onFinishInflate();
        }
    }

    @Override
    public void onScroll(float progress, IntroductionScrollInterface.Direction direction) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = progress;
            args[1] = direction;
            if (interceptable.invokeCommon(25025, this, args) != null) {
                return;
            }
        }
        // A progress of 1, -1 or beyond leaves the views as they were last set; the page must be
        // inflated first, because the images are only looked up in onFinishInflate.
        if (progress >= 1 || progress <= -1) {
            return;
        }

        float mTextParallaxRangeX = -progress * getWidth() / 5f;
        // getWidth()/3 uses integer division; for example, width 1080 and progress 0.5 give -108
        // for the text and -230 here, which the decorator scales by 2.17 to about -499.1.
        float mIndicatorParallaxRangeX = -progress * (getWidth() / 3 + 100);

        double decoratorSpread = 2.17;

        decoratorImage.setTranslationX((float) (mIndicatorParallaxRangeX * decoratorSpread));
        textImage.setTranslationX(mTextParallaxRangeX);

        float alpha = (1 - Math.abs(progress));
        // Cubing the alpha fades the decorator faster than a linear fade would: progress 0.5 gives
        // 0.125.
        decoratorImage.setAlpha((float) Math.pow(alpha, 3));
    }
}

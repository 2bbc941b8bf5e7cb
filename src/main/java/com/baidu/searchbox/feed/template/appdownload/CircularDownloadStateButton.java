/*
 * Compound view that inflates a layout holding a round progress bar, a state icon and a state
 * text. A presenter can switch it between showing progress and showing an icon. setProgress and
 * setStateImageRes are mutually exclusive: each makes its own child visible and hides the other.
 * The tag methods store the rendered item on the view and read it back through ViewTagHost.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.ui.RoundProgressBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CircularDownloadStateButton extends RelativeLayout implements ViewTagHost<CircularDownloadStateButton> {
    /**
     * Checked at the start of each method; a non-null result for the call makes the method return
     * early, returning that result where the method has a return value.
     */
    public static Interceptable $ic;
    /**
     * Assigned by init from the inflated layout; every setter dereferences these children.
     */
    public RoundProgressBar progressBar;
    public ImageView stateIcon;
    public TextView stateText;

    public CircularDownloadStateButton(Context context) {
        super(context);
        init();
    }

    public CircularDownloadStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularDownloadStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true adds the layout's children to
     * this RelativeLayout, so findViewById finds them here. A max of 100 makes progress a percent,
     * and the ring width is 1 dp converted to pixels.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14007, this) != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(FeedResources.LayoutRes.feed_ad_app_download_circular_view, this, true);
        this.progressBar = (RoundProgressBar) findViewById(FeedResources.IdRes.feed_ad_app_state_progress_bar);
        this.stateIcon = (ImageView) findViewById(FeedResources.IdRes.feed_ad_app_state_icon);
        this.stateText = (TextView) findViewById(FeedResources.IdRes.feed_ad_app_state_text);
        this.progressBar.setMax(100);
        this.progressBar.setRoundWidth(DisplayUtils.dip2px(getContext(), 1.0f));
        refreshColors();
    }

    /**
     * Reads the ring, progress and text colors from resources each time it is called.
     */
    public void refreshColors() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13999, this) != null) {
            return;
        }
        this.progressBar.setCircleColor(getResources().getColor(FeedResources.ColorIds.feed_video_download_btn_round_color));
        this.progressBar.setCircleProgressColor(getResources().getColor(FeedResources.ColorIds.feed_video_download_btn_progress_color));
        this.stateText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_download_state_text_color));
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public CircularDownloadStateButton getRealView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14003, this);
            if (result != null) {
                return (CircularDownloadStateButton) result.objValue;
            }
        }
        return this;
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public void setViewTag(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14013, this, tag) != null) {
            return;
        }
        setTag(tag);
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public Object getViewTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14006, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return getTag();
    }

    /**
     * Shows the ring and hides the icon before setting the value; with the default max of 100,
     * setProgress(40) fills 40 percent.
     */
    public void setProgress(int progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14009, this, progress) != null) {
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.stateIcon.setVisibility(View.GONE);
        this.progressBar.setProgress(progress);
    }

    /**
     * Changes the scale, so after setMax(200) a progress of 100 fills half the ring.
     */
    public void setMax(int max) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14008, this, max) != null) {
            return;
        }
        this.progressBar.setMax(max);
    }

    public void setText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14012, this, text) != null) {
            return;
        }
        this.stateText.setText(text);
    }

    /**
     * Opposite of setProgress: it shows the icon and hides the ring, leaving the ring's last
     * progress value as it was.
     */
    public void setStateImageRes(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14010, this, resId) != null) {
            return;
        }
        this.stateIcon.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.stateIcon.setImageDrawable(getResources().getDrawable(resId));
    }
}

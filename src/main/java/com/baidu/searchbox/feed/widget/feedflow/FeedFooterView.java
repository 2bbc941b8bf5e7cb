/*
 * Shows the footer at the bottom of a feed list in one of several numbered states: a loading row
 * with a hint and animation, or a single line of text for the states that end loading. The
 * constructor sets state 1 and classic style. initView then inflates the layout, caches the child
 * views, computes viewOffset and applies the style. Callers drive the footer through setState,
 * which swaps the visible container, picks text by state and by FeedUtil.canLoadOnMobile(), and
 * restyles only when the style flag or night mode changed. resetLoadingAnim stops the animation
 * that state 1 starts. Every method other than the constructors first offers the call to the
 * static $ic hook and skips its own body when the hook returns a non-null result.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedFooterView extends LinearLayout {
    /**
     * Optional static hook. When it is set and its invoke call returns non-null, the calling
     * method returns at once; getters return the hook's value instead of the field.
     */
    public static Interceptable $ic;
    public TextView mTextView;
    public LoadingAnimView loadingAnimView;
    public ViewGroup loadingContainer;
    public ViewGroup noMoreDataContainer;
    /**
     * Current footer state as last passed to setState, and 1 right after construction. setState
     * reacts to 1, -1, 2, 3 and 4, and stores any other value without changing the views.
     */
    public int state;
    /**
     * Difference in pixels between the load-more container height and the footer height
     * dimensions. It is set once in initView and read through getViewOffset.
     */
    public float viewOffset;
    /**
     * Style last applied: true for the classic background and colors, false for the translucent
     * variants.
     */
    public boolean classicStyle;
    public boolean mIsNightMode;
    public ImageView refreshCircleView;
    public TextView loadHintView;
    public View topDividerView;

    public FeedFooterView(Context context) {
        this(context, null);
    }

    public FeedFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        state = 1;
        viewOffset = 0;

        // Starting at true means the first setState(..., true) call does not restyle unless night
        // mode changed since initView.
        classicStyle = true;
        mIsNightMode = false;
        initView(context);
    }

    private void initView(Context context) {
        if ($ic == null || $ic.invokeL(15901, this, context) == null) {
            // Stored so setState can tell when FeedState.isNightMode() has changed and
            // restyle.
            mIsNightMode = FeedState.isNightMode();
            LayoutInflater.from(context).inflate(FeedResources.LayoutRes.feed_pull_to_load_footer, this);
            loadingContainer = (ViewGroup) findViewById(FeedResources.IdRes.pull_to_load_footer_content);
            noMoreDataContainer = (ViewGroup) findViewById(FeedResources.IdRes.pull_to_no_more_data_container);
            DisplayUtils.getDensity(context);
            // Example: a 60px container dimension and a 40px footer dimension give viewOffset
            // 20.0f.
            viewOffset = getResources().getDimension(FeedResources.DimenRes.feed_load_more_container_height)
                    - getResources().getDimension(FeedResources.DimenRes.feed_load_footer_height);
            classicStyle = true;
            loadingAnimView = (LoadingAnimView) findViewById(FeedResources.IdRes.pull_to_load_footer_progressbar);
            loadHintView = (TextView) findViewById(FeedResources.IdRes.pull_to_load_footer_hint_textview);
            mTextView = (TextView) findViewById(FeedResources.IdRes.time_line_text);
            refreshCircleView = (ImageView) findViewById(FeedResources.IdRes.feed_refresh_circle);
            // The refresh circle is hidden here and not touched again in this class, while the top
            // divider starts visible.
            refreshCircleView.setVisibility(GONE);
            topDividerView = findViewById(FeedResources.IdRes.feed_time_line_top_divider);
            topDividerView.setVisibility(VISIBLE);
            // Initial no-more-data text. The free-traffic variant is chosen when
            // FeedUtil.canLoadOnMobile() is true, the same rule setState uses for every state
            // except 4.
            if (FeedUtil.canLoadOnMobile()) {
                mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_no_more_data_for_free_traffic);
            } else {
                mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_no_more_data);
            }
            // Applies the classic colors so the view is styled before the first setState.
            applyStyle(classicStyle);
        }
    }

    /**
     * Updates the views for the given state, then restyles if needed. changeStype is the requested
     * style, true for classic.
     */
    public void setState(final int state, boolean changeStype) {
        if ($ic != null) {
            if ($ic.invokeCommon(15906, this, new Object[]{state, changeStype, null}) != null) {
                return;
            }
        }

        this.state = state;

        switch (this.state) {
            // State 1 shows the loading row, refreshes its hint text and starts the animation. In
            // this class, only resetLoadingAnim stops that animation.
            case 1:
                loadingContainer.setVisibility(VISIBLE);
                noMoreDataContainer.setVisibility(GONE);
                if (loadHintView != null) {
                    if (FeedUtil.canLoadOnMobile()) {
                        loadHintView.setText(FeedResources.FeedResourceIds.feed_pull_to_load_footer_message_for_free_traffic);
                    } else {
                        loadHintView.setText(FeedResources.FeedResourceIds.feed_pull_to_load_footer_message);
                    }
                }
                loadingAnimView.startLoading();

                break;
            // State -1 shows the same loading row and hint as state 1 but leaves the animation as
            // it is.
            case -1:
                loadingContainer.setVisibility(VISIBLE);
                noMoreDataContainer.setVisibility(GONE);
                if (loadHintView != null) {
                    if (FeedUtil.canLoadOnMobile()) {
                        loadHintView.setText(FeedResources.FeedResourceIds.feed_pull_to_load_footer_message_for_free_traffic);

                    } else {
                        loadHintView.setText(FeedResources.FeedResourceIds.feed_pull_to_load_footer_message);
                    }
                }
                break;

            // States 2, 3 and 4 hide the loading row and show the text container, differing only
            // in the string they set; state 4 has no free-traffic variant.
            case 2:
                loadingContainer.setVisibility(GONE);
                noMoreDataContainer.setVisibility(VISIBLE);
                if (mTextView != null) {
                    if (FeedUtil.canLoadOnMobile()) {
                        mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_no_more_data_for_free_traffic);
                    } else {
                        mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_no_more_data);
                    }
                }
                break;
            case 3:
                loadingContainer.setVisibility(GONE);
                noMoreDataContainer.setVisibility(VISIBLE);
                if (mTextView != null) {
                    if (FeedUtil.canLoadOnMobile()) {
                        mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_occur_error_for_free_traffic);
                    } else {
                        mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_occur_error);
                    }
                }
                break;
            case 4:
                loadingContainer.setVisibility(GONE);
                noMoreDataContainer.setVisibility(VISIBLE);
                if (mTextView != null) {
                    mTextView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh_feed_in_the_end);
                }
                break;
            default:
                break;
        }

        // Restyle only when the requested style or FeedState.isNightMode() differs from what
        // was last applied. Both are recorded first so the next call compares against them.
        if (this.classicStyle != changeStype || mIsNightMode != FeedState.isNightMode()) {
            this.classicStyle = changeStype;
            mIsNightMode = FeedState.isNightMode();
            applyStyle(this.classicStyle);
        }
    }

    /**
     * Returns the last state stored by setState, or the hook's int when the hook intercepts.
     */
    public int getState() {
        if ($ic != null) {
            final InterceptResult invokeV = $ic.invokeV(15904, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return state;
    }

    public float getViewOffset() {
        if ($ic != null) {
            final InterceptResult invokeV = $ic.invokeV(15905, this);
            if (invokeV != null) {
                return invokeV.floatValue;
            }
        }
        return viewOffset;
    }

    /**
     * Sets the backgrounds and text colors for classic (true) or translucent (false) style. The
     * loading row's own background gets the same color in both styles.
     */
    public void applyStyle(boolean classicStyle) {
        if ($ic == null || $ic.invokeZ(15899, this, classicStyle) == null) {
            Resources resources = getResources();
            if (classicStyle) {
                setBackgroundColor(resources.getColor(FeedResources.ColorIds.feed_loading_more_color_classic));
            } else {
                setBackgroundColor(resources.getColor(FeedResources.ColorIds.feed_loading_more_color_trans));
            }

            if (this.loadingContainer != null) {
                if (classicStyle) {
                    loadHintView.setTextColor(resources.getColor(FeedResources.ColorIds.feed_load_footer_text_color));
                } else {
                    loadHintView.setTextColor(resources.getColor(FeedResources.ColorIds.feed_loading_more_text_color_trans));
                }
                this.loadingContainer.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_load_footer_bg));
            }
            if (this.noMoreDataContainer != null) {
                // Only the classic branch sets the text size and clears compound drawables.
                // Switching to translucent leaves those values as the previous style set them.
                if (classicStyle) {
                    noMoreDataContainer.setBackgroundColor(resources.getColor(FeedResources.ColorIds.feed_loading_more_color_classic));
                    mTextView.setTextColor(resources.getColorStateList(FeedResources.ColorIds.feed_no_more_date_text_color));
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(FeedResources.DimenRes.feed_load_footer_text_size));
                    mTextView.setCompoundDrawables(null,null,null,null);
                    topDividerView.setBackgroundColor(resources.getColor(FeedResources.ColorIds.feed_time_line_left_right_line_color_classic));
                } else {
                    noMoreDataContainer.setBackground(resources.getDrawable(FeedResources.DrawableIds.feed_time_line_bg_selector_trans));
                    mTextView.setTextColor(resources.getColor(FeedResources.ColorIds.feed_time_line_text_color_trans));
                    topDividerView.setBackgroundColor(resources.getColor(FeedResources.ColorIds.feed_time_line_left_right_line_color_trans));
                }
            }
        }
    }

    /**
     * Stops the animation started by setState(1, ...); does nothing when loadingAnimView is null.
     */
    public void resetLoadingAnim() {
        if ($ic == null || $ic.invokeV(15900, this) == null) {
            if (loadingAnimView != null) {
                loadingAnimView.stopLoading();
            }
        }
    }
}

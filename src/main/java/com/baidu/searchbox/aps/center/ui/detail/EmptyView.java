/*
 * Shows an empty or failed-load state: an icon, a title, a detail line and a reload button,
 * inflated from a host layout directly into this RelativeLayout. Every constructor runs initView
 * with the classic look, which looks up the four child views and then applies matching colors and
 * drawables through setClassicUI. The remaining setters change the text, color, background or
 * visibility of single children; those for the title, detail text and button text, color and
 * background skip when the child is null, while the icon, button visibility and click-listener
 * setters do not. Calling setClassicUI again overwrites the text colors, icon and button
 * background set earlier.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EmptyView extends RelativeLayout {
    /**
     * Static hook; while it is null, each guarded method runs its own body.
     */
    public static Interceptable $ic;
    /**
     * The four child views are assigned in initView from ids in the host layout; they stay null
     * only if the layout lacks an id.
     */
    public ImageView emptyIcon;
    public TextView mReloadButton;
    public TextView mtvDetailInfo;
    public TextView mtvDetailTitle;

    public EmptyView(Context context) {
        super(context);
        // All three constructors pass true, so a new view always starts in the classic look;
        // switch with setClassicUI(false).
        initView(context, true);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, true);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, true);
    }

    /**
     * The classic flag is forwarded to setClassicUI once the children are found.
     */
    private void initView(Context context, boolean classic) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(39747, this, context, classic) == null) {
            // With attachToRoot true, the layout's views become children of this view and inflate
            // returns this view, so the lookups below search within it.
            View mView = LayoutInflater.from(context).inflate(ResourceUtils.getHostLayoutId("aps_center_discovery_empty_view_layout"), this, true);
            this.mtvDetailTitle = (TextView) mView.findViewById(ResourceUtils.getHostIdId("aps_center_detail_title"));
            this.mtvDetailInfo = (TextView) mView.findViewById(ResourceUtils.getHostIdId("aps_center_detail_info"));
            this.mReloadButton = (TextView) mView.findViewById(ResourceUtils.getHostIdId("aps_center_empty_btn_reload"));
            this.emptyIcon = (ImageView) mView.findViewById(ResourceUtils.getHostIdId("aps_center_empty_icon"));
            // Must follow the lookups, because setClassicUI dereferences all four children without
            // null checks.
            setClassicUI(classic);
        }
    }

    /**
     * Exposes the detail TextView for styling the setters do not cover; it may be null if the
     * layout lacks the id.
     */
    public TextView getDetailInfoTextView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(39748, this);
            if (result != null) {
                return (TextView) result.objValue;
            }
        }
        return this.mtvDetailInfo;
    }

    public TextView getDetailTitleTextView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(39749, this);
            if (result != null) {
                return (TextView) result.objValue;
            }
        }
        return this.mtvDetailTitle;
    }

    /**
     * resId is resolved against this view's own resources; the call does nothing when the reload
     * button is missing.
     */
    public void setBtnBackground(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39753, this, resId) == null) {
            if (this.mReloadButton != null) {
                this.mReloadButton.setBackgroundResource(resId);
            }
        }
    }

    public void setBtnColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39754, this, color) == null) {
            if (this.mReloadButton != null) {
                this.mReloadButton.setTextColor(color);
            }
        }
    }

    public void setBtnText(CharSequence text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39755, this, text) == null) {
            if (this.mReloadButton != null) {
                this.mReloadButton.setText(text);
            }
        }
    }

    /**
     * For example, true gives all three texts the novel-comment empty color, the no_wifi icon and
     * the light button selector, while false uses the non-classic text color, the _black icon and
     * the black selector.
     */
    public void setClassicUI(boolean isClassic) {
        int colorId;
        String bgResId;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(39756, this, isClassic) == null) {
            if (isClassic) {
                // Only an id is obtained here, then resolved through this view's resources, while
                // the drawables below come ready-made from ResourceUtils.
                colorId = ResourceUtils.getHostColorId("aps_center_novel_comment_empty_color");
            } else {
                colorId = ResourceUtils.getHostColorId("aps_center_home_theme_not_classic_textview_color");
            }
            this.mtvDetailTitle.setTextColor(getResources().getColor(colorId));
            this.mtvDetailInfo.setTextColor(getResources().getColor(colorId));
            this.mReloadButton.setTextColor(getResources().getColor(colorId));
            if (isClassic) {
                bgResId = "aps_center_common_icon_no_wifi";
            } else {
                bgResId = "aps_center_common_icon_no_wifi_black";
            }
            // The icon is set as a background rather than an image, the same slot
            // setEmptyViewImage writes, so whichever runs last wins.
            this.emptyIcon.setBackground(ResourceUtils.getHostDrawable(bgResId));
            Drawable btnBg = isClassic ? ResourceUtils.getHostDrawable("aps_center_common_empty_btn_bg_selector")
                    : ResourceUtils.getHostDrawable("aps_center_common_empty_btn_bg_black_selector");
            this.mReloadButton.setBackground(btnBg);
        }
    }

    /**
     * GONE drops the detail line from layout measurement, unlike INVISIBLE, which keeps its space.
     */
    public void setDeatilInfoHide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39757, this) == null) {
            if (this.mtvDetailInfo != null) {
                this.mtvDetailInfo.setVisibility(View.GONE);
            }
        }
    }

    public void setDeatilInfoShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39758, this) == null) {
            if (this.mtvDetailInfo != null) {
                this.mtvDetailInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Setting text does not change visibility; call setDeatilInfoShow if the line was hidden.
     */
    public void setDetailInfoText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39759, this, text) == null) {
            if (this.mtvDetailInfo != null) {
                this.mtvDetailInfo.setText(text);
            }
        }
    }

    public void setDetailTitleHide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39760, this) == null) {
            if (this.mtvDetailTitle != null) {
                this.mtvDetailTitle.setVisibility(View.GONE);
            }
        }
    }

    public void setDetailTitleShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39761, this) == null) {
            if (this.mtvDetailTitle != null) {
                this.mtvDetailTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDetailTitleText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39762, this, text) == null) {
            if (this.mtvDetailTitle != null) {
                this.mtvDetailTitle.setText(text);
            }
        }
    }

    /**
     * A later setClassicUI call resets this color to the theme color.
     */
    public void setDetailTitleTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39763, this, color) == null) {
            if (this.mtvDetailTitle != null) {
                this.mtvDetailTitle.setTextColor(color);
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the reload button
     * directly.
     */
    public void setEmptyButtonVisiblity(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39764, this, visibility) == null) {
            this.mReloadButton.setVisibility(visibility);
        }
    }

    public void setEmptyViewImage(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39765, this, resId) == null) {
            this.emptyIcon.setBackgroundResource(resId);
        }
    }

    /**
     * Changes only the icon's visibility; the title, detail line and button keep theirs.
     */
    public void setEmptyViewVisiblity(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39766, this, visibility) == null) {
            this.emptyIcon.setVisibility(visibility);
        }
    }

    /**
     * The listener goes to the reload button only; passing null removes a previous one.
     */
    public void setReloadClickListener(View.OnClickListener l) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39767, this, l) == null) {
            this.mReloadButton.setOnClickListener(l);
        }
    }
}

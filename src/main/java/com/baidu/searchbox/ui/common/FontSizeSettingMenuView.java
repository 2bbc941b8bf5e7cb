/*
 * Shows a font-size slider inside a menu and keeps the slider's thumb and colours in step with the
 * stored font size and the current theme. The constructor inflates the slider and sets its thumb
 * from FontSizeUtils. setCommonMenu attaches this view to a CommonMenu, which the cancel button
 * later dismisses. Callers then use applyColorScheme to restyle, updateFontSize to resync the
 * thumb, and setOnSliderBarChangeListener to get slider changes. Each method first asks the static
 * $ic; if $ic is set and returns a non-null result, the method's own body is skipped.
 */
package com.baidu.searchbox.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.browser.menu.BaseMenuView;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FontSizeSettingMenuView extends BaseMenuView implements View.OnClickListener {
    public static Interceptable $ic;
    public CommonMenu commonMenu;
    /**
     * Starts at -1 and only updateFontSize changes it. init sets the thumb without updating this
     * field, so the first updateFontSize call sets the thumb again unless the stored size is also
     * -1.
     */
    public int lastFontSize = -1;
    public Context mContext;
    public FontSliderBar slider;
    public FontSliderBar.OnSliderBarChangeListener sliderChangeListener;

    public FontSizeSettingMenuView(Context context) {
        this(context, null);
    }

    public FontSizeSettingMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FontSizeSettingMenuView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.sliderChangeListener = null;
        // Every later inflation and resource lookup in this class uses this application context,
        // not the context passed to the constructor.
        this.mContext = context.getApplicationContext();
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7485, this) == null) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The slider is inflated without a parent, so its size comes from the layout params
            // passed to addContentView below.
            this.slider = (FontSliderBar) inflate(this.mContext, R.layout.font_size_setting_munu_layout2, null);
            this.slider.setThumbIndex(FontSizeUtils.getFontSize(this.mContext));
            // This view handles its own clicks; onClick reacts only to the cancel id.
            setClickListener(this);
            // Width -1 means match parent, and the height is read from a dimension resource and
            // cut to whole pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (int) this.mContext.getResources().getDimension(R.dimen.font_setting_font_slider_bar_height_pop));
            addContentView(this.slider, layoutParams);
        }
    }

    @Override
    public boolean isDismissable() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // With no $ic result the menu reports itself as not dismissable.
        return (interceptable == null || (result = interceptable.invokeV(7487, this)) == null) ? false : result.booleanValue;
    }

    public void setCommonMenu(CommonMenu commonMenu) {
        Interceptable interceptable = $ic;
        // The menu must not be null, because it is used at once. The mode is reset to DAY whatever
        // theme is active, so call applyColorScheme afterwards to restyle for night or dark.
        if (interceptable == null || interceptable.invokeL(7489, this, commonMenu) == null) {
            this.commonMenu = commonMenu;
            this.commonMenu.setMenuView(this);
            setMode(CommonMenu.MenuMode.DAY);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7486, this, view) == null) {
            // Only the cancel id does anything, and it does nothing if no menu was attached
            // through setCommonMenu.
            switch (view.getId()) {
                case R.id.cancel:
                    if (this.commonMenu != null) {
                        this.commonMenu.dismiss();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void setOnSliderBarChangeListener(FontSliderBar.OnSliderBarChangeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7492, this, listener) == null) {
            this.sliderChangeListener = listener;
            // The listener goes straight to the slider, so passing null clears any earlier
            // listener there as well.
            this.slider.setOnSliderBarChangeListener(this.sliderChangeListener);
        }
    }

    public void applyColorScheme(boolean isNightMode, boolean isDarkMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7481, this, new Object[]{Boolean.valueOf(isNightMode), Boolean.valueOf(isDarkMode), null}) == null) {
            Resources resources = this.mContext.getResources();
            // There are three cases. When isNightMode is false, DAY is used even if isDarkMode is
            // true. Night with dark gives DARK, and night alone gives NIGHT.
            if (!isNightMode) {
                setMode(CommonMenu.MenuMode.DAY);
                this.slider.setBackgroundColor(resources.getColor(R.color.font_setting_preview_background_color_pop));
                // The colour setters chain on the slider and take effect only through the final
                // apply().
                this.slider.setBarLineColor(resources.getColor(R.color.font_setting_slider_bar_line_color_pop)).setThumbShadowColor(resources.getColor(R.color.font_setting_slider_thumb_shadow_color_pop)).setBarTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop)).setBarChosenTextColor(resources.getColor(R.color.font_setting_slider_bar_chosen_text_color_pop)).setThumbEdgeColor(resources.getColor(R.color.font_setting_slider_thumb_edge_color_pop)).setThumbColorNormal(resources.getColor(R.color.font_setting_slider_thumb_color_pop)).setThumbColorPressed(resources.getColor(R.color.font_setting_slider_thumb_color_pop)).apply();
            } else if (isDarkMode) {
                setMode(CommonMenu.MenuMode.DARK);
                // This branch sets no slider background colour, so the slider keeps whatever
                // background it had before.
                this.slider.setBarLineColor(resources.getColor(R.color.font_setting_slider_bar_line_color_pop_atlas)).setThumbShadowColor(resources.getColor(R.color.font_setting_slider_thumb_shadow_color_pop_atlas)).setBarTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop_atlas)).setBarChosenTextColor(resources.getColor(R.color.font_setting_slider_bar_chosen_text_color_pop_atlas)).setThumbEdgeColor(resources.getColor(R.color.font_setting_slider_thumb_edge_color_pop_atlas)).setThumbColorNormal(resources.getColor(R.color.font_setting_slider_thumb_color_pop_atlas)).setThumbColorPressed(resources.getColor(R.color.font_setting_slider_thumb_color_pop_atlas)).apply();
            } else {
                setMode(CommonMenu.MenuMode.NIGHT);
                this.slider.setBackgroundColor(resources.getColor(R.color.font_setting_preview_background_color_pop_night));
                this.slider.setBarLineColor(resources.getColor(R.color.font_setting_slider_bar_line_color_pop_night)).setThumbShadowColor(resources.getColor(R.color.font_setting_slider_thumb_shadow_color_pop_night)).setBarTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop_night)).setBarChosenTextColor(resources.getColor(R.color.font_setting_slider_bar_chosen_text_color_pop_night)).setThumbEdgeColor(resources.getColor(R.color.font_setting_slider_thumb_edge_color_pop_night)).setThumbColorNormal(resources.getColor(R.color.font_setting_slider_thumb_color_pop_night)).setThumbColorPressed(resources.getColor(R.color.font_setting_slider_thumb_color_pop_night)).apply();
            }
        }
    }

    public void updateFontSize() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7483, this) == null) {
            int fontSize = FontSizeUtils.getFontSize(this.mContext);
            // The thumb is moved only when the stored size differs from the last one applied, so
            // repeated calls with no change do nothing.
            if (this.lastFontSize != fontSize) {
                this.lastFontSize = fontSize;
                this.slider.setThumbIndex(this.lastFontSize);
            }
        }
    }
}

/*
 * Lets the user pick a text size step with a slider and previews it on a title and two body text
 * views. initView reads the pixel sizes from dimension resources, loads the saved step from
 * FontSizeUtils, applies it and positions the slider. Slider changes go to a
 * FontSizeSliderListener that is given this activity. setFontSize resizes the previews for steps 0
 * to 3 and saves every applied step after the first one. onDestroy records the final step, and
 * applyThemeColors recolors the screen at setup and on each night-mode change.
 */
package com.baidu.searchbox;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FontSizeSettingActivity extends NativeBottomNavigationActivity {
    /**
     * Static hook checked first by every method below except callSetFontSize; a non-null result
     * replaces the method's own body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = LightAppConfig.DEBUG;
    /**
     * True until setFontSize applies its first step; that first step is not saved back, since
     * initView has just read it from FontSizeUtils.
     */
    public boolean firstLaunch = true;
    public TextView titlePreview;
    public TextView bodyPreviewFirst;
    public TextView bodyPreviewSecond;
    public View previewContainer;
    public FontSliderBar sliderBar;
    public View settingButton;
    public View bottomLine1;
    public View bottomLine2;

    /**
     * Pixel sizes for the title and body at steps 0 to 3, read once in initView before the first
     * setFontSize call uses them.
     */
    public int titleSizeSmall;
    public int titleSizeStandard;
    public int titleSizeBig;
    public int titleSizeVeryBig;
    public int bodySizeSmall;
    public int bodySizeStandard;
    public int bodySizeBig;
    public int bodySizeVeryBig;
    /**
     * Index of the step now shown, or -1 before any is applied; setFontSize compares against it to
     * skip repeated steps.
     */
    public int mFontSize = -1;

    // Lets other classes of this package reach the private font size update.
    public static void callSetFontSize(FontSizeSettingActivity activity, int index) {
        activity.setFontSize(index);
    }

    /**
     * The screen is built only when ActivityGuard.shouldSkipCreate returns false; otherwise the
     * view fields stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35268, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            if (!ActivityGuard.shouldSkipCreate(this)) {
                setContentView(R.layout.font_size_setting_layout);
                setActionBarTitle(R.string.font_setting);
                initView();
            }
        }
    }

    @Override
    protected int getToolBarStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(35266, this)) == null) {
            return 3;
        }
        return invokeV.intValue;
    }

    @Override
    protected int getToolBarMenuStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(35265, this)) == null) {
            return 0;
        }
        return invokeV.intValue;
    }

    /**
     * Records mFontSize plus one, so steps 0 to 3 become levels 1 to 4; if no step was ever
     * applied, -1 gives 0.
     */
    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35269, this) == null) {
            super.onDestroy();
            FontSizeUtils.recordFontSizeLevel(this.mFontSize + 1);
        }
    }

    /**
     * Must run after setContentView, since it finds every view that setFontSize and
     * applyThemeColors use. The size fields are filled before setFontSize reads them, and the
     * slider listener is attached only after the thumb has been positioned.
     */
    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35267, this) == null) {
            showActionBarWithoutLeft();

            sliderBar = (FontSliderBar) findViewById(R.id.sliderbar);
            titlePreview = (TextView) findViewById(R.id.text_title_preview);
            bodyPreviewFirst = (TextView) findViewById(R.id.text_body_preview_f);
            bodyPreviewSecond = (TextView) findViewById(R.id.text_body_preview_s);
            previewContainer = findViewById(R.id.text_preview);

            settingButton=findViewById(R.id.setting_button);
            bottomLine1=findViewById(R.id.line_bottom1);
            bottomLine2=findViewById(R.id.line_bottom2);

            Resources resources = getResources();
            this.titleSizeSmall = resources.getDimensionPixelSize(R.dimen.title_preview_font_size_small);
            this.titleSizeStandard = resources.getDimensionPixelSize(R.dimen.title_preview_font_size_standard);
            this.titleSizeBig = resources.getDimensionPixelSize(R.dimen.title_preview_font_size_big);
            this.titleSizeVeryBig = resources.getDimensionPixelSize(R.dimen.title_preview_font_size_very_big);
            this.bodySizeSmall = resources.getDimensionPixelSize(R.dimen.body_preview_font_size_small);
            this.bodySizeStandard = resources.getDimensionPixelSize(R.dimen.body_preview_font_size_standard);
            this.bodySizeBig = resources.getDimensionPixelSize(R.dimen.body_preview_font_size_big);
            this.bodySizeVeryBig = resources.getDimensionPixelSize(R.dimen.body_preview_font_size_very_big);
            // Applying the saved step here uses up firstLaunch, so this step is not written back
            // to storage.
            int index = FontSizeUtils.getFontSize(getApplicationContext());
            setFontSize(index);
            sliderBar.setThumbIndex(index);
            sliderBar.setOnSliderBarChangeListener(new FontSizeSliderListener(this));

            applyThemeColors();
        }
    }

    /**
     * Ignores a repeat of the current step and ignores -1. Otherwise it sets the preview text
     * sizes in pixels, stores the index, and saves it unless it is the first step applied. For
     * example, a loaded step 1 sets the standard sizes without saving, and a later slider move to
     * 3 sets the very big sizes and saves 3.
     */
    private void setFontSize(int changedIndex) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(35261, this, changedIndex) == null) {
            if (DEBUG) {
                Log.w("FontSizeSettingActivity", "FontSliderBar state changed. mFontSize=" + this.mFontSize + ", mSliderBar index=" + changedIndex);
            }
            if (!(this.mFontSize == changedIndex || changedIndex == -1)) {
                switch (changedIndex) {
                    case 0:
                        this.titlePreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSizeSmall);
                        this.bodyPreviewFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeSmall);
                        this.bodyPreviewSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeSmall);
                        break;
                    case 1:
                        this.titlePreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSizeStandard);
                        this.bodyPreviewFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeStandard);
                        this.bodyPreviewSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeStandard);
                        break;
                    case 2:
                        this.titlePreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSizeBig);
                        this.bodyPreviewFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeBig);
                        this.bodyPreviewSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeBig);
                        break;
                    case 3:
                        this.titlePreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSizeVeryBig);
                        this.bodyPreviewFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeVeryBig);
                        this.bodyPreviewSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bodySizeVeryBig);
                        break;
                    // An index outside 0 to 3 leaves the preview sizes unchanged but still falls
                    // through to be stored below.
                    default:
                        if (DEBUG) {
                            Log.w("FontSizeSettingActivity", "mFontSize is invalid! mFontSize=" + changedIndex);
                            break;
                        }
                        break;
                }
                // Stored even for an out-of-range index, so a later repeat of that same index is
                // skipped.
                this.mFontSize = changedIndex;
                if (this.firstLaunch) {
                    this.firstLaunch = false;
                } else if (!this.firstLaunch) {
                    FontSizeUtils.setFontSize(getApplicationContext(), this.mFontSize);
                }
            }
        }
    }

    /**
     * The views are recolored after the parent has handled the mode change.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35270, this, isNightMode) == null) {
            super.onNightModeChanged(isNightMode);
            applyThemeColors();
            if (DEBUG) {
                Log.d("FontSizeSettingActivity", "current mode is " + (isNightMode ? "night" : "day"));
            }
        }
    }

    /**
     * Reads every color from resources on each call, so the same method serves both the first
     * setup in initView and later mode switches. The slider thumb uses one color for both its
     * normal and pressed states.
     */
    private void applyThemeColors() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35274, this) == null) {
            Resources res = getResources();
            this.previewContainer.setBackgroundColor(res.getColor(R.color.font_setting_preview_background_color));
            this.titlePreview.setTextColor(res.getColor(R.color.font_setting_title_preview_color));
            this.bodyPreviewFirst.setTextColor(res.getColor(R.color.font_setting_body_preview_color));
            this.bodyPreviewSecond.setTextColor(res.getColor(R.color.font_setting_body_preview_color));
            settingButton.setBackgroundColor(res.getColor(R.color.font_setting_background_color));
            bottomLine1.setBackgroundColor(res.getColor(R.color.font_setting_separator_line_color));
            bottomLine2.setBackgroundColor(res.getColor(R.color.font_setting_separator_line_color));

            this.sliderBar.setBackgroundColor(res.getColor(R.color.font_setting_preview_background_color));
            sliderBar
                    .setLineColor(res.getColor(R.color.font_setting_slider_bar_line_color))
                    .setThumbColorNormal(res.getColor(R.color.font_setting_slider_thumb_color))
                    .setThumbColorPressed(res.getColor(R.color.font_setting_slider_thumb_color))
                    .setThumbEdgeColor(res.getColor(R.color.font_setting_slider_thumb_edge_color))
                    .setBarTextColor(res.getColor(R.color.font_setting_slider_bar_text_color))
                    .setBarChosenTextColor(res.getColor(R.color.font_setting_slider_bar_chosen_text_color_pop))
                    .setThumbShadowColor(res.getColor(R.color.font_setting_slider_thumb_shadow_color))
                    .apply();
        }
    }
}

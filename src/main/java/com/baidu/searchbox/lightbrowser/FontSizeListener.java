/*
 * Saves the font size chosen on a FontSliderBar: each index change goes straight to
 * FontSizeUtils.setFontSize with the application context, unless $ic intercepts the call.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.Interceptable;

public class FontSizeListener implements FontSliderBar.OnSliderChangeListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public FontSizeListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.searchbox.ui.FontSliderBar.OnSliderChangeListener
    public void onIndexChanged(FontSliderBar fontSliderBar, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(26817, this, fontSliderBar, i) == null) {
            // The slider index is passed through as is, with no range check here.
            FontSizeUtils.setFontSize(this.activity.getApplicationContext(), i);
        }
    }
}

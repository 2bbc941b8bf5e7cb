/*
 * Search box view that picks its background from an AppConfig switch and clears the logo image.
 * Only the single-argument constructor calls applyBackground; the constructors that take
 * attributes do not.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.SearchBoxView;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxViewHome extends SearchBoxView {
    public static Interceptable $ic;

    public SearchBoxViewHome(Context context) {
        super(context);
        applyBackground();
    }

    public SearchBoxViewHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBoxViewHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyBackground() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8236, this) == null) {
            // The AB switch value 3 selects the new background style
            int ab_case = AppConfig.getInstance().getSwitch("seachbox_ui_ab", 2);
            if (ab_case == 3) {
                setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.searchbox_background_new));
            } else {
                setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.searchbox_background_old));
            }
            // Called in both branches, so the logo is cleared whichever background is chosen.
            setLogoImage(null);
        }
    }
}

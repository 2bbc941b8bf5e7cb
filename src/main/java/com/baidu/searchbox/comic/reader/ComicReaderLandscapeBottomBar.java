/*
 * Bottom bar variant for the landscape reader. It gives the base bar the landscape layout and
 * reports ORIENTATION_PORTRAIT as its changed orientation. After the base initialization it greys
 * out and disables the turn-mode icon. Each override first asks the static $ic hook; when the hook
 * returns a non-null result, the method returns that result or skips its own body.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ComicReaderLandscapeBottomBar extends ComicReaderBaseBottomBar {

    /**
     * Static hook read at the start of each override; while it is null, each override runs its own
     * body.
     */
    public static Interceptable $ic;

    public ComicReaderLandscapeBottomBar(Context context) {
        super(context);
    }

    public ComicReaderLandscapeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComicReaderLandscapeBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getChangedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(43573, this);
            if (intercept != null) {
                return intercept.intValue;
            }
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected int getLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(43574, this);
            if (intercept != null) {
                return intercept.intValue;
            }
        }
        return R.layout.comic_reader_landscape_bottom_bar;
    }

    @Override
    protected void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43575, this) != null) {
            return;
        }
        super.init();
        // Disabled and dimmed only after the base initialization has run. The alpha works out to
        // (int)(255 * 0.3f) = 76 of 255, roughly 30 percent opacity.
        turnModeIcon.setEnabled(false);
        turnModeIcon.setImageAlpha((int) (255 * 0.3f));
    }
}

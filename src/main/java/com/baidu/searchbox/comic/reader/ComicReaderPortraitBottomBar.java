/*
 * Bottom bar variant for the portrait reader that differs from its base only in the two values it
 * reports: the portrait layout resource and 0 as its changed orientation. Unlike the landscape bar
 * it does not override init(), so the turn-mode icon keeps whatever state the base gives it. Both
 * overrides defer to the static $ic hook whenever it returns a non-null result.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ComicReaderPortraitBottomBar extends ComicReaderBaseBottomBar {

    public static Interceptable $ic;

    public ComicReaderPortraitBottomBar(Context context) {
        super(context);
    }

    public ComicReaderPortraitBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComicReaderPortraitBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getChangedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(43579, this);
            if (intercept != null) {
                return intercept.intValue;
            }
        }
        // A plain 0 rather than a Configuration constant, in contrast to the landscape bar's
        // ORIENTATION_PORTRAIT.
        return 0;
    }

    @Override
    protected int getLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(43580, this);
            if (intercept != null) {
                return intercept.intValue;
            }
        }
        return R.layout.comic_reader_portrait_bottom_bar;
    }
}

/*
 * Touch handler for the rank tab that takes no action and claims every touch event it receives.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelRankTabTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final NovelRankTab rankTab;

    public NovelRankTabTouchListener(NovelRankTab novelRankTab) {
        this.rankTab = novelRankTab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // Returning true consumes the event, so the view's own onTouchEvent is not called, unless
        // $ic returns a different boolean.
        return (interceptable == null || (invokeLL = interceptable.invokeLL(49394, this, v, event)) == null) ? true : invokeLL.booleanValue;
    }
}

/*
 * Long-press handler for the chosen tab that does nothing with the press or with the tab it holds,
 * and reports the event as consumed.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelChoosenTabLongClickListener implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final NovelChoosenTab choosenTab;

    public NovelChoosenTabLongClickListener(NovelChoosenTab novelChoosenTab) {
        this.choosenTab = novelChoosenTab;
    }

    @Override
    public boolean onLongClick(View v) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Returns true, so Android treats the long press as handled, unless a non-null $ic result
        // supplies the boolean instead.
        return (interceptable == null || (invokeL = interceptable.invokeL(49366, this, v)) == null) ? true : invokeL.booleanValue;
    }
}

/*
 * Base fragment that copies its arguments bundle into mArgs during onCreate, so subclasses can
 * read it from then on.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.fragment;

import android.os.Bundle;

import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.titan.runtime.Interceptable;

public class BaseEmotionFragment extends BaseCaptureFragment {
    public static Interceptable $ic = null;
    /**
     * Null until onCreate runs. It stays null if the $ic hook consumes onCreate, because the whole
     * body, including this assignment, is skipped then.
     */
    public Bundle mArgs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47354, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            this.mArgs = getArguments();
        }
    }
}

/*
 * At animation end, marks the reader's bars hidden and calls setReaderVisible(false). Android also
 * calls onAnimationEnd after a cancel, so this state is applied in both cases.
 */
package com.baidu.searchbox.comic.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.titan.runtime.Interceptable;

public class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public FadeOutAnimatorListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43946, this, animation) == null) {
            ComicReaderBaseActivity.setBarsShown(reader, false);
            reader.setReaderVisible(false);
        }
    }
}

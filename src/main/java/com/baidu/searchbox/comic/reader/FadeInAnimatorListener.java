/*
 * Animator callbacks for a panel being shown. At animation start, the given view becomes the
 * reader's current panel. At the end, the bars are marked shown and the reader is set visible.
 * While the animation runs, the bar state still reads as hidden.
 */
package com.baidu.searchbox.comic.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FadeInAnimatorListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final View view;

    public FadeInAnimatorListener(ComicReaderBaseActivity reader, View view) {
        this.reader = reader;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43952, this, animation) == null) {
            ComicReaderBaseActivity.setCurrentPanel(reader, view);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43951, this, animation) == null) {
            ComicReaderBaseActivity.setBarsShown(reader, true);
            reader.setReaderVisible(true);
        }
    }
}

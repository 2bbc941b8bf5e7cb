/*
 * Animator callbacks for a view being shown. At the start, the view becomes the reader's current
 * panel. At the end, the bars are marked hidden and the reader is set not visible, the same end
 * state that FadeOutAnimatorListener applies. Unlike FadeInAnimatorListener, the bars never end up
 * marked as shown.
 */
package com.baidu.searchbox.comic.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final View view;

    public ShowViewAnimatorListener(ComicReaderBaseActivity reader, View view) {
        this.reader = reader;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43949, this, animation) == null) {
            ComicReaderBaseActivity.setCurrentPanel(reader, view);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43948, this, animation) == null) {
            ComicReaderBaseActivity.setBarsShown(reader, false);
            reader.setReaderVisible(false);
        }
    }
}

/*
 * Delayed half of a dislike menu action: once posted, it reports the holder's more-image view to
 * the holder's current label-click listener, if there is one.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class DismissMenuRunnable implements Runnable {
    public static Interceptable $ic;
    public final DislikeActionListener dislikeListener;

    public DismissMenuRunnable(DislikeActionListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14206, this) == null) {
            // The listener is read at run time, not when the runnable was posted, so a rebind
            // within the 500 ms delay routes the dislike to the newer listener.
            if (TabVideoAdHolder.getLabelClickListener(this.dislikeListener.holder) != null) {
                TabVideoAdHolder.getLabelClickListener(this.dislikeListener.holder).onDislike(TabVideoAdHolder.getMoreImage(this.dislikeListener.holder));
            }
        }
    }
}

/*
 * Applies one selection change to a PictureAlbumLayout: on deselection it first resets the
 * animator, then sets the selection view's selected state and starts the selection animation.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class SelectionRunnable implements Runnable {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final PictureAlbumLayout.AlbumSelectionAnimator animator;
    public final boolean selected;

    public SelectionRunnable(PictureAlbumLayout.AlbumSelectionAnimator animator, boolean selected) {
        this.animator = animator;
        this.selected = selected;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6629, this) == null) {
            // The reset runs only for false, and before setSelected, so the animator is reset
            // before the view changes state.
            if (!selected) {
                PictureAlbumLayout.AlbumSelectionAnimator.resetSelection(animator, selected);
            }
            PictureAlbumLayout.getSelectionView(animator.albumLayout).setSelected(selected);
            PictureAlbumLayout.AlbumSelectionAnimator.animateSelection(animator, selected);
        }
    }
}

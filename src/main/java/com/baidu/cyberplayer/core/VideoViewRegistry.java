/*
 * Single shared list of weak references to BVideoView instances, so registering a view does not
 * keep it alive. addView skips views already present. releaseOtherViews keeps one view and drops
 * every other live view after releasing its surface view, pruning cleared entries along the way.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoViewRegistry {
    public static Interceptable $ic;

    /**
     * Created on the first getInstance call, under the class lock.
     */
    public static VideoViewRegistry instance;

    public ArrayList<WeakReference<BVideoView>> views = new ArrayList<>();

    private VideoViewRegistry() {
    }

    public static VideoViewRegistry getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16138, null)) != null) {
            return (VideoViewRegistry) invokeV.objValue;
        }
        VideoViewRegistry registry;
        synchronized (VideoViewRegistry.class) {
            // The check and the creation both happen inside the class lock, so concurrent first
            // calls still get one instance.
            if (instance == null) {
                instance = new VideoViewRegistry();
            }
            registry = instance;
        }
        return registry;
    }

    public void addView(BVideoView videoView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16135, this, videoView) == null) {
            if (!containsView(videoView)) {
                this.views.add(new WeakReference<>(videoView));
            }
        }
    }

    public boolean containsView(BVideoView videoView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16136, this, videoView)) != null) {
            return invokeL.booleanValue;
        }
        int size = this.views.size();
        for (int i = 0; i < size; i++) {
            WeakReference<BVideoView> weakReference = this.views.get(i);
            if (weakReference != null) {
                BVideoView view = weakReference.get();
                // Views are compared by identity, not equals; cleared references never match.
                if (view != null && view == videoView) {
                    return true;
                }
            }
        }
        return false;
    }

    public void releaseOtherViews(BVideoView videoView) {
        boolean shouldRemove;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16137, this, videoView) == null) {
            int size = this.views.size();
            int i = 0;
            // Removal shifts later entries left, so i and size are both decremented to revisit the
            // same index. For example, keeping B in [A, cleared, B]: A is released and removed,
            // the cleared entry is removed, and B then stays at index 0.
            while (i < size) {
                WeakReference<BVideoView> weakReference = this.views.get(i);
                BVideoView view = weakReference != null ? weakReference.get() : null;
                if (view == null) {
                    // Entries whose view was collected are pruned. If videoView is not registered,
                    // every live view is released and the list ends up empty.
                    shouldRemove = true;
                } else if (view != videoView) {
                    view.releaseSurfaceView();
                    shouldRemove = true;
                } else {
                    shouldRemove = false;
                }
                if (shouldRemove) {
                    if (weakReference != null) {
                        weakReference.clear();
                    }
                    this.views.remove(i);
                    i--;
                    size--;
                }
                i++;
            }
        }
    }
}

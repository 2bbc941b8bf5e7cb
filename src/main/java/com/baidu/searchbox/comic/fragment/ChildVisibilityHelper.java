/*
 * Tracks whether a fragment is shown to the user, forwards that state to a VisibilityCallback, and
 * pushes the change down to child fragments that implement the callback. The owning fragment calls
 * resume and pause from its lifecycle, and setUserVisibleHint when its hint changes. Lifecycle
 * calls report with parentEvent true and hint changes report with false. When the fragment is
 * hidden, each visible child is marked through setChildVisible(true) and then hidden. When it is
 * shown again, only the marked children are cleared and made visible, so children hidden for other
 * reasons stay hidden.
 */
package com.baidu.searchbox.comic.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class ChildVisibilityHelper {
    private Fragment fragment;
    protected VisibilityCallback callback;
    /**
     * Backs isChildVisible and setChildVisible so an owning fragment can delegate those callback
     * methods here; a parent sets it true when it hides this fragment while visible.
     */
    private boolean childVisible;

    public ChildVisibilityHelper(Fragment fragment, VisibilityCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void notifyParentHidden() {
        // Acts only when this fragment's own hint is visible but its parent's hint is hidden; a
        // null parent returns early.
        if (fragment == null || !fragment.getUserVisibleHint()) {
            return;
        }
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null || parentFragment.getUserVisibleHint()) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.setChildVisible(true);
        callback.setHiddenByParent(false);
    }

    public void resume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (callback != null) {
                callback.setVisibleState(true, true);
            }
        }
    }

    public void pause() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (callback != null) {
                callback.setVisibleState(false, true);
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 用户可见度变化时通知子Fragment
        if (fragment != null && fragment.isResumed()) {
            if (callback != null) {
                callback.setVisibleState(isVisibleToUser, false);
            }
        }
        // Children are walked only while attached to an activity, after the callback above has
        // already been told.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> childFragments = fragmentManager.getFragments();
            if (isVisibleToUser) {
                if (childFragments != null && childFragments.size() > 0) {
                    for (Fragment childFragment : childFragments) {
                        if (childFragment instanceof VisibilityCallback) {
                            VisibilityCallback child = (VisibilityCallback) childFragment;
                            if (child.isChildVisible()) {
                                child.setChildVisible(false);
                                childFragment.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            } else {
                if (childFragments != null && childFragments.size() > 0) {
                    for (Fragment childFragment : childFragments) {
                        if (childFragment instanceof VisibilityCallback) {
                            VisibilityCallback child = (VisibilityCallback) childFragment;
                            if (childFragment.getUserVisibleHint()) {
                                child.setChildVisible(true);
                                childFragment.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isChildVisible() {
        return childVisible;
    }

    public void setChildVisible(boolean childVisible) {
        this.childVisible = childVisible;
    }

    public interface VisibilityCallback {
        boolean isChildVisible();

        void setChildVisible(boolean isVisible);

        void setHiddenByParent(boolean hiddenByParent);

        void setVisibleState(boolean visible, boolean parentEvent);
    }
}

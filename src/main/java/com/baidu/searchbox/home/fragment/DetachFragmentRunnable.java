/*
 * Detaches the fragment waiting in mNeedDetachFragment through the activity's support fragment
 * manager, then clears the pending reference.
 */
package com.baidu.searchbox.home.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class DetachFragmentRunnable implements Runnable {
    public final DetachFragmentAnimationListener animationListener;

    public DetachFragmentRunnable(DetachFragmentAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        FragmentManager fm = this.animationListener.activity.getSupportFragmentManager();
        // A destroyed manager cannot run transactions, so the detach is skipped but the reference
        // below is still cleared.
        if (fm != null && !fm.isDestroyed()) {
            FragmentTransaction trans = fm.beginTransaction();
            // Detaching only when added and not already detached avoids acting on a fragment that
            // is not attached.
            if (this.animationListener.fragment.mNeedDetachFragment.isAdded() && !this.animationListener.fragment.mNeedDetachFragment.isDetached()) {
                trans.detach(this.animationListener.fragment.mNeedDetachFragment);
            }
            // State-loss commit lets this run even after the activity has saved its state;
            // executing pending transactions applies the detach immediately rather than on a later
            // pass.
            trans.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // Cleared on every path, so a later animation end will not detach the same fragment again.
        this.animationListener.fragment.mNeedDetachFragment = null;
    }
}

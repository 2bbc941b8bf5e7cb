/*
 * A NormalTask that, when run, commits a prepared fragment transaction, tells the fragment that an
 * outer press has begun, and then has the controller listen for window focus, returning the base
 * doTask result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.FragmentTransaction;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommitTransactionTask extends NormalTask {
    public static Interceptable $ic;
    public final SmallUpScreenFragment callback;
    public final SmallUpScreenFragmentController controller;
    public final FragmentTransaction transaction;

    public CommitTransactionTask(SmallUpScreenFragmentController mController, FragmentTransaction mTransaction, SmallUpScreenFragment mCallback) {
        this.controller = mController;
        this.transaction = mTransaction;
        this.callback = mCallback;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask
    public boolean doTask() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(27867, this)) != null) {
            return invokeV.booleanValue;
        }
        // commitAllowingStateLoss does not throw if the host has already saved its state, but then
        // the commit may be lost on restore.
        this.transaction.commitAllowingStateLoss();
        // These run in a fixed order: commit, then the press-down notice, then focus listening.
        this.callback.onOuterPressDown();
        this.controller.listenWindowFocus();
        return super.doTask();
    }
}

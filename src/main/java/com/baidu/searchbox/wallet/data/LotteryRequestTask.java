/*
 * Background task that fetches lottery notices for the user currently recorded in a
 * WalletLotteryManager. When run, it builds a profile-notice loader and registers a
 * LotteryResponseHandler under the "lottery" key. It then asks the loader to load, passing the
 * manager's context and uid.
 */
package com.baidu.searchbox.wallet.data;

import com.baidu.searchbox.userprofile.UserProfileNoticeLoader;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LotteryRequestTask extends Task {
    public static Interceptable $ic;
    /**
     * Manager whose context and uid the request uses; both are read when the task executes, so a
     * uid set after construction is the one passed.
     */
    public final WalletLotteryManager this$0;

    public LotteryRequestTask(WalletLotteryManager walletLotteryManager, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.this$0 = walletLotteryManager;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(16034, this, taskArgs);
            if (invokeL != null) {
                return (TaskArgs) invokeL.objValue;
            }
        }
        UserProfileNoticeLoader userProfileNoticeLoader = new UserProfileNoticeLoader();
        userProfileNoticeLoader.registerProvider("lottery", new LotteryResponseHandler());
        userProfileNoticeLoader.loadProfile(WalletLotteryManager.getContext(this.this$0), WalletLotteryManager.getUid(this.this$0));
        return null;
    }
}

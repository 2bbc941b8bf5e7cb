/*
 * A JobScheduler job that, each time it runs, starts LockScreenService with the extra start_from
 * set to "GuardJobService" and then reports its work as already finished.
 */
package com.baidu.searchbox.lockscreen;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

@TargetApi(21)
public class GuardJobService extends JobService {

    public static String VALUE_KEY = "value";
    public static String DEFAULT_STATE = "0";

    private void reschedule() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("GuardJobService", "GuardJobService--onStartJob");
            DebugTrace.rt("GuardJobService--onStartJob");
        }
        // The service is started rather than bound, so it keeps running after this job returns.
        Intent intent = new Intent(GuardJobService.this, LockScreenService.class);
        intent.putExtra("start_from", "GuardJobService");
        startService(intent);
        reschedule();
        // Returning false tells the system the work is done on this thread, so no jobFinished call
        // is owed; the periodic schedule built in LockScreenService brings the job back.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("GuardJobService", "GuardJobService--onStopJob");
            DebugTrace.rt("GuardJobService--onStopJob");
        }
        // false asks the system not to retry this run after stopping it.
        return false;
    }
}

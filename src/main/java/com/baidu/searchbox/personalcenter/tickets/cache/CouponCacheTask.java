/*
 * Wraps a single coupon cache write as a TaskManager task. It runs on the thread chosen by the
 * given running status and hands the write back to its owning cache.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

/**
 * Description: 用于coupon data写入的一个任务。
 */
public class CouponCacheTask extends Task {

    public final CouponDataCache owner;
    public final String couponJson;
    public final CouponData coupon;

    public CouponCacheTask(CouponDataCache owner, RunningStatus preffered, String couponJson, CouponData coupon) {
        super(preffered);
        this.owner = owner;
        this.couponJson = couponJson;
        this.coupon = coupon;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        owner.writeCouponFile(couponJson, coupon);
        // The incoming args are returned unchanged, so any later task gets the same arguments.
        return args;
    }

}

/*
 * Wraps an installed-package check for a package, MD5, signature and content length as an RxJava
 * Func0. Each call() runs the check through AppSearchLiteHelper and returns a one-item Observable
 * holding its Boolean result. When the static $ic hook is set, it may supply that Observable
 * instead.
 */
package com.baidu.appsearch.lite;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.Observable;
import rx.functions.Func0;

public final class AvailabilityCheck implements Func0 {

    public static Interceptable $ic;
    public final Context context;
    public final String md5;
    public final String packageName;
    public final String sign;
    public final long contentLength;

    public AvailabilityCheck(Context context, String packageName, String md5, String sign, long contentLength) {
        this.context = context;
        this.packageName = packageName;
        this.md5 = md5;
        this.sign = sign;
        this.contentLength = contentLength;
    }

    @Override
    public Object call() {
        return createCheck();
    }

    public Observable<Boolean> createCheck() {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(6593, this);
            if (invokeV != null) {
                // A hook that returns a result must put an Observable in objValue, or this cast throws.
                return (Observable<Boolean>) invokeV.objValue;
            }
        }
        // Observable.just takes a value that is already computed, so the check runs when
        // createCheck is called, not when the returned Observable is subscribed.
        return Observable.just(AppSearchLiteHelper.isAlreadyInstalled(this.context, this.packageName, this.md5, this.sign, this.contentLength));
    }
}

/*
 * Result callback that SubscribeRecommendView passes to SubscribeDataLoader: a successful load
 * hands the item to onSubscribeResult, while a failure calls onFailure.
 */
package com.baidu.searchbox.search.enhancement.ui;

import com.baidu.searchbox.search.enhancement.SubscribeDataLoader;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;
import com.baidu.titan.runtime.Interceptable;

/**
 * 用于结果回调执行后续操作
 */
public class SubscribeResultListener implements SubscribeDataLoader.SubscribeDataListener {
    public static Interceptable $ic;

    /**
     * The view whose subscription started the load; both outcomes are reported back to it.
     */
    public final SubscribeRecommendView subscribeView;

    public SubscribeResultListener(final SubscribeRecommendView subscribeView) {
        this.subscribeView = subscribeView;
    }

    @Override
    public void onResult(final boolean success, final SubscribeItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = success;
            args[1] = item;
            if (interceptable.invokeCommon(43161, this, args) != null) {
                return;
            }
        }
        // The item is read only when success is true; the failure branch does not touch it.
        if (success) {
            subscribeView.onSubscribeResult(item);
        } else {
            subscribeView.onFailure();
        }
    }
}

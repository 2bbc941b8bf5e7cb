/*
 * Keeps a process-wide list of activities in the order they were pushed, reached through a
 * singleton created on the first getInstance call. push adds at the tail, remove drops every entry
 * equal to the given activity, and finishAll drains the list from the head, finishing each one.
 * The list is static, so every instance shares it.
 */
package com.baidu.searchbox.lockscreen.util;

import android.app.Activity;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static Interceptable $ic;
    public static List<Activity> activities = new ArrayList();
    public static ActivityStack instance;

    /**
     * 获得Activity栈实例
     *
     * @return Activity栈实例
     */
    public static ActivityStack getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29479, null)) != null) {
            return (ActivityStack) invokeV.objValue;
        }
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 弹出Activity并将其finish
     */
    public void finishAll() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29480, this) == null) {
            // Each activity is taken off the list before finish() is called, so the loop ends once
            // the list is empty.
            while (activities.size() > 0) {
                activities.remove(0).finish();
            }
        }
    }

    /**
     * 该Activity加入栈中
     *
     * @param activity
     */
    public void push(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29481, this, activity) == null) {
            activities.add(activity);
        }
    }

    /**
     * 从栈中移除Activity，单例调用
     *
     * @param activity 需要从栈中移除的Activity
     */
    public void remove(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29482, this, activity) == null) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).equals(activity)) {
                    // Stepping i back keeps the next element from being skipped: with [A, A, B],
                    // removing index 0 shifts the second A into index 0, which is then checked
                    // again.
                    activities.remove(i--);
                }
            }
        }
    }
}

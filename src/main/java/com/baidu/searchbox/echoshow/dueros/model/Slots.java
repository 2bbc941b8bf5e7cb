/*
 * An abstract, serializable base whose subclasses supply a list of strings through
 * createCheckList. getCheckList hands callers a new list built from it.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class Slots implements NoProGuard, Serializable {
    public static Interceptable $ic;

    @SuppressWarnings("unchecked")
    public ArrayList<String> getCheckList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9035, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        // A new list is built on every call, so callers can change it without touching the
        // subclass's list. If createCheckList returns null, addAll throws NullPointerException.
        ArrayList<String> checkList = new ArrayList<>();
        checkList.addAll(createCheckList());
        return checkList;
    }

    /**
     * @return 校验列表
     */
    public abstract ArrayList<String> createCheckList();
}

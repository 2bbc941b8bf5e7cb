/*
 * Defines an abstract task service kept as a shared instance in the static mInstance field, which
 * setInstance fills and getInstance reads. Subclasses supply starting and stopping, task queuing
 * and cancellation, and the ZLModelServiceCallback used to report loaded data.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.android.readersdk.enums.ReaderBaseEnum;
import com.baidu.android.readersdk.interfaces.ReaderBaseServiceTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class ZLService {

    public static Interceptable $ic;

    public static final boolean DEBUG = false;
    public static final String TAG = "ZLService";

    /**
     * Public and static, so it can also be changed directly. It is null until setInstance runs and
     * again after clear().
     */
    public static ZLService mInstance;

    /**
     * Returns null when no instance is installed, so callers must check the result.
     */
    public static ZLService getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48664, null);
            if (result != null) {
                return (ZLService) result.objValue;
            }
        }
        return mInstance;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Detaches the callback and empties the shared slot, even when a different instance was
     * installed there.
     */
    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48661, this) != null) {
            return;
        }
        setServiceCallback(null);
        mInstance = null;
    }

    public abstract boolean hasStopped();

    public static void setInstance(ZLService zLService) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48667, null, zLService) != null) {
            return;
        }
        mInstance = zLService;
    }

    public abstract void addTask(int order, String lockTag,
            ReaderBaseEnum.ServiceTaskType type,
            ReaderBaseServiceTask CurrentTask, boolean ahead);

    public abstract void cancelCurrentTask();

    public abstract boolean cancelTask(String lockTag);

    public abstract void clearTask(int order,
            ReaderBaseEnum.ServiceTaskType type);

    public abstract void clearTask(int order);

    public abstract void setServiceCallback(ZLModelServiceCallback callback);

    public abstract ZLModelServiceCallback getServiceCallback();
}

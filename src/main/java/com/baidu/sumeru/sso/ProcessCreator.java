/*
 * Parcelable.Creator that rebuilds ProcessManager.Process objects from a Parcel. The
 * framework-facing createFromParcel and newArray only forward to createProcess and
 * createProcessArray. Those two first consult the static $ic hook and otherwise construct the
 * object or array themselves.
 */
package com.baidu.sumeru.sso;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.sumeru.sso.util.ProcessManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ProcessCreator
        implements Parcelable.Creator {
    public static Interceptable $ic;

    public ProcessManager.Process createProcess(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(18020, this, source);
            if (result != null) {
                return (ProcessManager.Process) result.objValue;
            }
        }
        // The creator reads nothing from the parcel itself; all reading happens in this Process
        // constructor.
        return new ProcessManager.Process(source, null);
    }

    public ProcessManager.Process[] createProcessArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(18021, this, size);
            if (result != null) {
                return (ProcessManager.Process[]) result.objValue;
            }
        }
        // The new array has size null slots, and a negative size throws
        // NegativeArraySizeException.
        return new ProcessManager.Process[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createProcess(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createProcessArray(size);
    }
}

/*
 * Lets a caller thread block until a background data load reports its result on another thread. A
 * caller first calls lock() to clear the previous result and get a millisecond-timestamp token,
 * starts the work, then blocks in waitOnLock() until a notifyLoadDataFinished call clears isLocked
 * and wakes it; it then reads getResultCode() and getResultObject(). All lock and result state is
 * guarded by mLock. Every method first passes its call to the static $ic hook and returns that
 * result, or returns early, when the hook gives a non-null answer.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.android.readersdk.DataServiceCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ZLServiceCallback {

    public static Interceptable $ic;

    public static final boolean DEBUG = false;
    public static final String TAG = "ZLServiceCallback";

    public Object mLock = new Object();
    public boolean isWaiting = false;
    public boolean isLocked = false;

    /**
     * Token of the current lock, or -1 when none is held; reports and unlocks carrying any other
     * token do not change the lock or the stored result.
     */
    public long mLockNumber = -1;

    // 结果码与结果对象(数组)
    public int mResultCode;
    public Object[] mResultObject;

    protected long lock() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48675, this);
            if (result != null) {
                return result.longValue;
            }
        }
        synchronized (mLock) {
            // Clearing before raising isLocked keeps a waiter from reading the previous load's
            // result; a result code of -1 means nothing has been reported yet.
            mResultObject = null;
            mResultCode = -1;

            isLocked = true;
            mLockNumber = System.currentTimeMillis();
            return mLockNumber;
        }
    }

    protected void unlock() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48680, this) != null) {
            return;
        }
        synchronized (mLock) {
            isLocked = false;
            mLockNumber = -1;
        }
    }

    protected void unlock(long lockNumber) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = lockNumber;
            if (interceptable.invokeCommon(48681, this, args) != null) {
                return;
            }
        }
        synchronized (mLock) {
            if (lockNumber == mLockNumber) {
                isLocked = false;
                mLockNumber = -1;
            }
        }
    }

    protected void waitOnLock() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48682, this) != null) {
            return;
        }
        synchronized (mLock) {
            // The loop rechecks isLocked after every wakeup, so a notifyAll for a stale report
            // sends the thread back to waiting; if no lock is held it returns at once.
            while (isLocked) {
                try {
                    isWaiting = true;
                    mLock.wait();
                } catch (InterruptedException e) {
                    // The untokened unlock() clears whatever lock is held so the loop can exit,
                    // and the interrupt flag is restored for the caller.
                    unlock();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void notifyLockRelease() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48678, this) != null) {
            return;
        }
        synchronized (mLock) {
            // isWaiting is set under mLock just before wait(), so a release made under the same
            // lock cannot slip between the check and the wait.
            if (isWaiting) {
                isWaiting = false;
                mLock.notifyAll();
            }
        }
    }

    public void notifyLoadDataFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48676, this) != null) {
            return;
        }
        synchronized (mLock) {
            // Releases the lock whatever its token and leaves the stored result unchanged.
            unlock();
            notifyLockRelease();
        }
    }

    /**
     * 当后台服务处理结束后, 会通知调用者处理结束.
     */
    public void notifyLoadDataFinished(long lockNumber, int resultCode,
            Object... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = lockNumber;
            args[1] = resultCode;
            args[2] = params;
            if (interceptable.invokeCommon(48677, this, args) != null) {
                return;
            }
        }
        synchronized (mLock) {

            // Example: lock() returned 1000; a report with 1000 stores its code and params,
            // unlocks and wakes the waiter. A late report with 900 changes nothing but still wakes
            // waiters, who see isLocked and wait again.
            if (lockNumber == mLockNumber) {
                mResultCode = resultCode;
                mResultObject = params;
            }
            unlock(lockNumber);
            notifyLockRelease();
        }
    }

    public Object[] getResultObject() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48674, this);
            if (result != null) {
                return (Object[]) result.objValue;
            }
        }
        // Returns the stored params array itself, which stays null after lock() until a matching
        // report arrives.
        return mResultObject;
    }

    public int getResultCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48673, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mResultCode;
    }

    public void setDataServiceCallback(DataServiceCallback serviceCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48679, this, serviceCallback) != null) {
            return;
        }
        mDataServiceCallback = serviceCallback;
    }

    public DataServiceCallback getDataServiceCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48672, this);
            if (result != null) {
                return (DataServiceCallback) result.objValue;
            }
        }
        return mDataServiceCallback;
    }

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    public DataServiceCallback mDataServiceCallback;

}

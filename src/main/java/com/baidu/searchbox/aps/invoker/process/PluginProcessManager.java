/*
 * Connects the current process to a plugin service in another process and runs callbacks
 * registered for that connection. The main process starts or binds MegappPluginService, and any
 * other process uses HostPluginService. The manager is one per process, created by getInstance.
 * Callbacks go into one of two bounded queues, which stay filled until executeMegappCallback or
 * executeSearchBoxCallback drains them under the instance lock. The static bound flags decide
 * whether a newly added callback also runs at once.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.util.Log;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class PluginProcessManager {
    /**
     * Every method checks this hook first: when it is set and returns a non-null result, the
     * method returns that result, or just returns, and skips its own body.
     */
    public static Interceptable $ic;
    public static final int QUEUE_SIZE = 32;
    public static final String TAG = "PluginService";
    /**
     * Shared by all instances. This class only reads these flags, in the add methods and the bound
     * checks.
     */
    public static boolean sHostBound = false;
    public static boolean sMegappBound = false;
    public static PluginProcessManager sInstance;
    public Context mAppContext;
    public IPluginService mHostService;
    public IPluginService mMegappService;
    public Queue<BindCallback> mHostQueue = null;
    public Queue<BindCallback> mMegappQueue = null;
    /**
     * The same connection object must be passed to both bindService and unbindService, because
     * Android matches an unbind to its binding by this object.
     */
    public ServiceConnection mHostPluginConnection = new HostPluginConnection(this);
    public ServiceConnection mMegappPluginConnection = new MegappPluginConnection(this);
    public boolean mConfirmKillMegappProcess = false;

    public interface BindCallback {
        void currentThreadObserverCallback();
    }

    /**
     * Keeps the application context rather than the passed one, so the singleton holds a context
     * that lives as long as the process.
     */
    private PluginProcessManager(Context context) {
        this.mAppContext = context.getApplicationContext();
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "process:" + ProcessInvokeUtils.getProcessName(context));
        }
        // Capacity 32. Calling add on a full LinkedBlockingQueue throws IllegalStateException, so
        // the add methods trim the queue first.
        this.mMegappQueue = new LinkedBlockingQueue(32);
        this.mHostQueue = new LinkedBlockingQueue(32);
    }

    /**
     * Each process starts the other side's service: the main process starts MegappPluginService,
     * and every other process starts HostPluginService. A RuntimeException from startService is
     * swallowed and only printed in debug builds.
     */
    final void bindOtherProcessIfNeed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31645, this) != null) {
            return;
        }
        if (PluginInvoker.isMainProcess()) {
            Intent intent = new Intent(this.mAppContext, MegappPluginService.class);
            try {
                this.mAppContext.startService(intent);
                return;
            } catch (RuntimeException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
        }
        Intent serviceIntent = new Intent(this.mAppContext, HostPluginService.class);
        try {
            this.mAppContext.startService(serviceIntent);
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Locks on the class, so only one instance is created per process. The context of the first
     * call is the one kept, and later contexts are ignored.
     */
    public static PluginProcessManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(31650, null, context);
            if (result != null) {
                return (PluginProcessManager) result.objValue;
            }
        }
        PluginProcessManager pluginProcessManager;
        synchronized (PluginProcessManager.class) {
            if (sInstance == null) {
                sInstance = new PluginProcessManager(context);
            }
            pluginProcessManager = sInstance;
        }
        return pluginProcessManager;
    }

    final void killMegappProcessIfNeed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31657, this) != null) {
            return;
        }
        // Only processes other than the main one kill themselves
        if (PluginInvoker.isMainProcess()) {
            return;
        }
        if (BaseConfiger.isDebug()) {
            Log.v(TAG, "PluginService killMegappProcessIfNeed killProcess.");
        }
        // Ends the current process at once, so nothing after this call runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Runs under the instance lock and ignores a null callback. If the megapp side is already
     * bound, the callback runs at once on the caller's thread and is also queued, so a later
     * executeMegappCallback runs it a second time.
     */
    public void addMegappCallback(BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31641, this, callback) != null) {
            return;
        }
        synchronized (this) {
            if (callback != null) {
                if (sMegappBound) {
                    callback.currentThreadObserverCallback();
                }
                // Drops the oldest entry when the queue is full. For example, with 32 queued, poll
                // leaves 31 and add brings it back to 32; without the poll, add would throw.
                if (this.mMegappQueue.size() >= 32) {
                    this.mMegappQueue.poll();
                }
                this.mMegappQueue.add(callback);
            }
        }
    }

    /**
     * Same rules as addMegappCallback, but uses mHostQueue and checks sHostBound.
     */
    public void addSearchBoxCallback(BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31642, this, callback) != null) {
            return;
        }
        synchronized (this) {
            if (callback != null) {
                if (sHostBound) {
                    callback.currentThreadObserverCallback();
                }
                if (this.mHostQueue.size() >= 32) {
                    this.mHostQueue.poll();
                }
                this.mHostQueue.add(callback);
            }
        }
    }

    public void bindHostService(BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31643, this, callback) != null) {
            return;
        }
        // The callback is queued before binding, so it is already waiting when the host queue is
        // drained.
        addSearchBoxCallback(callback);
        Intent intent = new Intent(this.mAppContext, HostPluginService.class);
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
            // If binding throws, the callback still stays queued.
            this.mAppContext.bindService(intent, this.mHostPluginConnection, 1);
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public void bindMegappService(BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31644, this, callback) != null) {
            return;
        }
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "bindMegappService");
        }
        addMegappCallback(callback);
        Intent intent = new Intent(this.mAppContext, MegappPluginService.class);
        try {
            this.mAppContext.bindService(intent, this.mMegappPluginConnection, 1);
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits by process in the same way as getService() and isBound(): the main process binds the
     * megapp service and any other process binds the host service.
     */
    public void bindService(BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31646, this, callback) != null) {
            return;
        }
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "bindService");
        }
        if (PluginInvoker.isMainProcess()) {
            bindMegappService(callback);
        } else {
            bindHostService(callback);
        }
    }

    /**
     * Drains the queue in FIFO order on the calling thread while holding the lock. Java monitors
     * are reentrant, so a callback that calls addMegappCallback appends to the same queue, and
     * this loop then runs that callback too.
     */
    public void executeMegappCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31647, this) != null) {
            return;
        }
        synchronized (this) {
            while (this.mMegappQueue.size() > 0) {
                BindCallback poll = this.mMegappQueue.poll();
                if (poll != null) {
                    poll.currentThreadObserverCallback();
                }
            }
        }
    }

    /**
     * Same draining as executeMegappCallback, but for mHostQueue.
     */
    public void executeSearchBoxCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31648, this) != null) {
            return;
        }
        synchronized (this) {
            while (this.mHostQueue.size() > 0) {
                BindCallback poll = this.mHostQueue.poll();
                if (poll != null) {
                    poll.currentThreadObserverCallback();
                }
            }
        }
    }

    /**
     * Returns the field as it is, which stays null until something assigns it.
     */
    public IPluginService getHostService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31649, this);
            if (result != null) {
                return (IPluginService) result.objValue;
            }
        }
        return this.mHostService;
    }

    public IPluginService getMegappService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31651, this);
            if (result != null) {
                return (IPluginService) result.objValue;
            }
        }
        return this.mMegappService;
    }

    public IPluginService getService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31652, this);
            if (result != null) {
                return (IPluginService) result.objValue;
            }
        }
        // The main process talks to the megapp side, and other processes talk to the host side.
        if (PluginInvoker.isMainProcess()) {
            return this.mMegappService;
        }
        return this.mHostService;
    }

    /**
     * Picks the service by the argument alone, whichever process the call comes from.
     */
    public IPluginService getService(boolean megapp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(31653, this, megapp);
            if (result != null) {
                return (IPluginService) result.objValue;
            }
        }
        if (megapp) {
            return this.mMegappService;
        }
        return this.mHostService;
    }

    /**
     * Reads the flag for this process's side, using the same process split as bindService.
     */
    public boolean isBound() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31654, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (PluginInvoker.isMainProcess()) {
            return isMegappBound();
        }
        return isHostBound();
    }

    public boolean isHostBound() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31655, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return sHostBound;
    }

    public boolean isMegappBound() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31656, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return sMegappBound;
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException, which is a
     * RuntimeException and is caught here.
     */
    public void unbindHostService() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31658, this) != null) {
            return;
        }
        try {
            this.mAppContext.unbindService(this.mHostPluginConnection);
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public void unbindMegappService() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31659, this) != null) {
            return;
        }
        // Set before the unbind call, so the flag is true even when unbinding throws.
        this.mConfirmKillMegappProcess = true;
        try {
            this.mAppContext.unbindService(this.mMegappPluginConnection);
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shared base for wake-word engines: it keeps the active WakeUpConfig and a list of
 * IWakeupListener callbacks, and subclasses supply startWakeup and stopWakeup. initWakeup must run
 * before getWakeUpArray, which reads the stored config to map the configured words by index. The
 * protected fire methods walk the listener list to deliver wake, init-success and init-failure
 * events. Every method first consults the static Interceptable $ic; when it is set and returns a
 * non-null InterceptResult, that result replaces the method's own body.
 */
package com.baidu.duer.dcs.api.wakeup;

import android.util.SparseArray;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 语音唤醒接口基类.
 */
public abstract class BaseWakeup {
    /**
     * Shared by all instances; while it is null, each method below runs only its own body.
     */
    public static Interceptable $ic;
    public static final String TAG = BaseWakeup.class.getSimpleName();
    /**
     * A copy-on-write list, so the fire methods iterate over a snapshot. A listener added or
     * removed during a callback neither throws ConcurrentModificationException nor changes the
     * current round.
     */
    public List<IWakeupListener> wakeupListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until initWakeup runs; getWakeUpArray dereferences it without a check.
     */
    public WakeUpConfig wakeUpConfig;

    /**
     * Set sensitivity.
     */
    public void setSensitivity(String onPlayingSensitivity) {
        Interceptable interceptable = $ic;
        // Both outcomes end the call, so the base class does nothing with the value beyond
        // offering it to the hook; a subclass may override to apply it.
        if (interceptable == null || interceptable.invokeL(19322, this, onPlayingSensitivity) == null) {
            return;
        }
    }

    /**
     * Set high sensitivity.
     */
    public void setHighSensitivity(String onPlayingHighSensitivity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19321, this, onPlayingHighSensitivity) == null) {
            return;
        }
    }

    /**
     * Init wakeup config.
     */
    public void initWakeup(WakeUpConfig wakeUpConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19318, this, wakeUpConfig) == null) {
            // Stores the reference and replaces any earlier config.
            this.wakeUpConfig = wakeUpConfig;
        }
    }

    /**
     * 释放资源.
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19319, this) == null) {
            // Only the listeners are dropped; wakeUpConfig keeps its last value.
            wakeupListeners.clear();
        }
    }

    /**
     * 注册语音唤醒监听器.
     *
     * @param wakeupListener 语音唤醒监听器
     */
    public void addWakeupListener(final IWakeupListener wakeupListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19313, this, wakeupListener) == null) {
            // Null is ignored and a listener already present is not added twice, so each
            // registered listener receives each event once.
            if (wakeupListener != null && !wakeupListeners.contains(wakeupListener)) {
                wakeupListeners.add(wakeupListener);
            }
        }
    }

    /**
     * 取消注册语音唤醒监听器.
     *
     * @param wakeupListener 语音唤醒监听器
     */
    public void removeWakeupListener(IWakeupListener wakeupListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19320, this, wakeupListener) == null) {
            // Null or an unregistered listener makes this a no-op.
            if (wakeupListener != null && wakeupListeners.contains(wakeupListener)) {
                wakeupListeners.remove(wakeupListener);
            }
        }
    }

    /**
     * fire唤醒事件.
     */
    protected void fireOnWakeUpSucceed(WakeUpWord wakeUpWord) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19316, this, wakeUpWord) == null) {
            // Listeners are called in registration order on the caller's thread; an exception from
            // one propagates out of the loop and stops delivery to the rest.
            for (IWakeupListener listener : wakeupListeners) {
                listener.onWakeupSucceed(wakeUpWord);
            }
        }
    }

    /**
     * fire唤醒引擎初始化成功事件.
     */
    protected void fireOnInitWakeUpSucceed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19315, this) == null) {
            for (IWakeupListener listener : wakeupListeners) {
                listener.onInitWakeUpSucceed();
            }
        }
    }

    /**
     * fire唤醒引擎初始化失败事件.
     */
    protected void fireOnInitWakeUpFailed(String error) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19314, this, error) == null) {
            for (IWakeupListener listener : wakeupListeners) {
                listener.onInitWakeUpFailed(error);
            }
        }
    }

    /**
     * Get wakeup word array, keyed by word index.
     */
    protected SparseArray<WakeUpWord> getWakeUpArray() {
        Interceptable interceptable = $ic;
        // Unlike the void methods, a non-null result here supplies the return value itself, and
        // the map is not built.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19317, this);
            if (result != null) {
                return (SparseArray<WakeUpWord>) result.objValue;
            }
        }
        // Keys come from getIndex, not from list position. For words with indexes 3 and 7 the
        // array holds keys 3 and 7, and a later word sharing an index replaces the earlier one
        // because put overwrites.
        SparseArray<WakeUpWord> array = new SparseArray<>();
        // Throws NullPointerException if initWakeup has not set a config or the config has no word
        // list.
        List<WakeUpWord> wakeUpWords = wakeUpConfig.getWakeUpWords();
        for (WakeUpWord wakeUpWord : wakeUpWords) {
            array.put(wakeUpWord.getIndex(), wakeUpWord);
        }
        return array;
    }

    /**
     * 开启唤醒.
     */
    public abstract void startWakeup();

    /**
     * 停止唤醒.
     */
    public abstract void stopWakeup();

    /**
     * 语音唤醒监听器
     */
    public interface IWakeupListener {
        /**
         * 唤醒识别成功的回调方法.
         */
        void onWakeupSucceed(WakeUpWord wakeupWord);

        /**
         * 唤醒引擎初始化成功的回调方法.
         */
        void onInitWakeUpSucceed();

        /**
         * 唤醒引擎初始化失败的回调方法.
         */
        void onInitWakeUpFailed(String error);
    }

}

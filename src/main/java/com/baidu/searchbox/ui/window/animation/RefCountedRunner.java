/*
 * Counts nested holders and runs callback lists at the edges of that count. increment runs every
 * increment callback when the count leaves zero, and decrement runs every decrement callback when
 * the count returns to zero. A count below zero calls invalidCountHandler, or prints a stack trace
 * if none is set, and the count stays negative. Both callback lists must be non-null before
 * increment or decrement is used, since both read them.
 */
package com.baidu.searchbox.ui.window.animation;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class RefCountedRunner {
    public static Interceptable $ic;
    public ArrayList<Runnable> incrementCallbacks;
    public ArrayList<Runnable> decrementCallbacks;
    public Runnable invalidCountHandler;
    public int mCount;

    public void increment() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9632, this) == null) {
            // Callbacks run before the count changes, so inside them mCount still reads 0.
            if (this.mCount == 0 && !this.incrementCallbacks.isEmpty()) {
                int size = this.incrementCallbacks.size();
                for (int i = 0; i < size; i++) {
                    this.incrementCallbacks.get(i).run();
                }
            }
            this.mCount++;
        }
    }

    /**
     * Adds a callback run when the count drops back to zero; with no reference held,
     * the decrement callbacks run right away.
     */
    public void addDecrementCallback(Runnable runnable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9631, this, runnable) == null) {
            boolean idle = this.mCount == 0;
            if (idle) {
                // The temporary pair takes the count from 0 to 1 and back to 0, which fires the
                // increment callbacks too and then all decrement callbacks, the new one included.
                increment();
            }
            this.decrementCallbacks.add(runnable);
            if (idle) {
                decrement();
            }
        }
    }

    public void decrement() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9630, this) == null) {
            this.mCount--;
            // Callbacks stay registered after they run and fire again each time the count returns
            // to zero.
            if (this.mCount != 0 || this.decrementCallbacks.isEmpty()) {
                if (this.mCount < 0) {
                    if (this.invalidCountHandler != null) {
                        this.invalidCountHandler.run();
                    } else {
                        new Throwable("Invalid ref count").printStackTrace();
                    }
                }
            } else {
                // The size is read once, so callbacks added while this loop runs are not run in
                // this pass.
                int size = this.decrementCallbacks.size();
                for (int i = 0; i < size; i++) {
                    this.decrementCallbacks.get(i).run();
                }
            }
        }
    }
}

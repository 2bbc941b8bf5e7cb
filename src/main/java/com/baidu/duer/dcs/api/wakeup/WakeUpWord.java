/*
 * Mutable description of one wake word: its index, its text and an isOneshot flag. BaseWakeup uses
 * getIndex as the key when it maps a config's words, and every accessor here defers to the static
 * Interceptable hook first.
 */
package com.baidu.duer.dcs.api.wakeup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * WakeUpWord.
 */
public class WakeUpWord {
    public static Interceptable $ic;

    /**
     * Fields are public and change in place, so editing a word already held in a WakeUpConfig
     * changes that config too.
     */
    public int index;
    public String word;
    /**
     * Not set by the constructor, so it stays false until setOneshot is called.
     */
    public boolean isOneshot;

    /**
     * Constructors.
     */
    public WakeUpWord(int index, String word) {
        this.index = index;
        this.word = word;
    }

    /**
     * Get index.
     */
    public int getIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19374, this);
            if (result != null) {
                // Primitive getters read the typed intValue or booleanValue slot of the result
                // instead of casting objValue.
                return result.intValue;
            }
        }
        return index;
    }

    /**
     * Set index.
     */
    public void setIndex(int index) {
        Interceptable interceptable = $ic;
        // invokeI and invokeZ pass the raw int or boolean; the field is written only when the hook
        // is absent or returns null.
        if (interceptable == null || interceptable.invokeI(19377, this, index) == null) {
            this.index = index;
        }
    }

    /**
     * Get word.
     */
    public String getWord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19376, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return word;
    }

    /**
     * Set word.
     */
    public void setWord(String word) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19379, this, word) == null) {
            this.word = word;
        }
    }

    /**
     * Get oneshot.
     */
    public boolean getOneshot() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19375, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isOneshot;
    }

    /**
     * Set oneshot.
     */
    public void setOneshot(boolean oneshot) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(19378, this, oneshot) == null) {
            isOneshot = oneshot;
        }
    }

}

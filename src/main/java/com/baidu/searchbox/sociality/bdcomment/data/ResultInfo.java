/*
 * Records a result's code, message and timestamp. Each of the three setters writes its field only
 * when the static $ic hook is absent or returns null; there are no getters, so readers use the
 * public fields directly.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class ResultInfo {
    // Hot-patch hook set by the Titan runtime.
    public static Interceptable $ic;
    public String code;
    public String message;
    /**
     * Boxed, so it stays null until set.
     */
    public Long timestamp;

    public void setCode(String code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47240, this, code) == null) {
            this.code = code;
        }
    }

    public void setMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47241, this, message) == null) {
            this.message = message;
        }
    }

    public void setTimestamp(Long timestamp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47239, this, timestamp) == null) {
            this.timestamp = timestamp;
        }
    }
}

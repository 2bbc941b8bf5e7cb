/*
 * A payload that pairs a play state with a local-player state, both enum-like types from
 * DCSLocalPlayerManager. Each accessor first offers the call to the static hook $ic and falls back
 * to the field only when the hook is absent or returns null. The getters use ids 9026 and 9027 and
 * the setters 9028 and 9029.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.DCSLocalPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PlayStatusPayload extends BoxBasePayload implements NoProGuard {
    public static Interceptable $ic;
    public DCSLocalPlayerManager.LocalPlayerState status;
    public DCSLocalPlayerManager.PlayState playerActivity;

    /**
     * The second argument, named playState, is stored in status and the first in playerActivity.
     * The constructor assigns both fields directly, without going through the hook.
     */
    public PlayStatusPayload(DCSLocalPlayerManager.PlayState playerActivity,
            DCSLocalPlayerManager.LocalPlayerState playState) {
        this.playerActivity = playerActivity;
        this.status = playState;
    }

    /**
     * Returns the hook's object when it gives a non-null result; otherwise returns the field.
     */
    public DCSLocalPlayerManager.PlayState getPlayerActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9026, this);
            if (result != null) {
                return (DCSLocalPlayerManager.PlayState) result.objValue;
            }
        }
        return playerActivity;
    }

    public void setPlayerActivity(DCSLocalPlayerManager.PlayState playerActivity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9028, this, playerActivity) == null) {
            this.playerActivity = playerActivity;
        }
    }

    /**
     * Returns the hook's object when it gives a non-null result; otherwise returns the field.
     */
    public DCSLocalPlayerManager.LocalPlayerState getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9027, this);
            if (result != null) {
                return (DCSLocalPlayerManager.LocalPlayerState) result.objValue;
            }
        }
        return status;
    }

    /**
     * Leaves status unchanged whenever the hook returns a non-null result.
     */
    public void setStatus(DCSLocalPlayerManager.LocalPlayerState status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9029, this, status) == null) {
            this.status = status;
        }
    }
}

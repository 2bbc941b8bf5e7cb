/*
 * Names the stages an ASR event can report, from READY through ERROR.
 */
package com.baidu.dcs.acl;

import com.baidu.titan.runtime.Interceptable;

public enum AsrEventStatus {
    READY,
    BEGIN,
    END,
    PARTIAL,
    FINISH,
    EXIT,
    CANCEL,
    ERROR;

    public static Interceptable $ic;
}

/*
 * Groups a list of cards under a LockScreenModel header, extending LockScreenItemBase.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class LockScreenCardGroup extends LockScreenItemBase {

    // Titan hotfix hook.
    public static Interceptable $ic;

    public ArrayList<LockScreenCard> cards;

    public LockScreenModel header;

}

/*
 * Plain holder for one star's data. handleStarInfo reads its group id, name and online count, but
 * not starIcon.
 */
package com.baidu.searchbox.sociality.star.model;

import com.baidu.titan.runtime.Interceptable;

public class StarInfo {
    public static Interceptable $ic;
    public String starIcon;
    public int onlineNum;
    public String mGid;
    public String mStarName;
}

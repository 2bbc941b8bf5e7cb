/*
 * Process-wide registry that maps personal center item names to tip node IDs and to the objects
 * that supply their tip data. Both maps are filled once in the constructor, which getInstance runs
 * lazily under a class lock.
 */
package com.baidu.searchbox.personalcenter.newtips;

import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.headerbackground.HeaderNewsManager;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.personalcenter.PersonalTipManager;
import com.baidu.searchbox.personalcenter.orders.data.OrderNewsObservable;
import com.baidu.searchbox.personalcenter.robotnews.RobotNewsObservable;
import com.baidu.searchbox.sociality.star.news.StarNewTipsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心各item的提示节点及数据提供者
 */
public class PersonalNewTipsManager {
    public static Interceptable $ic;

    /**
     * Holds only "download" and "cards", so a lookup of any other name returns null.
     */
    public Map<String, NewTipsNodeID> nodeIds = new HashMap<>();
    /**
     * Each value is another manager's singleton, so building this registry also creates those six
     * singletons if they do not exist yet.
     */
    public Map<String, PersonalTipProvider> providers = new HashMap<>();
    public static volatile PersonalNewTipsManager instance;

    public static PersonalNewTipsManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33662, null);
            if (result != null) {
                return (PersonalNewTipsManager) result.objValue;
            }
        }
        // Double-checked locking on the volatile instance field, so at most one registry is built
        // even with concurrent first calls.
        if (instance == null) {
            synchronized (PersonalNewTipsManager.class) {
                if (instance == null) {
                    instance = new PersonalNewTipsManager();
                }
            }
        }

        return instance;
    }

    public PersonalNewTipsManager() {
        nodeIds.put("download", NewTipsNodeID.PersonalDownloadItem);
        nodeIds.put("cards", NewTipsNodeID.PersonalMyCouponCard);

        providers.put("order", OrderNewsObservable.getInstance());
        providers.put("robot", RobotNewsObservable.getInstance());
        providers.put("star", StarNewTipsManager.getInstance());
        providers.put("setting", PersonalTipManager.getInstance());
        providers.put("skin", HeaderNewsManager.getInstance());
        providers.put("feedback", FeedbackNewsObservable.getInstance());
    }
}

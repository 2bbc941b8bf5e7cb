package com.baidu.searchbox.personalcenter.newtips;

import com.baidu.searchbox.observer.FeatureToggle;
import com.baidu.searchbox.observer.ObservableHost;

/**
 * 个人中心提供数据的基类
 */
public interface PersonalTipProvider extends
        ObservableHost, FeatureToggle, TipAvailability {
}

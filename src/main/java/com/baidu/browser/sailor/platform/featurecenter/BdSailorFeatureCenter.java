/*
 * Keeps the browser's built-in features in two shared structures: a name-keyed map used for lookup
 * and a list kept for iteration. initFeature runs once. It builds each native feature, initializes
 * it through registerFeature and attaches some of them to the webkit manager as listeners. It then
 * reverses the list and records the JavaScript feature class names. JavaScript features are not
 * built up front: getJsFeatureByName creates one by reflection on first request, caches it in the
 * same map and enables it, and until initFeature has filled the class-name table those lookups
 * give null unless the map already holds the name.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.browser.sailor.feature.adblock.AdBlockFeature;
import com.baidu.browser.sailor.feature.antihijack.AntiHijackFeature;
import com.baidu.browser.sailor.feature.extension.ExtensionFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsAccountFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsCommonWidgetFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsDayModeFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsImageModeFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsLocationFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsNetworkFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsPreloadBridge;
import com.baidu.browser.sailor.feature.jsapi.BdJsUtilsFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsVideoEventFeature;
import com.baidu.browser.sailor.feature.jsapi.BdJsWiseFeature;
import com.baidu.browser.sailor.feature.upload.BdUploadFeature;
import com.baidu.browser.sailor.feature.webViewpager.WebViewPagerFeature;
import com.baidu.browser.sailor.feature.webkit.WebkitListenerFeature;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * SailorFeature的管理类
 */
public class BdSailorFeatureCenter implements NoProGuard {

    /**
     * 去重feature，把feature存储进map，key为name
     */
    public HashMap<String, SailorBaseFeature> mSailorFeatureMap = new HashMap<String, SailorBaseFeature>(18);

    /**
     * 记录所有feature
     */
    public List<SailorFeature> mSailorFeatureList = new ArrayList<SailorFeature>(18);

    /**
     * 是否已经初始化
     */
    public boolean mHasInit = false;

    /**
     * Maps a JavaScript object name to the fully qualified class that implements it; the linked
     * map keeps registration order, and a repeated key replaces the earlier class name.
     */
    public HashMap<String, String> mJsFeatureClassMap = new LinkedHashMap<String, String>(18);

    /**
     * 构造函数
     */
    public BdSailorFeatureCenter() {
    }

    private void addJsFeatureByClassName(String key, String name) {
        mJsFeatureClassMap.put(key, name);
    }

    /**
     * 初始化所有自带功能。
     */
    public void initFeature(Context context) {
        // Guards against a second run, which would register new instances again, doubling the list
        // entries and the webkit listeners.
        if (mHasInit) {
            return;
        }
        //注册webkit事件接口监听
        WebkitListenerFeature webkitFeature = new WebkitListenerFeature(context);
        // This feature is both registered and attached to the webkit manager as a listener.
        registerFeature(webkitFeature);
        BdSailorPlatform.getWebkitManager().addListener(webkitFeature);
        
        //注册文件上传
        registerFeature(new BdUploadFeature(context));

        //注册广告拦截
        AdBlockFeature adBlock = new AdBlockFeature(context);
        // The type is set before registerFeature, so it is already in place when onInit runs.
        adBlock.setType(SailorFeature.FeatureType.EXT);
        registerFeature(adBlock);
        BdSailorPlatform.getWebkitManager().addListener(adBlock);
        
        //注册插件扩展
        ExtensionFeature extFeature = new ExtensionFeature(context);
        extFeature.setType(SailorFeature.FeatureType.EXT);
        registerFeature(extFeature);

        // 注册防劫持
        AntiHijackFeature hijackFeature = new AntiHijackFeature(context);
        hijackFeature.setType(SailorFeature.FeatureType.EXT);
        // Unlike the ad block feature, this one is attached as a listener before its onInit runs.
        BdSailorPlatform.getWebkitManager().addListener(hijackFeature);
        registerFeature(hijackFeature);

        //WebViewPager扩展
        WebViewPagerFeature webViewPagerFeature = new WebViewPagerFeature(context);
        webViewPagerFeature.setType(SailorFeature.FeatureType.EXT);
        // After this last add the list reads webkit, upload, ad block, extension, anti-hijack,
        // pager; the reverse below makes iteration start at the pager feature and end at the
        // webkit listener feature.
        registerFeature(webViewPagerFeature);

        //逆向注册
        Collections.reverse(mSailorFeatureList);

        //注册js方法供js调用
        registerJsFeatures();

        // Set last, so it only becomes true once every native feature and the JavaScript class
        // table are registered.
        mHasInit = true;
    }

    /**
     * 注册客户端提供的js方法
     */
    private void registerJsFeatures() {
        // Only class names are recorded here; no instance exists until getJsFeatureByName asks for
        // the key.
        addJsFeatureByClassName("bd_network", BdJsNetworkFeature.class.getName());
        addJsFeatureByClassName("bd_location", BdJsLocationFeature.class.getName());
        addJsFeatureByClassName("bd_daymode", BdJsDayModeFeature.class.getName());
        addJsFeatureByClassName("bd_account", BdJsAccountFeature.class.getName());
        addJsFeatureByClassName("bd_imagemode", BdJsImageModeFeature.class.getName());
        addJsFeatureByClassName("_bdbrowser_video", BdJsVideoEventFeature.class.getName());
        addJsFeatureByClassName("bd_utils", BdJsUtilsFeature.class.getName());
        addJsFeatureByClassName("_bdbrowser_preload", BdJsPreloadBridge.class.getName());
        addJsFeatureByClassName("bd_wise", BdJsWiseFeature.class.getName());
        addJsFeatureByClassName("bd_common_widget", BdJsCommonWidgetFeature.class.getName());
    }

    /**
     * 获取所有SailorFeature
     *
     * @return SailorFeature的List
     */
    public List<SailorFeature> getAllFeatures() {
        // Returns the live list, so callers see later unregisterFeature changes and any change
        // they make affects the center.
        return mSailorFeatureList;
    }

    /**
     * 获取SailorFeature某一个
     *
     * @param name feature名
     * @return feature对象或者null
     */
    public SailorFeature getFeatureByName(String name) {
        Object obj = mSailorFeatureMap.get(name);
        // The map also holds lazily created JavaScript objects; only entries that are
        // SailorFeature instances are returned, and other entries give null, as does an unknown
        // name.
        if (obj instanceof SailorFeature) {
            return (SailorFeature) obj;
        }
        return null;
    }

    public IJsAbility getJsFeatureByName(String name) {
        // A cached entry wins, and because the map is shared with native features, a native
        // feature registered under a matching name is returned here if it implements IJsAbility.
        SailorBaseFeature jsObj = mSailorFeatureMap.get(name);
        if (jsObj == null) {
            String className = mJsFeatureClassMap.get(name);
            if (!TextUtils.isEmpty(className)) {
                // The first request for bd_network, for example, reflects BdJsNetworkFeature,
                // stores it under bd_network and enables it, so later calls return that same
                // instance.
                jsObj = initializeJsObject(className);
                if (jsObj != null) {
                    mSailorFeatureMap.put(name, jsObj);
                    jsObj.enable();
                }
            }
        }

        // An object that does not implement IJsAbility stays cached, but the caller gets null.
        if (jsObj != null && jsObj instanceof IJsAbility) {
            return (IJsAbility) jsObj;
        }
        return null;
    }


    private SailorBaseFeature initializeJsObject(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                // Needs a class reachable by name with an accessible no-argument constructor; a
                // missing class, an abstract class or an inaccessible constructor prints a stack
                // trace and yields null.
                Class normalCss = Class.forName(className);
                return (SailorBaseFeature) normalCss.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 注册feature
     *
     * @param feature
     */
    private void registerFeature(SailorFeature feature) {
        if (feature != null) {
            // onInit runs before the feature is visible in the map or list; a later feature with
            // the same name replaces the map entry while both stay in the list.
            feature.onInit();
            mSailorFeatureMap.put(feature.getName(), feature);
            mSailorFeatureList.add(feature);
        }
    }

    /**
     * 反注册某一个feature
     */
    public void unregisterFeature(SailorFeature feature) {
        // Features with a null or empty name are ignored; map removal goes by name and list
        // removal by equals.
        if (feature != null && !TextUtils.isEmpty(feature.getName())) {
            mSailorFeatureMap.remove(feature.getName());
            mSailorFeatureList.remove(feature);
        }
    }

}

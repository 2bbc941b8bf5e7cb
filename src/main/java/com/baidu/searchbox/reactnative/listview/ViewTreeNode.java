/*
 * Describes one platform view as a tree node and answers layout queries from its props. The raw
 * `props` map is converted once by `getProps` into a React `WritableMap` and cached. The height,
 * font-size and other getters all read that cached map. Height and font size are then cached in
 * their own fields, using -2 and -1 as the "not yet computed" markers.
 */
package com.baidu.searchbox.reactnative.listview;

import android.util.Log;

import com.facebook.csslayout.FloatUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述一个平台View属性的树型结构
 */
public class ViewTreeNode {

    public String viewName = "";
    public String moduleName = "";
    public int tagId = 0;          //对应的平台的View的句柄
    public int depth = 0;           // 在Tree内的深度
    public int index = 0;          // 在Tree同深度的位置
    public List<ViewTreeNode> children = new ArrayList<>();

    /**
     * Filled lazily by `getProps` and never rebuilt while non-null, so later edits to `props` stay
     * invisible until this is reset to null.
     */
    public WritableMap cachedProps = null;
    public HashMap<Float, Integer> pixelCache = new HashMap<>();
    public HashMap<String, Object> props = new HashMap<>();

    public int height = -2;              // 缓存高度值
    public float fontSize = -1;        // 缓存字号数值
    public float fontScale = 1.0f;        // 字号缩放

    /**
     * 这个Node是不是允许产生动态的高度
     */
    public boolean getAllowDynamicHeight() {
        // Absent key means false.
        return getProps().hasKey("allowDynamicHeight")
                ? getProps().getBoolean("allowDynamicHeight") : false;
    }

    /**
     * 能取到的理想最大高度
     */
    public double getIdealMaxHeight() {
        // The value comes through `getProps`, which stores doubles as ints, so a fractional dip
        // value is truncated before conversion (100.7 becomes 100 dip, then pixels). An absent key
        // returns NaN, which callers must test with `Double.isNaN`.
        if (getProps().hasKey("idealMaxHeight")) {
            return PixelUtil.toPixelFromDIP(getProps().getDouble("idealMaxHeight"));
        } else {
            return Double.NaN;
        }
    }

    /**
     * 能取到的字号大小(目前只支持 Text 组件)
     */
    public float getFontSize() {
        // The -1 marker means nothing is cached yet. Because the result is then stored,
        // `fontScale` must be set before the first call; later scale changes have no effect.
        if (FloatUtil.floatsEqual(fontSize, -1)) {
            if (getProps().hasKey("fontSize")) {
                // The prop is divided by the scale but not converted to pixels, e.g. fontSize 36
                // with fontScale 2 gives 18. Without the prop, 18 sp converted to pixels is the
                // default.
                fontSize = (float) (getProps().getDouble("fontSize") / fontScale);
            } else {
                fontSize = PixelUtil.toPixelFromSP(18);
            }
        }
        return fontSize;
    }

    /**
     * 能取到的高度（单位px）
     */
    public int getHeight() {
        // -2 marks "not computed".
        if (height != -2) {
            return height;
        } else {
            // A missing or null height leaves the field at -2, so the lookup repeats on every call
            // and -2 is returned to the caller.
            if (getProps().hasKey("height") && !getProps().isNull("height")) {
                // Height is in dip and becomes whole pixels by truncation.
                height = (int) PixelUtil.toPixelFromDIP(getProps().getInt("height"));
            }
            return height;
        }
    }

    /**
     * Turns `props` into a `WritableMap`. It converts null, Boolean, Integer, Double and String
     * values, plus lists one level deep whose items may themselves be one-level maps. Any other
     * value is logged and left out of the result.
     */
    public WritableMap getProps() {
        if (cachedProps != null) {
            return cachedProps;
        }

        cachedProps = Arguments.createMap();
        // A null `props` still yields an empty cached map, so the getters never see null.
        if (props == null) {
            return cachedProps;
        }
        Iterator<Map.Entry<String, Object>> iterator = props.entrySet().iterator();
        Map.Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();

            if (entry.getValue() == null) {
                cachedProps.putNull(entry.getKey());
            } else if (entry.getValue() instanceof Boolean) {
                cachedProps.putBoolean(entry.getKey(), (boolean) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                cachedProps.putInt(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof Double) {
                // Doubles are narrowed to int, dropping the fraction (e.g. 2.9 becomes 2), so
                // readers get integers for every numeric prop.
                cachedProps.putInt(entry.getKey(), ((Double) entry.getValue()).intValue());
            } else if (entry.getValue() instanceof String) {
                cachedProps.putString(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof ArrayList) {
                WritableArray array = Arguments.createArray();
                for (Object obj : (ArrayList<Object>) entry.getValue()) {
                    if (obj == null) {
                        array.pushNull();
                    } else if (obj instanceof Boolean) {
                        array.pushBoolean((Boolean) obj);
                    } else if (obj instanceof Integer) {
                        array.pushInt((Integer) obj);
                    } else if (obj instanceof Double) {
                        array.pushInt(((Double) obj).intValue());
                    } else if (obj instanceof String) {
                        array.pushString((String) obj);
                    } else if (obj instanceof LinkedTreeMap) {
                        WritableMap map = Arguments.createMap();
                        for (Map.Entry e : ((LinkedTreeMap<String, Object>) obj).entrySet()) {
                            if (e.getValue() == null) {
                                map.putNull((String) e.getKey());
                            } else if (e.getValue() instanceof Boolean) {
                                map.putBoolean((String) e.getKey(), (Boolean) e.getValue());
                            } else if (e.getValue() instanceof Integer) {
                                map.putInt((String) e.getKey(), (Integer) e.getValue());
                            } else if (e.getValue() instanceof Double) {
                                map.putInt((String) e.getKey(), ((Double) e.getValue()).intValue());
                            } else if (e.getValue() instanceof String) {
                                map.putString((String) e.getKey(), (String) e.getValue());
                            } else {
                                Log.i("Raphael", "[ViewTreeNode@getProps] item:" + e.getValue().getClass().getSimpleName());
                            }
                        }
                        array.pushMap(map);
                    } else {
                        Log.i("Raphael", "[ViewTreeNode@getProps] obj:" + obj.getClass().getSimpleName() + ":" + obj);
                    }
                }
                cachedProps.putArray(entry.getKey(), array);
            } else {
                Log.i("Raphael", "[ViewTreeNode@getProps] " + entry.getKey() + ":" + entry.getValue().getClass().getSimpleName() + "|" + entry.getValue());
            }
        }
        return cachedProps;
    }

    /**
     * Prints only the tag id, e.g. "{42}".
     */
    @Override
    public String toString() {
        return "{" + tagId + "}";
    }


}

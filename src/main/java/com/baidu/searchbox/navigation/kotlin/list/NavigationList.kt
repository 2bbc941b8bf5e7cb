/*
 * Parses a JSON string holding an array under listKey into NavigationItems, keeping only complete
 * entries. The backing list is lateinit and is assigned only once a non-empty array is found.
 * getItems therefore must be called only after parseItems has returned true, or it throws
 * UninitializedPropertyAccessException.
 */
package com.baidu.searchbox.navigation.kotlin.list

import android.text.TextUtils
import com.baidu.searchbox.net.CommandParser
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class NavigationList(private var mJsonData: String) : CommandParser.FunctionCodeSource {

    private lateinit var mNSNavigationDatas: MutableList<NavigationItem>

    fun getItems(): MutableList<NavigationItem> {
        return mNSNavigationDatas
    }

    fun parseItems(): Boolean {
        if (TextUtils.isEmpty(mJsonData)) {
            return false
        }
        try {
            val jsonObj = JSONObject(mJsonData)
            val jsonArray = jsonObj.optJSONArray(resolveListKey())
            if (null == jsonArray || jsonArray.length() <= 0) {
                return false
            }

            mNSNavigationDatas = ArrayList()
            for (index in 0 until jsonArray.length()) {
                // A non-object element throws here; the exception is caught below and false is
                // returned, leaving the list partly filled.
                val jsonObject = jsonArray.getJSONObject(index)

                val item = NavigationItem.fromJsonObject(jsonObject)
                // An item is kept only if name, type and imageUrl are set and at least one of
                // scheme or command is set; for example, an empty scheme with command "x" is kept.
                if (!TextUtils.isEmpty(item?.name) && !TextUtils.isEmpty(item?.type) && (!TextUtils.isEmpty(item?.scheme) || !TextUtils.isEmpty(item?.command)) && !TextUtils.isEmpty(item?.imageUrl)) {
                    mNSNavigationDatas.add(item!!)
                }
            }
            // Returns true even when every element was filtered out, which leaves an empty list.
            return true

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    companion object NavigationListCompanion {
        /**
         * json中数据列表key（创建类时可以修改值）
         */
        var listKey = "list"
        /**
         * 获取数据列表key
         */
        fun resolveListKey(): String {
            return listKey
        }
    }
}

/*
 * Holds one navigation entry as nullable strings and builds entries from JSON through the
 * companion parser. The companion's key names are mutable vars read on every parse, so changing
 * one affects all later parses. Each field is read with optString, so a key missing from the JSON
 * leaves an empty string instead of failing the parse.
 */
package com.baidu.searchbox.navigation.kotlin.list

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class NavigationItem {
    /**
     * 名称
     */
    var name: String? = ""
    /**
     * 类型
     */
    var type: String? = ""
    /**
     * 唤端命名
     */
    var command: String? = ""
    /**
     * 唤端scheme
     */
    var scheme: String? = ""
    /**
     * 图标地址
     */
    var imageUrl: String? = ""

    /**
     * json对象，根据键值对解析数据
     */
    companion object NavigationItemParser {
        const val validKey: String = "valid"
        /**
         * json中item name key（创建类时可以修改值）
         */
        var NAME = "name"
        /**
         * json中item type key（创建类时可以修改值）
         */
        var TYPE = "type"
        /**
         * json中item scheme key（创建类时可以修改值）
         */
        var SCHEME = "scheme"
        /**
         * json中item command key（创建类时可以修改值）
         */
        var COMMAND = "command"
        /**
         * json中item 默认图标 key（创建类时可以修改值）
         */
        var IMAGE_DEFAULT = "img_default"

        /**
         * 解析json，返回数据结构对象
         */
        fun fromJson(json: String): NavigationItem? {
            // An empty string returns null without attempting to parse.
            if (TextUtils.isEmpty(json)) {
                return null
            }
            try {
                // Malformed JSON throws here; the exception is printed and the method returns
                // null.
                val jsonObj = JSONObject(json)
                val item = NavigationItem()
                // name
                item.name = jsonObj.optString(resolveNameKey())
                // type
                item.type = jsonObj.optString(resolveTypeKey())
                // scheme
                item.scheme = jsonObj.optString(resolveSchemeKey())
                // command
                item.command = jsonObj.optString(resolveCommandKey())
                // image url
                item.imageUrl = jsonObj.optString(resolveImageDefaultKey())

                return item

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * 解析jsonObject，返回数据结构对象
         */
        fun fromJsonObject(jsonObject: JSONObject): NavigationItem? {
            // The object is serialised and parsed again, so the result is a fresh item and goes
            // through the same empty check and error path as fromJson.
            val json = jsonObject.toString()
            return fromJson(json)
        }

        /**
         * 解析时使用的json key
         */
        private fun resolveNameKey(): String {
            return NAME
        }

        private fun resolveTypeKey(): String {
            return TYPE
        }

        private fun resolveSchemeKey(): String {
            return SCHEME
        }

        private fun resolveCommandKey(): String {
            return COMMAND
        }

        private fun resolveImageDefaultKey(): String {
            return IMAGE_DEFAULT
        }
    }

}

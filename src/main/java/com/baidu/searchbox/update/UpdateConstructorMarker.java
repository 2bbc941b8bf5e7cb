/*
 * Empty marker type; UpdatePreferences passes a null instance of it to select its extra
 * constructor overload.
 */
package com.baidu.searchbox.update;

class UpdateConstructorMarker {
    UpdateConstructorMarker() {
    }
}

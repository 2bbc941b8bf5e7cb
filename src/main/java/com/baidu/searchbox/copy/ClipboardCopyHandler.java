/*
 * Action of type "copy" that puts a string on the system clipboard through the legacy
 * android.text.ClipboardManager and reports success. The JSON argument is ignored; the text comes
 * from the third argument.
 */
package com.baidu.searchbox.copy;

import android.content.Context;
import android.text.ClipboardManager;

import com.baidu.searchbox.action.Action;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class ClipboardCopyHandler extends Action {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.action.Action
    public boolean invoke(Context context, JSONObject jSONObject, Object obj) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // When the hook is set and answers, its boolean replaces the copy entirely and the
        // clipboard is left untouched.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(40437, this, context, jSONObject, obj)) != null) {
            return invokeLLL.booleanValue;
        }
        ((ClipboardManager) context.getSystemService("clipboard")).setText((String) obj);
        // Returns true unconditionally once setText returns. A non-String obj fails at the cast
        // with ClassCastException before this line is reached.
        return true;
    }

    @Override // com.baidu.searchbox.action.Action
    protected String getType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40438, this)) != null) {
            return (String) invokeV.objValue;
        }
        // This type name is returned unless the $ic hook supplies another value.
        return "copy";
    }
}

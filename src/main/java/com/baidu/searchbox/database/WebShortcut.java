/*
 * Represents a web-sourced suggestion and builds one from a protobuf string list, using the first
 * entry as the title and an optional second entry as the description.
 */
package com.baidu.searchbox.database;

import com.baidu.searchbox.frame.proto.SearchFrameProto.StringListMessage;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class WebShortcut extends SuggestionItem {
    public static Interceptable $ic;

    public WebShortcut() {
        setSource("web");
        setIsWeb(true);
    }

    /**
     * Returns null for a null message, a null list or an empty list, and ignores entries after the
     * second. For example, ["weather", "today"] gives title weather and description today, while
     * ["weather"] sets no description.
     */
    public static WebShortcut fromSearchResult(StringListMessage stringListMessage) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45430, null, stringListMessage)) != null) {
            return (WebShortcut) result.objValue;
        }
        if (stringListMessage == null || stringListMessage.getStringList() == null || stringListMessage.getStringList().size() == 0) {
            return null;
        }
        List<String> stringList = stringListMessage.getStringList();
        WebShortcut webShortcut = new WebShortcut();
        webShortcut.setTitle(stringList.get(0));
        if (stringList.size() > 1) {
            webShortcut.setDescription(stringList.get(1));
        }
        return webShortcut;
    }
}

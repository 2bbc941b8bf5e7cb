/*
 * Plugs the "hometab" navigation config into the config request flow. addPostData reports the
 * locally stored data version, and parseData turns the server's "data" item into a NavigationList.
 * executeCommand then hands the parsed result to SaveNavigationDataTask on TaskExecutor, which
 * stores the JSON and the new version. The version sent next time therefore follows what the last
 * successful save recorded.
 */
package com.baidu.searchbox.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.navigation.a.NavigationList;
import com.baidu.searchbox.navigation.b.NavigationPrefs;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NavigationResponseHandler implements ConfigRequestBase.ConfigParserCallback {
    public static Interceptable $ic;

    @Override
    public void addPostData(Context context, String str, List<NameValuePair> list, HashMap<String, JSONObject> hashMap) throws JSONException {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(32116, this, new Object[]{context, str, list, hashMap, null}) == null) && hashMap != null) {
            // Stays "0" until SaveNavigationDataTask has stored a version.
            String string = NavigationPrefs.getInstance().getString("hometab_v", "0");
            // Expects hashMap to already hold a "version" object; if that key is absent, get
            // returns null and put throws NullPointerException.
            hashMap.get("version").put("hometab_v", string);
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String str, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(32115, this, context, str, xmlPullParser)) != null) {
            return (CommandParser.FunctionCodeSource) invokeLLL.objValue;
        }
        NavigationList navigationList = null;
        if (xmlPullParser != null && TextUtils.equals(str, "hometab")) {
            // The attribute is read before nextText, which moves the parser past the start tag
            // where attributes are available.
            String attributeValue = xmlPullParser.getAttributeValue(null, "name");
            // nextText is consumed even when the name is not "data", so the parser still moves
            // past the element.
            String nextText = xmlPullParser.nextText();
            if (TextUtils.equals(attributeValue, "data")) {
                navigationList = new NavigationList(nextText);
            }
        }
        // Null for any key other than "hometab", for a null parser, or for a name other than
        // "data".
        return navigationList;
    }

    @Override
    public boolean executeCommand(Context context, NetResponse netResponse) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(32117, this, context, netResponse)) != null) {
            return invokeLL.booleanValue;
        }
        if (netResponse != null) {
            NetCommandResult commandResult = netResponse.getCommandResult();
            if (commandResult != null) {
                TaskExecutor.execute(new SaveNavigationDataTask(this, commandResult, context), "save_navigationdata_thread");
                // True means the save was scheduled, not that it finished or that parseList
                // succeeded.
                return true;
            }
        }
        return false;
    }
}

/*
 * Runs on TaskExecutor after NavigationResponseHandler.executeCommand and persists a freshly
 * downloaded navigation list. Only the first entry of the command's data list is used, and only if
 * it is a NavigationList whose parseList succeeds. The raw JSON then goes to ns_navigation.json
 * and the response version to the "hometab_v" preference, which addPostData sends on the next
 * request.
 */
package com.baidu.searchbox.navigation;

import android.content.Context;

import com.baidu.searchbox.navigation.a.NavigationList;
import com.baidu.searchbox.navigation.b.NavigationPrefs;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.titan.runtime.Interceptable;

public class SaveNavigationDataTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final NavigationResponseHandler responseHandler;
    public final NetCommandResult commandResult;

    public SaveNavigationDataTask(NavigationResponseHandler navigationResponseHandler, NetCommandResult netCommandResult, Context context) {
        this.responseHandler = navigationResponseHandler;
        this.commandResult = netCommandResult;
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32119, this) == null) {
            // An empty data list, a different entry type or a failed parse leave both the file and
            // the stored version unchanged.
            if (this.commandResult.getDataList().size() > 0) {
                CommandParser.FunctionCodeSource commandData = this.commandResult.getDataList().get(0);
                if (commandData instanceof NavigationList) {
                    NavigationList navigationList = (NavigationList) commandData;
                    if (navigationList.parseList()) {
                        NavigationUtils.saveNavigationJson(this.context, navigationList.json);
                        String version = this.commandResult.getVersion();
                        NavigationPrefs.getInstance().putString("hometab_v", version);
                    }
                }
            }
        }
    }
}

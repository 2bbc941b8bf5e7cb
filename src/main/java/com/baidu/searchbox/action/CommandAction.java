/*
 * Action registered under type "1" that turns its data object into an Intent with
 * Utility.parseCommand. It hands the data and the Intent to CommandDispatcher when the dispatcher
 * accepts the data, and it returns true only in that case.
 */
package com.baidu.searchbox.action;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.speed.ClickStat;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class CommandAction extends Action {
    public static Interceptable $ic;

    private static final String TYPE = "1";

    @Override
    public boolean invoke(Context context,
            JSONObject data,
            Object invokeBag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(40458, this, context, data, invokeBag);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        // The Intent is parsed before canDispatch is checked, so parsing also happens for data
        // that is then refused.
        Intent intent = Utility.parseCommand(context, data);
        // Set to true here and reset to false in the else branch, so the method returns true only
        // when canDispatch passes.
        result = true;
        if (CommandDispatcher.canDispatch(context, data)) {
            // When required, adds the extra "time_info_from_home" as a one-element String array
            // holding the text of a ClickStat built from its builder.
            if (CommandDispatcher.needsTimeInfo(intent)) {
                ClickStat.ClickStatBuilder builder = new ClickStat.ClickStatBuilder(7);
                String timeInfo = builder.build().toString();
                intent.putExtra("time_info_from_home", new String[] {timeInfo});
            }
            CommandDispatcher.dispatch(context, new JsonIntentHolder(data, intent));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40459, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return TYPE;
    }
}

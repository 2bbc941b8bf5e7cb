/*
 * Handles broadcasts from the home-screen widgets, turning each recognized action into an activity
 * launch, a statistics event, or both. Each branch of onReceive builds at most one intent, and any
 * intent produced is started through Utility.startActivitySafely. Launch intents carry
 * FLAG_ACTIVITY_NEW_TASK because a receiver's context has no activity task of its own. Statistic
 * ids are chosen from the widget category that Utility.getCategoryOfWidget reports for the
 * broadcast. An unrecognized or null action matches no branch, so nothing is started or reported.
 */
package com.baidu.searchbox.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.OpenDingWidgetRefreshActivity;
import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.SwitchSettings;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.home.feed.widget.weather.HomeWeatherManager;
import com.baidu.searchbox.util.Utility;

import java.util.Set;

public class WidgetActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        Intent startActivity = null;
        // TextUtils.equals accepts a null action and simply returns false, so a broadcast without
        // an action falls through every branch.
        if (TextUtils.equals(action, "com.baidu.searchbox.intent.action.BOX_VOICE_SEARCH")) {
            startActivity = createVoiceSearchIntent(context);
        } else if (TextUtils.equals(action, "com.baidu.searchbox.intent.action.BOX_CATAGORY_SEARCH")) {
            startActivity = createMainIntent(context);
            reportCategoryClick(context, intent);
        } else if (TextUtils.equals(action, "com.baidu.searchbox.intent.action.BOX_INPUT_SEARCH")) {
            startActivity = new Intent(context, SearchActivity.class);
            startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (TextUtils.equals(action, "com.baidu.searchbox.action.FROM_WIDGET_PROVIDER")) {
            startActivity = createWeatherIntent(context, intent);
            reportFromWidgetProvider(context, intent);
        } else if(TextUtils.equals(action, "com.baidu.searchbox.action.WIDGET_SEARCH")) {
            startActivity = createWidgetSearchIntent(context, intent);
        } else if (TextUtils.equals(action, "com.baidu.searchbox.action.STATISTIC")) {
            // The statistic branch only records an event and leaves startActivity null; a missing
            // or empty ubId records nothing.
            String ubId = intent.getStringExtra("ubId");
            if (!TextUtils.isEmpty(ubId)) {
                StatisticsHelper sh = StatisticsHelper.getInstance(context);
                sh.addEvent(sh.createEvent(ubId));
            }
        }
        if(null != startActivity){
            Utility.startActivitySafely(context, startActivity);
        }
    }

    private Intent createVoiceSearchIntent(Context context) {
        // The intent has only an action, so the system resolves the target activity through intent
        // filters rather than a named class.
        Intent voiceIntent = new Intent("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET");
        voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return voiceIntent;
    }

    private Intent createMainIntent(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // setPackage limits resolution to this application's own package.
        mainIntent.setPackage(context.getPackageName());
	mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mainIntent;
    }

    /**
     * Copies the broadcast's categories, data and extras onto a SearchActivity intent, so the
     * search screen receives them as if the widget had launched it directly.
     */
    private Intent createWidgetSearchIntent(Context context, Intent intent) {
        Intent mIntent = new Intent(context, SearchActivity.class);
        mIntent.setPackage(context.getPackageName());
        // getCategories returns null when the broadcast has no categories, hence the check before
        // the loop.
        Set<String> cagetories = intent.getCategories();
        if (null != cagetories) {
            for (String category : cagetories) {
                mIntent.addCategory(category);
            }
        }
        if( null != intent.getData()){
            mIntent.setData(intent.getData());
        }
        mIntent.putExtras(intent.getExtras());
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

    /**
     * Counts a widget click only when the broadcast has at least one category. The category is
     * mapped to an event id, for example TRANS_SEARCH gives "013103". Any other category leaves
     * ubId null, and no event is added.
     */
    private void reportCategoryClick(Context context, Intent intent) {
        Set<String> categories = intent.getCategories();
        if (categories != null && categories.size() > 0) {
            String category = Utility.getCategoryOfWidget(context, intent);
            String ubId  = null;
            if (!TextUtils.isEmpty(category)) {
                if (category.equals("com.baidu.searchbox.category.DIGITAL")) {
                    ubId = "011608";
                } else if (category.equals("com.baidu.searchbox.category.ANALOG")) {
                    ubId = "011510";
                } else if (category.equals("com.baidu.searchbox.category.Search")) {
                    ubId = "011203";
                } else if(category.equals("com.baidu.searchbox.category.TRANS_SEARCH")) {
                    ubId = "013103";
                }
            }
            if (!TextUtils.isEmpty(ubId)) {
                StatisticsHelper sh = StatisticsHelper.getInstance(context);
                sh.addEvent(sh.createEvent(ubId));
            }
        }
    }

    /**
     * For a mapped category it first reports a style-specific event, for example WOOD reports
     * "011406". It then reports "020101" with the style name, which stays null when no category is
     * found or mapped.
     */
    private void reportFromWidgetProvider(Context context, Intent intent) {
        final String action = intent.getAction();
        String category = null;
        String ubId = null;
        if ("com.baidu.searchbox.action.FROM_WIDGET_PROVIDER".equals(action)) {
            Set<String> categories = intent.getCategories();
            if (categories != null && categories.size() > 0) {
                String widgetCategory = Utility.getCategoryOfWidget(context, intent);
                if (!TextUtils.isEmpty(widgetCategory)) {
                    if (widgetCategory.equals("com.baidu.searchbox.category.DIGITAL")) {
                        ubId = "011607";
                        category = "DIGITAL";
                    } else if (widgetCategory.equals("com.baidu.searchbox.category.ANALOG")) {
                        ubId = "011506";
                        category = "ANALOG";
                    } else if (widgetCategory.equals("com.baidu.searchbox.category.TRANSPARENT")) {
                        ubId = "011306";
                        category = "TRANSPARENT";
                    } else if (widgetCategory.equals("com.baidu.searchbox.category.WOOD")) {
                        ubId = "011406";
                        category = "WOOD";
                    }
                    StatisticsHelper.onEvent(context, ubId);
                }
            }
            StatisticsHelper.onEvent(context,
                    "020101",
                    category);
        }
    }

    /**
     * Prefers the command in the current weather data when it resolves to an available activity.
     * Otherwise it opens OpenDingWidgetRefreshActivity if the ding widget setting is off, or
     * MainActivity if it is on. Both fallbacks set an intent, so the result is never null.
     */
    private Intent createWeatherIntent(Context context, Intent intent) {
        Intent startActivity = null;
        Intent tmpIntent = null;
        HomeWeatherManager.WeatherData data = HomeWeatherManager.getInstance().getWeatherData();
        if (null != data) {
            tmpIntent = Utility.parseCommand(context, data.cmd);
            if (Utility.isIntentAvailable(context, tmpIntent)) {
                startActivity = tmpIntent;
            }
        }
        if (null == startActivity) {
            if(!SwitchSettings.getInstance(context).isDingWidgetOpened()){
                tmpIntent = new Intent();
                tmpIntent.setClassName(context.getPackageName(), OpenDingWidgetRefreshActivity.class.getName());
                startActivity = tmpIntent;
            }else {
                tmpIntent = new Intent();
                tmpIntent.setClassName(context.getPackageName(), MainActivity.class.getName());
                startActivity = tmpIntent;
            }

        }
        if(null != startActivity){
            startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startActivity;
    }
}

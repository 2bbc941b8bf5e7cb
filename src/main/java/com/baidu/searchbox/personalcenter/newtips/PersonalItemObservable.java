/*
 * Stores and reads "new tip" markers for personal-center items in preferences, one key per item
 * and field, and tells observers when a batch of tips arrives. updateNewTips is the entry point.
 * It resets each item under its key and under the key plus "_2", writes the server values under
 * both, and notifies the lazily created PersonalItemNotifier. The getters read those preference
 * keys back, and word, position and color are returned only inside the item's start/end window.
 * The object is a process-wide singleton that release() discards, while its preference data
 * persists.
 */
package com.baidu.searchbox.personalcenter.newtips;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.tips.TipItem;
import com.baidu.searchbox.simcard.SimcardBindStatus;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 个人中心 tip观察者
 */
public class PersonalItemObservable implements ObservableHost {
    /**
     * Hook checked first by every method: when it is set and returns a non-null result, that
     * result is used and the local body is skipped; when it is null, the local body runs.
     */
    public static Interceptable $ic;

    /**
     * Gates the Log calls below so they run only in debug builds.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Volatile because getInstance reads it outside the lock before checking again inside.
     */
    public static volatile PersonalItemObservable instance;
    /**
     * Created lazily by getObservable and nulled by release; updateNewTips notifies only when it
     * is non-null.
     */
    public UiObservable tipObservable;
    /**
     * Keeps the application context, so the singleton never holds onto whichever context the
     * caller passed.
     */
    public Context mContext;

    public PersonalItemObservable(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the first null check avoids locking once built, and the second stops
     * two threads that both saw null from creating two instances.
     */
    public static PersonalItemObservable getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33634, null);
            if (result != null) {
                return (PersonalItemObservable) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (PersonalItemObservable.class) {
                if (instance == null) {
                    instance = new PersonalItemObservable(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Lazily builds the notifier with this object as its host, under the same class lock that
     * getInstance and release use.
     */
    @Override
    public UiObservable getObservable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33630, this);
            if (result != null) {
                return (UiObservable) result.objValue;
            }
        }
        if (tipObservable == null) {
            synchronized (PersonalItemObservable.class) {
                if (tipObservable == null) {
                    tipObservable = new PersonalItemNotifier(this);
                }
            }
        }
        return tipObservable;
    }

    /**
     * Without a hook result the count is always 0.
     */
    @Override
    public int getUnreadCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33631, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    @Override
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33632, this) == null) {
            return;
        }
    }

    /**
     * Each constant's lowercased name becomes the middle segment of a preference key built by
     * buildKey.
     */
    enum NewTipKey {
        STAR_TIME,//开始时间
        END_TIME,//结束时间
        TIP_TYPE,
        WORD,
        DOT_NEW_TIP,
        POSITION,//位置
        COLOR;//颜色

        public static Interceptable $ic;
    }

    /**
     * Returns 0 when unset; getWord, getPosition and getColor compare the value with the current
     * time in seconds.
     */
    public long getStartTime(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33644, this, item);
            if (result != null) {
                return result.longValue;
            }
        }
        return PreferenceUtils2.getLong(buildKey(NewTipKey.STAR_TIME, item), 0L);
    }

    public long getEndTime(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33645, this, item);
            if (result != null) {
                return result.longValue;
            }
        }
        return PreferenceUtils2.getLong(buildKey(NewTipKey.END_TIME, item), 0L);
    }

    /**
     * tip类型，文字or原点
     */
    public int getItemTipType(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33646, this, item);
            if (result != null) {
                return result.intValue;
            }
        }
        String tipKey = buildKey(NewTipKey.TIP_TYPE, item);
        int tipType = PreferenceUtils2.getInt(tipKey, -1);
        if (DEBUG) {
            Log.i("PersonalItemObservable", "getItemTipType item:" + item + ",key:" +
                    tipKey + ",type:" + tipType);
        }
        return tipType;
    }

    /**
     * 是否显示小圆点
     */
    public boolean isDotNewTip(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33647, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return PreferenceUtils2.getBoolean(buildKey(NewTipKey.DOT_NEW_TIP, item), true);
    }

    /**
     * 红点提示的文字
     */
    public String getWord(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33648, this, item);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String wordKey = buildKey(NewTipKey.WORD, item);
        long now = System.currentTimeMillis() / 1000L;
        String word = null;
        if (getEndTime(item) > now && getStartTime(item) < now) {
            word = PreferenceUtils2.getString(wordKey, null);
        }
        return word;
    }

    public void setWord(String item, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(33639, this, item, str) == null) {
            PreferenceUtils2.setString(buildKey(NewTipKey.WORD, item), str);
            return;
        }
    }

    /**
     * 新消息显示位置
     */
    public String getPosition(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33649, this, item);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String positionKey = buildKey(NewTipKey.POSITION, item);
        long now = System.currentTimeMillis() / 1000L;
        String position = null;
        if (getEndTime(item) > now && getStartTime(item) < now) {
            position = PreferenceUtils2.getString(positionKey, null);
        }
        return position;
    }

    public void setPosition(String item, String p) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(33640, this, item, p) == null) {
            PreferenceUtils2.setString(buildKey(NewTipKey.POSITION, item), p);
            return;
        }
    }

    /**
     * 新消息显示颜色
     */
    public String getColor(String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(33650, this, item);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String colorKey = buildKey(NewTipKey.COLOR, item);
        long now = System.currentTimeMillis() / 1000L;
        String color = null;
        if (getEndTime(item) > now && getStartTime(item) < now) {
            color = PreferenceUtils2.getString(colorKey, null);
        }
        return color;
    }

    public void setColor(String item, String c) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(33641, this, item, c) == null) {
            PreferenceUtils2.setString(buildKey(NewTipKey.COLOR, item), c);
            return;
        }
    }

    /**
     * Stores the value as given; updateNewTips passes the tip's own start time.
     */
    public void setStartTime(String item, long t) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = item;
            args[1] = t;
            if (interceptable.invokeCommon(33652, this, args) != null) {
                return;
            }
        }
        PreferenceUtils2.setLong(buildKey(NewTipKey.STAR_TIME, item), t);
    }

    public void setEndTime(String item, long t) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = item;
            args[1] = t;
            if (interceptable.invokeCommon(33653, this, args) != null) {
                return;
            }
        }
        PreferenceUtils2.setLong(buildKey(NewTipKey.END_TIME, item), t);
    }

    public void setItemTipType(String item, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(33637, this, item, type) == null) {
            if (DEBUG) {
                Log.i("PersonalItemObservable", "setItemTipType item:" + item + ",type:" +
                        type);
            }
            PreferenceUtils2.setInt(buildKey(NewTipKey.TIP_TYPE, item), type);
            return;
        }
    }

    public void setDotNewTip(String item, boolean b) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(33636, this, item, b) == null) {
            PreferenceUtils2.setBoolean(buildKey(NewTipKey.DOT_NEW_TIP, item), b);
            return;
        }
    }

    /**
     * A single flag shared by all items under a fixed key, not built by buildKey; it defaults to
     * true when never written.
     */
    public boolean isAllItemsNew() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33635, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return PreferenceUtils2.getBoolean("personal_item_all", true);
    }

    public void setAllItemsNew(boolean b) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(33642, this, b) == null) {
            PreferenceUtils2.setBoolean("personal_item_all", b);
            return;
        }
    }

    /**
     * Example: WORD with item "abc" gives "personal_item_type_word_item_abc". A null item is
     * appended by StringBuilder as the text "null".
     */
    public String buildKey(NewTipKey key, String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(33633, this, key, item);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("personal_item_type");
        sb.append("_");
        sb.append(key.name().toLowerCase());
        sb.append("_");
        sb.append("item");
        sb.append("_");
        sb.append(item);
        return sb.toString();
    }

    /**
     * Drops the notifier reference and the singleton under the class lock, so the next getInstance
     * builds a fresh object with no notifier. Stored preferences are not touched.
     */
    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33643, null) == null) {
            synchronized (PersonalItemObservable.class) {
                if (DEBUG) {
                    Log.d("PersonalItemObservable", "release");
                }
                if (instance != null) {
                    if (instance.tipObservable != null) {
                        instance.tipObservable = null;
                    }
                    instance = null;
                }
            }
            return;
        }
    }

    /**
     * Restores the defaults the getters report for a missing tip: dot true, both times 0, type -1
     * and word null. Position and color are not reset here.
     */
    private void resetItem(String item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33651, this, item) == null) {
            setDotNewTip(item, true);
            setEndTime(item, 0L);
            setStartTime(item, 0L);
            setItemTipType(item, -1);
            setWord(item, null);
            return;
        }
    }

    /**
     * 设置new tip
     */
    public void updateNewTips(List<TipItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33638, this, list) == null) {
            if (DEBUG) {
                Log.i("PersonalItemObservable", "setItemNewTip list:" + list);
            }
            // A null list writes nothing and sends no notification.
            if (list != null) {
                long now = System.currentTimeMillis() / 1000L;
                boolean hasActiveTip = false;
                for (TipItem item : list) {
                    String k_origin = item.getKey();
                    String k_plus = k_origin + "_2";
                    // Both keys are reset before writing, so fields from an earlier batch cannot
                    // survive when the new tip skips or omits them.
                    resetItem(k_origin);
                    resetItem(k_plus);

                    long start_time = item.getStartTime();
                    long end_time = item.getEndTime();
                    String text = item.getText();
                    String tipType = item.getType();
                    String position = item.getPosition();
                    String color = item.getColor();
                    int tipKey;
                    // A point tip is stored without checking its end time and always counts as
                    // active below.
                    if (TextUtils.equals(tipType, "point")) {
                        tipKey = 1;
                        setDotNewTip(k_origin, false);
                    } else if (TextUtils.equals(tipType, "text")) {
                        // An expired text tip is skipped after the reset: end 1000 with now 1500
                        // leaves both keys reset. Old position and color values then stay stored,
                        // but getPosition and getColor return null because the end time is 0.
                        if (now > end_time) {
                            // 过期无需显示
                            continue;
                        }
                        tipKey = 2;
                    } else {
                        // Unrecognized types are still stored with their times, word, position and
                        // color, but they never count as active.
                        tipKey = -1;
                    }
                    setItemTipType(k_origin, tipKey);
                    setEndTime(k_origin, end_time);
                    setStartTime(k_origin, start_time);
                    setPosition(k_origin, position);
                    setColor(k_origin, color);
                    setItemTipType(k_plus, tipKey);
                    setEndTime(k_plus, end_time);
                    // For this key the text is also saved as an account config. The shown word
                    // becomes a fixed string when the stored bind status is "1" and the operator
                    // info is a free card.
                    if (TextUtils.equals(k_origin, "dashengka")) {
                        AccountConfigManager.getInstance().setConfig("dashengka", text);
                        OperatorInfo mOpenInfo = SimCardManager.getInstance().getOperatorInfo();
                        boolean hasHandledFreeFlow = SimCardManager.getInstance().isFreeCard(mOpenInfo);
                        if (TextUtils.equals(SimcardBindStatus.getBindStatusFromDisk(), "1") && hasHandledFreeFlow) {
                            setWord(k_origin, "-\u514d\u6d41\u5df2\u6fc0\u6d3b-");
                            setWord(k_plus, "-\u514d\u6d41\u5df2\u6fc0\u6d3b-");
                        } else {
                            setWord(k_origin, text);
                            setWord(k_plus, text);
                        }
                    } else {
                        setWord(k_origin, text);
                        setWord(k_plus, text);
                    }
                    setStartTime(k_plus, start_time);
                    setPosition(k_plus, position);
                    setColor(k_plus, color);

                    // A text tip counts as active only once it has started. With start 2000 and
                    // now 1500 it is stored but does not clear the all-items flag.
                    if (tipKey == 1 || (tipKey == 2 && start_time < now)) {
                        hasActiveTip = true;
                    }
                }
                // The flag is only ever set to false here; an empty or inactive batch leaves it
                // unchanged.
                if (hasActiveTip) {
                    setAllItemsNew(false);
                }
                // Notification happens only if getObservable() has already created the notifier.
                if (tipObservable != null) {
                    tipObservable.notifyObservers();
                }
            }
            return;
        }
    }

}

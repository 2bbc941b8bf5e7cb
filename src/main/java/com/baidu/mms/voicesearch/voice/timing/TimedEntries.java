/*
 * Stamps an integer id with both wall-clock time and uptime at the moment a TimedEntry is created.
 * Either stamp can be overwritten later, equality depends on the id alone, and toJson writes all
 * three fields out. Every method first checks the shared static $ic hook: when it is set and
 * returns a non-null result, that result stands in for the method's own body, and for the setters
 * it means the field is left unchanged.
 */
package com.baidu.mms.voicesearch.voice.timing;

import android.os.SystemClock;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedEntries {
    public static Interceptable $ic;

    /**
     * Comparator is used here as a raw type, so compare receives plain Objects, and both arguments
     * must be TimedEntry instances for the casts to succeed.
     */
    public static class TimedEntry implements Comparator {
        public static Interceptable $ic;
        public int id;
        /**
         * The -1 initial values are overwritten in the constructor, so a newly built entry always
         * holds real stamps.
         */
        public long time = -1;
        public long upTime = -1;

        public TimedEntry(int id) {
            this.id = id;
            // upTime counts milliseconds since boot (excluding deep sleep) and does not jump if
            // the system clock is changed, whereas time is wall-clock epoch milliseconds.
            this.upTime = SystemClock.uptimeMillis();
            this.time = System.currentTimeMillis();
        }

        public int compare(Object first, Object second) {
            return compareEntries((TimedEntry) first, (TimedEntry) second);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            InterceptResult result;
            Interceptable interceptable = $ic;
            if (interceptable == null || (result = interceptable.invokeL(29247, this, obj)) == null) {
                // Without a hook result, two entries with id 5 are equal even if they were created
                // at different times.
                return obj != null && ((TimedEntry) obj).getId() == this.id;
            }
            return result.booleanValue;
        }

        public int compareEntries(TimedEntry first, TimedEntry second) {
            InterceptResult result;
            Interceptable interceptable = $ic;
            // A non-zero order comes only from a hook result; otherwise every pair compares as 0.
            if (interceptable != null && (result = interceptable.invokeLL(29239, this, first, second)) != null) {
                return result.intValue;
            }
            return 0;
        }

        public JSONObject toJson() {
            InterceptResult result;
            Interceptable interceptable = $ic;
            if (interceptable != null && (result = interceptable.invokeV(29240, this)) != null) {
                return (JSONObject) result.objValue;
            }
            JSONObject json = new JSONObject();
            // Example: id 7 gives {"id":7,"time":…,"upTime":…}. Any JSONException is ignored, and
            // whatever was added before it is still returned.
            try {
                json.put("id", this.id);
                json.put("time", this.time);
                json.put("upTime", this.upTime);
            } catch (JSONException e) {
            }
            return json;
        }

        public void setUpTime(long upTime) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // Only the first slot carries the value; a non-null invokeCommon result skips the
                // field write.
                Object[] args = new Object[2];
                args[0] = upTime;
                if (interceptable.invokeCommon(29241, this, args) != null) {
                    return;
                }
            }
            this.upTime = upTime;
        }

        public int getId() {
            InterceptResult result;
            Interceptable interceptable = $ic;
            // The getters return the field whenever there is no hook or the hook returns null.
            return (interceptable == null || (result = interceptable.invokeV(29242, this)) == null) ? this.id : result.intValue;
        }

        public void setTime(long time) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[2];
                args[0] = time;
                if (interceptable.invokeCommon(29243, this, args) != null) {
                    return;
                }
            }
            this.time = time;
        }

        public long getUpTime() {
            InterceptResult result;
            Interceptable interceptable = $ic;
            return (interceptable == null || (result = interceptable.invokeV(29244, this)) == null) ? this.upTime : result.longValue;
        }

        public long getTime() {
            InterceptResult result;
            Interceptable interceptable = $ic;
            return (interceptable == null || (result = interceptable.invokeV(29246, this)) == null) ? this.time : result.longValue;
        }
    }

}

/*
 * Holds one named timing span inside a Flow and adds up seconds in duration across start and end
 * intervals. setEndTime adds the current interval, and reset clears both timestamps, so isStarted
 * and isEnded report whether an interval is open. getJSONObject turns the category, duration and
 * info into the record that Flow.end puts in its array. Parcel support carries the times, category
 * and duration.
 */
package com.baidu.ubc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class Slot implements Parcelable {
    public static Interceptable $ic;
    public long startTime;
    public long endTime;
    /**
     * Seconds summed over all closed intervals; reset does not clear it.
     */
    public float duration;
    /**
     * Not written to or read from a Parcel, so a slot rebuilt from one has null info.
     */
    public JSONObject info;
    public String mCategory;
    public static final Parcelable.Creator<Slot> CREATOR = new SlotCreator();

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(19226, this, dest, flags) != null) {
            return;
        }
        // The order must match the Parcel constructor: start, end, category, duration.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.mCategory);
        dest.writeFloat(this.duration);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19222, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    protected Slot(Parcel in) {
        // These zero assignments are overwritten by the reads that follow.
        this.startTime = 0L;
        this.endTime = 0L;
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.mCategory = in.readString();
        this.duration = in.readFloat();
    }

    public Slot(String category, long start, JSONObject info) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.startTime = start;
        this.mCategory = category;
        this.info = info;
    }

    public void setEndTime(long endTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = endTime;
            if (interceptable.invokeCommon(19223, this, args) != null) {
                return;
            }
        }
        // Only an end above zero and later than start counts. For example, start 1000 and end 3500
        // add 2.5 seconds to duration. An equal or earlier end is ignored and leaves endTime as it
        // was.
        if (endTime > 0 && endTime > this.startTime) {
            this.endTime = endTime;
            this.duration = (((float) (this.endTime - this.startTime)) / 1000.0f) + this.duration;
        }
    }

    public void setInfo(JSONObject info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19224, this, info) != null) {
            return;
        }
        this.info = info;
    }

    public boolean isStarted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19219, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Zero means not started, which is also the state reset leaves behind.
        return this.startTime > 0;
    }

    public boolean isEnded() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19220, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.endTime > 0;
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19221, this) != null) {
            return;
        }
        // duration is kept, so later intervals add to it.
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public JSONObject getJSONObject() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19225, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Returning null makes Flow.end skip the slot: either it has no category or it has
        // recorded no positive time.
        if (TextUtils.isEmpty(this.mCategory) || this.duration <= 0.0f) {
            return null;
        }
        JSONObject object = null;
        // Three decimals, for example 1.5 becomes "1.500". The separator is always a dot,
        // whatever the default locale.
        String duration = String.format(Locale.US, "%.3f", Float.valueOf(this.duration));
        try {
            object = new JSONObject();
            object.put("id", this.mCategory);
            object.put("d", duration);
            if (this.info != null) {
                object.put("info", this.info);
            }
        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }
        return object;
    }
}

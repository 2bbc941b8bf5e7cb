/*
 * Represents one timed flow whose events, values and slot timings are forwarded to the UbcManager
 * singleton under the flow's id and handle. Each method first offers the call to the static $ic
 * interceptor and returns early when it yields a result. The reporting and slot methods then do
 * nothing unless mValid is true. Slots kept in mSlotMaps are opened with startSlot and closed with
 * endSlot. end closes any slot still open, turns each slot into JSON and hands the array to
 * endFlow. The object can travel through a Parcel, with its fields written and read back in one
 * fixed order.
 */
package com.baidu.ubc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flow implements Parcelable {
    public static Interceptable $ic;
    /**
     * Bitwise AND with true leaves AppConfig.DEBUG unchanged; the flag only gates the Log.d output
     * below.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;
    public static final String TAG = "UBCFlow";
    public String mId;
    public int mHandle;
    public int mOption;
    public long mStartTime;
    /**
     * Starts true; once setValid(false) is called, addEvent, setValue, setValueWithDuration, end,
     * cancel, startSlot and endSlot all return without doing anything.
     */
    public boolean mValid = true;
    /**
     * Keyed by slot id; replaced by the map read back when the flow is rebuilt from a Parcel.
     */
    public HashMap<String, Slot> mSlotMaps = new HashMap<>();
    public static final Parcelable.Creator<Flow> CREATOR = new FlowCreator();

    /**
     * Public entry for FlowCreator; the creator argument is unused and only selects this overload
     * over the private one.
     */
    public Flow(Parcel in, FlowCreator creator) {
        this(in);
    }

    private Flow(Parcel in) {
        // Reads must follow the exact order of writeToParcel: id, handle, option, start time,
        // valid flag as one byte, then the slot map. Any mismatch shifts every later field.
        this.mId = in.readString();
        this.mHandle = in.readInt();
        this.mOption = in.readInt();
        this.mStartTime = in.readLong();
        this.mValid = in.readByte() != 0;
        // Slot's class loader lets the Parcel rebuild the Slot values stored in the map.
        this.mSlotMaps = in.readHashMap(Slot.class.getClassLoader());
    }

    public Flow(String id, int handle, int option) {
        this.mId = id;
        this.mHandle = handle;
        this.mOption = option;
        // Wall-clock start, used later by setValueWithDuration to compute elapsed seconds.
        this.mStartTime = System.currentTimeMillis();
    }

    public final void addEvent(String eventid) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result replaces the whole method body, here and in every other
        // method with the same check.
        if (interceptable != null && interceptable.invokeL(19199, this, eventid) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, " flow addEvent, mId:" + this.mId + " handle" + this.mHandle + " eventId:" + eventid + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            // Passes a null value, which is the only difference from the two-argument overload.
            UbcManager.getInstance().addEvent(this.mId, eventid, this.mHandle, null, this.mOption);
        }
    }

    public final void addEvent(String eventid, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19200, this, eventid, value) != null) {
            return;
        }
        if (DEBUG) {
            String str = TAG;
            Log.d(str, " flow addEvent, mId:" + this.mId + " handle" + this.mHandle + " eventId:" + eventid + " value:" + value + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            UbcManager.getInstance().addEvent(this.mId, eventid, this.mHandle, value, this.mOption);
        }
    }

    public final void setValue(String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19211, this, value) != null) {
            return;
        }
        if (DEBUG) {
            String str = TAG;
            Log.d(str, " flow setValue, mId:" + this.mId + " handle" + this.mHandle + " value:" + value + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            UbcManager.getInstance().setValue(this.mId, this.mHandle, value);
        }
    }

    public void setValue(Map<String, String> value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19212, this, value) != null) {
            return;
        }
        if (this.mValid) {
            JSONObject jsonValue = new JSONObject();
            try {
                // A JSONException from put leaves the loop early; the entries already added are
                // still sent below.
                for (Map.Entry<String, String> entry : value.entrySet()) {
                    jsonValue.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, "UBC beginFlow# exception:" + e.getMessage());
                }
            }
            if (DEBUG) {
                String str = TAG;
                Log.d(str, " flow setValue, mId:" + this.mId + " handle" + this.mHandle + " value:" + jsonValue.toString());
            }
            UbcManager.getInstance().setValue(this.mId, this.mHandle, jsonValue.toString());
        }
    }

    public void setValueWithDuration(String option) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19213, this, option) != null) {
            return;
        }
        if (DEBUG) {
            String str = TAG;
            Log.d(str, " flow setValueWithDuration, mId:" + this.mId + " handle: " + this.mHandle + " value:" + option + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Elapsed milliseconds since construction are converted to seconds. A clock set
                // back could make this negative, so it is clamped to zero.
                float duration = ((float) (System.currentTimeMillis() - this.mStartTime)) / 1000.0f;
                if (duration < 0.0f) {
                    duration = 0.0f;
                }
                // For example, 1234 ms elapsed becomes "1.234"; Locale.ENGLISH keeps a dot as the
                // decimal separator.
                jsonObject.put("duration", String.format(Locale.ENGLISH, "%.3f", Float.valueOf(duration)));
                // A null or empty option is left out instead of being sent as an empty field.
                if (!TextUtils.isEmpty(option)) {
                    jsonObject.put("option", option);
                }
                if (DEBUG) {
                    String tag = TAG;
                    Log.d(tag, " flow setValueWithDuration, mId:" + this.mId + ", duration: " + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent even if building the JSON failed, carrying whatever fields were put before the
            // exception.
            UbcManager.getInstance().setValue(this.mId, this.mHandle, jsonObject.toString());
        }
    }

    public final void end() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19203, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "end flow, mId:" + this.mId + " handle" + this.mHandle + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            JSONArray array = new JSONArray();
            JSONObject jsonSlot = null;
            Set<Map.Entry<String, Slot>> slotSet = null;
            // Guards against a null slot map; the flow is then ended with an empty array.
            if (this.mSlotMaps != null) {
                slotSet = this.mSlotMaps.entrySet();
            }
            if (slotSet != null) {
                Iterator<Map.Entry<String, Slot>> it = slotSet.iterator();
                while (it != null && it.hasNext()) {
                    Map.Entry<String, Slot> entry = it.next();
                    Slot s = entry.getValue();
                    // close slots that were started but never ended
                    if (s.isStarted() && !s.isEnded()) {
                        // Closing here adds the open interval to the slot's duration. Slots
                        // already closed by endSlot were reset, so isStarted is false and they are
                        // skipped.
                        s.setEndTime(System.currentTimeMillis());
                    }
                    // A slot with no category or no positive duration gives null and is left out
                    // of the array.
                    jsonSlot = entry.getValue().getJSONObject();
                    if (jsonSlot != null) {
                        array.put(jsonSlot);
                    }
                }
            }
            // The array may be empty when no slot has recorded any time.
            UbcManager.getInstance().endFlow(this.mId, this.mHandle, array);
        }
    }

    public final void cancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19201, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "cancel flow, mId:" + this.mId + " handle" + this.mHandle + " mValid:" + this.mValid);
        }
        if (this.mValid) {
            // No slot data is sent on cancel.
            UbcManager.getInstance().cancelFlow(this.mId, this.mHandle);
        }
    }

    public final void startSlot(String slotId, JSONObject info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19214, this, slotId, info) != null) {
            return;
        }
        // A null or empty slot id is ignored.
        if (this.mValid && !TextUtils.isEmpty(slotId)) {
            Slot slot = this.mSlotMaps.get(slotId);
            if (slot == null) {
                Slot slotTemp = new Slot(slotId, System.currentTimeMillis(), info);
                this.mSlotMaps.put(slotId, slotTemp);
            } else {
                // An existing slot only has its info replaced; its start time and duration stay as
                // they are, so a slot reset by endSlot remains not started.
                slot.setInfo(info);
            }
        }
    }

    public final void endSlot(String slotId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19204, this, slotId) != null) {
            return;
        }
        Slot s;
        // Needs a known, started slot. Ending the same slot twice does nothing, because reset
        // clears the start time.
        if (this.mValid && !TextUtils.isEmpty(slotId) && (s = this.mSlotMaps.get(slotId)) != null && s.isStarted()) {
            // setEndTime adds this interval to the duration. reset then zeroes both timestamps, so
            // end will not close the slot again, while the duration is kept for getJSONObject.
            s.setEndTime(System.currentTimeMillis());
            s.reset();
        }
    }

    public String getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19206, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mId;
    }

    public int getHandle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19205, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mHandle;
    }

    public int getOption() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19207, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mOption;
    }

    public boolean getValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19209, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.mValid;
    }

    public long getStartTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19208, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return this.mStartTime;
    }

    public void setValid(boolean valid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(19210, this, valid) != null) {
            return;
        }
        this.mValid = valid;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19202, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Zero marks that no special objects such as file descriptors are written.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(19215, this, dest, flags) != null) {
            return;
        }
        dest.writeString(this.mId);
        dest.writeInt(this.mHandle);
        dest.writeInt(this.mOption);
        dest.writeLong(this.mStartTime);
        // The flag goes out as one byte, and the Parcel constructor reads any non-zero byte as
        // true.
        dest.writeByte((byte) (this.mValid ? 1 : 0));
        // writeMap writes each Slot value through Slot.writeToParcel.
        dest.writeMap(this.mSlotMaps);
    }
}

/*
 * Lets a bundle or intent carry values whose classes the current class loader cannot load yet. It
 * does this by parsing the bundle's parcel through ParcelReader and storing such values as
 * PackedData under placeholder keys. unpackParcel fills the bundle's mMap with plain values,
 * entries keyed "megapp_data_packed_<n>", and a "megapp_has_packed_data" flag. unpackIntent later
 * swaps each placeholder back to its original key, with the value rebuilt by PackedData.unpack
 * under a class loader the caller supplies. install stores the current ActivityThread before
 * hookHandler reads it to wrap the thread's mH handler callback.
 */
package com.baidu.megapp.pack;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.ArrayMap;

import com.baidu.megapp.pack.Reflector;
import com.baidu.megapp.util.MegUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityThreadHook {
    /**
     * When $ic is set and its invoke call returns non-null, each guarded method here skips its own
     * body; when it is null the body runs.
     */
    public static Interceptable $ic;
    /**
     * Set by install; hookHandler reads its mH field, so it must be assigned first.
     */
    public static ActivityThread activityThread;

    public static void install() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24909, null) == null) {
            activityThread = ActivityThread.currentActivityThread();
            hookHandler();
        }
    }

    public static void unpackIntent(Intent intent, ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(24910, null, intent, cl) == null) {
            // Only intents whose extras carry the marker from unpackParcel are scanned; removing
            // the marker first keeps it out of the restored extras.
            if (intent.getBooleanExtra("megapp_has_packed_data", false)) {
                intent.removeExtra("megapp_has_packed_data");
                // Works on the extras bundle's internal map directly, so entries are changed in
                // place.
                Map<String, Object> map = (Map) Reflector.forObject((Bundle) Reflector.forObject(intent).get("mExtras")).get("mMap");
                if (map != null) {
                    // Iterates a copy of the key set because the loop adds and removes entries of
                    // the same map.
                    for (String key : new ArrayList<>(map.keySet())) {
                        if (key.startsWith("megapp_data_packed_")) {
                            PackedData data = (PackedData) map.get(key);
                            // The placeholder's value field holds the original key, so entry
                            // "megapp_data_packed_2" whose PackedData value is "user" becomes
                            // "user" mapped to the unpacked object; unpack throws RuntimeException
                            // for unsupported types.
                            map.put((String) data.getValue(), PackedData.unpack(data, cl));
                            map.remove(key);
                        }
                    }
                }
            }
        }
    }

    public static void unpackBundle(Bundle bundle, ClassLoader cl) {
        unpackParcel(bundle, cl);
    }

    private static void hookHandler() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24912, null) == null) {
            // mH is the thread's message handler; its mCallback is consulted before the handler's
            // own handleMessage, and the old callback is handed to the wrapper so it is kept.
            Handler handler = (Handler) Reflector.forObject(activityThread).field("mH").get();
            Handler.Callback callback = (Handler.Callback) Reflector.forObject(handler).get("mCallback");
            Reflector.forObject(handler).set("mCallback", new ActivityThreadHandlerCallback(handler, callback));
        }
    }

    // Reads the bundle's parcelled data itself, keeping values whose classes cannot be loaded yet as PackedData.
    private static void unpackParcel(Bundle bundle, ClassLoader cl) {
        // On success the bundle ends up with mMap filled and no parcel; a RuntimeException while
        // reading rewinds the parcel to its start position and leaves it attached.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(24913, null, bundle, cl) == null) {
            if (bundle != null) {
                Parcel p = (Parcel) Reflector.forObject(bundle).get("mParcelledData");
                Map<Object, Object> map = (Map) Reflector.forObject(bundle).get("mMap");
                boolean hasPacked = false;
                if (map == null) {
                    // android.util.ArrayMap exists only from KitKat, so older releases get a
                    // HashMap.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        map = new HashMap<>();
                    } else {
                        map = new ArrayMap<>();
                    }
                }
                if (p != null) {
                    map.clear();
                    int pos = p.dataPosition();
                    try {
                        ParcelReader parcelReader = new ParcelReader(p);
                        // The parcel starts with the entry count, then each entry is a key
                        // followed by a value.
                        int N = p.readInt();
                        if (p != Parcel.obtain() && N > 0) {
                            boolean sawLoadedLazyValue = false;
                            while (N > 0) {
                                Object obj = null;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    // Before Lollipop the key is first read as a generic value; if
                                    // that throws, the read steps back one 4-byte int (the tag
                                    // readValue reads first), rereads the key as a plain string,
                                    // and reads every later key as a string.
                                    if (!sawLoadedLazyValue) {
                                        try {
                                            obj = p.readValue(cl);
                                        } catch (RuntimeException e) {
                                            p.setDataPosition(p.dataPosition() - 4);
                                            obj = p.readString();
                                            sawLoadedLazyValue = true;
                                        }
                                    } else {
                                        obj = p.readString();
                                    }
                                } else {
                                    obj = p.readString();
                                }
                                // ParcelReader returns PackedData in place of values whose classes
                                // cannot be loaded, or for containers holding such values.
                                Object value = parcelReader.readValue(cl);
                                if (obj != null || value != null) {
                                    if (value instanceof PackedData) {
                                        ((PackedData) value).setValue(obj);
                                        // The placeholder key uses the countdown N, so with 3
                                        // entries a packed first value lands under
                                        // megapp_data_packed_3; the real key travels inside the
                                        // PackedData.
                                        map.put("megapp_data_packed_" + N, (PackedData) value);
                                        hasPacked = true;
                                    } else {
                                        map.put(obj, value);
                                    }
                                }
                                N--;
                            }
                            if (hasPacked) {
                                // This is the marker unpackIntent checks before scanning for
                                // placeholders.
                                map.put("megapp_has_packed_data", true);
                            }
                            Reflector.forObject(bundle).set("mMap", map);
                            // The bundle keeps only the rebuilt map: the parcel is recycled and
                            // its reference cleared so it is not read again.
                            p.recycle();
                            Reflector.forObject(bundle).set("mParcelledData", (Object) null);
                        }
                    } catch (RuntimeException e) {
                        p.setDataPosition(pos);
                        if (MegUtils.isDebug()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}

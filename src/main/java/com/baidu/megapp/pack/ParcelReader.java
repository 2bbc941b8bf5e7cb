/*
 * Reads one value from a parcel, taking over the tags handled by readMap, readList,
 * readSparseArray, readArray and readSerial. A serialized object whose class cannot be found
 * becomes a PackedData holding its bytes instead of an error. Containers are read recursively
 * through readValue. Any container with a PackedData directly inside is itself wrapped in an
 * unpacked PackedData, so the caller sees a single marker. Every other tag is rewound and handed
 * back to the platform reader, and because all reads advance the shared parcel position, calls
 * must follow the parcel's layout in order.
 */
package com.baidu.megapp.pack;

import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.megapp.util.MegUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ParcelReader {
    public static Interceptable $ic;
    /**
     * This is the shared cursor that every reader method advances; when parcel is null, each
     * method returns null.
     */
    public Parcel parcel;

    public ParcelReader(Parcel parcel) {
        this.parcel = parcel;
    }

    public final Object readValue(ClassLoader loader) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24900, this, loader);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        if (this.parcel == null) {
            return null;
        }
        // Remembers where the tag starts so the default branch can rewind and let the platform
        // read the tag itself.
        int pos = this.parcel.dataPosition();
        switch (this.parcel.readInt()) {
            case 2:
                return readMap(loader);
            case 11:
                return readList(loader);
            case 12:
                return readSparseArray(loader);
            case 17:
                return readArray(loader);
            case 21:
                return readSerial(loader);
            default:
                this.parcel.setDataPosition(pos);
                return this.parcel.readValue(loader);
        }
    }

    private Object readMap(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24901, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        Object target = null;
        if (this.parcel != null) {
            // A negative count yields null and reads nothing further.
            int n = this.parcel.readInt();
            if (n >= 0) {
                boolean needPack = false;
                HashMap<Object, Object> m = new HashMap<>(n);
                while (n > 0) {
                    Object key = readValue(cl);
                    Object value = readValue(cl);
                    if (value instanceof PackedData) {
                        ((PackedData) value).setValue(key);
                        // Packed values are stored under "megapp_data_packed_" plus the countdown
                        // n, with the real key kept inside the PackedData; with 2 entries, a
                        // packed first value goes under megapp_data_packed_2.
                        m.put("megapp_data_packed_" + n, (PackedData) value);
                        needPack = true;
                    } else {
                        m.put(key, value);
                    }
                    n--;
                }
                // Wrapping with packed false means PackedData.unpack gets this map back unchanged
                // and then restores its placeholder entries.
                target = needPack ? new PackedData(m) : m;
            }
        }
        return target;
    }

    private Object readList(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24902, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        Object target = null;
        if (this.parcel != null) {
            int N = this.parcel.readInt();
            if (N >= 0) {
                ArrayList<Object> l = new ArrayList<>();
                boolean needPack = false;
                while (N > 0) {
                    Object value = readValue(cl);
                    if (value instanceof PackedData) {
                        needPack = true;
                    }
                    // Packed elements stay at their index in the list, where unpack later replaces
                    // them.
                    l.add(value);
                    N--;
                }
                target = needPack ? new PackedData(l) : l;
            }
        }
        return target;
    }

    private Object readArray(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24903, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        Object target = null;
        if (this.parcel != null) {
            int N = this.parcel.readInt();
            if (N >= 0) {
                Object[] a = new Object[N];
                boolean needPack = false;
                for (int i = 0; i < N; i++) {
                    Object value = readValue(cl);
                    if (value instanceof PackedData) {
                        // One packed element is enough to wrap the whole array; unpack later
                        // replaces the packed slots by index.
                        needPack = true;
                    }
                    a[i] = value;
                }
                target = needPack ? new PackedData(a) : a;
            }
        }
        return target;
    }

    private Object readSparseArray(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24904, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        Object target = null;
        if (this.parcel != null) {
            int N = this.parcel.readInt();
            if (N >= 0) {
                SparseArray<Object> sa = new SparseArray<>(N);
                boolean needPack = false;
                while (N > 0) {
                    // Each entry is an int key read straight from the parcel, followed by a tagged
                    // value.
                    int key = this.parcel.readInt();
                    Object value = readValue(cl);
                    if (value instanceof PackedData) {
                        needPack = true;
                    }
                    sa.append(key, value);
                    N--;
                }
                target = needPack ? new PackedData(sa) : sa;
            }
        }
        return target;
    }

    private Object readSerial(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24905, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        Object target = null;
        if (this.parcel != null) {
            // A null name means no payload follows, so null is returned after reading only the
            // name.
            String name = this.parcel.readString();
            if (name != null) {
                // The bytes are read out before decoding so they can still be kept if the class is
                // missing.
                byte[] bytes = this.parcel.createByteArray();
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                try {
                    // A class the given loader cannot find surfaces as ClassNotFoundException and
                    // is handled below.
                    ObjectInputStream ois = new ParcelReaderObjectInputStream(this, bais, cl);
                    if (MegUtils.isDebug()) {
                        Log.e("ParcelFacade", "readSerial name : " + name + " needPack : " + false);
                    }
                    target = ois.readObject();
                } catch (IOException ioe) {
                    // IO failures are not packed: the RuntimeException goes to the caller, and
                    // unpackParcel rewinds the parcel when it catches one.
                    throw new RuntimeException("Parcelable encountered IOException reading a Serializable object (name = " + name + ")", ioe);
                } catch (ClassNotFoundException cnfe) {
                    cnfe.printStackTrace();
                    if (MegUtils.isDebug()) {
                        Log.e("ParcelFacade", "readSerial name : " + name + " needPack : " + true);
                    }
                    // Class not loadable here: keep the raw bytes for later unpacking
                    target = new PackedData(bytes, true);
                }
            }
        }
        return target;
    }
}

/*
 * Holds one value that could not be rebuilt when a parcel was read, so it can be restored later
 * with a class loader that can load its classes. raw is either serialized bytes (packed true) or
 * an already-read container whose elements include PackedData (packed false). value holds the key
 * the item had in its map. unpack first turns the holder back into an object with deserialize,
 * then replaces any PackedData found one level down in a HashMap, ArrayList, Object[] or
 * SparseArray.
 */
package com.baidu.megapp.pack;

import android.util.SparseArray;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PackedData implements Serializable {
    public static Interceptable $ic;
    /**
     * The original map key, set through setValue by the readers; unpack uses it as the restored
     * key, and it appears in deserialize error messages.
     */
    public Object value;
    /**
     * True only when raw is serialized bytes that deserialize must decode; when false, raw is
     * returned as it is.
     */
    public boolean packed = false;
    public Object raw;

    public PackedData(Object object) {
        this(object, false);
    }

    public PackedData(Object object, boolean need) {
        this.raw = object;
        this.packed = need;
    }

    public static Object unpack(PackedData packedData, ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(24892, null, packedData, cl);
            if (invokeLL != null) {
                return invokeLL.objValue;
            }
        }
        Object target = packedData.deserialize(cl);
        // Map placeholders follow the "megapp_data_packed_<n>" scheme from ParcelReader.readMap,
        // and each is replaced by its original key mapped to the decoded value; keys are copied
        // first because the map changes while it is walked.
        if (target instanceof HashMap) {
            HashMap<Object, Object> hashMap = (HashMap) target;
            for (Object key : new ArrayList(hashMap.keySet())) {
                if (key instanceof String) {
                    String str = (String) key;
                    if (str.startsWith("megapp_data_packed_")) {
                        Object object = hashMap.get(key);
                        if (object instanceof PackedData) {
                            PackedData val = (PackedData) object;
                            hashMap.put(val.getValue(), val.deserialize(cl));
                            hashMap.remove(key);
                        }
                    }
                }
            }
        } else if (target instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList) target;
            // List and array slots are replaced in place, keeping element order.
            for (int i = 0; i < list.size(); i++) {
                Object e = list.get(i);
                if (e instanceof PackedData) {
                    list.set(i, ((PackedData) e).deserialize(cl));
                }
            }
        } else if (target instanceof Object[]) {
            Object[] array = (Object[]) target;
            for (int i = 0; i < array.length; i++) {
                if (array[i] instanceof PackedData) {
                    array[i] = ((PackedData) array[i]).deserialize(cl);
                }
            }
        } else if (target instanceof SparseArray) {
            SparseArray<Object> sparseArray = (SparseArray) target;
            int size = sparseArray.size();
            int i = 0;
            while (i < size) {
                Object valueAt = sparseArray.valueAt(i);
                if (valueAt instanceof PackedData) {
                    // append with a key already present replaces that key's value, so the size
                    // stays the same and the loop bound remains valid.
                    sparseArray.append(sparseArray.keyAt(i), ((PackedData) valueAt).deserialize(cl));
                }
                i++;
            }
        } else if (target instanceof PackedData) {
            // A holder that wraps another holder is decoded one more level.
            return ((PackedData) target).deserialize(cl);
        } else {
            // Any other result, such as a String decoded from bytes, is rejected with a
            // RuntimeException.
            throw new RuntimeException("Not Support Data To Unpack");
        }
        return target;
    }

    /**
     * Decodes raw through a stream built from this holder and the given class loader; IO and
     * class-lookup failures become RuntimeException naming the original key.
     */
    private Object deserialize(ClassLoader cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24893, this, cl);
            if (invokeL != null) {
                return invokeL.objValue;
            }
        }
        if (!this.packed) {
            return this.raw;
        }
        if (this.raw instanceof byte[]) {
            try {
                return new PackedDataObjectInputStream(this, new ByteArrayInputStream((byte[]) this.raw), cl).readObject();
            } catch (IOException ioe) {
                throw new RuntimeException("DataPacker encountered IOException reading a Serializable object (name = " + this.value + ")", ioe);
            } catch (ClassNotFoundException cnfe) {
                throw new RuntimeException("DataPacker encountered ClassNotFoundException reading a Serializable object (name = " + this.value + ")", cnfe);
            }
        } else {
            throw new RuntimeException("DataPacker unpack a not byte[] Serial");
        }
    }

    public Object getValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24891, this);
            if (invokeV != null) {
                return invokeV.objValue;
            }
        }
        return this.value;
    }

    public void setValue(Object mMapValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24894, this, mMapValue) == null) {
            this.value = mMapValue;
        }
    }
}

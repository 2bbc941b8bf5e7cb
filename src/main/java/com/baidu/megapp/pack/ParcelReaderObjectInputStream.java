/*
 * Deserializes objects with class names resolved through a caller-supplied class loader when one
 * is present. Otherwise it uses the default ObjectInputStream resolution. The parcelReader
 * reference is kept but not used by this code.
 */
package com.baidu.megapp.pack;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class ParcelReaderObjectInputStream extends ObjectInputStream {
    public static Interceptable $ic;
    public final ParcelReader parcelReader;
    public final ClassLoader classLoader;

    public ParcelReaderObjectInputStream(ParcelReader parcelReader, InputStream stream, ClassLoader cl) throws IOException {
        super(stream);
        this.parcelReader = parcelReader;
        this.classLoader = cl;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // A non-null interceptor result is returned as the resolved class, and normal lookup is
        // skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24898, this, desc);
            if (invokeL != null) {
                return (Class) invokeL.objValue;
            }
        }
        if (this.classLoader != null) {
            // The class is looked up without static initialization. A missing class surfaces as
            // ClassNotFoundException from this call, not through the superclass path.
            Class<?> ret = Class.forName(desc.getName(), false, this.classLoader);
            if (ret != null) {
                return ret;
            }
        }
        return super.resolveClass(desc);
    }
}

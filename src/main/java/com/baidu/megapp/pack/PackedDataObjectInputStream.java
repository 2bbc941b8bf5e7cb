/*
 * Deserializes objects with class names resolved first through a class loader given at
 * construction. The standard lookup is used only when no loader was supplied. The packedData
 * reference is stored but not read here.
 */
package com.baidu.megapp.pack;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class PackedDataObjectInputStream extends ObjectInputStream {
    public static Interceptable $ic;
    public final PackedData packedData;
    public final ClassLoader classLoader;

    public PackedDataObjectInputStream(PackedData packedData, InputStream stream, ClassLoader cl) throws IOException {
        super(stream);
        this.packedData = packedData;
        this.classLoader = cl;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24857, this, desc);
            if (invokeL != null) {
                return (Class) invokeL.objValue;
            }
        }
        // Passing false to Class.forName loads the class without running its static initializers.
        // A class this loader cannot find throws ClassNotFoundException out of the method instead
        // of falling back.
        if (this.classLoader != null) {
            Class<?> ret = Class.forName(desc.getName(), false, this.classLoader);
            if (ret != null) {
                return ret;
            }
        }
        return super.resolveClass(desc);
    }
}

/*
 * Builds model input tensors from nested primitive arrays or from NIO buffers, and stores the
 * elements as one flat primitive array with a shape and a DataType. fromArray walks the array's
 * nesting to find its rank and shape, then hands the flattening to ArrayDataConverter. fromBuffer
 * copies the buffer's written elements directly. copyTo unflattens the data back into the caller's
 * nested array, and close drops the data, after which copyTo throws.
 */
package com.baidu.searchbox.ai;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * A model input: a shape and its elements, kept flat (row-major) in a primitive array of the
 * tensor's DataType.
 */
public class Tensor implements AutoCloseable {
    private final long[] mShape;
    private final DataType mType;
    private Object mData;

    private Tensor(long[] shape, DataType type, Object data) {
        // The shape is cloned here and in shape(), so callers cannot change it afterwards.
        mShape = shape.clone();
        mType = type;
        mData = data;
    }

    /** A tensor of a (possibly nested) int, long, float, double or byte array. */
    public static Tensor fromArray(Object array) {
        // Counts the nesting depth: for int[2][3] the class goes int[][], then int[], then int,
        // giving rank 2 and component int.
        Class<?> component = array.getClass();
        int rank = 0;
        while (component.isArray()) {
            component = component.getComponentType();
            rank++;
        }
        long[] shape = new long[rank];
        Object level = array;
        for (int i = 0; i < rank; i++) {
            shape[i] = Array.getLength(level);
            // Each dimension is read from the first element of the level above, so for int[2][3]
            // the shape becomes {2, 3}. A zero-length dimension stops the walk and leaves the
            // deeper dimensions at 0.
            level = shape[i] > 0 ? Array.get(level, 0) : null;
            if (level == null) {
                break;
            }
        }
        DataType type = typeOf(component);
        return new Tensor(shape, type, ArrayDataConverter.convert(array, shape, type));
    }

    /** A tensor of the elements written into buffer (from its start to its position). */
    public static Tensor fromBuffer(long[] shape, Buffer buffer) {
        // The written elements are those before the position. Rewinding lets the bulk get read
        // exactly count of them from index 0, and the get leaves the position at count again.
        int count = buffer.position();
        buffer.rewind();
        Object data;
        DataType type;
        if (buffer instanceof IntBuffer) {
            data = new int[count];
            ((IntBuffer) buffer).get((int[]) data);
            type = DataType.INT32;
        } else if (buffer instanceof LongBuffer) {
            data = new long[count];
            ((LongBuffer) buffer).get((long[]) data);
            type = DataType.INT64;
        } else if (buffer instanceof FloatBuffer) {
            data = new float[count];
            ((FloatBuffer) buffer).get((float[]) data);
            type = DataType.FLOAT;
        } else if (buffer instanceof DoubleBuffer) {
            data = new double[count];
            ((DoubleBuffer) buffer).get((double[]) data);
            type = DataType.DOUBLE;
        } else if (buffer instanceof ByteBuffer) {
            data = new byte[count];
            ((ByteBuffer) buffer).get((byte[]) data);
            type = DataType.BYTE;
        } else {
            throw new IllegalArgumentException("unsupported buffer " + buffer.getClass());
        }
        return new Tensor(shape, type, data);
    }

    public DataType dataType() {
        return mType;
    }

    public long[] shape() {
        return mShape.clone();
    }

    /** Copies the elements into dst, an array of the tensor's shape and type. */
    public void copyTo(Object dst) {
        if (mData == null) {
            throw new IllegalStateException("tensor is closed");
        }
        copyInto(dst, 0);
    }

    private int copyInto(Object dst, int offset) {
        // At an innermost array, the next length elements of the flat data are copied into it.
        // Otherwise each sub-array is filled in turn, and the returned offset carries on to the
        // next one. For float[2][3], row 0 takes elements 0 to 2 and row 1 takes 3 to 5. The
        // element type of dst must match the data's, or System.arraycopy throws
        // ArrayStoreException.
        if (!dst.getClass().getComponentType().isArray()) {
            int length = Array.getLength(dst);
            System.arraycopy(mData, offset, dst, 0, length);
            return offset + length;
        }
        for (int i = 0; i < Array.getLength(dst); i++) {
            offset = copyInto(Array.get(dst, i), offset);
        }
        return offset;
    }

    @Override
    public void close() {
        mData = null;
    }

    private static DataType typeOf(Class<?> component) {
        if (component == int.class) {
            return DataType.INT32;
        } else if (component == long.class) {
            return DataType.INT64;
        } else if (component == float.class) {
            return DataType.FLOAT;
        } else if (component == double.class) {
            return DataType.DOUBLE;
        } else if (component == byte.class) {
            return DataType.BYTE;
        }
        throw new IllegalArgumentException("unsupported element type " + component);
    }
}

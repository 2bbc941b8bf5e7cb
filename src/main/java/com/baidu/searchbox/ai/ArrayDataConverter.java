/*
 * Turns a nested Java array into a one-dimensional array of the matching element type, in
 * row-major order, or wraps a scalar into a one-element array. convert rejects null, sends an
 * empty shape to createArray, and otherwise picks a per-type flatten method from the DataType.
 * Each flatten method recurses down one nesting level per step and joins the rows it gets back
 * with a concat helper. Only the length of shape is used; its dimension values are never compared
 * with the real array sizes. No state is shared between calls.
 */
package com.baidu.searchbox.ai;

public class ArrayDataConverter {
    // Flattens a nested array of the given shape into a one-dimensional array; a scalar
    // (empty shape) is wrapped into a single-element array.
    public static Object convert(Object object, long[] shape, DataType dataType) {
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }
        // An empty shape marks a scalar, so object must be the boxed type for dataType (for
        // example Integer for INT32), or createArray throws ClassCastException.
        if (shape.length == 0) {
            return createArray(dataType, 1, object);
        }
        // The rank is the count of dimensions. For example, shape {2, 3} gives rank 2, so an
        // int[][] of two rows of three becomes an int[6] in row order.
        int rank = shape.length;
        switch (dataType) {
            case INT32:
                return flattenInts(object, rank);
            case INT64:
                return flattenLongs(object, rank);
            case FLOAT:
                return flattenFloats(object, rank);
            case DOUBLE:
                return flattenDoubles(object, rank);
            case STRING:
                return flattenStrings(object, rank);
            case BYTE:
                return flattenBytes(object, rank);
            default:
                // Any DataType constant without a case here is rejected, and createArray rejects
                // the same set.
                throw new IllegalArgumentException("dataType=" + dataType.value());
        }
    }

    private static int[] flattenInts(Object object, int rank) {
        int[] ints;
        // At the innermost level the caller's array is returned as is, with no copy, so at rank 1
        // the result and the input are the same object.
        if (rank == 1) {
            ints = (int[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int rowCount = objects.length;
            // Starting from an empty array means an outer array with zero rows yields a
            // zero-length result. Each concat builds a new array holding everything gathered so
            // far plus the next row.
            ints = new int[0];
            for (int i = 0; i < rowCount; i++) {
                // Row lengths are simply added, so ragged rows are accepted. For example, {{1, 2},
                // {3}} becomes {1, 2, 3}. A nesting deeper or shallower than rank fails with
                // ClassCastException.
                int[] row = flattenInts(objects[i], rank - 1);
                ints = concatInts(ints, row);
            }
        }
        return ints;
    }

    private static float[] flattenFloats(Object object, int rank) {
        float[] floats;
        if (rank == 1) {
            floats = (float[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int rowCount = objects.length;
            floats = new float[0];
            for (int i = 0; i < rowCount; i++) {
                float[] row = flattenFloats(objects[i], rank - 1);
                floats = concatFloats(floats, row);
            }
        }
        return floats;
    }

    private static double[] flattenDoubles(Object object, int rank) {
        double[] doubles;
        if (rank == 1) {
            doubles = (double[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int rowCount = objects.length;
            doubles = new double[0];
            for (int i = 0; i < rowCount; i++) {
                double[] row = flattenDoubles(objects[i], rank - 1);
                doubles = concatDoubles(doubles, row);
            }
        }
        return doubles;
    }

    private static long[] flattenLongs(Object object, int rank) {
        long[] longs;
        if (rank == 1) {
            longs = (long[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int rowCount = objects.length;
            longs = new long[0];
            for (int i = 0; i < rowCount; i++) {
                long[] row = flattenLongs(objects[i], rank - 1);
                longs = concatLongs(longs, row);
            }
        }
        return longs;
    }

    private static byte[] flattenBytes(Object object, int rank) {
        byte[] bytes;
        if (rank == 1) {
            bytes = (byte[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int rowCount = objects.length;
            bytes = new byte[0];
            for (int i = 0; i < rowCount; i++) {
                byte[] row = flattenBytes(objects[i], rank - 1);
                bytes = concatBytes(bytes, row);
            }
        }
        return bytes;
    }

    /**
     * This follows the same recursion as the primitive versions, but the join is written inline
     * because String[] has no concat helper.
     */
    private static String[] flattenStrings(Object object, int rank) {
        if (rank == 1) {
            return (String[]) object;
        }
        String[] strings = new String[0];
        // A null row reaches the recursive call and fails when it is cast and read.
        for (Object o : (Object[]) object) {
            String[] row = flattenStrings(o, rank - 1);
            String[] ret = new String[strings.length + row.length];
            System.arraycopy(strings, 0, ret, 0, strings.length);
            System.arraycopy(row, 0, ret, strings.length, row.length);
            strings = ret;
        }
        return strings;
    }

    /**
     * The result holds first followed by second, and neither input is modified.
     */
    private static int[] concatInts(int[] first, int[] second) {
        int[] ret = new int[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    private static float[] concatFloats(float[] first, float[] second) {
        float[] ret = new float[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    private static double[] concatDoubles(double[] first, double[] second) {
        double[] ret = new double[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    private static long[] concatLongs(long[] first, long[] second) {
        long[] ret = new long[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    private static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] ret = new byte[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    /**
     * convert always passes length 1, so only slot 0 is filled. Any larger length would leave the
     * other slots at their default value.
     */
    private static Object createArray(DataType dataType, int length, Object value) {
        switch (dataType) {
            case INT32:
                int[] ints = new int[length];
                // Unboxing through a cast means value must be exactly the wrapper type. A Long
                // passed for INT32 throws ClassCastException rather than being narrowed.
                ints[0] = (Integer) value;
                return ints;
            case INT64:
                long[] longs = new long[length];
                longs[0] = (Long) value;
                return longs;
            case FLOAT:
                float[] floats = new float[length];
                floats[0] = (Float) value;
                return floats;
            case DOUBLE:
                double[] doubles = new double[length];
                doubles[0] = (Double) value;
                return doubles;
            case STRING:
                String[] strings = new String[length];
                strings[0] = (String) value;
                return strings;
            case BYTE:
                byte[] bytes = new byte[length];
                bytes[0] = (Byte) value;
                return bytes;
            default:
                throw new IllegalArgumentException("dataType=" + dataType.value());
        }
    }
}

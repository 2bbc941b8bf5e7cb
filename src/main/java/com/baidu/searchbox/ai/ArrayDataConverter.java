package com.baidu.searchbox.ai;

/**
 * Turns nested Java arrays into flat primitive arrays, using only the rank of the shape, not its
 * sizes.
 */
public class ArrayDataConverter {
    // Flattens a nested array of the given shape into a one-dimensional array; a scalar
    // (empty shape) is wrapped into a single-element array.
    public static Object convert(Object object, long[] shape, DataType dataType) {
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }
        // An empty shape means a scalar. The value must be the boxed type matching dataType, e.g.
        // a Long for INT64, or the cast throws ClassCastException.
        if (shape.length == 0) {
            return createArray(dataType, 1, object);
        }
        // Dimension sizes in shape are never checked. Output length comes from the actual arrays,
        // so ragged input like {{1,2},{3}} gives [1,2,3].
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
                throw new IllegalArgumentException("dataType=" + dataType.value());
        }
    }

    private static int[] flattenInts(Object object, int rank) {
        int[] ints;
        if (rank == 1) {
            // The innermost array is returned as is, not copied, so for rank 1 the result shares
            // storage with the input.
            ints = (int[]) object;
        } else {
            Object[] objects = (Object[]) object;
            int len0 = objects.length;
            // Rows are appended in index order (row-major). Each append copies everything gathered
            // so far, so a [3,4] input makes three copies growing to 12 elements.
            ints = new int[0];
            for (int i = 0; i < len0; i++) {
                // A null inner array at the last level makes the following concat throw
                // NullPointerException.
                int[] ints1 = flattenInts(objects[i], rank - 1);
                ints = concatInts(ints, ints1);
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
            int len0 = objects.length;
            floats = new float[0];
            for (int i = 0; i < len0; i++) {
                float[] floats1 = flattenFloats(objects[i], rank - 1);
                floats = concatFloats(floats, floats1);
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
            int len0 = objects.length;
            doubles = new double[0];
            for (int i = 0; i < len0; i++) {
                double[] doubles1 = flattenDoubles(objects[i], rank - 1);
                doubles = concatDoubles(doubles, doubles1);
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
            int len0 = objects.length;
            longs = new long[0];
            for (int i = 0; i < len0; i++) {
                long[] longs1 = flattenLongs(objects[i], rank - 1);
                longs = concatLongs(longs, longs1);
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
            int len0 = objects.length;
            bytes = new byte[0];
            for (int i = 0; i < len0; i++) {
                byte[] bytes1 = flattenBytes(objects[i], rank - 1);
                bytes = concatBytes(bytes, bytes1);
            }
        }
        return bytes;
    }

    private static String[] flattenStrings(Object object, int rank) {
        if (rank == 1) {
            return (String[]) object;
        }
        String[] strings = new String[0];
        for (Object o : (Object[]) object) {
            String[] strings1 = flattenStrings(o, rank - 1);
            String[] ret = new String[strings.length + strings1.length];
            System.arraycopy(strings, 0, ret, 0, strings.length);
            System.arraycopy(strings1, 0, ret, strings.length, strings1.length);
            strings = ret;
        }
        return strings;
    }

    /**
     * The result holds ints1 followed by ints2, and neither input is modified.
     */
    private static int[] concatInts(int[] ints1, int[] ints2) {
        int[] ret = new int[ints1.length + ints2.length];
        System.arraycopy(ints1, 0, ret, 0, ints1.length);
        System.arraycopy(ints2, 0, ret, ints1.length, ints2.length);
        return ret;
    }

    private static float[] concatFloats(float[] floats1, float[] floats2) {
        float[] ret = new float[floats1.length + floats2.length];
        System.arraycopy(floats1, 0, ret, 0, floats1.length);
        System.arraycopy(floats2, 0, ret, floats1.length, floats2.length);
        return ret;
    }

    private static double[] concatDoubles(double[] doubles1, double[] doubles2) {
        double[] ret = new double[doubles1.length + doubles2.length];
        System.arraycopy(doubles1, 0, ret, 0, doubles1.length);
        System.arraycopy(doubles2, 0, ret, doubles1.length, doubles2.length);
        return ret;
    }

    private static long[] concatLongs(long[] longs1, long[] longs2) {
        long[] ret = new long[longs1.length + longs2.length];
        System.arraycopy(longs1, 0, ret, 0, longs1.length);
        System.arraycopy(longs2, 0, ret, longs1.length, longs2.length);
        return ret;
    }

    private static byte[] concatBytes(byte[] bytes1, byte[] bytes2) {
        byte[] ret = new byte[bytes1.length + bytes2.length];
        System.arraycopy(bytes1, 0, ret, 0, bytes1.length);
        System.arraycopy(bytes2, 0, ret, bytes1.length, bytes2.length);
        return ret;
    }

    /**
     * The only caller passes length 1, so index 0 is the sole element.
     */
    private static Object createArray(DataType dataType, int length, Object value) {
        switch (dataType) {
            case INT32:
                int[] ints = new int[length];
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

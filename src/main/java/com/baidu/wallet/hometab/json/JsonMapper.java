/*
 * Turns JSON text into Java objects by reflection. fromJson parses the text as an array or an
 * object according to the target class and hands it to ObjectBinder, which instantiates the class
 * and fills each declared field from the JSON key of the same name. It walks superclasses first
 * and uses TypeChecker to pick how each field type is read. Nested arrays, collections, beans and
 * maps recurse through the same binder. A field whose value is missing, has the wrong type or
 * fails to convert is skipped silently and keeps whatever value its constructor gave it.
 */
package com.baidu.wallet.hometab.json;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {
    // Runtime patch hook; a non-null result from it replaces the method's own work.
    public static Interceptable $ic;

    public static class TypeChecker {
        public static Interceptable $ic;

        public static boolean isArray(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20037, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && cls.isArray();
        }

        public static boolean isBoolean(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20031, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && (boolean.class.isAssignableFrom(cls) || Boolean.class.isAssignableFrom(cls));
        }

        public static boolean isBean(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20036, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            // A bean here is any class that is not boolean, numeric, string-like, an array, a
            // Collection, a Map or a JSONObject, so Date also counts. bindField therefore tests
            // Date before it tests isBean.
            return cls != null && !isPrimitive(cls) && !isArray(cls) && !isCollection(cls) && !isMap(cls) && !isJsonObject(cls);
        }

        public static boolean isCollection(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20038, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && Collection.class.isAssignableFrom(cls);
        }

        public static boolean isJsonObject(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20040, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && JSONObject.class.isAssignableFrom(cls);
        }

        public static boolean isMap(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20039, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && Map.class.isAssignableFrom(cls);
        }

        public static boolean isNull(Object obj) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20032, null, obj)) != null) {
                return invokeL.booleanValue;
            }
            if (obj instanceof JSONObject) {
                // A JSONObject counts as null only when it equals JSONObject.NULL; any other
                // object counts as null only when it is a Java null.
                return JSONObject.NULL.equals(obj);
            }
            return obj == null;
        }

        public static boolean isNumber(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20033, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && (byte.class.isAssignableFrom(cls) || short.class.isAssignableFrom(cls) || int.class.isAssignableFrom(cls) || long.class.isAssignableFrom(cls) || float.class.isAssignableFrom(cls) || double.class.isAssignableFrom(cls) || Number.class.isAssignableFrom(cls));
        }

        public static boolean isPrimitive(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20035, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            // Char and Character count as primitive through isString, as do boxed and other Number
            // types through isNumber.
            return isBoolean(cls) || isNumber(cls) || isString(cls);
        }

        public static boolean isString(Class cls) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20034, null, cls)) != null) {
                return invokeL.booleanValue;
            }
            return cls != null && (String.class.isAssignableFrom(cls) || char.class.isAssignableFrom(cls) || Character.class.isAssignableFrom(cls));
        }
    }

    private static class ObjectBinder {
        public static Interceptable $ic;

        public static Object bindArray(JSONArray jSONArray, Class cls) throws JSONException {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(20043, null, jSONArray, cls)) != null) {
                return invokeLL.objValue;
            }
            // Arrays are built from the component type and collections from their generic
            // superclass; any other target class yields null.
            if (cls == null || TypeChecker.isNull(jSONArray)) {
                return null;
            }
            if (TypeChecker.isArray(cls)) {
                return toArray(jSONArray, cls.getComponentType());
            }
            if (TypeChecker.isCollection(cls)) {
                return toCollection(jSONArray, cls);
            }
            return null;
        }

        public static Object bindObject(JSONObject jSONObject, Class cls) throws JSONException {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(20044, null, jSONObject, cls)) != null) {
                return invokeLL.objValue;
            }
            if (cls != null && !TypeChecker.isNull(jSONObject)) {
                // A null result from createInstance means the class could not be built, so no
                // fields are bound.
                Object createInstance = createInstance(cls);
                if (createInstance == null) {
                    return null;
                }
                // Map targets receive the raw JSON values under their keys, while any other class
                // has its fields bound by name.
                if (TypeChecker.isMap(cls)) {
                    fillMap((Map) createInstance, jSONObject);
                } else {
                    bindFields(jSONObject, cls, createInstance);
                }
                return createInstance;
            }
            return null;
        }

        private static void bindField(JSONObject jSONObject, Object obj, Field field) {
            Object opt;
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLLL(20047, null, jSONObject, obj, field) != null) {
                return;
            }
            Class type = field.getType();
            String name = field.getName();
            try {
                // Int, long, float, double and boolean fields use the strict org.json getters,
                // which throw on a missing or non-convertible key. The value is then null, and
                // setFieldValue skips it, so the field keeps its default. Float is read as a
                // double and narrowed. Other primitive-like types, such as String, take the raw
                // value from opt.
                if (TypeChecker.isPrimitive(type)) {
                    if (int.class.isAssignableFrom(type)) {
                        try {
                            opt = Integer.valueOf(jSONObject.getInt(name));
                        } catch (JSONException e) {
                            opt = null;
                        }
                    } else if (long.class.isAssignableFrom(type)) {
                        try {
                            opt = Long.valueOf(jSONObject.getLong(name));
                        } catch (JSONException e2) {
                            opt = null;
                        }
                    } else if (float.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)) {
                        try {
                            if (float.class.isAssignableFrom(type)) {
                                opt = Float.valueOf((float) jSONObject.getDouble(name));
                            } else {
                                opt = Double.valueOf(jSONObject.getDouble(name));
                            }
                        } catch (JSONException e3) {
                            opt = null;
                        }
                    } else if (TypeChecker.isBoolean(type)) {
                        try {
                            opt = Boolean.valueOf(jSONObject.getBoolean(name));
                        } catch (JSONException e4) {
                            opt = null;
                        }
                    } else {
                        opt = jSONObject.opt(name);
                    }
                } else if (TypeChecker.isArray(type) || TypeChecker.isCollection(type)) {
                    // A missing key or a non-array value makes optJSONArray return null, which
                    // bindArray turns into a null value.
                    opt = bindArray(jSONObject.optJSONArray(name), type);
                } else if (TypeChecker.isJsonObject(type)) {
                    opt = jSONObject.opt(name);
                } else if (Date.class.isAssignableFrom(type)) {
                    opt = jSONObject.opt(name);
                } else if (TypeChecker.isBean(type)) {
                    opt = bindObject(jSONObject.optJSONObject(name), type);
                } else if (TypeChecker.isMap(type)) {
                    // optJSONObject returns null for a missing key. fillMap then throws, and the
                    // catch below leaves the field unchanged.
                    opt = fillMap(new HashMap(), jSONObject.optJSONObject(name));
                } else {
                    throw new Exception("unknow type!");
                }
                // Any exception from the branches above or from setting the field is swallowed
                // here, so one bad field never stops the others.
                setFieldValue(obj, field, opt);
            } catch (Exception e5) {
            }
        }

        private static void bindFields(JSONObject jSONObject, Class cls, Object obj) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeLLL(20046, null, jSONObject, cls, obj) == null) && cls != null) {
                // Superclass fields first, up to the root of the hierarchy.
                bindFields(jSONObject, cls.getSuperclass(), obj);
                for (Field field : cls.getDeclaredFields()) {
                    bindField(jSONObject, obj, field);
                }
            }
        }

        private static Object createInstance(Class cls) throws JSONException {
            InterceptResult invokeL;
            Object instance;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(20041, null, cls)) != null) {
                return invokeL.objValue;
            }
            if (cls == null) {
                return null;
            }
            // Only the Map, List and Set interfaces have default implementations; any other
            // interface throws JSONException. A concrete class needs a no-argument constructor,
            // and if instantiation fails the stack trace is printed and null is returned.
            if (cls.isInterface()) {
                if (cls.equals(Map.class)) {
                    instance = new HashMap();
                } else if (cls.equals(List.class)) {
                    instance = new ArrayList();
                } else if (cls.equals(Set.class)) {
                    instance = new HashSet();
                } else {
                    throw new JSONException("unknown interface: " + cls);
                }
                return instance;
            }
            try {
                return cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private static Map fillMap(Map map, JSONObject jSONObject) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(20048, null, map, jSONObject)) != null) {
                return (Map) invokeLL.objValue;
            }
            try {
                // Values are copied as org.json returns them, so nested objects and arrays stay as
                // JSONObject and JSONArray rather than being bound.
                Iterator keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String str = (String) keys.next();
                    map.put(str, jSONObject.get(str));
                }
                return map;
            } catch (JSONException e) {
                return null;
            }
        }

        private static Object readItem(JSONArray jSONArray, int i, Class cls, boolean z) throws JSONException {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(20042, null, new Object[]{jSONArray, Integer.valueOf(i), cls, Boolean.valueOf(z)})) != null) {
                return invokeCommon.objValue;
            }
            // When the item type is itself an array or a collection, each element must be a nested
            // JSONArray. Otherwise JSONObject elements are bound as cls, and other elements, such
            // as numbers and strings, are stored as read.
            if (z) {
                return bindArray(jSONArray.getJSONArray(i), cls);
            }
            return jSONArray.get(i) instanceof JSONObject ? bindObject(jSONArray.getJSONObject(i), cls) : jSONArray.get(i);
        }

        private static void setFieldValue(Object obj, Field field, Object obj2) {
            Object obj3;
            Interceptable interceptable = $ic;
            // Null and empty-string values never reach the field, so absent or blank JSON leaves
            // the field's existing value.
            if ((interceptable == null || interceptable.invokeLLL(20045, null, obj, field, obj2) == null) && obj != null && field != null && obj2 != null && !"".equals(obj2)) {
                try {
                    Class type = field.getType();
                    field.setAccessible(true);
                    // Date fields take the value's string form in the pattern "yyyy-MM-dd
                    // HH:mm:ss". A parse failure falls into the catch, and the field is left
                    // unset.
                    if (!Date.class.isAssignableFrom(type)) {
                        obj3 = obj2;
                    } else {
                        obj3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(obj2.toString());
                    }
                    field.set(obj, obj3);
                } catch (Exception e) {
                }
            }
        }

        private static Object[] toArray(JSONArray jSONArray, Class cls) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(20049, null, jSONArray, cls)) != null) {
                return (Object[]) invokeLL.objValue;
            }
            if (TypeChecker.isNull(jSONArray) || cls == null) {
                return null;
            }
            int length = jSONArray.length();
            // The array has the full JSON length up front. If one element fails, the partly filled
            // array is returned, with that slot and all later ones still null. For example, with 3
            // elements and a failure at index 1, the result is [first, null, null].
            Object[] objArr = (Object[]) Array.newInstance(cls, length);
            boolean z = TypeChecker.isArray(cls) || TypeChecker.isCollection(cls);
            for (int i = 0; i < length; i++) {
                try {
                    objArr[i] = readItem(jSONArray, i, cls, z);
                } catch (JSONException e) {
                    return objArr;
                }
            }
            return objArr;
        }

        private static Object toCollection(JSONArray jSONArray, Class cls) throws JSONException {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(20050, null, jSONArray, cls)) != null) {
                return invokeLL.objValue;
            }
            if (TypeChecker.isNull(jSONArray) || !TypeChecker.isCollection(cls)) {
                return null;
            }
            // The item type comes from the collection class's generic superclass.
            Class itemClass = null;
            Type genericSuperclass = cls.getGenericSuperclass();
            // An item class is found only when the collection class directly extends a generic
            // type with a concrete class argument, for example class Items extends
            // ArrayList<Item>. For ArrayList itself the argument is a type variable, not a Class,
            // so null is returned.
            if (genericSuperclass instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                if (actualTypeArguments != null && actualTypeArguments.length > 0 && actualTypeArguments[0] instanceof Class) {
                    itemClass = (Class) actualTypeArguments[0];
                }
            }
            if (itemClass == null) {
                return null;
            }
            // The collection class itself is instantiated, so it needs a no-argument constructor.
            Collection collection = (Collection) createInstance(cls);
            boolean z = TypeChecker.isArray(itemClass) || TypeChecker.isCollection(itemClass);
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // A JSONException stops the loop; the items added before it stay in the
                    // returned collection.
                    collection.add(readItem(jSONArray, i, itemClass, z));
                }
            } catch (JSONException e) {
                // Keep the items read so far.
            }
            return collection;
        }
    }

    public JsonMapper() {
    }

    public static Object fromJson(String str, Class cls) throws JSONException {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(20051, null, str, cls)) != null) {
            return invokeLL.objValue;
        }
        // Null or empty text, or a null class, gives null without any parsing.
        if (cls == null || str == null || str.length() == 0) {
            return null;
        }
        // Array and Collection targets need JSON text that parses as an array; everything else is
        // parsed as an object, and malformed text throws JSONException from the parser.
        if (TypeChecker.isArray(cls) || TypeChecker.isCollection(cls)) {
            return ObjectBinder.bindArray(new JSONArray(str), cls);
        }
        return ObjectBinder.bindObject(new JSONObject(str), cls);
    }
}

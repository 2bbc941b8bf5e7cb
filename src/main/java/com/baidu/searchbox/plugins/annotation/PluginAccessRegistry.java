/*
 * Records, for each class, which of its own methods carry a PluginAccessable annotation whose name
 * and parameter list agree with the real method, and answers whether a given name and parameter
 * types are among them. containsMethod registers a class lazily on its first query, under the
 * instance lock: it scans the declared methods once and caches a ClassEntry in methodMap, and
 * later queries reuse that entry. ClassEntry groups MethodSignature lists by method name.
 * paramsMatch treats a null array and an empty array as equal, so callers may pass either for a
 * method with no parameters.
 */
package com.baidu.searchbox.plugins.annotation;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginAccessRegistry {

    /**
     * The & true leaves GLOBAL_DEBUG unchanged. When this is true, a mismatched annotation throws
     * during registration; otherwise the method is skipped.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * An entry is stored even when no method qualifies, so each class is scanned at most once;
     * access is guarded by this instance's monitor.
     */
    public Map<Class<?>, ClassEntry> methodMap;
    /**
     * Created when the class loads, so getInstance finds it set unless this public field is later
     * assigned null.
     */
    public static PluginAccessRegistry instance = new PluginAccessRegistry();

    private PluginAccessRegistry() {
        methodMap = new HashMap<>();
    }

    public static PluginAccessRegistry getInstance() {
        if (instance == null) {
            synchronized (PluginAccessRegistry.class) {
                if (instance == null) {
                    instance = new PluginAccessRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * containsMethod already holds this monitor, and Java monitors are reentrant, so nesting the
     * lock here does not block.
     */
    private void ensureRegistered(Class<?> clazz) {
        synchronized (this) {
            if (!methodMap.containsKey(clazz)) {
                registerClass(clazz);
            }
        }
    }

    private void registerClass(Class<?> clazz) {
        ClassEntry entry = new ClassEntry(clazz);
        // 获取当前 class 声明的所用方法（不包括继承的）
        Method[] methods = clazz.getDeclaredMethods();
        if (methods != null) {
            for (Method method : methods) {
                if (method.isAnnotationPresent(PluginAccessable.class)) {
                    PluginAccessable annotation = method.getAnnotation(PluginAccessable.class);
                    if (annotation != null) {
                        // A method qualifies only if its real name equals methodName() and its
                        // parameter types match paramClasses(), e.g. foo(String) annotated with
                        // "foo" and {String.class} is added, but the same method annotated with
                        // paramClasses {} is not.
                        if (!TextUtils.equals(method.getName(), annotation.methodName())) {
                            if (DEBUG) {
                                throw new RuntimeException("Annotation PluginAccessable method "
                                        + method.getName() + " is not " + annotation.methodName());
                            }
                        } else if (!paramsMatch(method.getParameterTypes(), annotation.paramClasses())) {
                            if (DEBUG) {
                                throw new RuntimeException("Annotation PluginAccessable method "
                                        + method.getName() + " parameterTypes declared error!");
                            }
                        } else {
                            entry.addMethod(
                                    annotation.methodName(),
                                    new MethodSignature(annotation.methodName(), annotation.paramClasses()));
                        }
                    }
                }
            }
        }
        // Stored even when the entry is empty, which marks the class as already scanned.
        methodMap.put(clazz, entry);
    }

    /**
     * Gives false for a class with no qualifying method and, through hasMatch, for a null or empty
     * methodName.
     */
    public boolean containsMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
        boolean contains = false;
        synchronized (this) {
            ensureRegistered(clazz);
            ClassEntry entry = methodMap.get(clazz);
            if (entry != null) {
                contains = entry.hasMatch(methodName, parameterTypes);
            }
        }
        return contains;
    }

    /**
     * paramsMatch(new Class[0], null) and paramsMatch(null, new Class[0]) return true; every other
     * case uses Arrays.equals, where two nulls are equal and null against a non-empty array is
     * not.
     */
    public static boolean paramsMatch(Class<?>[] params1, Class<?>[] params2) {
        if (params1 != null && params1.length == 0 && params2 == null) {
            return true;
        } else if (params2 != null && params2.length == 0 && params1 == null) {
            return true;
        } else {
            return Arrays.equals(params1, params2);
        }
    }

    public static class ClassEntry {

        public Class<?> clazz; // 入口 Class

        // 同名函数签名列表 <methodName, MethodSignatureList>
        public Map<String, List<MethodSignature>> mMap;

        public ClassEntry(Class<?> clazz) {
            this.clazz = clazz;
            mMap = new HashMap<>();
        }

        /**
         * Empty names and null signatures are ignored; a duplicate signature is appended again
         * rather than merged.
         */
        public void addMethod(String methodName, MethodSignature signature) {
            if (!TextUtils.isEmpty(methodName) && signature != null) {
                List<MethodSignature> methods = mMap.get(methodName);
                if (methods == null) {
                    methods = new ArrayList<>();
                    mMap.put(methodName, methods);
                }
                methods.add(signature);
            }
        }

        /**
         * Returns true at the first stored signature under that name whose parameters pass
         * paramsMatch.
         */
        public boolean hasMatch(String methodName, Class<?>[] parameterTypes) {
            if (!TextUtils.isEmpty(methodName)) {
                List<MethodSignature> methods = mMap.get(methodName);
                if (methods != null) {
                    for (MethodSignature method : methods) {
                        if (paramsMatch(method.getParamClasses(), parameterTypes)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    }

    /**
     * 具体的方法签名实体
     */
    public static class MethodSignature {

        public String methodName;
        public Class<?>[] paramClasses;

        public MethodSignature(String methodName, Class<?>[] paramClasses) {
            super();
            this.methodName = methodName;
            this.paramClasses = paramClasses;
        }

        public Class<?>[] getParamClasses() {
            return paramClasses;
        }

        public String getMethodName() {
            return methodName;
        }

        /**
         * Names are compared null-safely with TextUtils.equals, and parameters through
         * paramsMatch, so null and empty parameter arrays count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof MethodSignature) {
                MethodSignature other = ((MethodSignature) o);
                if (TextUtils.equals(methodName, other.getMethodName())
                        && paramsMatch(paramClasses, other.getParamClasses())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

    }
}

package com.baidu.megapp.pack;

import java.lang.reflect.Field;

/**
 * Reads and writes fields, private ones too, of an object or of a class's static fields by name.
 * A field is looked up in the class and then in its superclasses; a field that cannot be found or
 * read fails with an IllegalStateException.
 */
public final class Reflector {
    private final Class<?> mClass;
    private final Object mTarget;
    private Field mField;

    private Reflector(Class<?> clazz, Object target) {
        mClass = clazz;
        mTarget = target;
    }

    public static Reflector forObject(Object target) {
        return new Reflector(target.getClass(), target);
    }

    public static Reflector forClass(Class<?> clazz) {
        return new Reflector(clazz, null);
    }

    /**
     * Points this reflector at the field {@code name}, for {@link #get()}.
     */
    public Reflector field(String name) {
        mField = find(name);
        return this;
    }

    public Object get() {
        try {
            return mField.get(mTarget);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object get(String name) {
        return field(name).get();
    }

    public void set(String name, Object value) {
        try {
            find(name).set(mTarget, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field find(String name) {
        for (Class<?> c = mClass; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Looks in the superclass next.
            }
        }
        throw new IllegalStateException("no field " + name + " in " + mClass.getName());
    }
}

/*
 * Copies field values by reflection between objects of possibly unrelated classes, matching fields
 * by name.
 */
package com.jalratra.xc.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean属性拷贝
 */
public class BeanUtils {

    /**
     * 把src中与dest同名、类型兼容的字段值拷贝到dest（含父类字段，忽略static/final字段）
     */
    public static void beanCopy(Object src, Object dest) {
        if (src == null || dest == null) {
            return;
        }
        // The first pass walks from the runtime class up toward Object. The containsKey check
        // keeps the subclass field when a superclass declares a field with the same name.
        Map<String, Field> srcFields = new HashMap<>();
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!isCopyable(f) || srcFields.containsKey(f.getName())) {
                    continue;
                }
                srcFields.put(f.getName(), f);
            }
        }
        // Every dest field with a matching name gets the value, including a superclass field
        // hidden by a subclass field of the same name.
        for (Class<?> c = dest.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field destField : c.getDeclaredFields()) {
                Field srcField = srcFields.get(destField.getName());
                if (srcField == null || !isCopyable(destField)) {
                    continue;
                }
                try {
                    // setAccessible lets private fields be read and written.
                    srcField.setAccessible(true);
                    destField.setAccessible(true);
                    Object value = srcField.get(src);
                    // Writing null into a primitive field would throw. Skipping leaves the dest
                    // field's current value, so a null Integer does not reset an int field to 0.
                    if (value == null && destField.getType().isPrimitive()) {
                        continue;
                    }
                    // The copy is shallow: the same object reference is stored, not a copy of it.
                    // Field.set unboxes and widens where it can, and a type that cannot convert
                    // throws IllegalArgumentException, which is caught below.
                    destField.set(dest, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // 类型不兼容的同名字段不拷贝
                }
            }
        }
    }

    private static boolean isCopyable(Field f) {
        int m = f.getModifiers();
        // Synthetic fields, such as an inner class's reference to its outer instance, are never
        // copied.
        return !Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic();
    }
}

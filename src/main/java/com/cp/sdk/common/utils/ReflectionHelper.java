/*
 * Wraps Java reflection: it loads a class by name, or makes a no-argument declared method
 * accessible and calls it statically or on an object; every failure is thrown to the caller.
 */
package com.cp.sdk.common.utils;

import java.lang.reflect.Method;

/** Reflection on classes and members that the SDK does not publish. */
public class ReflectionHelper {

    public interface ReflectRunnable<I, O> {
        O run(I input);
    }

    public static Class<?> importClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object invokeStaticMethod(Class<?> cls, String name) throws Exception {
        Method method = cls.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    public static Object invokeInstanceMethod(Object target, String name) throws Exception {
        // Only methods declared on the target's runtime class are found, not inherited ones.
        Method method = target.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }
}

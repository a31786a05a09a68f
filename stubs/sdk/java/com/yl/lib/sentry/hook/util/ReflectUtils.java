// Stand-in for PrivacySentry (no registry serves it): calls a method by name on an object, searching its
// class and superclasses; null when it has none.
package com.yl.lib.sentry.hook.util;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static class Utils {
        public static Object invokeMethod(Object obj, String name, Class<?>[] types, Object[] args) {
            for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    return method.invoke(obj, args);
                } catch (NoSuchMethodException ignored) {
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            return null;
        }
    }
}

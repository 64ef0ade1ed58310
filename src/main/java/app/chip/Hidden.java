/*
 * Wraps reflection on declared members. Each helper looks the member up on the given class only,
 * opens access, then reads, writes or invokes it on owner. Superclasses are not searched, so type
 * must be the class that declares the member. Every reflective failure becomes an
 * IllegalStateException.
 */
package app.chip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the members Material 1.2.1 keeps private or package-private, which its own inner
 * classes (the originals of the helpers in app.chip and app.expand) use directly.
 */
public final class Hidden {
    private Hidden() {
    }

    public static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object call(Class<?> type, Object owner, String name, Class<?>[] params, Object... args) {
        try {
            Method method = type.getDeclaredMethod(name, params);
            method.setAccessible(true);
            // owner may be null for a static method, and args must match params in order.
            return method.invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

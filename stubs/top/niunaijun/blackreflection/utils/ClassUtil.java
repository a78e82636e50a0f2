/* Part of the stand-in for the BlackReflection library (not served): resolves the hidden class behind a mirror. */
package top.niunaijun.blackreflection.utils;

import top.niunaijun.blackreflection.annotation.BClassName;

public final class ClassUtil {
    private ClassUtil() {
    }

    /** The class the mirror names in its @BClassName, or null where this runtime lacks it. */
    public static Class<?> classReady(Class<?> mirror) {
        BClassName name = mirror.getAnnotation(BClassName.class);
        if (name == null) {
            return null;
        }
        return forName(name.value(), mirror.getClassLoader());
    }

    public static Class<?> forName(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}

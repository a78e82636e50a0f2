/*
 * Stand-in for the BlackReflection library (not served): BlackReflection.create(mirror, target, withException)
 * gives a java.lang.reflect.Proxy of a mirror interface over a hidden class (named by @BClassName). A mirror
 * method means, by its name: "_new" a constructor; "_set_x(v)" writes field x; "_check_x()" gives field x or
 * null; @BField "x()" reads field x; anything else calls the method of that name and parameter types
 * (@BParamClassName gives a hidden parameter type). A null target reaches static members. With
 * withException false a failure gives null (or 0/false), with true it is thrown.
 */
package top.niunaijun.blackreflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.annotation.BField;
import top.niunaijun.blackreflection.annotation.BParamClassName;
import top.niunaijun.blackreflection.utils.ClassUtil;

public final class BlackReflection {
    private BlackReflection() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> mirror, Object target, boolean withException) {
        return (T) Proxy.newProxyInstance(mirror.getClassLoader(), new Class<?>[]{mirror}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return mirror.getName() + "(" + target + ")";
                }
            }
            try {
                return call(mirror, target, method, args == null ? new Object[0] : args);
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (withException) {
                    throw cause;
                }
                return defaultValue(method.getReturnType());
            }
        });
    }

    private static Object call(Class<?> mirror, Object target, Method method, Object[] args) throws Exception {
        Class<?> clazz = ClassUtil.classReady(mirror);
        if (clazz == null) {
            throw new ClassNotFoundException(mirror.getName());
        }
        String name = method.getName();
        if (name.startsWith("_check_")) {
            try {
                return findField(clazz, name.substring(7));
            } catch (NoSuchFieldException e) {
                return null;
            }
        }
        if (name.startsWith("_set_")) {
            findField(clazz, name.substring(5)).set(target, args[0]);
            return null;
        }
        if (method.isAnnotationPresent(BField.class)) {
            return findField(clazz, name).get(target);
        }
        Class<?>[] types = paramTypes(method, clazz.getClassLoader());
        if (name.equals("_new")) {
            Constructor<?> c = clazz.getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        }
        return accessible(findMethod(clazz, name, types)).invoke(target, args);
    }

    private static Class<?>[] paramTypes(Method method, ClassLoader loader) throws ClassNotFoundException {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < types.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof BParamClassName) {
                    types[i] = Class.forName(((BParamClassName) a).value(), false, loader);
                }
            }
        }
        return types;
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + name);
    }

    private static Method findMethod(Class<?> clazz, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return clazz.getMethod(name, types);
    }

    private static <A extends AccessibleObject> A accessible(A member) {
        member.setAccessible(true);
        return member;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        return type == int.class ? 0 : type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }
}

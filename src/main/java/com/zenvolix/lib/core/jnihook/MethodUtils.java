/*
 * Builds JVM-style type descriptors and slash-separated class names from reflected methods.
 * getDesc(Method) wraps the descriptor of each parameter type in parentheses and appends the
 * return type's descriptor. The Class overload recurses through array component types, and ends in
 * either a primitive letter or an L...; reference form. Every method is static and keeps no state.
 */
package com.zenvolix.lib.core.jnihook;

import androidx.annotation.Keep;

import java.lang.reflect.Method;

@Keep
public class MethodUtils {
    /**
     * Example: int f(String s, long[] a) yields "(Ljava/lang/String;[J)I", and a void method with
     * no parameters yields "()V".
     */
    public static String getDesc(Method method) {
        StringBuffer stringBuffer = new StringBuffer("(");
        Class<?>[] parameterTypes = method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            stringBuffer.append(getDesc(parameterTypes[i]));
        }
        stringBuffer.append(")");
        stringBuffer.append(getDesc(method.getReturnType()));
        return stringBuffer.toString();
    }

    /**
     * Maps each of the nine primitive classes, including void, to its one-letter descriptor code;
     * note that long maps to J and boolean to Z, not L and B.
     */
    private static String getPrimitiveLetter(Class<?> clazz) {
        String result = null;
        if (Integer.TYPE.equals(clazz)) {
            result="I";
        } else if (Void.TYPE.equals(clazz)) {
            result="V";
        } else if (Boolean.TYPE.equals(clazz)) {
            result="Z";
        } else if (Character.TYPE.equals(clazz)) {
            result="C";
        } else if (Byte.TYPE.equals(clazz)) {
            result="B";
        } else if (Short.TYPE.equals(clazz)) {
            result="S";
        } else if (Float.TYPE.equals(clazz)) {
            result="F";
        } else if (Long.TYPE.equals(clazz)) {
            result="J";
        } else if (Double.TYPE.equals(clazz)) {
            result="D";
        }
        if (result != null) {
            return result;
        } else {
            // Only a non-primitive class reaches here, and getDesc calls this method only for
            // primitive classes, so that path does not throw.
            throw new IllegalStateException("Type: " + clazz.getCanonicalName() + " is not a primitive type");
        }
    }

    /**
     * Internal-name form: the regex replaces every dot with a slash and keeps the $ that getName
     * uses for nested classes, so java.util.Map$Entry gives java/util/Map$Entry.
     */
    private static String getType(Class<?> clazz) {
        if (clazz.isArray()) {
            Class<?> componentType = clazz.getComponentType();
            return "[" + getDesc(componentType);
        } else if (!clazz.isPrimitive()) {
            return clazz.getName().replaceAll("\\.", "/");
        } else {
            return getPrimitiveLetter(clazz);
        }
    }

    /**
     * Each recursive call peels one array dimension, so String[][] gives "[" + "[" +
     * "Ljava/lang/String;" = "[[Ljava/lang/String;".
     */
    private static String getDesc(Class<?> clazz) {
        String desc = null;
        if (clazz.isPrimitive()) {
            desc = getPrimitiveLetter(clazz);
        } else if (clazz.isArray()) {
            desc = "[" + getDesc(clazz.getComponentType());
        } else {
            desc = "L" + getType(clazz) + ";";
        }
        return desc;
    }
    /**
     * Returns the bare slash-separated name without the L and ; wrapping, e.g. "java/lang/Object"
     * rather than "Ljava/lang/Object;".
     */
    public static String getDeclaringClass(Method method) {
        return method.getDeclaringClass().getName().replace(".", "/");
    }

    public static String getMethodName(Method method) {
        return method.getName();
    }
}

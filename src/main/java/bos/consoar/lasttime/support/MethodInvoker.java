/*
 * Calls a named method on an object through reflection, building the parameter type list from each
 * TypedArg's declared type rather than from its value.
 */
package bos.consoar.lasttime.support;

import java.lang.reflect.Method;

public class MethodInvoker {

    public static void invokeMethod(Object target, String methodName, TypedArg... typedArgs) {
        if (target == null) {
            return;
        }

        try {
            Class<?>[] paramTypes;
            Object[] paramValues;
            // A null array, possible only when a caller passes one explicitly, is treated as no
            // arguments.
            if (typedArgs != null) {
                int size = typedArgs.length;
                paramTypes = new Class<?>[size];
                paramValues = new Object[size];
                for (int i = 0; i < size; i++) {
                    paramTypes[i] = typedArgs[i].getType();
                    paramValues[i] = typedArgs[i].getValue();
                }
            } else {
                paramTypes = new Class<?>[]{};
                paramValues = new Object[]{};
            }
            // getDeclaredMethod sees only methods declared on the runtime class itself, not
            // inherited ones, and the types must match exactly, so an int parameter needs
            // int.class rather than Integer.class.
            Method method = target.getClass().getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            method.invoke(target, paramValues);
        } catch (Throwable tr) {
            // Errors are ignored silently.
        }
    }

}

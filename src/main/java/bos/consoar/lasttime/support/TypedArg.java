/*
 * Pairs an argument value with the Class that MethodInvoker uses for method lookup, so a primitive
 * type or a null value can still be named exactly.
 */
package bos.consoar.lasttime.support;

import android.support.annotation.Nullable;

public final class TypedArg {
    private final Object value;
    private final Class type;
    public TypedArg(@Nullable Object value, @Nullable Class type) {
        this.value = value;
        this.type = type;
    }

    @Nullable
    final Object getValue() {
        return value;
    }

    @Nullable
    final Class getType() {
        return type;
    }
}

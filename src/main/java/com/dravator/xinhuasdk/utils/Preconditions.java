package com.dravator.xinhuasdk.utils;

/**
 * 参数检查。
 * <p>
 * Each check throws at once when its condition fails, so a null reaches no further than the
 * call that received it.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference, or throws {@link NullPointerException} when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the reference, or throws {@link NullPointerException} with the message's text when
     * it is null.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws {@link IllegalStateException} when the expression is false. The message is built
     * with {@link String#format(String, Object...)}.
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}

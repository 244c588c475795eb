/*
 * Turns a raw IEEE 754 int bit pattern into the matching float.
 */
package app.util;

import kotlin.PublishedApi;

public final class FloatBits {
    @PublishedApi
    public static final float bitsToFloat(int bits) {
        return Float.intBitsToFloat(bits);
    }
}

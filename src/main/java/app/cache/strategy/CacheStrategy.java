/*
 * A fixed set of cache strategies, each pairing an int code with flags that say whether memory and
 * disk caching apply. The constructor is private, so only the five constants exist and they can be
 * compared by identity.
 */
package app.cache.strategy;

public class CacheStrategy {
    private static final int C_DEFAULT = 0;
    private static final int C_LEGACY = 1;
    private static final int C_DISABLED = 2;
    private static final int C_CACHE_ONLY = 3;
    private static final int C_NETWORK_FIRST = 4;

    public static final CacheStrategy DEFAULT = new CacheStrategy(C_DEFAULT, true, false);

    @Deprecated
    public static final CacheStrategy LEGACY = new CacheStrategy(C_LEGACY, true, true);
    public static final CacheStrategy DISABLED = new CacheStrategy(C_DISABLED, false, false);
    public static final CacheStrategy CACHE_ONLY = new CacheStrategy(C_CACHE_ONLY, true, false);

    public static final CacheStrategy NETWORK_FIRST = new CacheStrategy(C_NETWORK_FIRST, true, false);

    /**
     * The order matches the codes, so VALUES[c].code == c; for example, VALUES[2] is DISABLED.
     */
    public static final CacheStrategy[] VALUES = new CacheStrategy[] {DEFAULT, LEGACY, DISABLED, CACHE_ONLY, NETWORK_FIRST};


    /**
     * The strategy code.
     */
    public final int code;

    /**
     * LEGACY is the only strategy with useDisk true, and DISABLED is the only one with useMemory
     * false.
     */
    public final boolean useMemory, useDisk;

    private CacheStrategy(int code, boolean useMemory, boolean useDisk) {
        this.code = code;
        this.useMemory = useMemory;
        this.useDisk = useDisk;
    }
}

// Stand-in for RxCache 2 (io.rx_cache2.internal.RxCache, VictorAlbertos/RxCache), which the registry
// does not serve. Only the members the framework calls. It keeps no cache: a providers interface made
// by using() answers each call with the source Observable passed to it, so every call goes to the source.
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;

public final class RxCache {
    private RxCache() {
    }

    /**
     * Each method of the providers interface must take the source Observable among its arguments
     * and return an Observable.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders},
                (proxy, method, args) -> invoke(proxy, method, args));
    }

    private static Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return proxy.getClass().getName();
            }
        }
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    return arg;
                }
            }
        }
        throw new IllegalArgumentException(method.getName() + " takes no source Observable");
    }

    /**
     * Nothing is cached, so there is nothing to evict: completes at once.
     */
    public Observable<Void> evictAll() {
        return Observable.empty();
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory can not be null");
            }
            return new RxCache();
        }
    }
}

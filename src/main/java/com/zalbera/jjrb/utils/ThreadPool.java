package com.zalbera.jjrb.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background threads the screens' tasks run on.
 */
public final class ThreadPool {

    public static final Executor EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPool() {
    }
}

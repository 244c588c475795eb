package com.zalbera.jjrb.app.util;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a background executor "prefix-1", "prefix-2", ... so they can be told apart
 * in logs and traces. The threads are daemons, so a pending background write never keeps the
 * process alive.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}

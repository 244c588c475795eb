/*
 * Installs an RxJava global error handler. It unwraps UndeliverableException and drops IOException
 * and InterruptedException after logging them. All other errors go to the current thread's
 * uncaught exception handler.
 */
package com.zalbera.jjrb.app;

import java.io.IOException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

final class RxErrorHandler2 {
    private RxErrorHandler2() {

    }

    static void handleUndeliverable(Throwable throwable) {

        boolean shouldHandleUndeliverable = false;
        Throwable error = throwable;
        // Only an UndeliverableException that has a cause is unwrapped; other throwables are
        // examined as they are.
        if (error instanceof UndeliverableException && error.getCause() != null) {
            error = error.getCause();
            shouldHandleUndeliverable = true;
        }

        // These types are dropped whether they arrived wrapped or bare.
        if (error instanceof IOException || error instanceof InterruptedException) {
            //ignore
            Timber.w(error, "RxJava undeliverable error ignored");
            return;
        }

        if (shouldHandleUndeliverable) {
            Timber.w(error, "RxJava undeliverable error forwarded to crash handler");
        }
        // If the current thread has no uncaught exception handler, the error is neither logged nor
        // rethrown.
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(currentThread, error);
        }
    }

    static void registerErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler2::handleUndeliverable);
    }
}

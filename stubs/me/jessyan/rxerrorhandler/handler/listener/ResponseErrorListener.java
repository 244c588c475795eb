// Stand-in for me.jessyan:rxerrorhandler 2.1.1 (ResponseErrorListener), which the registry does not serve.
// Only the members the app and the framework call; same names and behaviour as the library.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * The app's one place for errors of requests subscribed through ErrorHandleSubscriber.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> {
    };
}

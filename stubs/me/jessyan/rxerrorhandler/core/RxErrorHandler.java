// Stand-in for me.jessyan:rxerrorhandler 2.1.1 (RxErrorHandler), which the registry does not serve.
// Only the members the app and the framework call; same names and behaviour as the library.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Holds the one {@link ErrorHandlerFactory} that every ErrorHandleSubscriber hands its errors to.
 */
public class RxErrorHandler {
    private final ErrorHandlerFactory mHandlerFactory;

    private RxErrorHandler(Builder builder) {
        this.mHandlerFactory = builder.errorHandlerFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return mHandlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener mResponseErrorListener;
        private ErrorHandlerFactory errorHandlerFactory;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.mResponseErrorListener = responseErrorListener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) {
                throw new IllegalStateException("Context is required");
            }
            if (mResponseErrorListener == null) {
                throw new IllegalStateException("ResponseErrorListener is required");
            }
            this.errorHandlerFactory = new ErrorHandlerFactory(context, mResponseErrorListener);
            return new RxErrorHandler(this);
        }
    }
}

/*
 * Routes requests to registered providers using two keys: the request builder's runtime class and
 * the requested response data type. Subclasses fill the registry in registerProviders(), which
 * runs only when setup() is called, so setup() must come before any call. call() looks up the
 * provider, runs it, and sends any exception either to the caller's exception handler or out as a
 * NetworkException. The final handler always runs once a provider has been found.
 */
package mobile.xinhuamm.common.httpfacade;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽象 HTTP 客户端
 */
public abstract class HttpClient {
    /**
     * Outer key is the request builder class, inner key is the response data type.
     */
    private final Map<Class<? extends RequestBuilder>, Map<Class<?>, IProvider<?, ?>>> providers;
    protected HttpClient() {
        providers = new HashMap<>();
    }
    protected abstract void registerProviders();
    public void setup() {
        registerProviders();
    }

    /**
     * Registering the same request/response pair again replaces the earlier provider and logs a
     * warning.
     */
    protected <RequestType extends RequestBuilder, ResponseDataType> void registerProvider(Class<RequestType>                      requestType,
                                                                                           Class<ResponseDataType>                   responseDataType,
                                                                                           IProvider<RequestType, ResponseDataType>  provider) {
        if (providers.containsKey(requestType)) {
            Map<Class<?>, IProvider<?, ?>> category = providers.get(requestType);
            if (category.containsKey(responseDataType)) {
                Log.w("HttpClient", "provider was replaced.");
            }
            category.put(responseDataType, provider);
        } else {
            Map<Class<?>, IProvider<?, ?>> category = new HashMap<>();
            category.put(responseDataType, provider);
            providers.put(requestType, category);
        }
    }

    public abstract Object getRapidClient();

    /**
     * Matches only the exact classes, with no superclass lookup. Returns null when either level is
     * missing. The unchecked cast holds because registerProvider only stores a provider under its
     * own type pair.
     */
    private <RequestType extends RequestBuilder, ResponseDataType> IProvider<RequestType, ResponseDataType> findProvider(Class<RequestType> requestType, Class<ResponseDataType> responseDataType) {
        Map<Class<?>, IProvider<?, ?>> category = providers.get(requestType);
        return category == null ? null : (IProvider<RequestType, ResponseDataType>)category.get(responseDataType);
    }

    protected final <RequestType extends RequestBuilder, ResponseDataType> HttpCall call(RequestType                                 request,
                                                                                         Class<ResponseDataType>                     responseDataType,
                                                                                         ResponseBuilder.ResponseHandler<ResponseDataType>      responseHandler,
                                                                                         ResponseBuilder.FailureHandler                         failureHandler,
                                                                                         ResponseBuilder.ExceptionHandler                       exceptionHandler,
                                                                                         ResponseBuilder.FinalHandler                           finalHandler) {
        @SuppressWarnings("unchecked")
        Class<RequestType> requestType = (Class<RequestType>)request.getClass();
        // Returned when the provider throws and an exception handler takes the error. It reports
        // itself as both complete and cancelled.
        HttpCall EMPTY = new HttpCall() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isCancel() {
                return true;
            }

            @Override
            public void cancel() {

            }
        };
        HttpCall ret = EMPTY;

        IProvider<RequestType, ResponseDataType> provider = findProvider(requestType, responseDataType);
        if (provider != null) {
            try {
                ret = provider.executeRequest(request, responseHandler, failureHandler);
            } catch (Exception e) {
                // ret still refers to EMPTY here because the assignment from executeRequest never
                // finished, so the message is recorded on EMPTY.
                ret.response = e.getMessage();
                ret.success = false;

                // With a handler, the exception is consumed and EMPTY is returned. Without one, a
                // NetworkException is rethrown unchanged and any other exception is wrapped in
                // one.
                if (exceptionHandler != null) {
                    exceptionHandler.onException(e);
                } else {
                    if (e instanceof NetworkException)
                        throw (NetworkException)e;
                    throw new NetworkException(e);
                }
            }finally {
                // Runs after success, after a handled exception and while rethrowing.
                if (finalHandler != null) {
                    finalHandler.onFinal();
                }
            }
        } else {
            // Raised outside the try, so neither the exception handler nor the final handler runs
            // when nothing is registered.
            throw new IllegalStateException("no any provider was found.");
        }

        return ret;
    }

}

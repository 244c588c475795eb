/*
 * Collects optional failure, exception and final handlers, then response() passes them with the
 * request to HttpClient.call. Each setter replaces the previous handler, and handlers set after
 * response() have no effect on that call.
 */
package mobile.xinhuamm.common.httpfacade;

public final class ResponseBuilder {
    public interface FailureHandler {
        void onFailure(int statusCode, String log) throws NetworkException;
    }

    public interface ExceptionHandler {
        void onException(Exception e) throws NetworkException;
    }

    public interface FinalHandler {
        void onFinal();
    }

    public interface ResponseHandler<T> {
        void success(T data);
    }
    private HttpClient            mClient;
    private RequestBuilder        mRequestBuilder;
    private FailureHandler        mFailureHandler;
    private ExceptionHandler      mExceptionHandler;
    private FinalHandler          mFinalHandler;

    protected ResponseBuilder(HttpClient client, RequestBuilder requestBuilder) {
        mClient = client;
        mRequestBuilder = requestBuilder;
    }

    public ResponseBuilder doFailure(FailureHandler handler) {
        mFailureHandler = handler;
        return this;
    }

    public ResponseBuilder catchException(ExceptionHandler handler) {
        mExceptionHandler = handler;
        return this;
    }

    public ResponseBuilder doFinal(FinalHandler handler) {
        mFinalHandler = handler;
        return this;
    }

    /**
     * The provider is chosen by the request's class together with responseDataType, so both must
     * match a registration.
     */
    public <T> HttpCall response(Class<T> responseDataType, ResponseBuilder.ResponseHandler<T> handler) {
        return mClient.call(mRequestBuilder, responseDataType, handler, mFailureHandler, mExceptionHandler, mFinalHandler);
    }
}

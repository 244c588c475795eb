/*
 * Performs one request builder type and reports parsed data or failure through the callbacks; it
 * may throw.
 */
package mobile.xinhuamm.common.httpfacade;

public interface IProvider<RequestType extends RequestBuilder, ResponseDataType> {
    HttpCall executeRequest(RequestType requestBuilder, ResponseBuilder.ResponseHandler<ResponseDataType> responseHandler, ResponseBuilder.FailureHandler failureHandler) throws Exception;
}

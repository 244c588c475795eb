/*
 * Reports the outcome of an asynchronous OSS request, typed by its request and result classes.
 */
package app.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 异步调用回调接口，用于异步操作提供回调监听
 */

public interface OssCallback<TRequest extends OSSRequest, TResult extends OSSResult> {

    void onSuccess(TRequest request, TResult result);

    /**
     * Client-side and service-side errors arrive together in one call, so the handler can look at
     * either one.
     */
    void onFailure(TRequest request, ClientException clientException, ServiceException serviceException);
}

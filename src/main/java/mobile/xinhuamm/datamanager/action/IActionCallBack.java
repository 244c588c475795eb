package mobile.xinhuamm.datamanager.action;

/**
 * What an action reports while it runs: start, each result, the end, or its error.
 *
 * @param <T> the type of the results
 */
public interface IActionCallBack<T> {

    void onStartCallback();

    void onNextCallback(T t);

    void onFinishedCallback();

    void onErrorCallback(Throwable e);
}

/*
 * Handle for an issued request: a success flag, response text and completion/cancel state.
 */
package mobile.xinhuamm.common.httpfacade;

public abstract class HttpCall {
    public boolean success = false;
    public String response;

    public HttpCall() {

    }

    public abstract boolean isComplete();

    public abstract boolean isCancel();

    public abstract void cancel();
}

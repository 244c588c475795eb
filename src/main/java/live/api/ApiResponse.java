package live.api;

/**
 * The reply wrapper of the live service: code 0 is success, any other code a failure described by message.
 */
public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package mobile.xinhuamm.common.httpfacade;

/**
 * A request that failed: the connection, or a reply the response builder refused. Unchecked, so it
 * can leave HttpClient.call, which declares no exceptions.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * An unchecked exception that carries only a message, a cause or both. Each constructor passes its
 * arguments straight to RuntimeException and adds no state of its own.
 */
package app.error;

/**
 * 简单消息异常
 */
public class MessageRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -6468967874576651628L;

    public MessageRuntimeException() {
    }

    public MessageRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public MessageRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public MessageRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

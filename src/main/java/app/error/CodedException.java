package app.error;

/**
 * 带错误码类型的Exception
 */
public class CodedException extends Exception {
    private static final long serialVersionUID = 3731842424390998726L;

    private int code;
    public CodedException(int code) {
        super();
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public CodedException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;

    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified cause.
     *
     * @param cause the cause of this exception, may be {@code null}.
     */
    public CodedException(int code,Throwable cause) {
        super(cause);
        this.code = code;

    }

    /**
     * Constructs a new {@code Exception} with the current stack trace, the
     * specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param cause         the cause of this exception, may be {@code null}.
     */
    public CodedException(int code,String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        this.code = code;
    }
}

/*
 * Carries the same code 1002 as Code1002Exception, so only its type, not getCode, tells the two
 * apart. Its constructors mirror the message and cause overloads.
 */
package app.error;

/**
 * 错误码为1002的异常
 */
public class Code1002FallbackException  extends CodedException {
    private static final long serialVersionUID = -1426533877490484964L;

    public Code1002FallbackException() {
        super(1002);
    }

    public Code1002FallbackException(String message, Throwable cause) {
        super(1002, message, cause);
    }

    public Code1002FallbackException(String message) {
        super(1002, message);
    }

    public Code1002FallbackException(Throwable cause) {
        super(1002, cause);
    }
}

/*
 * A checked exception whose code is always 1002. Its four constructors mirror the message and
 * cause overloads of CodedException.
 */
package app.error;

/**
 *  错误码为1002的异常
 */
public class Code1002Exception extends CodedException {
    private static final long serialVersionUID = -9016496369828887591L;

    public Code1002Exception() {
        super(1002);
    }

    public Code1002Exception(final String message) {
        super(1002, message);
    }

    public Code1002Exception(final Throwable cause) {
        super(1002, cause);
    }

    public Code1002Exception(final String message, final Throwable cause) {
        super(1002, message, cause);
    }
}

package app.error;

/**
 * 带错误码的运行异常
 *
 */
public class CodedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 7906596804233893092L;

    private int code;

    public CodedRuntimeException(int code) {
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

    /**
     * Constructs a new {@code RuntimeException} that includes the current stack
     * trace.
     */
    public CodedRuntimeException() {
        this.code = 0;
    }
}

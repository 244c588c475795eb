/*
 * A checked exception fixed to code 1009, built with or without a message.
 */
package app.error;

/**
 * 错误码为1009的异常
 */
public class Code1009Exception extends CodedException {
    private static final long serialVersionUID = 6908339749836826785L;

    public Code1009Exception() {
        super(1009);
    }

    public Code1009Exception(String message) {
        super(1009, message);
    }

}

package app.codec;

public class EncodeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new {@code EncodeException} that includes the current stack
	 * trace.
	 */
	public EncodeException() {
	}

	/**
	 * Constructs a new {@code EncodeException} with the current stack trace and
	 * the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public EncodeException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Constructs a new {@code EncodeException} with the current stack trace,
	 * the specified detail message and the specified cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param cause
	 *            the cause of this exception, may be {@code null}.
	 */
	public EncodeException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	/**
	 * Constructs a new {@code EncodeException} with the current stack trace and
	 * the specified cause.
	 *
	 * @param cause
	 *            the cause of this exception, may be {@code null}.
	 */
	public EncodeException(Throwable cause) {
		super(cause);
	}

}

package app.codec;

public class DecodeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new {@code DecodeException} that includes the current stack
	 * trace.
	 */
	public DecodeException() {
	}

	/**
	 * Constructs a new {@code DecodeException} with the current stack trace and
	 * the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public DecodeException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Constructs a new {@code DecodeException} with the current stack trace,
	 * the specified detail message and the specified cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param cause
	 *            the cause of this exception, may be {@code null}.
	 */
	public DecodeException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	/**
	 * Constructs a new {@code DecodeException} with the current stack trace and
	 * the specified cause.
	 *
	 * @param cause
	 *            the cause of this exception, may be {@code null}.
	 */
	public DecodeException(Throwable cause) {
		super(cause);
	}

}

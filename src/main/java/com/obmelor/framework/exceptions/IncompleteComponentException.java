package com.obmelor.framework.exceptions;

/**
 * Exception for component that is in an unexpected/incomplete state. This does not alleviate the need for a
 * "NullPointerException" type of check (with dependency injection components, you should always check for a null
 * value).
 * 
 */
public class IncompleteComponentException extends FrameworkException {
	/**
	 * This stays fixed so that instances serialized earlier still deserialize; changing it makes
	 * those fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4466042621858141571L;

	/**
	 * Constructs an <code>IncompleteComponentException</code> with <code>null</code> as its error detail message.
	 */
	public IncompleteComponentException() {
		super();
	}

	/**
	 * Constructs an <code>IncompleteComponentException</code> with the specified detail message.
	 * 
	 * @param msg
	 *            the detailed message
	 */
	public IncompleteComponentException(String msg) {
		super(msg);
	}

	/**
	 * Constructs an <code>IncompleteComponentException</code> with a specified cause.
	 * 
	 * @param cause
	 *            a <code>java.lang.Throwable</code> that caused the problem.
	 */
	public IncompleteComponentException(Throwable cause) {
		// Any message here comes from FrameworkException's cause constructor, not from this class.
		super(cause);
	}

	/**
	 * Constructs an <code>IncompleteComponentException</code> with the specified detail message and a specified cause.
	 * 
	 * @param msg
	 *            the detailed message
	 * @param cause
	 *            a <code>java.lang.Throwable</code> that caused the problem.
	 */
	public IncompleteComponentException(String msg, Throwable cause) {
		// Both arguments go straight to FrameworkException, and no checks or changes are made
		// here.
		super(msg, cause);
	}
}

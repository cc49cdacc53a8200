package com.obmelor.framework.exceptions;

/**
 * Base of the framework's own exceptions. It is unchecked, so registration failures can pass
 * through callers that do not declare them.
 */
public class FrameworkException extends RuntimeException {
	private static final long serialVersionUID = -3127705950812617473L;

	public FrameworkException() {
		super();
	}

	public FrameworkException(String msg) {
		super(msg);
	}

	public FrameworkException(Throwable cause) {
		super(cause);
	}

	public FrameworkException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

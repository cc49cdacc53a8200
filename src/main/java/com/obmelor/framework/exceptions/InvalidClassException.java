package com.obmelor.framework.exceptions;

/**
 * Thrown when a class named as a framework component cannot be used as one.
 */
public class InvalidClassException extends FrameworkException {
	private static final long serialVersionUID = 2218950251760352950L;

	public InvalidClassException(String msg) {
		super(msg);
	}
}

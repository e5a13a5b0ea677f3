package spv.util;

/**
 * Thrown when a value can't be converted between units.
 */
public class UnitsException extends Exception {

	private static final long serialVersionUID = 1L;

}

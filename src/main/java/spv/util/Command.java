package spv.util;

/**
 * The controller that a line server belongs to. A server may have none.
 */
public interface Command {
}

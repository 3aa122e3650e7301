/*
 * Unchecked exception that carries only a message.
 */
package ro.evvono.etools.eparser.ascomputed;

/**
 * Used to report AsComputed errors.
 */
public class AsComputedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AsComputedException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning null skips capturing the call stack, so building and throwing it costs less.
        return null;
    }
}

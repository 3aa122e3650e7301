/*
 * Checked exception with a fixed message, which callers must declare or catch.
 */
package ro.evvono.etools.eparser.ascomputed;

/**
 * Thrown to reject a match.
 */
public class RejectMatchException extends Exception {

    private static final long serialVersionUID = 1L;

    public RejectMatchException() {
        super("Reject Match");
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning null skips capturing the call stack when the exception is created.
        return null;
    }
}

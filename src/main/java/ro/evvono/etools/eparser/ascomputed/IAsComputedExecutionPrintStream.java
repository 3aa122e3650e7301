/*
 * Sink for output lines, where each line is tagged with one of three type codes.
 */
package ro.evvono.etools.eparser.ascomputed;

public interface IAsComputedExecutionPrintStream {
    public final static int NONE = 0;
    public final static int ERROR = 1;
    public final static int WARNING = 2;

    /**
     * The type should be NONE, ERROR or WARNING.
     */
    void println(int type, String line);
}

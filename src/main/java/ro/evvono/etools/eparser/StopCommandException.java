package ro.evvono.etools.eparser;

/**
 * Exception thrown when the cancel command is called while parsing.
 * 
 * 
 */
class StopCommandException extends EToolsException {

    private static final long serialVersionUID = 1L;

    /**
     * Code and message are fixed; only file and line vary.
     */
    protected StopCommandException(String fileName, int line) {
	super("LOAD_STOPPED", "Load has been stopped !", fileName, line, "");
    }
}

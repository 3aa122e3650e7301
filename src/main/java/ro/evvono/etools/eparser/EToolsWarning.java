/*
 * Reuses every error field, message cleanup and equality rule, passing all constructor arguments
 * unchanged to the parent.
 */
package ro.evvono.etools.eparser;

/**
 * Class created to store warnings.
 * 
 */
public class EToolsWarning extends EToolsException {	
	private static final long serialVersionUID = 1L;

	public EToolsWarning(String errorCode, String message, String file,
			int line, String context) {
		super(errorCode, message, file, line, context);
	}	
}

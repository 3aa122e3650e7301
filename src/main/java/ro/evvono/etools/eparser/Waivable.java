package ro.evvono.etools.eparser;

/**
 * An interface for events that could be waived.
 */
public interface Waivable
	{
	/**
	 * Gets severity after waive.
	 * @return the severity
	 */
	public Object getSeverityAfterWaive();
	
	/**
	 * Sets severity after waive.
	 * @param s the severity 
	 */
	public void setSeverityAfterWaive( Object s );
	}

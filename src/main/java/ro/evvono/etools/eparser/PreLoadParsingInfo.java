package ro.evvono.etools.eparser;

/**
 * Parsing info used for notifying how many modules are to be loaded in this session.
 *  
 *
 */
public class PreLoadParsingInfo implements IParsingInfo {
	
	/**
	 * Stays 0 until the caller sets it.
	 */
	private int nofModules;

	@Override
	public int getKind() {
		return PRE_LOAD;
	}

	public int getNofModules() {
		return nofModules;
	}

	public void setNofModules(int nofModules) {
		this.nofModules = nofModules;
	}
}

/*
 * Reports that a module was scanned, tagged MODULE_SCANED, with its full name and a duration. Both
 * are set through setters and stay null or zero if unset.
 */
package ro.evvono.etools.eparser;

/**
 * Parsing info for when scanning a module.
 * 
 *
 */
public class ScanningParsingInfo implements IParsingInfo {

	private String			moduleFullName;
	private long			duration;

	@Override
	public int getKind() {
		return MODULE_SCANED;
	}

	public String getModuleFullName() {
		return moduleFullName;
	}

	public void setModuleFullName(String moduleFullName) {
		this.moduleFullName = moduleFullName;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}
}

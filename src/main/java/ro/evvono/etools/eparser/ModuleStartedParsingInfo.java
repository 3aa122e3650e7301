/*
 * Announces that one module has begun loading and carries the identifying data already known at
 * that point: short and full name, cluster index and module count, MD5 bytes and file size. It is
 * tagged MODULE_STARTED. Fields are set through setters with no checks, and any left unset read
 * back as null or zero.
 */
package ro.evvono.etools.eparser;

/**
 * Parsing info for notification that a module started to load.
 * 
 *
 */
public class ModuleStartedParsingInfo implements IParsingInfo {

	private String			moduleName;
	private String			moduleFullName;
	private int             clusterIndex;
	private int             clusterNofModules;
	private byte[]          md5;
	private long            fileSize;
	
	/**
	 * Fixed kind tag that lets a receiver of IParsingInfo objects pick this class out before
	 * casting.
	 */
	@Override
	public int getKind() {
		return MODULE_STARTED;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleFullName() {
		return moduleFullName;
	}

	public void setModuleFullName(String moduleFullName) {
		this.moduleFullName = moduleFullName;
	}

	public void setClusterIndex(int clusterIndex) {
		this.clusterIndex = clusterIndex;
	}

	public int getClusterIndex() {
		return clusterIndex;
	}

	public void setClusterNofModules(int clusterNofModules) {
		this.clusterNofModules = clusterNofModules;
	}

	public int getClusterNofModules() {
		return clusterNofModules;
	}

	/**
	 * The array is kept by reference, not copied, so the caller and this object share it.
	 */
	public void setMD5(byte[] md5) {
		this.md5 = md5;
	}

	public byte[] getMD5() {
		return this.md5;
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public long getFileSize() {
		return fileSize;
	}

}

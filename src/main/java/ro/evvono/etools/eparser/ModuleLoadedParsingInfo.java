/*
 * Carries the result of loading one module, tagged with the MODULE_LOADED kind from IParsingInfo
 * so a receiver of IParsingInfo objects can tell it apart from the other kinds and cast it. It is
 * a plain mutable holder: whoever loads the module fills it through the setters, in any order, and
 * a consumer reads it back through the getters. Nothing is checked or derived; unset fields keep
 * Java defaults (null references, false, zero). The AST, the lists, the comments map and the MD5
 * array are returned exactly as stored, so the caller and this object share the same mutable
 * instances.
 */
package ro.evvono.etools.eparser;

import antlr.collections.AST;

import java.util.List;
import java.util.Map;

/**
 * Parsing info for a module that was loaded.
 * 
 *
 */
public class ModuleLoadedParsingInfo implements IParsingInfo {

	private String			moduleName;
	private String			moduleFullName;
	private AST				moduleAST;
	/**
	 * Raw List types: the element type of errors and warnings is fixed only by whoever fills them,
	 * and every reader must cast accordingly.
	 */
	private List			moduleErrors;
	private List			moduleWarnings;
	/**
	 * Raw Map with no key or value type fixed here; the getter hands back this same map, not a
	 * copy.
	 */
	private Map             moduleComments;
	private boolean			snEncrypted;
	private boolean			dvtEncrypted;
	private long			duration;
	private boolean			skipped;
	private int             clusterIndex;
	private int             clusterNofModules;
	/**
	 * Stored and returned by reference, so changing the array after setMD5 also changes what
	 * getMD5 returns later.
	 */
	private byte[]          md5;
	private long            fileSize;

	/**
	 * The constant kind is the only thing a consumer can switch on before casting to this class.
	 */
	@Override
	public int getKind() {
		return MODULE_LOADED;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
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

	public AST getModuleAST() {
		return moduleAST;
	}

	public void setModuleAST(AST moduleAST) {
		this.moduleAST = moduleAST;
	}

	public List getModuleErrors() {
		return moduleErrors;
	}

	public void setModuleErrors(List moduleErrors) {
		this.moduleErrors = moduleErrors;
	}

	public List getModuleWarnings() {
		return moduleWarnings;
	}

	public void setModuleWarnings(List moduleWarnings) {
		this.moduleWarnings = moduleWarnings;
	}

	public void setSNEncrypted(boolean snEncrypted) {
		this.snEncrypted = snEncrypted;
	}

	public void setDVTEncrypted(boolean dvtEncrypted) {
		this.dvtEncrypted = dvtEncrypted;
	}

	public boolean isSNEncrypted() {
		return snEncrypted;
	}

	public boolean isDVTEncrypted() {
		return dvtEncrypted;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public boolean isSkipped() {
		return skipped;
	}

	/**
	 * No range check: the index and the module count are stored independently and nothing ensures
	 * the index is below the count.
	 */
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

	public Map getModuleComments() {
		return moduleComments;
	}

	public void setModuleComments(Map moduleComments) {
		this.moduleComments = moduleComments;
	}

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

/*
 * Records one '`define or '`undef directive: the macro name, its value, the full name of the
 * module holding it and its line. A lazily created set marks the module names for which this
 * directive is the last one in the sequence; setLastAvailableFor adds to it and isLastAvailableFor
 * queries it. equals and hashCode use the defined flag, that set, the module name, the macro name
 * and the value, but not the line. Two directives that differ only in line therefore compare
 * equal. Because the set can still grow after construction, hashCode changes once
 * setLastAvailableFor adds a new name.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Class that stores info about a '`define' compiler directive
 * 
 */
public final class PreprocDefine implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean fDefined;// true for '`define', false for '`undef' 
    private String fName;
    private String fValue;
    private String fModuleFullName;
    private int fLine;
    /**
     * Stays null until the first setLastAvailableFor call; the raw HashSet ignores repeated names.
     */
    private HashSet fLastForModules;// list of module names for which this define is the latest one from the sequence

    protected PreprocDefine(boolean defined, String name, String value, String fullModuleName, int line) {
	this.fName = name;
	this.fValue = value;
	this.fDefined = defined;
	fModuleFullName = fullModuleName;
	fLine = line;
    }
    
    public final boolean isDefined() {
        return fDefined;
    }

    protected final String getName() {
        return fName;
    }

    public final String getValue() {
	return fValue;
    }
    
    public final String getFullName() {
    	return fModuleFullName;
    }
    
    public final int getLine() {
    	return fLine;
    }
    
    /**
     * Adding a name already present leaves the set unchanged.
     */
    protected final void setLastAvailableFor(String moduleName) {
    	if (fLastForModules==null) {
    		fLastForModules = new HashSet();
    	}
		fLastForModules.add(moduleName);
	}
    
    protected final boolean isLastAvailableFor(String moduleName) {
    	// A directive never tagged for any module answers false for every name.
    	if (fLastForModules==null) {
    		return false;
    	}
    	return fLastForModules.contains(moduleName);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the prime values Boolean.hashCode uses for true and false.
        result = prime * result + (fDefined ? 1231 : 1237);
        result = prime * result + ((fLastForModules == null) ? 0 : fLastForModules.hashCode());
        result = prime * result + ((fModuleFullName == null) ? 0 : fModuleFullName.hashCode());
        result = prime * result + ((fName == null) ? 0 : fName.hashCode());
        result = prime * result + ((fValue == null) ? 0 : fValue.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PreprocDefine other = (PreprocDefine) obj;
        if (fDefined != other.fDefined)
            return false;
        if (fLastForModules == null) {
            if (other.fLastForModules != null)
                return false;
        } else if (!fLastForModules.equals(other.fLastForModules))
            return false;
        if (fModuleFullName == null) {
            if (other.fModuleFullName != null)
                return false;
        } else if (!fModuleFullName.equals(other.fModuleFullName))
            return false;
        if (fName == null) {
            if (other.fName != null)
                return false;
        } else if (!fName.equals(other.fName))
            return false;
        if (fValue == null) {
            if (other.fValue != null)
                return false;
        } else if (!fValue.equals(other.fValue))
            return false;
        return true;
    }
}

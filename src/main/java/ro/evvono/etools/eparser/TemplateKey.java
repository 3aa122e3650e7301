package ro.evvono.etools.eparser;

import java.io.Serializable;

/**
 * class that holds the template name and a vector with the argument names/kinds (dyn/usr/sys)
 * identifies a template uniquely through its name followed by the number of ports (only their kind)
 */
public class TemplateKey implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Public mutable fields. The three arrays are kept by reference and indexed in parallel, so
     * they must have the same length.
     */
    public String templateName;
    public String packageName;
    public String[] paramNames;
    public String[] paramKinds;
    public boolean[] paramDefaults;
    public boolean isList;

    public TemplateKey(String pkgName, String tName, String[] pNames, String[] pKinds, boolean[] pDefaults, boolean listParam) {
	templateName = tName;
	packageName = pkgName;
	paramNames = pNames;
	paramKinds = pKinds;
	paramDefaults = pDefaults;
	isList = listParam;
    }

    /**
     * A match needs both name and kind. pName and pKind must not be null once parameters exist.
     */
    public int indexOfName(String pName, String pKind) {
    	if (paramNames==null || paramNames.length==0) {
    		return -1;
    	}
	for (int i = 0; i < paramNames.length; i++) {
	    if (pName.equals(paramNames[i]) && pKind.equals(paramKinds[i])) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * A name and kind already present anywhere returns false and changes nothing. Otherwise slot
     * index is overwritten, so index must lie within all three arrays.
     */
    public boolean setParameter(int index, String pName, String pKind, boolean gotDefaultValue) {
	int paramIndex = indexOfName(pName, pKind);
	if (paramIndex >= 0) {
	    return false;
	} else {
	    paramNames[index] = pName;
	    paramKinds[index] = pKind;
	    paramDefaults[index] = gotDefaultValue;
	}
	return true;
    }

    /**
     * Counts only paramNames.
     */
    public int length() {
    	if (paramNames==null) {
    		return 0;
    	}
	return paramNames.length;
    }
}

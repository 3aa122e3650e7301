/*
 * Holds a term pattern with an optional separator; equality, hashing and the string form all use
 * the pattern alone, so terms differing only in separator count as duplicates in hash-based
 * collections.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;

public class ETerm implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Term pattern
	 */
	private String pattern;
	
	/**
	 * Term separator
	 */
	private String separator;
	
	public ETerm(String pattern, String separator){
		this.pattern = pattern;
		this.separator = separator;
	}
	
	/**
	 * Leaves the separator null.
	 */
	public ETerm(String pattern){
		this.pattern = pattern;
	}
	
	public String getPattern() {
		return pattern;
	}

	public String getSeparator() {
		return separator;
	}


	@Override
	public int hashCode() {
		return pattern.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof ETerm)) return false;
		return pattern.equals(((ETerm)obj).pattern);
	}
	
	public String toString(){
		return pattern;
	}

}

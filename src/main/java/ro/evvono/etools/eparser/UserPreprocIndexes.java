/*
 * Keeps one running integer per document name in a serializable map. updateIndex adds a delta and
 * starts unknown names at 0, while getIndex returns the caller's default for names never stored.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;
import java.util.HashMap;

public class UserPreprocIndexes implements Serializable {
	private static final long serialVersionUID = 1L;

	private HashMap fIndexesMap = new HashMap();
	
	protected void putIndex (String docName, int idx) {
		fIndexesMap.put(docName, idx);
	}
	protected int getIndex (String docName, int nullVal) {
		if (!fIndexesMap.containsKey(docName))
			return nullVal; 
		return ((Integer) fIndexesMap.get(docName)).intValue();
	}
	public void updateIndex (String docName, int val) {
		if (!fIndexesMap.containsKey(docName)) {
			fIndexesMap.put (docName, 0);
		}
		int idx = ((Integer)fIndexesMap.get(docName)).intValue();
		idx += val;
		fIndexesMap.put (docName, idx);
	}
}

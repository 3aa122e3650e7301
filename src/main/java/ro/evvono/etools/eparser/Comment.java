package ro.evvono.etools.eparser;

import java.io.Serializable;

/**
 * Holds one comment's text and the offset where it starts; toString returns the text as stored,
 * without the flags or the offset.
 */
public final class Comment implements Serializable {
	
	private static final long serialVersionUID = 1L;

	//The comment
	public String comment;

	public boolean singlePerLine;
	public boolean keepForRestore;

	//offset of the comment
	public int offset;

	//Remove all spaces before/after comment, moving the offset past the leading ones
	private void trim() {
		int nofChars = comment.length();

		for (int i=0;i<nofChars;i++) {
			char c = comment.charAt(i);

			if ( ! Character.isWhitespace(c)) {
				comment = comment.substring(i, nofChars).trim();
				return;
			} 
			offset++;
		}
	}

	public Comment(String comment, int offset, boolean singlePerLine) {
		this.comment = comment;
		this.singlePerLine = singlePerLine;
		this.offset = offset;
	}

	public final String toString() {
		return comment;
	}

}

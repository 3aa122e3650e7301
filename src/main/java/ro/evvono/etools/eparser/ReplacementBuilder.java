/*
 * Splits a define's replacement text into chunks of plain text, numbered terms with optional
 * defaults, and unique markers, while building a customized copy in which named terms are
 * rewritten as their 1-based numbers. parseReplacement must run before getCustomizedReplacement,
 * because the copy is filled during the parse and grows again on a second call. setFilename should
 * come first so the log and errors carry the file name.
 */
package ro.evvono.etools.eparser;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the replacement of a define into chunks of text and terms:
 * <1>, <name>, <1|default>, <?>, a term inside a string literal, and the
 * escapes \< and \>. Term indexes are 1-based.
 */
final class ReplacementBuilder implements ParserTokens
{
	private EProgram fProgram;
	private String fReplacement;
	private boolean fAsComputed;
	private boolean fAsJava;
	private List fTerms;
	private int fLine;
	private int fOffset;
	private String fFilename;
	private StringBuilder fCustomized = new StringBuilder();

	ReplacementBuilder(EProgram program, String replacement, boolean asComputed, boolean asJava, List terms, int line, int offset)
	{
		fProgram = program;
		fReplacement = replacement;
		fAsComputed = asComputed;
		fAsJava = asJava;
		// With null terms the list is empty, so any numbered or named term then fails in
		// termIndex.
		fTerms = terms == null ? new ArrayList() : terms;
		fLine = line;
		fOffset = offset;
	}

	final void setFilename(String filename)
	{
		fFilename = filename;
	}

	final List parseReplacement()
	{
		fProgram.debugLog("Replacement of ", fFilename, ":", Integer.valueOf(fLine), ":", Integer.valueOf(fOffset),
				fAsComputed ? " (computed)" : fAsJava ? " (java)" : "");
		return parse(fReplacement, fCustomized);
	}

	final String getCustomizedReplacement()
	{
		return fCustomized.toString();
	}

	private List parse(String text, StringBuilder customized)
	{
		List chunks = new ArrayList();
		StringBuilder pending = new StringBuilder();
		boolean inString = false;
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			int end = c == '<' ? termEnd(text, i) : -1;
			// A backslash before < or > is an escape; a < without a valid term end stays text. For
			// example, in "a<1>b" at i=1, termEnd returns 3, so the kind is a term and i then
			// moves to 4.
			int kind = c == '\\' && i + 1 < text.length() && (text.charAt(i + 1) == '<' || text.charAt(i + 1) == '>') ? ESCAPE
					: end == -1 ? TEXT : text.charAt(i + 1) == '?' && end == i + 2 ? UNIQUE : REPLACEMENT_TERM;
			if (kind == ESCAPE)
			{
				pending.append(text.charAt(i + 1));
				customized.append(text, i, i + 2);
				i += 2;
				continue;
			}
			if (kind == TEXT)
			{
				// An unescaped quote toggles inString, which each term chunk records.
				if (c == '"' && (i == 0 || text.charAt(i - 1) != '\\'))
				{
					inString = !inString;
				}
				pending.append(c);
				customized.append(c);
				i++;
				continue;
			}
			if (pending.length() != 0)
			{
				chunks.add(new UserDefine.ReplacementChunk(pending.toString()));
				pending.setLength(0);
			}
			if (kind == UNIQUE)
			{
				chunks.add(new UserDefine.ReplacementChunk(-1, inString, null));
				customized.append("<?>");
			}
			else
			{
				String term = text.substring(i + 1, end);
				int bar = term.indexOf('|');
				int index = termIndex(bar == -1 ? term : term.substring(0, bar));
				customized.append('<').append(index);
				List defaults = null;
				if (bar != -1)
				{
					customized.append('|');
					// The default is parsed recursively into the same customized builder, so its
					// nested terms are renumbered too; inString restarts as false there.
					defaults = parse(term.substring(bar + 1), customized);
				}
				customized.append('>');
				chunks.add(new UserDefine.ReplacementChunk(index, inString, defaults));
			}
			i = end + 1;
		}
		if (pending.length() != 0)
		{
			chunks.add(new UserDefine.ReplacementChunk(pending.toString()));
		}
		return chunks;
	}

	/** end of a term starting at i: <?>, <number...> or <name...>, a default may hold nested terms */
	private static int termEnd(String text, int i)
	{
		if (i + 1 >= text.length())
		{
			return -1;
		}
		char c = text.charAt(i + 1);
		if (c == '?')
		{
			return i + 2 < text.length() && text.charAt(i + 2) == '>' ? i + 2 : -1;
		}
		int j = i + 1;
		while (j < text.length() && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '_'))
		{
			j++;
		}
		if (j == i + 1 || j >= text.length())
		{
			return -1;
		}
		if (text.charAt(j) == '>')
		{
			return j;
		}
		if (text.charAt(j) != '|')
		{
			return -1;
		}
		// Counts nested '<' so the term ends at the balancing '>'. For "<1|<2>x>", the '>' at 5
		// closes the inner term and 7 is returned.
		for (int depth = 0; j < text.length(); j++)
		{
			if (text.charAt(j) == '<')
			{
				depth++;
			}
			else if (text.charAt(j) == '>' && depth-- == 0)
			{
				return j;
			}
		}
		return -1;
	}

	private int termIndex(String name)
	{
		// A name starting with a digit is parsed as a number and must lie in 1..terms size;
		// otherwise the first term whose pattern equals the name gives its 1-based position.
		if (Character.isDigit(name.charAt(0)))
		{
			int index = Integer.parseInt(name);
			if (index < 1 || index > fTerms.size())
			{
				throw new EToolsException("REPLACEMENT_GROUP_NOT_DEFINED", "Replacement group '<" + name + ">' is not defined in the match string",
						fFilename, fLine, "");
			}
			return index;
		}
		for (int i = 0; i < fTerms.size(); i++)
		{
			if (name.equals(((ETerm) fTerms.get(i)).getPattern()))
			{
				return i + 1;
			}
		}
		throw new EToolsException("REPLACEMENT_TERM_NOT_DEFINED", "Replacement term '<" + name + ">' is not defined in the match string", fFilename,
				fLine, "");
	}
}

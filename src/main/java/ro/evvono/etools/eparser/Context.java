package ro.evvono.etools.eparser;

import java.util.Map;

/**
 * The context of one macro expansion: the matched text, the module it is in,
 * the define that matched and its matched terms (1-based); the module name
 * is not kept.
 */
class Context
{
	private String fText;
	private UserDefine fDefine;
	private Map fTerms;

	Context(String text, String moduleName, UserDefine define, Map terms)
	{
		fText = text;
		fDefine = define;
		fTerms = terms;
	}

	public final String getFileName()
	{
		return fDefine.getFileName();
	}

	public final int getLineNumber()
	{
		return fDefine.getLineNumber();
	}

	public final String getName()
	{
		return fDefine.getName();
	}

	public final String getKind()
	{
		return fDefine.getKind();
	}

	public final int getNofTerms()
	{
		return fDefine.getNofTerms();
	}

	public final String getStringTerm(int i)
	{
		return fDefine.getStringTerm(i);
	}

	public final String getTermValue(int i)
	{
		return fTerms == null ? null : (String) fTerms.get(Integer.valueOf(i));
	}

	public String getText()
	{
		return fText;
	}

	public boolean isValid()
	{
		return fDefine != null;
	}

	public String describe()
	{
		return getName() + "'" + getKind();
	}
}

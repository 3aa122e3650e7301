/*
 * Expansion whose text comes from a table body: each U+FFF9 character becomes a newline, then
 * every SEPARATOR_PATTERN match becomes ";".
 */
package ro.evvono.etools.eparser;

/**
 * Text expansion that is defined in table form.
 */
final class TableExpansion extends Context
{
	private EModuleLexer moduleLexer;
	private String expansionBody;
	
	/**
	 * The lexer and args parameters are not stored; only the table text is kept, for getText.
	 */
	TableExpansion(EModuleLexer lexer,String text, String moduleName, UserDefine def, String args[], String tableText)
	{
		super(text, moduleName, def, null);
		this.expansionBody = tableText;
	}
		
	@Override
	public final String getText()
	{
		String text = expansionBody.replace('\ufff9', '\n');
		return EModuleLexer.SEPARATOR_PATTERN.matcher(text).replaceAll(";");
	}
	
	@Override
	public final boolean isValid()
	{
		return true;
	}
	
	@Override
	public final String describe()
	{
		return "__etools__table'__etools__expansion";
	}

}

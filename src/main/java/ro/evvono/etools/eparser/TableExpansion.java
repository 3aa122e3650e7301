package ro.evvono.etools.eparser;

/**
 * Text expansion that is defined in table form.
 */
final class TableExpansion extends Context
{
	private EModuleLexer moduleLexer;
	private String expansionBody;
	
	TableExpansion(EModuleLexer lexer,String s, String s1, UserDefine def, String args[], String def_text)
	{
		super(s, s1, def, null);
		this.expansionBody = def_text;
	}
		
	@Override
	public final String getText()
	{
		String ts = expansionBody.replace('\ufff9', '\n');
		return EModuleLexer.SEPARATOR_PATTERN.matcher(ts).replaceAll(";");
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

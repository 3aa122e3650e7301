package ro.evvono.etools.eparser;

/**
 * Exception thrown by the lexer without a stack trace.
 */
class EModuleLexerClosure2 extends Exception
{
	private static final long serialVersionUID = 1L;
	final EModuleLexer owner;
	EModuleLexerClosure2(EModuleLexer l, String s)
	{
		super(s);
		owner = l;
	}

	@Override
	public synchronized Throwable fillInStackTrace()
	{
		return null;
	}
}

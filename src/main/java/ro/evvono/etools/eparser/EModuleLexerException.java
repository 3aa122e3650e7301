package ro.evvono.etools.eparser;

/**
 * Exception thrown by the lexer without a stack trace.
 */
class EModuleLexerException extends Exception
{
	private static final long serialVersionUID = 1L;
	final EModuleLexer owner;
	EModuleLexerException(EModuleLexer lexer, String message)
	{
		super(message);
		owner = lexer;
	}

	/**
	 * No stack trace is recorded, so creating one stays cheap.
	 */
	@Override
	public synchronized Throwable fillInStackTrace()
	{
		return null;
	}
}

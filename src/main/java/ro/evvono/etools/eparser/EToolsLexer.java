/*
 * Splits a matching-string source into tokens, reading characters from a Reader through ANTLR's
 * CharScanner. nextToken looks at one character: nine structural characters go to their own
 * single-character rules, '<' goes to nonTerminal (which reads a variable name and classifies it),
 * and everything in _tokenSet_0 goes to matchString (which handles backslash escapes, trailing
 * '...', whitespace runs and runs of literal characters). Each rule reports its result through the
 * shared _returnToken field; a null there means the characters were skipped, and nextToken reads
 * again. Alternatives are first tried on a trial pass with mark/rewind while inputState.guessing
 * is raised; type changes, inserted backslashes, name building and error construction are guarded
 * by guessing==0 so they happen only on the real pass. Recognition failures in matchString and
 * nonTerminal become EToolsException values that quote sourceLine and carry a caret marker.
 */
package ro.evvono.etools.eparser;

import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.RecognitionException;
import antlr.NoViableAltForCharException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;
import antlr.collections.impl.BitSet;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Per-token state lives in CharScanner: text holds the characters consumed for the current token,
 * and _returnToken holds what the last rule produced. Token types are written here as plain
 * integers.
 */
public final class EToolsLexer extends CharScanner implements TokenStream,PatternTokenTypes
 {
/**
 * Line quoted, inside double quotes, in each EToolsException built below. It starts empty and
 * nothing in this class assigns it, so it is package-private for code in the same package to set
 * before lexing if the line should appear in messages.
 */
String sourceLine = "";
/**
 * Holds the most recent EToolsException built by matchString or nonTerminal; it is assigned just
 * before being thrown.
 */
EToolsException error;
/**
 * Receives the end-of-input log message in uponEOF. It is not assigned in this class, so it must
 * be set before a token read reaches end of input.
 */
EProgram program;

	
	/**
	 * Called from nextToken each time the next character is EOF_CHAR, before the EOF token is
	 * made; it only logs.
	 */
	@Override
	public final void uponEOF() 
	{
		program.debugLog("INFO: End of match string parsing");
}

	/**
	 * Rethrows ex unchanged if it is one of the three ANTLR checked exception types or a
	 * RuntimeException; any other exception is dropped and the method returns normally. The catch
	 * blocks around actions in mCHAR and nonTerminal pass through here, which is how the
	 * RecognitionException thrown inside nonTerminal's name checks still reaches that method's
	 * outer catch.
	 */
	public final void userExceptionHandler(Exception ex) throws RecognitionException, CharStreamException, TokenStreamException
	{
		if(ex instanceof antlr.RecognitionException)
		{
			throw (antlr.RecognitionException)ex;
		}
		else if(ex instanceof antlr.CharStreamException)
		{
			throw (antlr.CharStreamException)ex;
		}
		else if(ex instanceof antlr.TokenStreamException)
		{
			throw (antlr.TokenStreamException)ex;
		}
		else if(ex instanceof RuntimeException)
		{
				throw (RuntimeException)ex;
		}
	 }
	/**
	 * Empty; called with null from the finally blocks of matchString and nonTerminal.
	 */
	public final void userRelease(Object o)
	{
	}

	/**
	 * Builds the error for each no-viable-alternative case in this class, carrying the offending
	 * character and the file, line and column where it was seen.
	 */
	private NoViableAltForCharException getNoViableAltForCharException(char c, String file, int line, int col)
	{
		return new NoViableAltForCharException(c, file, line, col);
	}
/**
 * Private, so the Reader constructor is the only public entry. Both public and private
 * constructors wrap the source in an ANTLR input buffer and chain to the shared-state constructor.
 */
private EToolsLexer(InputStream in) {
	this(new ByteBuffer(in));
}
public EToolsLexer(Reader in) {
	this(new CharBuffer(in));
}
private EToolsLexer(InputBuffer ib) {
	this(new LexerSharedInputState(ib));
}
/**
 * Literal matching is case-sensitive and the literals table starts empty. Nothing here adds to
 * that table, so testLiteralsTable in nextToken leaves each token type as the rule set it.
 */
private EToolsLexer(LexerSharedInputState state) {
	super(state);
	caseSensitiveLiterals = true;
	setCaseSensitive(true);
	literals = new Hashtable();
}

/**
 * Returns the next non-skipped token. Characters that route to no rule and are not EOF_CHAR throw
 * at once. When matchString skips its input (two backslashes, a lone backslash, or a space before
 * a line break), it leaves _returnToken null, and the loop starts over with resetText so the
 * skipped characters never appear in the next token's text.
 */
public final Token nextToken() throws TokenStreamException {
	Token theRetToken=null;
tryAgain:
	for (;;) {
		int _ttype = Token.INVALID_TYPE;
		// Clears the text buffer so every rule's _begin offset starts at the beginning of the new
		// token's text.
		resetText();
		try {   // for char stream error handling
			try {   // for lexical error handling
				switch ( LA(1)) {
				case '<':
				{
					nonTerminal(true);
					theRetToken=_returnToken;
					break;
				}
				case '(':
				{
					mLPAREN(true);
					theRetToken=_returnToken;
					break;
				}
				case ')':
				{
					mRPAREN(true);
					theRetToken=_returnToken;
					break;
				}
				case '[':
				{
					lbrack(true);
					theRetToken=_returnToken;
					break;
				}
				case ']':
				{
					rbrack(true);
					theRetToken=_returnToken;
					break;
				}
				case '{':
				{
					lcurly(true);
					theRetToken=_returnToken;
					break;
				}
				case '}':
				{
					mRCURLY(true);
					theRetToken=_returnToken;
					break;
				}
				case '|':
				{
					mOR(true);
					theRetToken=_returnToken;
					break;
				}
				case '>':
				{
					rAngle(true);
					theRetToken=_returnToken;
					break;
				}
				default:
					if ((_tokenSet_0.member(LA(1)))) {
						matchString(true);
						theRetToken=_returnToken;
					}
				else if ((LA(1)==EOF_CHAR)) {
					uponEOF();
					_returnToken = makeToken(Token.EOF_TYPE);
				}
				else {
					throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
				}
				}
				if ( _returnToken==null ) continue tryAgain; // found SKIP token
				_ttype = _returnToken.getType();
				_ttype = testLiteralsTable(_ttype);
				_returnToken.setType(_ttype);
				return _returnToken;
			}
			catch (RecognitionException e) {
				// Lexical failures are wrapped so callers of nextToken only ever see
				// TokenStreamException subtypes.
				throw new TokenStreamRecognitionException(e);
			}
		}
		catch (CharStreamException cse) {
			// I/O failures keep their underlying IOException; other char-stream errors keep only
			// their message.
			if ( cse instanceof CharStreamIOException ) {
				throw new TokenStreamIOException(((CharStreamIOException)cse).io);
			}
			else {
				throw new TokenStreamException(cse.getMessage());
			}
		}
	}
}

	/**
	 * Consumes one or more space, tab or form-feed characters and returns the type for the run: 33
	 * by default, or 5 once any whitespace character is followed directly by '...', whose dots are
	 * consumed but cut from text. A whitespace character followed by a space and a line break is
	 * consumed together with them through newline. Example: a tab followed by '...' takes one
	 * iteration, returns 5, and leaves only the tab in text. No token is made here.
	 */
	private int  whitespace(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int whiteSpaceType;
		
		whiteSpaceType=33;
		int _saveIndex;
		
		{
		int _cnt121=0;
		_loop121:
		do {
			boolean synPredMatched123 = false;
			// Two characters of lookahead only gate the trial; the trial itself also needs the
			// line break that newline checks, and if it is missing the code falls back to
			// consuming a single space further down.
			if (((LA(1)==' ')) && ((LA(2)==' '))) {
				int _m123 = mark();
				synPredMatched123 = true;
				inputState.guessing++;
				try {
					{
					match(' ');
					newline(false);
					}
				}
				catch (RecognitionException pe) {
					synPredMatched123 = false;
				}
				rewind(_m123);
				inputState.guessing--;
			}
			if ( synPredMatched123 ) {
				{
				match(' ');
				newline(false);
				}
			}
			else {
				boolean synPredMatched127 = false;
				if (((LA(1)=='\t') && (LA(2)==' '))) {
					int _m127 = mark();
					synPredMatched127 = true;
					inputState.guessing++;
					try {
						{
						match('\t');
						newline(false);
						}
					}
					catch (RecognitionException pe) {
						synPredMatched127 = false;
					}
					rewind(_m127);
					inputState.guessing--;
				}
				if ( synPredMatched127 ) {
					{
					match('\t');
					newline(false);
					}
				}
				else {
					boolean synPredMatched130 = false;
					if (((LA(1)=='\014') && (LA(2)==' '))) {
						int _m130 = mark();
						synPredMatched130 = true;
						inputState.guessing++;
						try {
							{
							match('\014');  // form feed is \014 in octal
							newline(false);
							}
						}
						catch (RecognitionException pe) {
							synPredMatched130 = false;
						}
						rewind(_m130);
						inputState.guessing--;
					}
					if ( synPredMatched130 ) {
						{
						match('\014');
						newline(false);
						}
					}
					else {
						boolean synPredMatched133 = false;
						if (((LA(1)==' ') && (LA(2)=='.'))) {
							int _m133 = mark();
							synPredMatched133 = true;
							inputState.guessing++;
							try {
								{
								match(' ');
								match("...");
								}
							}
							catch (RecognitionException pe) {
								synPredMatched133 = false;
							}
							rewind(_m133);
							inputState.guessing--;
						}
						if ( synPredMatched133 ) {
							{
							match(' ');
							// Recording the length and truncating after the match consumes the
							// '...' while keeping it out of the token text.
							_saveIndex=text.length();
							match("...");
							text.setLength(_saveIndex);
							if ( inputState.guessing==0 ) {
								whiteSpaceType=5;
							}
							}
						}
						else {
							boolean synPredMatched136 = false;
							if (((LA(1)=='\t') && (LA(2)=='.'))) {
								int _m136 = mark();
								synPredMatched136 = true;
								inputState.guessing++;
								try {
									{
									match('\t');
									match("...");
									}
								}
								catch (RecognitionException pe) {
									synPredMatched136 = false;
								}
								rewind(_m136);
								inputState.guessing--;
							}
							if ( synPredMatched136 ) {
								{
								match('\t');
								_saveIndex=text.length();
								match("...");
								text.setLength(_saveIndex);
								if ( inputState.guessing==0 ) {
									whiteSpaceType=5;
								}
								}
							}
							else {
								boolean synPredMatched139 = false;
								if (((LA(1)=='\014') && (LA(2)=='.'))) {
									int _m139 = mark();
									synPredMatched139 = true;
									inputState.guessing++;
									try {
										{
										match('\014');
										match("...");
										}
									}
									catch (RecognitionException pe) {
										synPredMatched139 = false;
									}
									rewind(_m139);
									inputState.guessing--;
								}
								if ( synPredMatched139 ) {
									{
									match('\014');
									_saveIndex=text.length();
									match("...");
									text.setLength(_saveIndex);
									if ( inputState.guessing==0 ) {
										whiteSpaceType=5;
									}
									}
								}
								else if ((LA(1)==' ')) {
									// Plain whitespace characters with no special follower come
									// last, so the multi-character forms above take priority over
									// them.
									match(' ');
								}
								else if ((LA(1)=='\t')) {
									match('\t');
								}
								else if ((LA(1)=='\014')) {
									match('\014');
								}
								else {
									// The loop ends once at least one character has been consumed;
									// a first iteration with no match raises a
									// no-viable-alternative error.
									if ( _cnt121>=1 ) { break _loop121; } else {throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());}
								}
							}
						}
					}
				}
			}
			_cnt121++;
		} while (true);
		}
		// whitespace never makes a token itself; its caller, matchString, uses the returned type.
		_returnToken = null;return whiteSpaceType;
	}
	
	/**
	 * Matches a space followed by a line break, accepting CR LF, a lone CR or a lone LF. The
	 * two-character check makes CR LF consume both characters rather than stopping after CR. Input
	 * without the leading space, or a space followed by anything else, throws. In trial passes
	 * that throw just marks the alternative as failed.
	 */
	private void  newline(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		
		text.length();
		match(' ');
		if ((LA(1)=='\r') && (LA(2)=='\n')) {
			match("\r\n");
		}
		else if ((LA(1)=='\r')) {
			match('\r');
		}
		else if ((LA(1)=='\n')) {
			match('\n');
		}
		else {
			throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		
		_returnToken = null;
	}
	
	/**
	 * Consumes '[' and always returns a token of type 34 whose text is that one character,
	 * whatever _createToken says; the other single-character rules below follow the same shape
	 * with their own type.
	 */
	private void  lbrack(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 34;
		
		match('[');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  rbrack(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 35;
		
		match(']');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  lcurly(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 36;
		
		match('{');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  mRCURLY(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 37;
		
		match('}');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  mOR(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 38;
		
		match('|');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  mLPAREN(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 39;
		
		match('(');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  mRPAREN(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 40;
		
		match(')');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	private void  escapedBackslash(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 41;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedLParen(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 42;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedRParen(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 43;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedLBrack(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 44;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedRBrack(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 45;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedLCurly(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 46;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedRCurly(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 47;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedQuote(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 48;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedLAngle(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 49;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedRAngle(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 50;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	private void  escapedOr(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 51;
		
		match('\ufffe');
		if ( _createToken ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	/**
	 * Consumes one '.' without making a token; matchString uses it for the first dot of '....' and
	 * for a lone dot.
	 */
	private void  dot(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		
		text.length();
		match('.');
		_returnToken = null;
	}
	
	/**
	 * Consumes one literal character into text and never makes a token. The eight characters
	 * listed in the cases get a backslash written into text ahead of them, so an input '+'
	 * contributes the two characters \+ to the token text. Any other character must be in
	 * _tokenSet_1, or a no-viable-alternative error is raised.
	 */
	private void  mCHAR(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		
		text.length();
		switch ( LA(1)) {
		case '^':
		{
			
			// The backslash is appended only on the real pass, so trial passes do not add it.
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('^');
			break;
		}
		case '!':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('!');
			break;
		}
		case '$':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('$');
			break;
		}
		case '?':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('?');
			break;
		}
		case '+':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('+');
			break;
		}
		case '=':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('=');
			break;
		}
		case '*':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match('*');
			break;
		}
		case ':':
		{
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					
					text.append("\\");
					
				}
				catch (Exception e) {
					userExceptionHandler(e);
				}
				
			}
			match(':');
			break;
		}
		default:
			if ((_tokenSet_1.member(LA(1)))) {
				match(_tokenSet_1);
			}
		else {
			throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		}
		_returnToken = null;
	}
	
	/**
	 * Produces one token, or one skip, for text that is not structural punctuation. It tries the
	 * alternatives in order and commits to the first whose trial match succeeds. Backslash escapes
	 * of brackets, braces, angles, '|' and '"' give types 42 to 51, and all but '"' also have a
	 * two-backslash form. Four backslashes give 41. A character or '.' followed by '...' gives 5,
	 * a whitespace run gives the type whitespace returns, a lone '.' gives 53, and otherwise a run
	 * of _tokenSet_2 characters gives 55.
	 */
	private void  matchString(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 55;
		
		int _saveIndex;
		
		try {      // for error handling
			boolean synPredMatched231 = false;
			// Longer backslash forms are tried before shorter ones that share a prefix. For input
			// \\( (two backslashes, then a paren), this trial fails at '(' because it needs four
			// backslashes, and the one-backslash '(' check fails on lookahead. The two-backslash
			// '(' trial that follows then matches and gives type 42 with text \\(.
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m231 = mark();
				synPredMatched231 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\\\\\");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched231 = false;
				}
				rewind(_m231);
				inputState.guessing--;
			}
			// Trying four backslashes first makes them one type-41 token instead of two skipped
			// pairs.
			if ( synPredMatched231 ) {
				{
				match("\\\\\\\\");
				if ( inputState.guessing==0 ) {
					_ttype = 41;
				}
				}
			}
			else {
			boolean synPredMatched233 = false;
			if (((LA(1)=='\\') && (LA(2)=='('))) {
				int _m233 = mark();
				synPredMatched233 = true;
				inputState.guessing++;
				try {
					{
					match("\\(");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched233 = false;
				}
				rewind(_m233);
				inputState.guessing--;
			}
			if ( synPredMatched233 ) {
				{
				match("\\(");
				if ( inputState.guessing==0 ) {
					_ttype = 42;
				}
				}
			}
			else {
			boolean synPredMatched235 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m235 = mark();
				synPredMatched235 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\(");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched235 = false;
				}
				rewind(_m235);
				inputState.guessing--;
			}
			if ( synPredMatched235 ) {
				{
				match("\\\\(");
				if ( inputState.guessing==0 ) {
					_ttype = 42;
				}
				}
			}
			else {
			boolean synPredMatched237 = false;
			if (((LA(1)=='\\') && (LA(2)==')'))) {
				int _m237 = mark();
				synPredMatched237 = true;
				inputState.guessing++;
				try {
					{
					match("\\)");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched237 = false;
				}
				rewind(_m237);
				inputState.guessing--;
			}
			if ( synPredMatched237 ) {
				{
				match("\\)");
				if ( inputState.guessing==0 ) {
					_ttype = 43;
				}
				}
			}
			else {
			boolean synPredMatched239 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m239 = mark();
				synPredMatched239 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\)");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched239 = false;
				}
				rewind(_m239);
				inputState.guessing--;
			}
			if ( synPredMatched239 ) {
				{
				match("\\\\)");
				if ( inputState.guessing==0 ) {
					_ttype = 43;
				}
				}
			}
			else {
			boolean synPredMatched241 = false;
			if (((LA(1)=='\\') && (LA(2)=='['))) {
				int _m241 = mark();
				synPredMatched241 = true;
				inputState.guessing++;
				try {
					{
					match("\\[");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched241 = false;
				}
				rewind(_m241);
				inputState.guessing--;
			}
			if ( synPredMatched241 ) {
				{
				match("\\[");
				if ( inputState.guessing==0 ) {
					_ttype = 44;
				}
				}
			}
			else {
			boolean synPredMatched243 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m243 = mark();
				synPredMatched243 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\[");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched243 = false;
				}
				rewind(_m243);
				inputState.guessing--;
			}
			if ( synPredMatched243 ) {
				{
				match("\\\\[");
				if ( inputState.guessing==0 ) {
					_ttype = 44;
				}
				}
			}
			else {
			boolean synPredMatched245 = false;
			if (((LA(1)=='\\') && (LA(2)==']'))) {
				int _m245 = mark();
				synPredMatched245 = true;
				inputState.guessing++;
				try {
					{
					match("\\]");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched245 = false;
				}
				rewind(_m245);
				inputState.guessing--;
			}
			if ( synPredMatched245 ) {
				{
				match("\\]");
				if ( inputState.guessing==0 ) {
					_ttype = 45;
				}
				}
			}
			else {
			boolean synPredMatched247 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m247 = mark();
				synPredMatched247 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\]");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched247 = false;
				}
				rewind(_m247);
				inputState.guessing--;
			}
			if ( synPredMatched247 ) {
				{
				match("\\\\]");
				if ( inputState.guessing==0 ) {
					_ttype = 45;
				}
				}
			}
			else {
			boolean synPredMatched249 = false;
			if (((LA(1)=='\\') && (LA(2)=='{'))) {
				int _m249 = mark();
				synPredMatched249 = true;
				inputState.guessing++;
				try {
					{
					match("\\{");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched249 = false;
				}
				rewind(_m249);
				inputState.guessing--;
			}
			if ( synPredMatched249 ) {
				{
				match("\\{");
				if ( inputState.guessing==0 ) {
					_ttype = 46;
				}
				}
			}
			else {
			boolean synPredMatched251 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m251 = mark();
				synPredMatched251 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\{");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched251 = false;
				}
				rewind(_m251);
				inputState.guessing--;
			}
			if ( synPredMatched251 ) {
				{
				match("\\\\{");
				if ( inputState.guessing==0 ) {
					_ttype = 46;
				}
				}
			}
			else {
			boolean synPredMatched253 = false;
			if (((LA(1)=='\\') && (LA(2)=='}'))) {
				int _m253 = mark();
				synPredMatched253 = true;
				inputState.guessing++;
				try {
					{
					match("\\}");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched253 = false;
				}
				rewind(_m253);
				inputState.guessing--;
			}
			if ( synPredMatched253 ) {
				{
				match("\\}");
				if ( inputState.guessing==0 ) {
					_ttype = 47;
				}
				}
			}
			else {
			boolean synPredMatched255 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m255 = mark();
				synPredMatched255 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\}");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched255 = false;
				}
				rewind(_m255);
				inputState.guessing--;
			}
			if ( synPredMatched255 ) {
				{
				match("\\\\}");
				if ( inputState.guessing==0 ) {
					_ttype = 47;
				}
				}
			}
			else {
			boolean synPredMatched257 = false;
			if (((LA(1)=='\\') && (LA(2)=='<'))) {
				int _m257 = mark();
				synPredMatched257 = true;
				inputState.guessing++;
				try {
					{
					match("\\<");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched257 = false;
				}
				rewind(_m257);
				inputState.guessing--;
			}
			if ( synPredMatched257 ) {
				{
				match("\\<");
				if ( inputState.guessing==0 ) {
					_ttype = 49;
				}
				}
			}
			else {
			boolean synPredMatched259 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m259 = mark();
				synPredMatched259 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\<");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched259 = false;
				}
				rewind(_m259);
				inputState.guessing--;
			}
			if ( synPredMatched259 ) {
				{
				match("\\\\<");
				if ( inputState.guessing==0 ) {
					_ttype = 49;
				}
				}
			}
			else {
			boolean synPredMatched261 = false;
			if (((LA(1)=='\\') && (LA(2)=='>'))) {
				int _m261 = mark();
				synPredMatched261 = true;
				inputState.guessing++;
				try {
					{
					match("\\>");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched261 = false;
				}
				rewind(_m261);
				inputState.guessing--;
			}
			if ( synPredMatched261 ) {
				{
				match("\\>");
				if ( inputState.guessing==0 ) {
					_ttype = 50;
				}
				}
			}
			else {
			boolean synPredMatched263 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m263 = mark();
				synPredMatched263 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\>");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched263 = false;
				}
				rewind(_m263);
				inputState.guessing--;
			}
			if ( synPredMatched263 ) {
				{
				match("\\\\>");
				if ( inputState.guessing==0 ) {
					_ttype = 50;
				}
				}
			}
			else {
			boolean synPredMatched265 = false;
			if (((LA(1)=='\\') && (LA(2)=='|'))) {
				int _m265 = mark();
				synPredMatched265 = true;
				inputState.guessing++;
				try {
					{
					match("\\|");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched265 = false;
				}
				rewind(_m265);
				inputState.guessing--;
			}
			if ( synPredMatched265 ) {
				{
				match("\\|");
				if ( inputState.guessing==0 ) {
					_ttype = 51;
				}
				}
			}
			else {
			boolean synPredMatched267 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m267 = mark();
				synPredMatched267 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\|");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched267 = false;
				}
				rewind(_m267);
				inputState.guessing--;
			}
			if ( synPredMatched267 ) {
				{
				match("\\\\|");
				if ( inputState.guessing==0 ) {
					_ttype = 51;
				}
				}
			}
			else {
			boolean synPredMatched269 = false;
			if (((LA(1)=='\\') && (LA(2)=='"'))) {
				int _m269 = mark();
				synPredMatched269 = true;
				inputState.guessing++;
				try {
					{
					match("\\\"");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched269 = false;
				}
				rewind(_m269);
				inputState.guessing--;
			}
			if ( synPredMatched269 ) {
				{
				match("\\\"");
				if ( inputState.guessing==0 ) {
					_ttype = 48;
				}
				}
			}
			else {
			// Reached only after every three-character form starting with two backslashes has
			// failed. So for input \\x the two backslashes are dropped, and x starts the next
			// token.
			boolean synPredMatched271 = false;
			if (((LA(1)=='\\') && (LA(2)=='\\'))) {
				int _m271 = mark();
				synPredMatched271 = true;
				inputState.guessing++;
				try {
					{
					match("\\\\");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched271 = false;
				}
				rewind(_m271);
				inputState.guessing--;
			}
			if ( synPredMatched271 ) {
				{
				match("\\\\");
				if ( inputState.guessing==0 ) {
					_ttype = Token.SKIP;
				}
				}
			}
			else {
			boolean synPredMatched273 = false;
			// A space right before CR or LF is consumed and dropped along with the line break,
			// since newline requires that space.
			if (((LA(1)==' ') && ((LA(2)=='\n') || (LA(2)=='\r')))) {
				int _m273 = mark();
				synPredMatched273 = true;
				inputState.guessing++;
				try {
					{
					newline(false);
					}
				}
				catch (RecognitionException pe) {
					synPredMatched273 = false;
				}
				rewind(_m273);
				inputState.guessing--;
			}
			if ( synPredMatched273 ) {
				{
				newline(false);
				if ( inputState.guessing==0 ) {
					_ttype = Token.SKIP;
				}
				}
			}
			else {
			boolean synPredMatched275 = false;
			// For '....', the first dot goes through dot and stays in text, and the other three
			// are consumed and cut, so the type-5 token's text is a single '.'.
			if (((LA(1)=='.') && (LA(2)=='.'))) {
				int _m275 = mark();
				synPredMatched275 = true;
				inputState.guessing++;
				try {
					{
					dot(false);
					match("...");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched275 = false;
				}
				rewind(_m275);
				inputState.guessing--;
			}
			if ( synPredMatched275 ) {
				{
				dot(false);
				_saveIndex=text.length();
				match("...");
				text.setLength(_saveIndex);
				if ( inputState.guessing==0 ) {
					_ttype=5;
				}
				}
			}
			else {
			boolean synPredMatched277 = false;
			// A _tokenSet_2 character followed by '...' is consumed through mCHAR, so it gains a
			// backslash if it is one of mCHAR's eight. The dots are then cut, giving type 5 with
			// text of just that character.
			if (((_tokenSet_2.member(LA(1))) && (LA(2)=='.'))) {
				int _m277 = mark();
				synPredMatched277 = true;
				inputState.guessing++;
				try {
					{
					mCHAR(false);
					match("...");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched277 = false;
				}
				rewind(_m277);
				inputState.guessing--;
			}
			if ( synPredMatched277 ) {
				{
				mCHAR(false);
				_saveIndex=text.length();
				match("...");
				text.setLength(_saveIndex);
				if ( inputState.guessing==0 ) {
					_ttype=5;
				}
				}
			}
			else {
			boolean synPredMatched279 = false;
			// A backslash that began none of the escapes above is consumed and dropped.
			if (((LA(1)=='\\'))) {
				int _m279 = mark();
				synPredMatched279 = true;
				inputState.guessing++;
				try {
					{
					match("\\");
					}
				}
				catch (RecognitionException pe) {
					synPredMatched279 = false;
				}
				rewind(_m279);
				inputState.guessing--;
			}
			if ( synPredMatched279 ) {
				{
				match("\\");
				if ( inputState.guessing==0 ) {
					_ttype=Token.SKIP;
				}
				}
			}
			else {
			boolean synPredMatched281 = false;
			// whitespace runs twice, once on the trial pass and once for real; only the second
			// call's returned type is used.
			if (((LA(1)=='\t') || (LA(1)=='\014') || (LA(1)==' '))) {
				int _m281 = mark();
				synPredMatched281 = true;
				inputState.guessing++;
				try {
					{
					whitespace(false);
					}
				}
				catch (RecognitionException pe) {
					synPredMatched281 = false;
				}
				rewind(_m281);
				inputState.guessing--;
			}
			if ( synPredMatched281 ) {
				{
				int whiteSpaceType=whitespace(false);
				if ( inputState.guessing==0 ) {
					_ttype=whiteSpaceType;
				}
				}
			}
			else {
			boolean synPredMatched283 = false;
			// A single '.' not followed by three more dots becomes its own token of type 53.
			if (((LA(1)=='.'))) {
				int _m283 = mark();
				synPredMatched283 = true;
				inputState.guessing++;
				try {
					{
					dot(false);
					}
				}
				catch (RecognitionException pe) {
					synPredMatched283 = false;
				}
				rewind(_m283);
				inputState.guessing--;
			}
			if ( synPredMatched283 ) {
				{
				dot(false);
				if ( inputState.guessing==0 ) {
					_ttype=53;
				}
				}
			}
			else if ((_tokenSet_2.member(LA(1)))) {
				{
				// Consumes characters while they are in _tokenSet_2, at least one, so the run ends
				// at the first character outside that set.
				int _cnt285=0;
				_loop285:
				do {
					if ((_tokenSet_2.member(LA(1)))) {
						mCHAR(false);
					}
					else {
						if ( _cnt285>=1 ) { break _loop285; } else {throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());}
					}
					
					_cnt285++;
				} while (true);
				}
			}
			else {
				throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
		}
		catch (EToolsException ex) {
			throw ex;
		}
		catch (RecognitionException ce) {
			// On the real pass a recognition failure becomes an UNEXPECTED_BACKSLASH
			// EToolsException naming the text consumed so far. The caret starts at the current
			// column minus that text's length and spans the text; for example, 2 characters
			// consumed at column 12 give start 10 and width 2. During a trial pass the original
			// exception is rethrown so the predicate simply fails.
			if ( inputState.guessing==0 ) {
				
				error=new EToolsException("UNEXPECTED_BACKSLASH","Unexpected '" + new String(text.getBuffer(),_begin,text.length()-_begin) + "' in matching string",getFilename(), getLine(),
						"\n\"" + sourceLine + "\"" + ESystem.buildCaretMarker(getColumn()-new String(text.getBuffer(),_begin,text.length()-_begin).length(), new String(text.getBuffer(),_begin,text.length()-_begin).length()));
				
				throw error;         
				
			}
			else {
				throw ce;            }
		}
		finally {
			userRelease(null);
		}
		// SKIP leaves _token null, which nextToken reads as a request to read again. Any other
		// type gets a token whose text is what this call added to text, including backslashes
		// inserted by mCHAR and excluding cut '...' runs.
		if (_ttype!=Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	/**
	 * Reads '<', a variable name and '>', then maps the name to a token type. The token text is
	 * the whole consumed span including both angle brackets and any escapes, while nonTerminalId
	 * holds the decoded name. The loop ends at the first character it cannot use, and that
	 * character must be '>'.
	 */
	private void  nonTerminal(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 56;
		
		// Decoded variable name, built only on the real pass; the classification below reads this
		// rather than the token text.
		String nonTerminalId = "";
		
		try {      // for error handling
			{
			match('<');
			{
			_loop290:
			do {
				boolean synPredMatched289 = false;
				if (((LA(1)=='\\') && (LA(2)=='>'))) {
					int _m289 = mark();
					synPredMatched289 = true;
					inputState.guessing++;
					try {
						{
						match("\\>");
						}
					}
					catch (RecognitionException pe) {
						synPredMatched289 = false;
					}
					rewind(_m289);
					inputState.guessing--;
				}
				if ( synPredMatched289 ) {
					{
					// An escaped '>' does not end the name; it adds a bare '>' to the name while
					// the token text keeps the backslash.
					match("\\>");
					if ( inputState.guessing==0 ) {
						
						try {                 // for error handling
							nonTerminalId+=">";
						}
						catch (Exception e) {
							userExceptionHandler(e);
						}
						
					}
					}
				}
				else {
					boolean synPredMatched291 = false;
					if (((LA(1)=='\\') && (LA(2)=='<'))) {
						int _m291 = mark();
						synPredMatched291 = true;
						inputState.guessing++;
						try {
							{
							match("\\<");
							}
						}
						catch (RecognitionException pe) {
							synPredMatched291 = false;
						}
						rewind(_m291);
						inputState.guessing--;
					}
					if ( synPredMatched291 ) {
						{
						match("\\<");
						if ( inputState.guessing==0 ) {
							
							try {                 // for error handling
								nonTerminalId+="<";
							}
							catch (Exception e) {
								userExceptionHandler(e);
							}
							
						}
						}
					}
					else {
						boolean synPredMatched293 = false;
						if (((LA(1)=='\r') && (LA(2)=='\n'))) {
							int _m293 = mark();
							synPredMatched293 = true;
							inputState.guessing++;
							try {
								{
								match("\r\n");
								}
							}
							catch (RecognitionException pe) {
								synPredMatched293 = false;
							}
							rewind(_m293);
							inputState.guessing--;
						}
						// Line breaks inside the angle brackets are kept in the token text but
						// left out of the name, so a name broken across lines is read as one.
						if ( synPredMatched293 ) {
							match("\r\n");
						}
						else {
							boolean synPredMatched295 = false;
							if (((LA(1)=='\n'))) {
								int _m295 = mark();
								synPredMatched295 = true;
								inputState.guessing++;
								try {
									{
									match('\n');
									}
								}
								catch (RecognitionException pe) {
									synPredMatched295 = false;
								}
								rewind(_m295);
								inputState.guessing--;
							}
							if ( synPredMatched295 ) {
								match('\n');
							}
							else {
								boolean synPredMatched297 = false;
								if (((LA(1)=='\r'))) {
									int _m297 = mark();
									synPredMatched297 = true;
									inputState.guessing++;
									try {
										{
										match('\r');
										}
									}
									catch (RecognitionException pe) {
										synPredMatched297 = false;
									}
									rewind(_m297);
									inputState.guessing--;
								}
								if ( synPredMatched297 ) {
									match('\r');
								}
								else if ((_tokenSet_3.member(LA(1)))) {
									{
									if ( inputState.guessing==0 ) {
										
										try {                 // for error handling
											// LA(1) is a char, so adding "" makes it a
											// one-character string. The character is recorded
											// before match consumes it.
											nonTerminalId+=LA(1) + "";
										}
										catch (Exception e) {
											userExceptionHandler(e);
										}
										
									}
									match(_tokenSet_3);
									}
								}
								else {
									break _loop290;
								}
							}
						}
					}
				}
			} while (true);
			}
			// Anything other than '>' here raises a RecognitionException through
			// userExceptionHandler, which rethrows it to this method's outer catch.
			if ((LA(1)=='>')) {
				match('>');
			}
			else {
				if ( inputState.guessing==0 ) {
					
					try {                 // for error handling
						throw new RecognitionException();
					}
					catch (Exception e) {
						userExceptionHandler(e);
					}
					
				}
			}
			
			if ( inputState.guessing==0 ) {
				
				try {                 // for error handling
					// split the name on the apostrophe separator
					String[] parts=nonTerminalId.split("'");
					
					// Reserved etools names are checked before the apostrophe split is used. Two
					// exact names give 4 and 59, and the LA and LB prefixes give 60 and 62, or 61
					// and 63 when preceded by '!'. Other names must be either a single part, or a
					// prefix starting with an ASCII letter, one apostrophe and a name.
					// String.split drops trailing empty parts, so exp followed by an apostrophe
					// counts as the single part exp. Three or more parts, or a name starting with
					// an apostrophe (empty prefix), throw.
					if (nonTerminalId.equals("etools_WB"))
					_ttype=4;
					else if (nonTerminalId.equals("etools_WS"))
					_ttype=59;
					else
					if (nonTerminalId.startsWith("etools_LA:"))
					_ttype=60;
					else if (nonTerminalId.startsWith("etools_LB:"))
					_ttype=62;
					else
					if (nonTerminalId.startsWith("!etools_LA:"))
					_ttype=61;
					else if (nonTerminalId.startsWith("!etools_LB:"))
					_ttype=63;
					
					else
					if (parts.length==1 || (parts.length==2 && parts[0].length()>0 && parts[0].substring(0,1).matches("[a-zA-Z]")))
					{
						// The last part is looked up in a fixed list, and several names share a
						// type: type and Type give 23; any, constraint and tte give 24; exp and
						// string give 13. With a prefix such as x'exp, the prefix only has to pass
						// the letter check, and the result is the same as for exp.
						String varName=parts[parts.length-1];
						if (varName.equals("statement"))
						_ttype=8;
						else if (varName.equals("action"))
						_ttype=9;
						else if (varName.equals("command"))
						_ttype=10;
						else if (varName.equals("struct_member"))
						_ttype=11;
						else if (varName.equals("cover_item"))
						_ttype=12;
						else if (varName.equals("exp"))
						_ttype=13;
						else if (varName.equals("exp:long"))
						_ttype=14;
						else if (varName.equals("any:long"))
						_ttype=15;
						else if (varName.equals("any:possessive"))
						_ttype=58;
						else if (varName.equals("greedy"))
						_ttype=16;
						else if (varName.equals("name"))
						{
							_ttype=17;
						}
						else if (varName.equals("id"))
						{
							_ttype=18;
						}
						else if (varName.equals("ids"))
						{
							_ttype=19;
						}
						else if (varName.equals("file"))
						{
							_ttype=20;
						}
						else if (varName.equals("num"))
						{
							_ttype=21;
						}
						else if (varName.equals("block"))
						{
							_ttype=22;
						}
						else if (varName.equals("type"))
						{
							_ttype=23;
						}
						else if (varName.equals("Type"))
						{
							_ttype=23;
						}
						else if (varName.equals("any"))
						{
							_ttype=24;
						}
						else if (varName.equals("constraint"))
						{
							_ttype=24;
						}
						else if (varName.equals("tte"))
						{
							_ttype=24;
						}
						else if (varName.equals("range"))
						{
							_ttype=31;
						}
						else if (varName.equals("range_list"))
						{
							_ttype=32;
						}
						else if (varName.equals("string"))
						{
							_ttype=13;
						}
						else if (varName.equals("expansion"))
						{
							_ttype=25;
						}
						else if (varName.equals("repl_term"))
						{
							_ttype=26;
						}
						else if (varName.equals("opt"))
						{
							_ttype=27;
						}
						else if (varName.equals("eq"))
						{
							_ttype=28;
						}
						else if (varName.equals("non_blank"))
						{
							_ttype=29;
						}
						else if (parts.length==1 && varName.length()>0)
						{
							// A name outside the list is accepted only without a prefix, as type
							// 30, when it starts with an upper-case letter and continues with
							// upper-case letters or underscores. FOO_BAR passes, Foo fails at its
							// second character, _X fails at its first, and A1 fails at the digit.
							// An empty name, as in <>, skips this branch and throws below.
							_ttype=30;
							for (int varNameIdx=0;varNameIdx<varName.length();varNameIdx++)
							{
								char varNameChar=varName.charAt(varNameIdx);
								if (varNameIdx==0&&!Character.isUpperCase(varNameChar))              // the first letter should be upper-case
								{
									throw new RecognitionException();
								}
								if (!Character.isUpperCase(varNameChar)&&varNameChar!='_') // all chars should be upper-case or '_'
								{
									throw new RecognitionException();
								}
							}
						}
						// unknown variable name after a prefix
						else
							throw new RecognitionException();
					}
					// invalid variable syntax
					else 
						throw new RecognitionException();
				}
				catch (Exception e) {
					// The RecognitionExceptions thrown above land here and are rethrown by
					// userExceptionHandler, so they still reach the outer catch.
					userExceptionHandler(e);
				}
				
			}
			}
		}
		catch (RecognitionException ce) {
			// Chooses the message by where the first '>' sits in the consumed text. If it comes
			// after at least one character past '<', the error is BAD_NON_TERMINAL_SYNTAX, quoting
			// the text without its first and last characters. If there is no '>', or '>' comes
			// right after '<' as in <>, the error is EXPECTED_VARIABLE_NAME. A '>' written as the
			// escape \> also counts in this test. For <Foo>, the 5 consumed characters give the
			// quoted name Foo and a caret starting at the column minus 4 with width 3, covering
			// the name.
			if ( inputState.guessing==0 ) {
				// closing '>' present and the name is not empty
				if (new String(text.getBuffer(),_begin,text.length()-_begin).indexOf(">")>=0 && new String(text.getBuffer(),_begin,text.length()-_begin).indexOf(">")!=new String(text.getBuffer(),_begin,text.length()-_begin).indexOf("<")+1)
				{
					error=new EToolsException("BAD_NON_TERMINAL_SYNTAX","Bad syntax for a non_terminal variable: \'" + new String(text.getBuffer(),_begin,text.length()-_begin).substring(1,new String(text.getBuffer(),_begin,text.length()-_begin).length()-1) + "\'",getFilename(), getLine(),
							"\n\"" + sourceLine + "\"" + ESystem.buildCaretMarker(getColumn()-new String(text.getBuffer(),_begin,text.length()-_begin).length()+1, new String(text.getBuffer(),_begin,text.length()-_begin).length()-2));
				}
				// missing closing '>' or empty variable name
				else
				{
					error=new EToolsException("EXPECTED_VARIABLE_NAME","\'<\' should be followed by the name of a variable",getFilename(), getLine(),
							"\n\"" + sourceLine + "\"" + ESystem.buildCaretMarker(getColumn()-new String(text.getBuffer(),_begin,text.length()-_begin).length(), new String(text.getBuffer(),_begin,text.length()-_begin).length()));
				}
				
				throw error;         
				
			}
			else {
				throw ce;            }
		}
		finally {
			userRelease(null);
		}
		// _ttype is never SKIP in this method, so a token is always made, and its text includes
		// both angle brackets.
		if (_ttype!=Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	/**
	 * A '>' that nextToken meets outside any variable becomes its own token of type 57.
	 */
	private void  rAngle(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		Token _token = null; 
		int _begin = text.length();
		int _ttype;
		_ttype = 57;
		
		match('>');
		_token = makeToken(_ttype);
		_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		_returnToken = _token;
	}
	
	
	/**
	 * Character-membership tables indexed by character code, built once at class load. _tokenSet_0
	 * selects the characters nextToken sends to matchString. _tokenSet_1 holds the characters
	 * mCHAR accepts without adding a backslash. _tokenSet_2 holds the characters that may start or
	 * continue a literal run or precede '...'. _tokenSet_3 holds the characters nonTerminal adds
	 * to a name unchanged.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = new long[2048];
		data[0]=-5764610838748996609L;
		data[1]=-4035225266795053057L;
		for (int i = 2; i<=1022; i++) { data[i]=-1L; }
		data[1023]=9223372036854775807L;
		return data;
	}
	private static BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = new long[2048];
		data[0]=864604168252279295L;
		data[1]=-4035225268137230337L;
		for (int i = 2; i<=1022; i++) { data[i]=-1L; }
		data[1023]=9223372036854775807L;
		return data;
	}
	private static BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	private static final long[] mk_tokenSet_2() {
		long[] data = new long[2048];
		data[0]=-5764681211788146177L;
		data[1]=-4035225267063488513L;
		for (int i = 2; i<=1022; i++) { data[i]=-1L; }
		data[1023]=9223372036854775807L;
		return data;
	}
	private static BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	private static final long[] mk_tokenSet_3() {
		long[] data = new long[2048];
		data[0]=-4611686018427387905L;
		for (int i = 1; i<=1022; i++) { data[i]=-1L; }
		data[1023]=9223372036854775807L;
		return data;
	}
	private static BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	
}

package ro.evvono.etools.eparser;

import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.RecognitionException;
import antlr.SemanticException;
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
 * This class is responsible for the recognition of the embedded language independent
 * language elements.
 */

public final class EmbeddedCodeLexer extends CharScanner implements LexerTokenTypes, TokenStream {

	EModuleLexer moduleLexer;

	boolean firstChar = true, inMLComment = true;

	public final void userExceptionHandler(Exception exception)
			throws RecognitionException, CharStreamException, TokenStreamException {
		if (exception instanceof RecognitionException)
			throw (RecognitionException) exception;
		if (exception instanceof CharStreamException)
			throw (CharStreamException) exception;
		if (exception instanceof TokenStreamException)
			throw (TokenStreamException) exception;
		if (exception instanceof RuntimeException)
			throw (RuntimeException) exception;
	}

	public final void userRelease(Object o) {
	}

	private NoViableAltForCharException getNoViableAltForCharException(char c, String file, int line, int col) {
		return new NoViableAltForCharException(c, file, line, col);
	}

	private SemanticException getSemanticException(String s) {
		return new SemanticException(s);
	}

	/**
	 * Overridden so that non-breaking spaces are returned as simple spaces
	 */
	@Override
	public final char LA(int i) throws CharStreamException {
		char ch;
		ch = super.LA(i);
		if (ch == '\u00A0' || // NON_BREAKING SPACE
				ch == '\u2007' || // FIGURE SPACE
				ch == '\u202F') // NARROW NO-BREAK SPACE
		{
			return ' ';
		} else
			return ch;
	}

	private EmbeddedCodeLexer(InputStream in) {
		this(new ByteBuffer(in));
	}

	public EmbeddedCodeLexer(Reader in) {
		this(new CharBuffer(in));
	}

	private EmbeddedCodeLexer(InputBuffer ib) {
		this(new LexerSharedInputState(ib));
	}

	private EmbeddedCodeLexer(LexerSharedInputState state) {
		super(state);
		caseSensitiveLiterals = true;
		setCaseSensitive(true);
		literals = new Hashtable();
	}

	public final Token nextToken() throws TokenStreamException {
		Token theRetToken = null;
		tryAgain: for (;;) {
			Token _token = null;
			int _ttype = Token.INVALID_TYPE;
			resetText();
			try { // for char stream error handling
				try { // for lexical error handling
					switch (LA(1)) {
					case '{': {
						mLCURLY(true);
						theRetToken = _returnToken;
						break;
					}
					case '}': {
						mRCURLY(true);
						theRetToken = _returnToken;
						break;
					}
					case '[': {
						mLBRACK(true);
						theRetToken = _returnToken;
						break;
					}
					case ']': {
						mRBRACK(true);
						theRetToken = _returnToken;
						break;
					}
					case '(': {
						mLPAREN(true);
						theRetToken = _returnToken;
						break;
					}
					case ')': {
						mRPAREN(true);
						theRetToken = _returnToken;
						break;
					}
					case ';': {
						mSEMI(true);
						theRetToken = _returnToken;
						break;
					}
					default:
						if ((_tokenSet_0.member(LA(1)))) {
							mTEXT(true);
							theRetToken = _returnToken;
						} else {
							if (LA(1) == EOF_CHAR) {
								uponEOF();
								_returnToken = makeToken(Token.EOF_TYPE);
							} else {
								throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
							}
						}
					}
					if (_returnToken == null)
						continue tryAgain; // found SKIP token
					_ttype = _returnToken.getType();
					_ttype = testLiteralsTable(_ttype);
					_returnToken.setType(_ttype);
					return _returnToken;
				} catch (RecognitionException e) {
					throw new TokenStreamRecognitionException(e);
				}
			} catch (CharStreamException cse) {
				if (cse instanceof CharStreamIOException) {
					throw new TokenStreamIOException(((CharStreamIOException) cse).io);
				} else {
					throw new TokenStreamException(cse.getMessage());
				}
			}
		}
	}

	private void mLCURLY(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = LCURLY;
		match("{");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mRCURLY(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = RCURLY;
		match("}");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mLBRACK(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = LBRACK;
		match("[");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mRBRACK(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = RBRACK;
		match("]");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mLPAREN(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = LPAREN;
		match("(");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mRPAREN(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = RPAREN;
		match(")");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mSEMI(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = SEMI;
		match(";");
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private void mTEXT(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype;
		Token _token = null;
		int _begin = text.length();
		_ttype = OTHER;
		String nl;

		boolean synPredMatched2 = false;
		if (((LA(1) == '\n' || LA(1) == '\r') && (LA(2) == '\n' || LA(2) == '<') && (LA(3) == '\'' || LA(3) == '<'))
				&& (true)) {
			{
				int _m2 = mark();
				synPredMatched2 = true;
				inputState.guessing++;
				try {
					{
						mNEWLINE(false);
						match("<'");
					}
				} catch (RecognitionException pe) {
					synPredMatched2 = false;
				}
				rewind(_m2);
				inputState.guessing--;
			}
		}
		if (synPredMatched2) {
			{
				nl = mNEWLINE(false);
				match("<'");
				{
					if (LA(1) == '\'') {
						match("'>");
						if (inputState.guessing == 0) {
							try {
								_ttype = WS;
								text.setLength(_begin);
								text.append(nl + "    ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					} else {
						if (inputState.guessing == 0) {
							try {
								_ttype = E_OPEN;
								text.setLength(_begin);
								text.append(nl + "  ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					}
				}
			}
			if (_createToken && _token == null && _ttype != Token.SKIP) {
				_token = makeToken(_ttype);
				_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
			}
			_returnToken = _token;
			return;
		}
		boolean synPredMatched7 = false;
		if (((LA(1) == '\n' || LA(1) == '\r') && (LA(2) == '\n' || LA(2) == '\'') && (LA(3) == '\'' || LA(3) == '>'))
				&& (true)) {
			{
				int _m7 = mark();
				synPredMatched7 = true;
				inputState.guessing++;
				try {
					{
						mNEWLINE(false);
						match("'>");
					}
				} catch (RecognitionException pe) {
					synPredMatched7 = false;
				}
				rewind(_m7);
				inputState.guessing--;
			}
		}
		if (synPredMatched7) {
			{
				nl = mNEWLINE(false);
				match("'>");
				{
					if (LA(1) == '<') {
						match("<'");
						if (inputState.guessing == 0) {
							try {
								_ttype = WS;
								text.setLength(_begin);
								text.append(nl + "    ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					} else {
						if (inputState.guessing == 0) {
							try {
								_ttype = E_CLOSE;
								text.setLength(_begin);
								text.append(nl + "  ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					}
				}
			}
			if (_createToken && _token == null && _ttype != Token.SKIP) {
				_token = makeToken(_ttype);
				_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
			}
			_returnToken = _token;
			return;
		}
		boolean synPredMatched12 = false;
		if (((LA(1) == '<') && (LA(2) == '\''))) {
			{
				int _m12 = mark();
				synPredMatched12 = true;
				inputState.guessing++;
				try {
					{
						if (!(firstChar))
							throw getSemanticException(" firstChar ");
						match("<'");
					}
				} catch (RecognitionException pe) {
					synPredMatched12 = false;
				}
				rewind(_m12);
				inputState.guessing--;
			}
		}
		if (synPredMatched12) {
			{
				match("<'");
				{
					if (LA(1) == '\'') {
						match("'>");
						if (inputState.guessing == 0) {
							try {
								_ttype = WS;
								text.setLength(_begin);
								text.append("    ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					} else {
						if (inputState.guessing == 0) {
							try {
								_ttype = E_OPEN;
								text.setLength(_begin);
								text.append("  ");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					}
				}
			}
			if (_createToken && _token == null && _ttype != Token.SKIP) {
				_token = makeToken(_ttype);
				_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
			}
			_returnToken = _token;
			return;
		}
		boolean synPredMatched14 = false;
		if (((LA(1) == '#') && (LA(2) == ':'))) {
			{
				int _m14 = mark();
				synPredMatched14 = true;
				inputState.guessing++;
				try {
					{
						if (!(!inMLComment))
							throw getSemanticException(" !inMLComment ");
						match("#:");
						{
							while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
								mWS(false);
							}
							mNEWLINE(false);
						}
					}
				} catch (RecognitionException pe) {
					synPredMatched14 = false;
				}
				rewind(_m14);
				inputState.guessing--;
			}
		}
		if (synPredMatched14) {
			mExpansionBlock(false);
			if (inputState.guessing == 0) {
				_ttype = TEXT_EXPANSION_LITERAL;
			}
		} else {
			boolean synPredMatched40 = false;
			if (((LA(1) == '/') && (LA(2) == '/'))) {
				{
					int _m40 = mark();
					synPredMatched40 = true;
					inputState.guessing++;
					try {
						match("//");
					} catch (RecognitionException pe) {
						synPredMatched40 = false;
					}
					rewind(_m40);
					inputState.guessing--;
				}
			}
			if (synPredMatched40) {
				mSLComment(false);
				if (inputState.guessing == 0) {
					_ttype = 19;
				}
			} else {
				boolean synPredMatched42 = false;
				if (((LA(1) == '-') && (LA(2) == '-'))) {
					{
						int _m42 = mark();
						synPredMatched42 = true;
						inputState.guessing++;
						try {
							match("--");
						} catch (RecognitionException pe) {
							synPredMatched42 = false;
						}
						rewind(_m42);
						inputState.guessing--;
					}
				}
				if (synPredMatched42) {
					mDashComment(false);
					if (inputState.guessing == 0) {
						_ttype = 21;
					}
				} else {
					boolean synPredMatched44 = false;
					if (((LA(1) == '/') && (LA(2) == '*'))) {
						{
							int _m44 = mark();
							synPredMatched44 = true;
							inputState.guessing++;
							try {
								{
									if (!(!inMLComment))
										throw getSemanticException(" !inMLComment ");
									match("/*");
								}
							} catch (RecognitionException pe) {
								synPredMatched44 = false;
							}
							rewind(_m44);
							inputState.guessing--;
						}
					}
					if (synPredMatched44) {
						mMLComment(false);
						if (inputState.guessing == 0) {
							_ttype = 19;
						}
					} else {
						boolean synPredMatched46 = false;
						if (((LA(1) == '\n' || LA(1) == '\r'))&&( true )) {
							{
								int _m46 = mark();
								synPredMatched46 = true;
								inputState.guessing++;
								try {
									{
										switch (LA(1)) {
										case '\n': {
											match('\n');
											break;
										}
										case '\r': {
											match('\r');
											break;
										}
										default: {
											throw getNoViableAltForCharException(LA(1), getFilename(), getLine(),
													getColumn());
										}
										}
									}
								} catch (RecognitionException pe) {
									synPredMatched46 = false;
								}
								rewind(_m46);
								inputState.guessing--;
							}
						}
						if (synPredMatched46) {
							mNEWLINE(false);
							if (inputState.guessing == 0) {
								_ttype = NEW_LINE;
							}
						} else {
							boolean synPredMatched49 = false;
							if (((LA(1) == '\n' || LA(1) == '\r' || LA(1) == '"'))&&( true )) {
								{
									int _m49 = mark();
									synPredMatched49 = true;
									inputState.guessing++;
									try {
										{
											if (!(!inMLComment))
												throw getSemanticException(" !inMLComment ");
											match('"');
										}
									} catch (RecognitionException pe) {
										synPredMatched49 = false;
									}
									rewind(_m49);
									inputState.guessing--;
								}
							}
							if (synPredMatched49) {
								mSTRING_LITERAL(false);
								if (inputState.guessing == 0) {
									_ttype = STRING_LITERAL;
								}
							} else {
								if ((_tokenSet_1.member(LA(1)))) {
									{
										switch (LA(1)) {
										case '"': {
											match('"');
											break;
										}
										case '/': {
											match('/');
											break;
										}
										case '-': {
											match('-');
											break;
										}
										case '<': {
											match('<');
											break;
										}
										default: {
											throw getNoViableAltForCharException(LA(1), getFilename(), getLine(),
													getColumn());
										}
										}
									}
								} else {
									boolean synPredMatched53 = false;
									if (((LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' '))&&(true)) {
										int _m53 = mark();
										synPredMatched53 = true;
										inputState.guessing++;
										try {
											{
												mWS(false);
											}
										} catch (RecognitionException pe) {
											synPredMatched53 = false;
										}
										rewind(_m53);
										inputState.guessing--;
									}
									if (synPredMatched53) {
										{
											mWS(false);
										}
										if (inputState.guessing == 0) {
											_ttype = WS;
										}
									} else if ((_tokenSet_2.member(LA(1)))) {
										mImportDirective(false);
									} else if ((LA(1) == '#')) {
										match('#');
									} else {
										throw getNoViableAltForCharException(LA(1), getFilename(), getLine(),
												getColumn());
									}
								}
							}
						}
					}
				}
			}
		}
		if (_createToken && _token == null && _ttype != Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private String mNEWLINE(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		String nl  = "\n";
		{
			if (LA(1) == '\r' && LA(2) == '\n') {
				match("\r\n");
				if (inputState.guessing == 0) {
					nl = "\r\n";
				}
			} else if (LA(1) == '\r') {
				match('\r');
				if (inputState.guessing == 0) {
					nl = "\r";
				}
			} else if (LA(1) == '\n') {
				match('\n');
			} else {
				throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
		}
		if (inputState.guessing == 0) {
			try {
				moduleLexer.newLine();
			} catch (Exception e) {
				userExceptionHandler(e);
			}
		}
		_returnToken = null;
		return nl;
	}

	private void mWS(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		{
			switch (LA(1)) {
			case ' ': {
				match(' ');
				break;
			}
			case '\t': {
				match('\t');
				break;
			}
			case '\f': {
				match('\f');
				break;
			}
			default: {
				throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
			}
		}
		_returnToken = null;
	}

	private void mExpansionBlock(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _begin = text.length();
		int _start;
		int startLine = getLine();
		boolean synPredMatched58 = false;
		if (((LA(1) == '#') && (LA(2) == ':') && (_tokenSet_3.member(LA(3))))) {
			int _m58 = mark();
			synPredMatched58 = true;
			inputState.guessing++;
			try {
				{
					_start = text.length();
					match("#:");
					text.setLength(_start);
					{
						while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
							mWS(false);
						}
						mNEWLINE(false);
						{
							while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
								mWS(false);
							}
							match("end#");
						}
					}
				}
			} catch (RecognitionException pe) {
				synPredMatched58 = false;
			}
			rewind(_m58);
			inputState.guessing--;
		}
		if (synPredMatched58) {
			{
				_start = text.length();
				match("#:");
				text.setLength(_start);
				{
					while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
						mWS(false);
					}
					mNEWLINE(false);
					{
						while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
							mWS(false);
						}
						_start = text.length();
						match("end#");
						text.setLength(_start);
						if (inputState.guessing == 0) {
							try {
								String expText = new String(text.getBuffer(), _begin, text.length() - _begin);
								String newExpText = " " + expText + "   ";
								text.setLength(_begin);
								text.append(newExpText);
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					}
				}
			}
		} else {
			boolean synPredMatched62 = false;
			if (((LA(1) == '#') && (LA(2) == ':') && (_tokenSet_3.member(LA(3))))) {
				int _m62 = mark();
				synPredMatched62 = true;
				inputState.guessing++;
				try {
					{
						_start = text.length();
						match("#:");
						text.setLength(_start);
						{
							while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
								mWS(false);
							}
							mNEWLINE(false);
							{
								while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
									mWS(false);
								}
								match("end #");
							}
						}
					}
				} catch (RecognitionException pe) {
					synPredMatched62 = false;
				}
				rewind(_m62);
				inputState.guessing--;
			}
			if (synPredMatched62) {
				{
					_start = text.length();
					match("#:");
					text.setLength(_start);
					{
						while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
							mWS(false);
						}
						mNEWLINE(false);
						{
							while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
								mWS(false);
							}
							_start = text.length();
							match("end #");
							text.setLength(_start);
							if (inputState.guessing == 0) {
								try {
									String expText = new String(text.getBuffer(), _begin, text.length() - _begin);
									String newExpText = " " + expText + "    ";
									text.setLength(_begin);
									text.append(newExpText);
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
						}
					}
				}
			} else {
				if (!((LA(1) == '#') && (LA(2) == ':') && (_tokenSet_3.member(LA(3))))) {
					throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
				}
				{
					_start = text.length();
					match("#:");
					text.setLength(_start);
					{
						while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
							mWS(false);
						}
						mNEWLINE(false);
						if (inputState.guessing == 0) {
							try {
								boolean found_end = false;
								boolean found_hash = false;
								String expText = "";
								// scan by hand up to a line starting with "end #" or "end#"
								while ((LA(1) != EOF_CHAR) && found_end == false) {
									if (LA(1) == '\n' || LA(1) == '\r') {
										while (LA(1) == '\n' || LA(1) == '\r') {
											mNEWLINE(false);
											while (LA(1) == ' ' || LA(1) == '\t' || LA(1) == '\f') {
												mWS(false);
											}
										}
										expText = new String(text.getBuffer(), _begin, text.length() - _begin);
										if (LA(1) == 'e') {
											match(LA(1));
											if (LA(1) == 'n') {
												match(LA(1));
												if (LA(1) == 'd') {
													match(LA(1));
													if (LA(1) == ' ') {
														match(LA(1));
														if (LA(1) == '#') {
															match(LA(1));
															found_end = true;
														} else
															match(LA(1));
													} else if (LA(1) == '#') {
														found_end=true;
														found_hash=true;
														match(LA(1));
													} else
														match(LA(1));
												} else
													match(LA(1));
											} else
												match(LA(1));
										} else
											match(LA(1));
									} else
										match(LA(1));
								}
								String newExpText;
								if(found_hash) newExpText= " " + expText + "   ";
								else newExpText= " " + expText + "    ";
								text.setLength(_begin);
								text.append(newExpText);
								if (found_end == false) {
									EToolsException e = moduleLexer.createException(
											"UNTERMINATED_TEXT_EXPANSION_LITERAL",
											"End of file encountered while looking for matching 'end #' (from started at line "
													+ (startLine)+ ")",
											"");
									moduleLexer.getProgram().logError(e);
								}
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
					}
				}
			}
		}
		_returnToken = null;
	}

	private void mSLComment(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _start;
		_start = text.length();
		match("//");
		text.setLength(_start);
		{
			_loop102: do {
				if ((_tokenSet_4.member(LA(1)))) {
					{
						match(_tokenSet_4);
					}
				} else {
					break _loop102;
				}
			} while (true);
		}
		_returnToken = null;
	}

	private void mDashComment(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _start;
		_start = text.length();
		match("--");
		text.setLength(_start);
		{
			_loop105: do {
				if ((_tokenSet_4.member(LA(1)))) {
					{
						match(_tokenSet_4);
					}
				} else {
					break _loop105;
				}
			} while (true);
		}
		_returnToken = null;
	}

	private void mMLComment(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _begin = text.length();
		try { // for error handling
			int _start;
			{
				_start = text.length();
				match("/*");
				text.setLength(_start);
				{
					_loop109: do {
						if ((LA(1) == '*') && ((LA(2) >= '\u0000' && LA(2) <= '\uFFFE'))
								&& ((LA(3) >= '\u0000' && LA(3) <= '\uFFFE')) && (LA(2) != '/')) {
							match('*');
						} else if ((LA(1) == '\r') && (LA(2) == '\n') && ((LA(3) >= '\u0000' && LA(3) <= '\uFFFE'))) {
							match("\r\n");
							if (inputState.guessing == 0) {
								try {
									moduleLexer.newLine();
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
						} else if ((LA(1) == '\r') && ((LA(2) >= '\u0000' && LA(2) <= '\uFFFE'))
								&& ((LA(3) >= '\u0000' && LA(3) <= '\uFFFE'))) {
							match('\r');
							if (inputState.guessing == 0) {
								try {
									moduleLexer.newLine();
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
						} else if (LA(1) == '\n') {
							match('\n');
							if (inputState.guessing == 0) {
								try {
									moduleLexer.newLine();
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
						} else if ((_tokenSet_5.member(LA(1)))) {
							match(_tokenSet_5);
						} else {
							break _loop109;
						}
					} while (true);
				}
				_start = text.length();
				match("*/");
				text.setLength(_start);
				if (inputState.guessing == 0) {
					try {
						String newText = new String(text.getBuffer(), _begin, text.length() - _begin);
						newText += "  ";
						text.setLength(_begin);
						text.append(newText);
					} catch (Exception e) {
						userExceptionHandler(e);
					}
				}
			}
		} catch (RecognitionException ex) {
			if (inputState.guessing == 0) {
				EToolsException e = moduleLexer.createException("UNTERMINATED_ML_COMMENT",
						"Unterminated multiline comment [use '*/' in order to close the comment block]", "");
				moduleLexer.getProgram().logError(e);
			} else {
				throw ex;
			}
		} finally {
			userRelease(null);
		}
		_returnToken = null;
	}

	private void mSTRING_LITERAL(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		try { // for error handling
			int _start;
			switch (LA(1)) {
			case '"': {
				{
					match('"');
					{
						_loop121: do {
							boolean synPredMatched120 = false;
							if ((LA(1) == '\\') && (LA(2) == '"') && (_tokenSet_4.member(LA(3)))) {
								int _m120 = mark();
								synPredMatched120 = true;
								inputState.guessing++;
								try {
									{
										match('\\');
										match('"');
									}
								} catch (RecognitionException pe) {
									synPredMatched120 = false;
								}
								rewind(_m120);
								inputState.guessing--;
							}
							if (synPredMatched120) {
								match('\\');
								match('"');
								continue;
							}
							boolean synPredMatched122 = false;
							if ((LA(1) == '\\') && (LA(2) == '\\') && (_tokenSet_4.member(LA(3)))) {
								int _m122 = mark();
								synPredMatched122 = true;
								inputState.guessing++;
								try {
									{
										match('\\');
										match('\\');
									}
								} catch (RecognitionException pe) {
									synPredMatched122 = false;
								}
								rewind(_m122);
								inputState.guessing--;
							}
							if (synPredMatched122) {
								match('\\');
								match('\\');
								continue;
							}
							boolean synPredMatched124 = false;
							if ((LA(1) == '\\') && (_tokenSet_6.member(LA(2))) && (_tokenSet_3.member(LA(3)))) {
								int _m124 = mark();
								synPredMatched124 = true;
								inputState.guessing++;
								try {
									{
										match('\\');
										while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
											mWS(false);
										}
										match("\r\n");
									}
								} catch (RecognitionException pe) {
									synPredMatched124 = false;
								}
								rewind(_m124);
								inputState.guessing--;
							}
							if (synPredMatched124) {
								_start = text.length();
								match('\\');
								text.setLength(_start);
								while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
									mWS(false);
								}
								if (inputState.guessing == 0) {
									try {
										text.append(' ');
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								match("\r\n");
								if (inputState.guessing == 0) {
									try {
										moduleLexer.newLine();
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								continue;
							}
							boolean synPredMatched132 = false;
							if ((LA(1) == '\\') && (_tokenSet_6.member(LA(2))) && (_tokenSet_7.member(LA(3)))) {
								int _m132 = mark();
								synPredMatched132 = true;
								inputState.guessing++;
								try {
									{
										match('\\');
										while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
											mWS(false);
										}
										match('\r');
									}
								} catch (RecognitionException pe) {
									synPredMatched132 = false;
								}
								rewind(_m132);
								inputState.guessing--;
							}
							if (synPredMatched132) {
								_start = text.length();
								match('\\');
								text.setLength(_start);
								while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
									mWS(false);
								}
								if (inputState.guessing == 0) {
									try {
										text.append(' ');
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								match('\r');
								if (inputState.guessing == 0) {
									try {
										moduleLexer.newLine();
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								continue;
							}
							boolean synPredMatched140 = false;
							if ((LA(1) == '\\') && (_tokenSet_8.member(LA(2))) && (_tokenSet_9.member(LA(3)))) {
								int _m140 = mark();
								synPredMatched140 = true;
								inputState.guessing++;
								try {
									{
										match('\\');
										while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
											mWS(false);
										}
										match('\n');
									}
								} catch (RecognitionException pe) {
									synPredMatched140 = false;
								}
								rewind(_m140);
								inputState.guessing--;
							}
							if (synPredMatched140) {
								_start = text.length();
								match('\\');
								text.setLength(_start);
								while (LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ') {
									mWS(false);
								}
								if (inputState.guessing == 0) {
									try {
										text.append(' ');
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								match('\n');
								if (inputState.guessing == 0) {
									try {
										moduleLexer.newLine();
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								continue;
							}
							if ((_tokenSet_10.member(LA(1))) && (_tokenSet_4.member(LA(2)))) {
								match(_tokenSet_10);
							} else {
								break _loop121;
							}
						} while (true);
					}
					match('"');
				}
				break;
			}
			case '\n':
			case '\r': {
				{
					switch (LA(1)) {
					case '\n': {
						match('\n');
						break;
					}
					case '\r': {
						match('\r');
						break;
					}
					default: {
						throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
					}
					}
				}
				if (inputState.guessing == 0) {
					try {
						// rethrown by userExceptionHandler and reported below as an unterminated string
						throw new RecognitionException("");
					} catch (Exception e) {
						userExceptionHandler(e);
					}
				}
				break;
			}
			default: {
				throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
			}
		} catch (RecognitionException ex) {
			if (inputState.guessing == 0) {
				EToolsException e = moduleLexer.createException("UNTERMINATED_STRING_LITERAL",
						"Unterminated '\"' [use '\\' in order to continue to the next line]", "");
				moduleLexer.getProgram().logError(e);
			} else {
				throw ex;
			}
		} finally {
			userRelease(null);
		}
		_returnToken = null;
	}

	private void mImportDirective(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _begin = text.length();
		StringBuilder importStr = new StringBuilder();
		boolean previousIDChar = Character.isJavaIdentifierPart(LA(0));
		int _cnt150 = 0;

		_loop150: do {
			boolean synPredMatched151 = false;
			if ((((LA(1) == 'i') || (LA(1) == 'v'))) && (((LA(2) == 'e') || (LA(2) == 'm'))) && (((LA(3) == 'p') || (LA(3) == 'r'))) && (previousIDChar == false) && (inMLComment == false)) {
				int _m151 = mark();
				synPredMatched151 = true;
				inputState.guessing++;
				try {
					{
						switch (LA(1)) {
						case '\r':
						case '\n': {
							mNEWLINE(false);
							break;
						}
						case 'i':
						case 'v': {
							switch (LA(1)) {
							case 'i': {
								break;
							}
							case 'v': {
								match("verilog");
								int _cnt155 = 0;
								_loop155: do {
									switch (LA(1)) {
									case ' ':
									case '\t':
									case '\f': {
										mWS(false);
										break;
									}
									case '\r':
									case '\n': {
										mNEWLINE(false);
										break;
									}
									default: {
										if (_cnt155 >= 1) {
											break _loop155;
										} else {
											throw getNoViableAltForCharException(LA(1), getFilename(), getLine(),
													getColumn());
										}
									}
									}
									_cnt155++;
								} while (true);
								break;
							}
							default: {
								throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
							}
							}
							match("import");
							mWS(false);
							break;
						}
						default: {
							throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
						}
						}
					}
				} catch (RecognitionException pe) {
					synPredMatched151 = false;
				}
				rewind(_m151);
				inputState.guessing--;
			}
			if (synPredMatched151) {
				{
					switch (LA(1)) {
					case 'i': {
						match("import");
						if (inputState.guessing == 0) {
							try {
								importStr.append("import");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
						break;
					}
					case 'v': {
						match("verilog");
						if (inputState.guessing == 0) {
							try {
								importStr.append("verilog");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
						{
							switch (LA(1)) {
							case ' ': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\t': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\f': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\r':
							case '\n': {
								mNEWLINE(false);
								if (inputState.guessing == 0) {
									try {
										importStr.append('\n');
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								break;
							}
							default: {
								throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
							}
							}
						}
						match("import");
						if (inputState.guessing == 0) {
							try {
								importStr.append("import");
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
						break;
					}
					default: {
						throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
					}
					}
				}
				int _cnt160 = 0;
				_loop160: do {
					if (_tokenSet_3.member(LA(1)) && _tokenSet_11.member(LA(2))) {
						{
							switch (LA(1)) {
							case ' ': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\t': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\f': {
								if (inputState.guessing == 0) {
									try {
										importStr.append(LA(1));
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								mWS(false);
								break;
							}
							case '\r':
							case '\n': {
								mNEWLINE(false);
								if (inputState.guessing == 0) {
									try {
										importStr.append('\n');
									} catch (Exception e) {
										userExceptionHandler(e);
									}
								}
								break;
							}
							default: {
								throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
							}
							}
						}
					} else {
						if (_cnt160 >= 1) {
							break _loop160;
						} else {
							throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
						}
					}

					_cnt160++;
				} while (true);
				collectImportBody(false, importStr);
				if (inputState.guessing == 0) {
					try {
						text.setLength(_begin);
						text.append(importStr.toString());
					} catch (Exception e) {
						userExceptionHandler(e);
					}
				}
			} else {
				if (!(_tokenSet_2.member(LA(1)))) {
					if (_cnt150 >= 1) {
						break _loop150;
					} else {
						throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
					}
				}
				match(_tokenSet_2);
				if (inputState.guessing == 0) {
					try {
						previousIDChar |= Character.isJavaIdentifierPart(LA(0));
					} catch (Exception e) {
						userExceptionHandler(e);
					}
				}
			}
			_cnt150++;
		} while (true);
		_returnToken = null;
	}

	private void collectImportBody(boolean _createToken, StringBuilder importStr) throws RecognitionException, CharStreamException,
			TokenStreamException {
		{
			int _cnt164 = 0;
			_loop164: do {
				if ((_tokenSet_11.member(LA(1)))) {
					{
						boolean synPredMatched163 = false;
						if (((LA(1) == '\n' || LA(1) == '\r'))&&( true )) {
							int _m163 = mark();
							synPredMatched163 = true;
							inputState.guessing++;
							try {
								{
									mNEWLINE(false);
									{
										switch (LA(1)) {
										case '<': {
											match("<'");
											break;
										}
										case '\'': {
											match("'>");
											break;
										}
										default: {
											throw getNoViableAltForCharException(LA(1), getFilename(), getLine(),
													getColumn());
										}
										}
									}
								}
							} catch (RecognitionException pe) {
								synPredMatched163 = false;
							}
							rewind(_m163);
							inputState.guessing--;
						}
						if (synPredMatched163) {
							// stop before a newline that opens or closes a code block
							if (inputState.guessing == 0) {
								return;
							}
							mNEWLINE(false);
						} else {
							if (((LA(1) == '(' || LA(1) == '[' || LA(1) == '{'))&&( true )) {
								collectBracketed(false, importStr);
							} else if ((_tokenSet_0.member(LA(1)))) {
								collectTextChunk(false, importStr);
							} else {
								throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
							}
						}
					}
				} else {
					if (_cnt164 >= 1) {
						break _loop164;
					} else {
						throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
					}
				}

				_cnt164++;
			} while (true);
		}
		_returnToken = null;
	}

	private void collectBracketed(boolean _createToken, StringBuilder importStr) throws RecognitionException, CharStreamException,
			TokenStreamException {
		switch (LA(1)) {
		case '{': {
			{
				{
					if (inputState.guessing == 0) {
						try {
							importStr.append(LA(1));
						} catch (Exception e) {
							userExceptionHandler(e);
						}
					}
					match('{');
					{
						_loop169: do {
							switch (LA(1)) {
							case ';': {
								if (inputState.guessing == 0) importStr.append(';');
								mSEMI(false);
								break;
							}
							case '(':
							case '[':
							case '{': {
								collectBracketed(false, importStr);
								break;
							}
							default: {
								if ((_tokenSet_0.member(LA(1)))) {
									collectTextChunk(false, importStr);
								} else {
									{
										if (inputState.guessing == 0) {
											try {
												importStr.append(LA(1));
											} catch (Exception e) {
												userExceptionHandler(e);
											}
										}
										match('}');
									}
									break _loop169;
								}
							}
							}
						} while (true);
					}
				}
			}
			break;
		}
		case '[': {
			{
				{
					if (inputState.guessing == 0) {
						try {
							importStr.append(LA(1));
						} catch (Exception e) {
							userExceptionHandler(e);
						}
					}
					match('[');
					{
						_loop172: do {
							switch (LA(1)) {
							case ';': {
								if (inputState.guessing == 0) importStr.append(';');
								mSEMI(false);
								break;
							}
							case '(':
							case '[':
							case '{': {
								collectBracketed(false, importStr);
								break;
							}
							default: {
								if ((_tokenSet_0.member(LA(1)))) {
									collectTextChunk(false, importStr);
								} else {
									{
										if (inputState.guessing == 0) {
											try {
												importStr.append(LA(1));
											} catch (Exception e) {
												userExceptionHandler(e);
											}
										}
										match(']');
									}
									break _loop172;
								}
							}
							}
						} while (true);
					}
				}
			}
			break;
		}
		case '(': {
			{
				{
					if (inputState.guessing == 0) {
						try {
							importStr.append(LA(1));
						} catch (Exception e) {
							userExceptionHandler(e);
						}
					}
					match('(');
					{
						_loop175: do {
							switch (LA(1)) {
							case ';': {
								if (inputState.guessing == 0) importStr.append(';');
								mSEMI(false);
								break;
							}
							case '(':
							case '[':
							case '{': {
								collectBracketed(false, importStr);
								break;
							}
							default: {
								if ((_tokenSet_0.member(LA(1)))) {
									collectTextChunk(false, importStr);
								} else {
									{
										if (inputState.guessing == 0) {
											try {
												importStr.append(LA(1));
											} catch (Exception e) {
												userExceptionHandler(e);
											}
										}
										match(')');
									}
									break _loop175;
								}
							}
							}
						} while (true);
					}
				}
			}
			break;
		}
		default: {
			throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		}
		_returnToken = null;
	}

	private void collectTextChunk(boolean _createToken, StringBuilder importStr) throws RecognitionException, CharStreamException,
			TokenStreamException {
		{
			boolean synPredMatched179 = false;
			if (((LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ')) && (LA(2) == '/') && (LA(3) == '/'))
			{
				int _m179 = mark();
				synPredMatched179 = true;
				inputState.guessing++;
				try {
					{
						mWS(false);
						match("//");
					}
				} catch (RecognitionException pe) {
					synPredMatched179 = false;
				}
				rewind(_m179);
				inputState.guessing--;
			}
			if (synPredMatched179) {
				{
					if (inputState.guessing == 0) {
						try {
							importStr.append(LA(1));
						} catch (Exception e) {
							userExceptionHandler(e);
						}
					}
					mWS(false);
					mSLComment(false);
				}
			} else {
				boolean synPredMatched184 = false;
				if (((LA(1) == '\t' || LA(1) == '\f' || LA(1) == ' ')) && (LA(2) == '-') && (LA(3) == '-'))
				{
					int _m184 = mark();
					synPredMatched184 = true;
					inputState.guessing++;
					try {
						{
							mWS(false);
							match("--");
						}
					} catch (RecognitionException pe) {
						synPredMatched184 = false;
					}
					rewind(_m184);
					inputState.guessing--;
				}
				if (synPredMatched184) {
					{
						if (inputState.guessing == 0) {
							try {
								importStr.append(LA(1));
							} catch (Exception e) {
								userExceptionHandler(e);
							}
						}
						mWS(false);
						mDashComment(false);
					}
				} else {
					if (((LA(1) == '\n' || LA(1) == '\r')) && (true)) {
						{
							if (inputState.guessing == 0) {
								try {
									importStr.append('\n');
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
							mNEWLINE(false);
						}
					} else if ((_tokenSet_12.member(LA(1)))) {
						{
							if (inputState.guessing == 0) {
								try {
									importStr.append(LA(1));
								} catch (Exception e) {
									userExceptionHandler(e);
								}
							}
							match(_tokenSet_12);
						}
					} else {
						throw getNoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
					}
				}
			}
		}
		_returnToken = null;
	}

	private static final long[] mk_tokenSet_0() {
		long[] data = new long[2048];
		data[0] = -576464050838306817L;
		data[1] = -2882303762188206081L;
		for (int i = 2; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	private static final long[] mk_tokenSet_1() {
		long[] data = new long[1025];
		data[0] = 1153097443647160320L;
		return data;
	}

	private static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	private static final long[] mk_tokenSet_2() {
		long[] data = new long[2048];
		data[0] = -1729561528845214721L;
		data[1] = -2882303762188206081L;
		for (int i = 2; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());

	private static final long[] mk_tokenSet_3() {
		long[] data = new long[1025];
		data[0] = 4294981120L;
		return data;
	}

	private static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());

	private static final long[] mk_tokenSet_4() {
		long[] data = new long[2048];
		data[0] = -9217L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());

	private static final long[] mk_tokenSet_5() {
		long[] data = new long[2048];
		data[0] = -4398046520321L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());

	private static final long[] mk_tokenSet_6() {
		long[] data = new long[1025];
		data[0] = 4294980096L;
		return data;
	}

	private static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());

	private static final long[] mk_tokenSet_7() {
		long[] data = new long[2048];
		data[0] = -1025L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());

	private static final long[] mk_tokenSet_8() {
		long[] data = new long[1025];
		data[0] = 4294972928L;
		return data;
	}

	private static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());

	private static final long[] mk_tokenSet_9() {
		long[] data = new long[2048];
		data[0] = -8193L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_9 = new BitSet(mk_tokenSet_9());

	private static final long[] mk_tokenSet_10() {
		long[] data = new long[2048];
		data[0] = -17179878401L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_10 = new BitSet(mk_tokenSet_10());

	private static final long[] mk_tokenSet_11() {
		long[] data = new long[2048];
		data[0] = -576462951326679041L;
		data[1] = -2305843009750564865L;
		for (int i = 2; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_11 = new BitSet(mk_tokenSet_11());

	private static final long[] mk_tokenSet_12() {
		long[] data = new long[2048];
		data[0] = -576464050838316033L;
		data[1] = -2882303762188206081L;
		for (int i = 2; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	private static final BitSet _tokenSet_12 = new BitSet(mk_tokenSet_12());

}

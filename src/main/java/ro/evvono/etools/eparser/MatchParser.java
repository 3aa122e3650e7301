/*
 * Parses one matching-string pattern into an ANTLR AST rooted at a MATCH node, rejecting patterns
 * that can match nothing and warning about ambiguous whitespace. parseMatch drives a recursive
 * descent: elements split on '|' into alternatives, alternatives into runs of atoms, and atoms
 * into groups, optional brackets, quoted or backslash-enclosed text and repetitions of terminals.
 * The rule methods share the fields canMatchEmpty, anyStart/anyLength, nothingStart/nothingLength
 * and ambiguousWs/wsStart/wsLength, which their actions update only outside syntactic predicates,
 * and parseMatch checks them once EOF is reached. Most grammar errors are rethrown as
 * EToolsException objects whose detail echoes the line with a caret marker.
 */
package ro.evvono.etools.eparser;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.MismatchedTokenException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.NoViableAltException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

/**
 * An LL(1) ANTLR parser whose token type numbers follow _tokenNames (type 64 is MATCH there, the
 * type parseMatch gives its root). A caller must assign source and warnings before calling
 * parseMatch, since no constructor sets them and parseMatch reads source.sourceLine first. Nothing
 * here resets the shared state fields after a run, so they hold their starting values only for a
 * fresh instance.
 */
public final class MatchParser extends LLkParser
       implements PatternTokenTypes
{
	/**
	 * When true, parseMatch skips both empty-match errors; no method in this class assigns it, so
	 * it stays false unless code that can see this package-private field sets it before parsing.
	 */
	boolean hasMatchAll = false;
	
    /**
     * Lexer whose sourceLine, getFilename() and getLine() feed the error and warning messages;
     * sourceLine is the raw pattern text, and token columns are treated as 1-based indices into it
     * by every substring taken below.
     */
    EToolsLexer source;
    
	/**
	 * True while the input parsed so far could match an empty string. It starts true, atoms that
	 * consume definite text clear it, optional brackets restore the value from before them,
	 * alternations OR together the values of their branches, and parseMatch rejects the pattern if
	 * it is still true at the end.
	 */
	private boolean canMatchEmpty = true; 
	/**
	 * Column (1-based, 0 for none) and text length of the latest terminal of the kinds that set it
	 * in parseTerminal2; parseElement and the bracket branches carry it back to earlier values,
	 * and parseMatch puts its caret here when the pattern consists only of such items.
	 */
	private int anyStart = 0;
	private int anyLength = 0;
	/**
	 * Span of the last optional bracket after which the pattern could still match nothing, from
	 * its '[' column through its ']' column inclusive; parseMatch quotes the whole line instead
	 * while nothingStart is 0.
	 */
	private int nothingStart = 0;
	private int nothingLength = 0;

	private int depth; 
	
	/**
	 * True when the pattern so far starts with or ends in whitespace, so that more whitespace or
	 * the end of the pattern would make the boundary ambiguous; starting true makes leading
	 * whitespace warn. wsStart and wsLength hold the column and length of the last whitespace
	 * token, both 0 until one is seen.
	 */
	private boolean ambiguousWs = true;
	private int wsStart = 0;
	private int wsLength = 0;
	
	/**
	 * Receives the AMBIGUOUS_* warnings through addWarning; like source, it has to be assigned
	 * before parsing starts.
	 */
	EProgram warnings;
  
	private static int MODE_0 = 0;
	private static int MODE_1 = 1;
	private static int MODE_2 = 2;
	private static int MODE_3 = 3;
	private static int MODE_4 = 4;
	private static int MODE_5 = 5;
	
 /**
  * Rethrows a RecognitionException, TokenStreamException or RuntimeException unchanged; any other
  * exception simply returns, so the action that raised it is abandoned and parsing goes on. Each
  * action block in the rule methods sends its exceptions here, which is how the EToolsException
  * and RecognitionException objects thrown inside actions reach the rules' catch clauses.
  */
 public final void userExceptionHandler(Exception matchParserException) throws RecognitionException, TokenStreamException {
   
    if (matchParserException instanceof RecognitionException)
      throw (RecognitionException)matchParserException;
    if (matchParserException instanceof TokenStreamException)
      throw (TokenStreamException)matchParserException;
    if (matchParserException instanceof RuntimeException)
      throw (RuntimeException)matchParserException;
 } // userExceptionHandler()
 
 /**
  * Called with null from the finally block of each rule method; the body is empty, so those calls
  * have no effect.
  */
 public final void userRelease(Object o) {
 }

 /**
  * Builds the error a rule throws when LA(1) fits none of its cases; the nearest
  * RecognitionException clause then either rethrows it during a guess or reports or rewraps it.
  */
 private NoViableAltException getNoViableAltException(Token t, String file) {
   return new NoViableAltException(t, file);
 }

/**
 * Each constructor fixes lookahead at one token, installs _tokenNames for getTokenName and error
 * text, and builds an ASTFactory from a null type-to-class map, so every node uses the factory's
 * default class.
 */
private MatchParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,1);
  tokenNames = _tokenNames;
  tokenTypeToASTClassMap=null;
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

private MatchParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

private MatchParser(TokenStream lexer, int k) {
  super(lexer,1);
  tokenNames = _tokenNames;
  tokenTypeToASTClassMap=null;
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

/**
 * The only public constructor; source and warnings must still be assigned before parseMatch is
 * called.
 */
public MatchParser(TokenStream lexer) {
  this(lexer,1);
}

/**
 * Shares the token buffer and guessing depth with another parser through the
 * ParserSharedInputState object.
 */
private MatchParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
  tokenTypeToASTClassMap=null;
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

/**
 * Entry rule: rejects an empty pattern line, parses elements up to EOF, wraps them under a MATCH
 * node, then applies the empty-match and trailing-whitespace checks to the state the sub-rules
 * left behind. The tree is left in returnAST; a recognition error escaping the sub-rules is
 * reported as MISMATCHED_CLOSE_BRACKET_OR_PAREN at the token where parsing stopped.
 */
public final void parseMatch() throws RecognitionException, TokenStreamException {
  
  returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseMatch_AST = null;
  
  try {      // for error handling
    // inputState.guessing is above 0 only during a syntactic predicate's trial parse; each action
    // in this parser sits behind this same test, so trial parses change no fields and throw no
    // semantic errors.
    if (inputState.guessing == 0) {
      try {
         // Checked before any token is consumed, so a null or empty line fails with
         // NULL_MATCH_CONSTRUCT instead of reaching the empty-match checks; the detail is left
         // empty because there is no line to echo.
         if( source.sourceLine == null || source.sourceLine.length() == 0 ) {
                 throw new EToolsException(
                   "NULL_MATCH_CONSTRUCT",
                   "Null match not allowed in matching string",
                            source.getFilename(),
                    	      source.getLine(),
                   ""
                 );
             } 
      }
      catch(  Exception matchParserException  ) {
        userExceptionHandler(matchParserException);
      }
    }
    // Each pass parses one element, that is one alternation; the loop ends at the first token
    // outside tokenSet0, and match(EOF) then fails on whatever token stopped it, which the
    // RecognitionException clause below turns into a mismatched message.
    while (tokenSet0.member(LA(1))) {
      parseElement();
      astFactory.addASTChild(currentAST, returnAST);
    }
    match(Token.EOF_TYPE);
    if (inputState.guessing == 0) {
      try {
                AST root = currentAST.root;
                
                AST match;
                // MATCH gets type 64, the index of "MATCH" in _tokenNames; the first parsed
                // element and its siblings become its children.
                match = astFactory.make( (new ASTArray(2)).add(astFactory.create(64,"MATCH")).add(root));
                
                // check possible matching of empty string
                if( canMatchEmpty && !hasMatchAll ) {
                  // No match-anything item is on record, so everything left can match nothing.
                  // Example: a pattern made of one optional bracket from column 1 to column 3
                  // leaves canMatchEmpty true with nothingStart 1 and nothingLength 3, so the
                  // message quotes those three characters with a caret over columns 1 to 3; with
                  // nothingStart 0 the whole line is quoted and marked from column 1.
                  if( anyStart == 0 ) {
                    int _nothingStart = nothingStart == 0 ? 1 : nothingStart;
                    int _nothingLength = nothingStart == 0 ? source.sourceLine.length() : nothingLength;
                    // substring turns 1-based column c and length n into indices c-1 up to c+n-1,
                    // so start 1 and length 3 give the first three characters; turning each tab
                    // into one space keeps the length, so the columns still fit the echoed line.
                    throw
                      new EToolsException(
                         "NOTHING_MATCH_CONSTRUCT",
                         "Match nothing '"
                         + source.sourceLine.replaceAll( "\\t", " " ).substring( _nothingStart - 1, _nothingStart + _nothingLength - 1 )
                         + "' is not allowed in matching string"
                          ,source.getFilename(),
                                      source.getLine(),
                         "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                         + "\"" + ESystem.buildCaretMarker( _nothingStart, _nothingLength )
                      );// throw
                  } else {
                    // Otherwise only match-anything items remain. Example: for "a|X" where a
                    // clears canMatchEmpty and X is a type 24 terminal at column 3 with text
                    // length 5, parseElement keeps the second branch's anyStart 3 and anyLength 5
                    // and ORs canMatchEmpty back to true, so this message quotes columns 3 to 7.
                    int _anyStart = anyStart;
                    int _anyLength = anyLength;
                    
                    throw
                    new EToolsException(
                       "ANYTHING_MATCH_CONSTRUCT",
                       "Match only '"
                       + source.sourceLine.replaceAll( "\\t", " " ).substring( _anyStart - 1, _anyStart + _anyLength - 1 )
                       + "' is not allowed in matching string"
                       ,source.getFilename(),
                                      source.getLine(),
                       "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                       + "\"" + ESystem.buildCaretMarker( _anyStart, _anyLength )
                       );// throw
                  }
                }
                
                // Still true when the pattern ends in whitespace, or in items that left the flag
                // alone after whitespace, such as an optional bracket; the warning offers the line
                // with that whitespace cut out.
                if( ambiguousWs ) {
                  String sourceLine = source.sourceLine.replaceAll( "\\t", " " );
                  // col is the column just past the trimmed text and len the count of trailing
                  // whitespace characters. Example: "a  " trims to "a", so col is 2 and len is 3 -
                  // 2 + 1 = 2, and the suggested line is "a".
                  int col = sourceLine.trim().length() + 1;
                  int len = sourceLine.length() - col + 1;
                  // No trailing whitespace on the line: the ambiguous whitespace sits before later
                  // optional items, so the last recorded whitespace span is used. Example: "a [b]"
                  // where a and b clear both flags gives col 2 and len 1 from wsStart and
                  // wsLength, and the suggestion is "a[b]".
                  if( len == 0 ) {
                    col = wsStart;
                    len = wsLength;
                  }
                  // The regex replaces each backslash, each CR LF pair and each lone CR or LF with
                  // one space before the line is shown in the warning; a backslash keeps the line
                  // length, so the columns computed above still fit it.
                  sourceLine = sourceLine.replaceAll("\\\\|(\\r\\n)|[\\r\\n]"," ");
                  warnings.addWarning(
                                    new EToolsWarning(
                           "AMBIGUOUS_WS_EOF_CONSTRUCT",
                           "Ambiguous construct in matching string",
                           source.getFilename(),
                           source.getLine(),
                           "*** maybe replace:\n\"" + sourceLine
                           + "\"" + ESystem.buildCaretMarker( col, len )
                           + "\n*** with:\n\"" + sourceLine.substring( 0, col - 1 )
                           + sourceLine.substring( col + len - 1 ) + "\""
                           )
                         );// add
                }
                
                // The MATCH node replaces the tree built so far and the child pointer moves to its
                // last child, the usual ANTLR step after re-rooting so any later addition appends
                // at the end.
                currentAST.root = match;
                currentAST.child = match!=null &&match.getFirstChild()!=null ?
                match.getFirstChild() : match;
                currentAST.advanceChildToEnd();
      }
      catch(  Exception matchParserException  ) {
        userExceptionHandler(matchParserException);
      }
    }
    parseMatch_AST = currentAST.root;
  }
  catch (EToolsException matchParserException) {
    if (inputState.guessing == 0) {
      throw matchParserException;
    } else {
      throw matchParserException;
    }
  }
  catch (RecognitionException matchParserException) {
    // A recognition error that escaped the sub-rules is reported at LT(1), the token where parsing
    // stopped, with a caret at the exception's column as wide as that token's text; during a guess
    // the raw exception goes up instead so the enclosing predicate can fail quietly.
    if (inputState.guessing == 0) {
                  throw
                  new EToolsException(
                                                  "MISMATCHED_CLOSE_BRACKET_OR_PAREN",
                      "Mismatched '"
                                                  + LT(1).getText()
                                                  + "' in matching string",
                                                  matchParserException.getFilename(),
                                                  matchParserException.getLine(),
                                                  "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                                  + "\"" + ESystem.buildCaretMarker( matchParserException.getColumn(),  LT(1).getText().length() )
                          );// throw
    } else {
      throw matchParserException;
    }
  } finally {
    userRelease(null);
  }
  returnAST = parseMatch_AST;
}

/**
 * Parses one alternation: an alternative, then optionally '|' (type 38) followed either by a
 * terminating token, which is an error, or by another element, recursing for each further '|'.
 * Each branch must be judged from the same start, so the shared flags and spans are saved on
 * entry, reset before the right-hand side and merged afterwards: canMatchEmpty and ambiguousWs
 * become the OR over the branches, and the any and whitespace spans take the latest branch that
 * advanced them while its flag held.
 */
private final void parseElement() throws RecognitionException, TokenStreamException {
  this.returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseElement_AST = null;
  int start = 0;
  // initial* values are the state before the first branch, saved* the first branch's flags, and
  // this* the spans to publish when the element ends.
  boolean initialCanMatchEmpty = canMatchEmpty;
  boolean savedCanMatchEmpty = false;
  int initialAnyStart = anyStart;
  int initialAnyLength = anyLength;
  int thisAnyStart = anyStart;
  int thisAnyLength = anyLength;
  boolean initialAmbiguousWs = ambiguousWs;
  boolean savedAmbiguousWs = false;
  int initialWsStart = wsStart;
  int initialWsLength = wsLength;
  int thisWsStart = wsStart;
  int thisWsLength = wsLength;
  
  try {      // for error handling
    parseAlternative();
    astFactory.addASTChild(currentAST, this.returnAST);
    if (inputState.guessing == 0) {
      try {
                    // remember the rightmost "match anything" item and whitespace of this alternative
                    if( canMatchEmpty && anyStart > initialAnyStart) {
                      thisAnyStart = anyStart;
                      thisAnyLength = anyLength;
                    }
                    // Saved before the reset after '|' overwrites canMatchEmpty, so the first
                    // branch's value can be ORed back in once the other branches are parsed.
                    savedCanMatchEmpty = canMatchEmpty;
                    if( ambiguousWs && wsStart > initialWsStart) {
                      thisWsStart = wsStart;
                      thisWsLength = wsLength;
                    }
                    savedAmbiguousWs = ambiguousWs;
      }
      catch(  Exception matchParserException  ) {
        userExceptionHandler(matchParserException);
      }
    }
    // Type 38 is "|" in _tokenNames; without it the next token must be in tokenSet1 or parsing
    // fails below.
    if (LA(1) == 38) {
      if (inputState.guessing == 0) {
        try {
          // Column of the '|' kept for the one-column caret of a NULL_MATCH_CONSTRUCT error.
          start = LT(1).getColumn();
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      AST node = astFactory.create(LT(1));
      // The '|' node becomes the root, so the alternatives on both sides end up as its children.
      astFactory.makeASTRoot(currentAST, node);
      match(38);
      if (inputState.guessing == 0) {
        try {
                  // each alternative starts from the state before the first one
                  canMatchEmpty = initialCanMatchEmpty;
                  anyStart = initialAnyStart;
                  anyLength = initialAnyLength;
                  ambiguousWs = initialAmbiguousWs;
                  wsStart = initialWsStart;
                  wsLength = initialWsLength;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      switch ( LA(1)) {
      // EOF, ']' or ')' (types 1, 35 and 40) right after '|' leave an empty alternative;
      // parseAlternativeOp consumes that token and NULL_MATCH_CONSTRUCT is thrown with the caret
      // on the '|'. Example: "a|" marks column 2.
      case 1:
      case 35:
      case 40:
      {
        parseAlternativeOp();
        astFactory.addASTChild(currentAST, this.returnAST);
        if (inputState.guessing == 0) {
          try {
                        throw
                          new EToolsException(
                                      "NULL_MATCH_CONSTRUCT",
                                      "Null match alternative not allowed in matching string",
                                      source.getFilename(),
                                      source.getLine(),
                                      "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                      + "\"" + ESystem.buildCaretMarker( start, 1 )
                            );
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        break;
      }
      case 4: case 5: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15:
      case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25:
      case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34: case 36:
      case 38: case 39: case 41: case 42: case 44: case 46: case 48: case 49: case 50: case 51:
      case 53: case 55: case 58: case 59: case 60: case 61: case 62: case 63:
      {
        // The right-hand branch is another element; a further '|' is handled inside that call, so
        // a chain like a|b|c nests to the right.
        parseElement();
        astFactory.addASTChild(currentAST, this.returnAST);
        break;
      }
      default:
      {
        throw getNoViableAltException(LT(1), getFilename());
      }
      }
      if (inputState.guessing == 0) {
        try {
                  // Merge after the right-hand side: its span replaces the first branch's when it
                  // can still match empty and advanced past the initial span, and each flag is
                  // ORed with the first branch's saved value.
                  if( canMatchEmpty && anyStart > initialAnyStart) {
                    thisAnyStart = anyStart;
                    thisAnyLength = anyLength;
                  }
                  canMatchEmpty |= savedCanMatchEmpty;
                  if( ambiguousWs && wsStart > initialWsStart) {
                    thisWsStart = wsStart;
                    thisWsLength = wsLength;
                  }
                  ambiguousWs |= savedAmbiguousWs;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
    }
    else if (!tokenSet1.member(LA(1))) {
      throw getNoViableAltException(LT(1), getFilename());
    }
    // Publishes the merged state. Without '|' the OR repeats the branch's own value, so
    // canMatchEmpty is unchanged, while the spans fall back to the initial ones unless that branch
    // advanced them with its flag still set.
    if (inputState.guessing == 0) {
      try {
        canMatchEmpty |= savedCanMatchEmpty;
        anyStart = thisAnyStart;
        anyLength = thisAnyLength;
        ambiguousWs |= savedAmbiguousWs;
        wsStart = thisWsStart;
        wsLength = thisWsLength;
      }
      catch(  Exception matchParserException  ) {
        userExceptionHandler(matchParserException);
      }
    }
    parseElement_AST = currentAST.root;
  }
  catch (EToolsException matchParserException) {
    if (inputState.guessing == 0) {
      throw matchParserException;
    } else {
      throw matchParserException;
    }
  }
  catch (RecognitionException matchParserException) {
    // An escaping recognition error becomes MISMATCHED_CLOSE_CURLY, quoting LT(1) at the
    // exception's column, unless a guess is running.
    if (inputState.guessing == 0) {
                  throw
                  new EToolsException(
                                                  "MISMATCHED_CLOSE_CURLY",
                      "Mismatched '"
                                                  + LT(1).getText()
                                                  + "' in matching string",
                                                  matchParserException.getFilename(),
                                                  matchParserException.getLine(),
                                                  "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                                  + "\"" + ESystem.buildCaretMarker( matchParserException.getColumn(),  LT(1).getText().length() )
                          );// throw
    } else {
      throw matchParserException;
    }
  } finally {
    userRelease(null);
  }
  this.returnAST = parseElement_AST;
}

/**
 * Matches the token that ends an empty alternative after '|', one of EOF, ']' or ')' (types 1, 35,
 * 40); parseElement calls it only after seeing one of those and throws as soon as it returns when
 * not guessing.
 */
private final void parseAlternativeOp() throws RecognitionException, TokenStreamException {
  
  returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseAlternativeOp_AST = null;
  
  try {      // for error handling
    switch ( LA(1)) {
    case 1:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(1);
      parseAlternativeOp_AST = currentAST.root;
      break;
    }
    case 35:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(35);
      parseAlternativeOp_AST = currentAST.root;
      break;
    }
    case 40:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(40);
      parseAlternativeOp_AST = currentAST.root;
      break;
    }
    default:
    {
      throw getNoViableAltException(LT(1), getFilename());
    }
    }
  }
  catch (RecognitionException matchParserException) {
    if (inputState.guessing != 0) {
      throw matchParserException;
    }
    // Outside a guess the mismatch is reported and tokens are skipped up to one in tokenSet1,
    // leaving returnAST null instead of throwing.
    reportError(matchParserException);
    recover(matchParserException,tokenSet1);
  } finally {
    userRelease(null);
  }
  returnAST = parseAlternativeOp_AST;
}

/**
 * Parses one alternative: a run of atoms placed under a GROUP node (type 65), or, when it starts
 * with '|' (type 38), an empty alternative reported as NULL_MATCH_CONSTRUCT with a caret on that
 * '|'. Example: in "a||b" the element after the first '|' starts with the second, so column 3 is
 * marked.
 */
private final void parseAlternative() throws RecognitionException, TokenStreamException {
  
  returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseAlternative_AST = null;
  int start = 0;
  
  try {      // for error handling
    switch ( LA(1)) {
    case 4: case 5: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15:
    case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25:
    case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34: case 36:
    case 39: case 41: case 42: case 44: case 46: case 48: case 49: case 50: case 51: case 53:
    case 55: case 58: case 59: case 60: case 61: case 62: case 63:
    {
      // parseElements returns the atoms as a sibling list; GROUP becomes their parent so each
      // alternative is a single subtree under the '|' root.
      parseElements();
      astFactory.addASTChild(currentAST, returnAST);
      if (inputState.guessing == 0) {
        try {
                                AST root = currentAST.root;
                                AST newRoot;
                                newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(65,"GROUP")).add(root));
                                currentAST.root = newRoot;
                                currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                                newRoot.getFirstChild() : newRoot;
                                currentAST.advanceChildToEnd();
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAlternative_AST = currentAST.root;
      break;
    }
    // A '|' where an alternative should begin means that alternative holds nothing.
    case 38:
    {
      if (inputState.guessing == 0) {
        try {
          start = LT(1).getColumn();
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(38);
      if (inputState.guessing == 0) {
        try {
                                  throw  new EToolsException(
                                            "NULL_MATCH_CONSTRUCT",
                                            "Null match alternative not allowed in matching string",
                                            source.getFilename(),
                                            source.getLine(),
                                            "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                            + "\"" + ESystem.buildCaretMarker( start, 1 )
                                          );
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAlternative_AST = currentAST.root;
      break;
    }
    default:
    {
      throw getNoViableAltException(LT(1), getFilename());
    }
    }
  }
  catch (EToolsException matchParserException) {
    if (inputState.guessing == 0) {
      throw matchParserException;
    } else {
      throw matchParserException;
    }
  }
  finally {
    userRelease(null);
  }
  returnAST = parseAlternative_AST;
}

/**
 * Parses the atoms of one alternative, one per call, recursing for the rest. A trial parse first
 * tries an atom followed by EOF, ']', '}', '|' or ')' (types 1, 35, 37, 38, 40); if it succeeds
 * this is the last atom. Otherwise a LABEL token (type 30) here is an error, since labels are
 * accepted only right after '(' or '[', and any other token must start an atom that is followed by
 * more atoms.
 */
private final void parseElements() throws RecognitionException, TokenStreamException {
  
  returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseElements_AST = null;
  
  try {      // for error handling
    boolean atomPredicted = false;
    if (tokenSet2.member(LA(1))) {
      int marker = mark();
      atomPredicted = true;
      // Raising guessing skips the guarded actions, so the trial parseAtom leaves the shared
      // fields alone; mark and rewind return the token stream to this point whether the trial
      // succeeds or fails.
      inputState.guessing++;
      try {
        parseAtom();
        switch ( LA(1)) {
        case 1:
          match(1);
          break;
        case 35:
          match(35);
          break;
        case 37:
          match(37);
          break;
        case 38:
          match(38);
          break;
        case 40:
          match(40);
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
      }
      catch (RecognitionException pe) {
        atomPredicted = false;
      }
      rewind(marker);
      inputState.guessing--;
    }
    // The trial held, so the same atom is parsed again for real, this time running its actions.
    if ( atomPredicted ) {
      parseAtom();
      astFactory.addASTChild(currentAST, returnAST);
      parseElements_AST = currentAST.root;
    }
    else {
      boolean labelPredicted = false;
      // This predicate only matches LABEL, so it holds exactly when LA(1) is 30.
      if (LA(1) == 30) {
        int marker = mark();
        labelPredicted = true;
        inputState.guessing++;
        try {
          match(30);
        }
        catch (RecognitionException pe) {
          labelPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( labelPredicted ) {
        // The label token is kept so the error can quote its text and place the caret at its own
        // line and column.
        Token savedColon = LT(1);
        AST node = astFactory.create(savedColon);
        astFactory.addASTChild(currentAST, node);
        match(30);
        if (inputState.guessing == 0) {
          try {
                            throw
                              new EToolsException(
                                "ILLEGAL_SUBMATCH_LABEL",
                                "Illegal use of submatch label '"
                                + savedColon.getText()
                                + "' in matching string (a submatch label can appear "
                                            + "only at the beginning of a grouping or an optional item)",
                                                            getFilename(),
                                                            savedColon.getLine(),
                                "\n\"" + source.sourceLine.replaceAll( "\\t", " " ) + "\""
                                + ESystem.buildCaretMarker( savedColon.getColumn(),  savedColon.getText().length() )
                              );
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseElements_AST = currentAST.root;
      }
      else {
        // Neither the last atom nor a label: the token must start an atom (tokenSet2), and since
        // the trial found no terminator straight after it, at least one more atom follows through
        // the recursive call.
        if (!tokenSet2.member(LA(1))) {
          throw getNoViableAltException(LT(1), getFilename());
        }
        parseAtom();
        astFactory.addASTChild(currentAST, returnAST);
        parseElements();
        astFactory.addASTChild(currentAST, returnAST);
        parseElements_AST = currentAST.root;
      }
    }
  }
  catch (EToolsException matchParserException) {
    if (inputState.guessing == 0) {
      throw matchParserException;
    } else {
      throw matchParserException;
    }
  }
  catch (RecognitionException matchParserException) {
    // An escaping recognition error becomes MISMATCHED_NON_TERMINAL_CLOSE at LT(1) unless a guess
    // is running.
    if (inputState.guessing == 0) {
                  throw
                  new EToolsException(
                                                  "MISMATCHED_NON_TERMINAL_CLOSE",
                      "Mismatched '"
                                                  + LT(1).getText()
                                                  + "' in matching string",
                                                  matchParserException.getFilename(),
                                                  matchParserException.getLine(),
                                                  "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                                  + "\"" + ESystem.buildCaretMarker( matchParserException.getColumn(),  LT(1).getText().length() )
                          );// throw
    } else {
      throw matchParserException;
    }
  } finally {
    userRelease(null);
  }
  returnAST = parseElements_AST;
}

/**
 * Parses one atom and applies its effect on the shared state. Terminal items go through
 * parseRepetition at level 0; tokens 5, 53, 55, 41, 49, 50 and 51 clear canMatchEmpty and
 * ambiguousWs; whitespace (33) runs the ambiguity checks; '(' builds a PAREN group; everything
 * else goes through a chain of trial parses for curly, backslash and quote enclosures, text blocks
 * and '[' optional groups, and the first that holds is used.
 */
private final void parseAtom() throws RecognitionException, TokenStreamException {
  
  returnAST = null;
  ASTPair currentAST = new ASTPair();
  AST parseAtom_AST = null;
  // Snapshot of the shared state on entry; the '[' branches restore it so an optional item changes
  // neither canMatchEmpty nor the any and whitespace spans, only nothingStart and nothingLength.
  boolean thisCanMatchEmpty = canMatchEmpty;
  int thisAnyStart = anyStart, thisAnyLength = anyLength;
  boolean   thisAmbiguousWs = ambiguousWs;
  int       thisWsStart = wsStart;
  int       thisWsLength = wsLength;
  
  try {      // for error handling
    switch ( LA(1)) {
    case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
    case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
    case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
    {
      // Level 0 marks a repetition outside the curly, backslash and quote enclosures;
      // parseRepetition rejects a ';' separator only at that level.
      parseRepetition(0);
      astFactory.addASTChild(currentAST, returnAST);
      parseAtom_AST = currentAST.root;
      break;
    }
    case 5:
    case 53:
    case 55:
    {
      switch ( LA(1)) {
      case 5:
      {
        AST node = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, node);
        match(5);
        break;
      }
      case 53:
      {
        AST node = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, node);
        match(53);
        break;
      }
      case 55:
      {
        AST node = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, node);
        match(55);
        break;
      }
      default:
      {
        throw getNoViableAltException(LT(1), getFilename());
      }
      }
      // These tokens consume text, so the pattern can no longer match empty and whitespace before
      // them no longer sits at an ambiguous boundary.
      if (inputState.guessing == 0) {
        try {
                ambiguousWs = false;
                canMatchEmpty = false;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    case 33:
    {
      Token savedToken = LT(1);
      AST node = astFactory.create(savedToken);
      astFactory.addASTChild(currentAST, node);
      match(33);
      if (inputState.guessing == 0) {
        try {
                        // Whitespace consumes input, so canMatchEmpty is cleared; ambiguousWs
                        // still being true means nothing has cleared it since the start or since
                        // the last whitespace.
                        canMatchEmpty = false;
                        if( ambiguousWs ) {
                          String sourceLine = source.sourceLine.replaceAll( "\\t", " " );
                          int col = savedToken.getColumn();
                          int len = savedToken.getText().length();
                          // No whitespace recorded yet, so this run belongs to the start of the
                          // pattern: AMBIGUOUS_SOF_WS_CONSTRUCT marks it and suggests the line
                          // without it. Example: " a" marks column 1 with length 1 and suggests
                          // "a".
                          if( wsLength == 0 || wsStart == 0 ) {
                            sourceLine = sourceLine.replaceAll("\\\\|(\\r\\n)|[\\r\\n]"," ");
                            warnings.addWarning(
                                                    new EToolsWarning(
                                         "AMBIGUOUS_SOF_WS_CONSTRUCT",
                                         "Ambiguous construct in matching string",
                                         source.getFilename(),
                                         source.getLine(),
                                         "*** maybe replace:\n\"" + sourceLine + "\""
                                         + ESystem.buildCaretMarker( col, len )
                                         + "\n*** with:\n\"" + sourceLine.substring( 0, col - 1 )
                                         + sourceLine.substring( col + len - 1 ) + "\""
                                         )
                                       );// add
                          } else {
                            // Two whitespace runs with nothing clearing ambiguousWs between them.
                            // The character right after the earlier run, at 0-based index wsStart
                            // + wsLength - 1, is looked up in "]|)"; if found, the caret moves to
                            // the earlier run. Example: in "(a ) b" the run at column 3 is
                            // followed by ')' at index 3, so column 3 length 1 is marked and "(a)
                            // b" is suggested.
                            int pos = "]|)".indexOf( sourceLine.substring( wsStart + wsLength - 1, wsStart + wsLength ) );
                            if( pos >= 0) {
                              col = wsStart;
                              len = wsLength;
                            }
                            sourceLine = sourceLine.replaceAll("\\\\|(\\r\\n)|[\\r\\n]"," ");
                            warnings.addWarning(
                                                    new EToolsWarning(
                                         "AMBIGUOUS_WS_WS_CONSTRUCT",
                                         "Ambiguous construct in matching string",
                                         source.getFilename(),
                                         source.getLine(),
                                         "*** maybe replace:\n\"" + sourceLine
                                         + "\"" + ESystem.buildCaretMarker( col, len )
                                         + "\n*** with:\n\"" + sourceLine.substring( 0, col - 1 )
                                         + sourceLine.substring( col + len - 1 ) + "\""
                                         )
                                       );// add
                          }
                        }
                        // This run becomes the whitespace that later checks compare against.
                        ambiguousWs = true;
                        wsStart = savedToken.getColumn();
                        wsLength = savedToken.getText().length();
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    // '(' (type 39) starts a group with an optional LABEL right after it, then elements up to ')'
    // (type 40), all under a PAREN node (type 71). Parentheses neither save nor restore the shared
    // state, so their contents affect it as if written inline.
    case 39:
    {
      match(39);
      boolean labelPredicted = false;
      if (LA(1) == 30) {
        int marker = mark();
        labelPredicted = true;
        inputState.guessing++;
        try {
          match(30);
        }
        catch (RecognitionException pe) {
          labelPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( labelPredicted ) {
        AST node = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, node);
        match(30);
      }
      else if (!tokenSet3.member(LA(1))) {
        throw getNoViableAltException(LT(1), getFilename());
      }
      // Elements until a token outside tokenSet0; match(40) then requires the ')', and a mismatch
      // there is caught below as MismatchedTokenException and reported as
      // EXPECTED_CLOSE_BRACKET_OR_PAREN.
      while (tokenSet0.member(LA(1))) {
        parseElement();
        astFactory.addASTChild(currentAST, returnAST);
      }
      match(40);
      if (inputState.guessing == 0) {
        try {
                        AST root = currentAST.root;
                        AST newRoot;
                        newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(71,"PAREN")).add(root));
                        currentAST.root = newRoot;
                        currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                        newRoot.getFirstChild() : newRoot;
                        currentAST.advanceChildToEnd();
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    case 41:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(41);
      if (inputState.guessing == 0) {
        try {
                          ambiguousWs = false;
                          canMatchEmpty = false;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    case 49:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(49);
      if (inputState.guessing == 0) {
        try {
                          ambiguousWs = false;
                          canMatchEmpty = false;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    case 50:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(50);
      if (inputState.guessing == 0) {
        try {
                          ambiguousWs = false;
                          canMatchEmpty = false;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    case 51:
    {
      AST node = astFactory.create(LT(1));
      astFactory.addASTChild(currentAST, node);
      match(51);
      if (inputState.guessing == 0) {
        try {
                          ambiguousWs = false;
                          canMatchEmpty = false;
        }
        catch(  Exception matchParserException  ) {
          userExceptionHandler(matchParserException);
        }
      }
      parseAtom_AST = currentAST.root;
      break;
    }
    default:
    {
      // '{' (type 36) opens a CURLY item when a trial at level 2 finds at most one repetition and
      // then '}' (type 37). Example: a '{' token directly followed by '}' takes the empty path and
      // yields a CURLY node with no children.
      boolean curlyPredicted = false;
      if (LA(1) == 36) {
        int marker = mark();
        curlyPredicted = true;
        inputState.guessing++;
        try {
          match(36);
          switch ( LA(1)) {
          case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
          case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
          case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
            parseRepetition(2);
            break;
          case 37:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          match(37);
        }
        catch (RecognitionException pe) {
          curlyPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( curlyPredicted ) {
        match(36);
        switch ( LA(1)) {
        case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
        case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
        case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
          parseRepetition(2);
          astFactory.addASTChild(currentAST, returnAST);
          break;
        case 37:
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
        match(37);
        if (inputState.guessing == 0) {
          try {
                          AST root = currentAST.root;
                          AST newRoot;
                          // The enclosed item counts as consuming input, so canMatchEmpty and
                          // ambiguousWs are cleared even for an empty pair.
                          newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(66,"CURLY")).add(root));
                          ambiguousWs = false;
                          canMatchEmpty = false;
                          currentAST.root = newRoot;
                          currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                          newRoot.getFirstChild() : newRoot;
                          currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // Not a well-formed curly item: when the trial finds EOF, or '{' followed by a token in
      // tokenSet5, the atom goes to parseTextBlock, whose branches raise the specific error.
      boolean curlyTextPredicted = false;
      if (tokenSet4.member(LA(1))) {
        int marker = mark();
        curlyTextPredicted = true;
        inputState.guessing++;
        try {
          switch ( LA(1)) {
          case 1:
            match(1);
            break;
          case 36:
            match(36);
            match(tokenSet5);
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
        }
        catch (RecognitionException pe) {
          curlyTextPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( curlyTextPredicted ) {
        parseTextBlock();
        astFactory.addASTChild(currentAST, returnAST);
        parseAtom_AST = currentAST.root;
        break;
      }
      // Same shape for the backslash-bracket pair, types 44 and 45, at repetition level 4.
      boolean textBrackPredicted = false;
      if (LA(1) == 44) {
        int marker = mark();
        textBrackPredicted = true;
        inputState.guessing++;
        try {
          match(44);
          switch ( LA(1)) {
          case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
          case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
          case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
            parseRepetition(4);
            break;
          case 45:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          match(45);
        }
        catch (RecognitionException pe) {
          textBrackPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      // The trial held, so the pair is parsed for real into a TEXT_BRACK node (type 69), which
      // clears canMatchEmpty and ambiguousWs like CURLY does.
      if ( textBrackPredicted ) {
        match(44);
        switch ( LA(1)) {
        case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
        case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
        case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
          parseRepetition(4);
          astFactory.addASTChild(currentAST, returnAST);
          break;
        case 45:
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
        match(45);
        if (inputState.guessing == 0) {
          try {
                          AST root = currentAST.root;
                          AST newRoot;
                          newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(69,"TEXT_BRACK")).add(root));
                          ambiguousWs = false;
                          canMatchEmpty = false;
                          currentAST.root = newRoot;
                          currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                          newRoot.getFirstChild() : newRoot;
                          currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // A backslash bracket that failed the trial above, or EOF, goes to parseTextBlock when the
      // next token is in tokenSet6.
      boolean brackTextPredicted = false;
      if (tokenSet4.member(LA(1))) {
        int marker = mark();
        brackTextPredicted = true;
        inputState.guessing++;
        try {
          switch ( LA(1)) {
          case 1:
            match(1);
            break;
          case 44:
            match(44);
            match(tokenSet6);
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
        }
        catch (RecognitionException pe) {
          brackTextPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( brackTextPredicted ) {
        parseTextBlock();
        astFactory.addASTChild(currentAST, returnAST);
        parseAtom_AST = currentAST.root;
        break;
      }
      // Backslash-parenthesis pair, types 42 and 43, at level 3, producing TEXT_PAREN (type 70)
      // when the trial holds.
      boolean textParenPredicted = false;
      if (LA(1) == 42) {
        int marker = mark();
        textParenPredicted = true;
        inputState.guessing++;
        try {
          match(42);
          switch ( LA(1)) {
          case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
          case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
          case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
            parseRepetition(3);
            break;
          case 43:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          match(43);
        }
        catch (RecognitionException pe) {
          textParenPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( textParenPredicted ) {
        match(42);
        switch ( LA(1)) {
        case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
        case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
        case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
          parseRepetition(3);
          astFactory.addASTChild(currentAST, returnAST);
          break;
        case 43:
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
        match(43);
        if (inputState.guessing == 0) {
          try {
                              AST root = currentAST.root;
                              AST newRoot;
                              newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(70,"TEXT_PAREN")).add(root));
                              ambiguousWs = false;
                              canMatchEmpty = false;
                              currentAST.root = newRoot;
                              currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                              newRoot.getFirstChild() : newRoot;
                              currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // A backslash parenthesis that failed its trial, or EOF, goes to parseTextBlock when
      // followed by a token in tokenSet7.
      boolean parenTextPredicted = false;
      if (tokenSet4.member(LA(1))) {
        int marker = mark();
        parenTextPredicted = true;
        inputState.guessing++;
        try {
          switch ( LA(1)) {
          case 1:
            match(1);
            break;
          case 42:
            match(42);
            match(tokenSet7);
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
        }
        catch (RecognitionException pe) {
          parenTextPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( parenTextPredicted ) {
        parseTextBlock();
        astFactory.addASTChild(currentAST, returnAST);
        parseAtom_AST = currentAST.root;
        break;
      }
      // Backslash-curly pair, types 46 and 47, at level 1, producing TEXT_CURLY (type 67) when the
      // trial holds.
      boolean textCurlyPredicted = false;
      if (LA(1) == 46) {
        int marker = mark();
        textCurlyPredicted = true;
        inputState.guessing++;
        try {
          match(46);
          switch ( LA(1)) {
          case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
          case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
          case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
            parseRepetition(1);
            break;
          case 47:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          match(47);
        }
        catch (RecognitionException pe) {
          textCurlyPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( textCurlyPredicted ) {
        match(46);
        switch ( LA(1)) {
        case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
        case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
        case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
          parseRepetition(1);
          astFactory.addASTChild(currentAST, returnAST);
          break;
        case 47:
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
        match(47);
        if (inputState.guessing == 0) {
          try {
                              AST root = currentAST.root;
                              AST newRoot;
                              newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(67,"TEXT_CURLY")).add(root));
                              ambiguousWs = false;
                              canMatchEmpty = false;
                              currentAST.root = newRoot;
                              currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                              newRoot.getFirstChild() : newRoot;
                              currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // Unlike the text-block predicates above this one has no EOF case: it needs type 46 followed
      // by a token in tokenSet8.
      boolean escapedCurlyTextPredicted = false;
      if (tokenSet4.member(LA(1))) {
        int marker = mark();
        escapedCurlyTextPredicted = true;
        inputState.guessing++;
        try {
          match(46);
          match(tokenSet8);
        }
        catch (RecognitionException pe) {
          escapedCurlyTextPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( escapedCurlyTextPredicted ) {
        parseTextBlock();
        astFactory.addASTChild(currentAST, returnAST);
        parseAtom_AST = currentAST.root;
        break;
      }
      // Quoted item: type 48 both opens and closes, at level 5, producing TEXT_QUOTE (type 68);
      // the inner switch stops at a second 48, so an empty pair is accepted.
      boolean textQuotePredicted = false;
      if (LA(1) == 48) {
        int marker = mark();
        textQuotePredicted = true;
        inputState.guessing++;
        try {
          match(48);
          switch ( LA(1)) {
          case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
          case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
          case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
            parseRepetition(5);
            break;
          case 48:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          match(48);
        }
        catch (RecognitionException pe) {
          textQuotePredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( textQuotePredicted ) {
        match(48);
        switch ( LA(1)) {
        case 4: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
        case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
        case 27: case 28: case 29: case 31: case 32: case 58: case 59: case 60: case 61: case 62: case 63:
          parseRepetition(5);
          astFactory.addASTChild(currentAST, returnAST);
          break;
        case 48:
          break;
        default:
          throw getNoViableAltException(LT(1), getFilename());
        }
        match(48);
        if (inputState.guessing == 0) {
          try {
                              AST root = currentAST.root;
                              AST newRoot;
                              newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(68,"TEXT_QUOTE")).add(root));
                              ambiguousWs = false;
                              canMatchEmpty = false;
                              currentAST.root = newRoot;
                              currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                              newRoot.getFirstChild() : newRoot;
                              currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // A quote that failed the trial above goes to parseTextBlock when followed by a token in
      // tokenSet9.
      boolean quoteTextPredicted = false;
      if (tokenSet4.member(LA(1))) {
        int marker = mark();
        quoteTextPredicted = true;
        inputState.guessing++;
        try {
          match(48);
          match(tokenSet9);
        }
        catch (RecognitionException pe) {
          quoteTextPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( quoteTextPredicted ) {
        parseTextBlock();
        astFactory.addASTChild(currentAST, returnAST);
        parseAtom_AST = currentAST.root;
        break;
      }
      // '[' (type 34) whose contents are at most a LABEL and whitespace tokens (33) before ']'
      // (type 35).
      boolean emptyBrackPredicted = false;
      if (LA(1) == 34) {
        int marker = mark();
        emptyBrackPredicted = true;
        inputState.guessing++;
        try {
          match(34);
          switch ( LA(1)) {
          case 30:
            match(30);
            break;
          case 33:
          case 35:
            break;
          default:
            throw getNoViableAltException(LT(1), getFilename());
          }
          while (LA(1) == 33) {
            match(33);
          }
          match(35);
        }
        catch (RecognitionException pe) {
          emptyBrackPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      if ( emptyBrackPredicted ) {
        match(34);
        boolean labelPredicted = false;
        if (LA(1) == 30) {
          int marker = mark();
          labelPredicted = true;
          inputState.guessing++;
          try {
            match(30);
          }
          catch (RecognitionException pe) {
            labelPredicted = false;
          }
          rewind(marker);
          inputState.guessing--;
        }
        if ( labelPredicted ) {
          AST node = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, node);
          match(30);
        }
        else if (!tokenSet10.member(LA(1))) {
          throw getNoViableAltException(LT(1), getFilename());
        }
        if (inputState.guessing == 0) {
          try {
                            // Cleared before the contents so whitespace inside the brackets does
                            // not warn against whitespace before them; the snapshot restore below
                            // brings the outer value back.
                            ambiguousWs = false;
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        while (tokenSet0.member(LA(1))) {
          parseElement();
          astFactory.addASTChild(currentAST, returnAST);
        }
        match(35);
        if (inputState.guessing == 0) {
          try {
                            AST root = currentAST.root;
                            AST newRoot;
                            newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(72,"BRACK")).add(root));
                            // An optional item may match nothing, so the whole state from before
                            // '[' is restored; unlike the next branch, no nothing span is recorded
                            // for brackets holding only whitespace.
                            canMatchEmpty = thisCanMatchEmpty;
                            anyStart = thisAnyStart;
                            anyLength = thisAnyLength;
                            ambiguousWs = thisAmbiguousWs;
                            wsStart = thisWsStart;
                            wsLength = thisWsLength;
                            currentAST.root = newRoot;
                            currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                            newRoot.getFirstChild() : newRoot;
                            currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // Any other '[': an optional group of elements closed by ']' (type 35), placed under a BRACK
      // node (type 72).
      if (LA(1) == 34) {
        Token savedOpenBrack = LT(1);
        astFactory.create(savedOpenBrack);
        match(34);
        boolean labelPredicted = false;
        if (LA(1) == 30) {
          int marker = mark();
          labelPredicted = true;
          inputState.guessing++;
          try {
            match(30);
          }
          catch (RecognitionException pe) {
            labelPredicted = false;
          }
          rewind(marker);
          inputState.guessing--;
        }
        if ( labelPredicted ) {
          AST node = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, node);
          match(30);
        }
        else if (!tokenSet10.member(LA(1))) {
          throw getNoViableAltException(LT(1), getFilename());
        }
        // Elements until a token outside tokenSet0; a missing ']' makes match(35) fail, which the
        // MismatchedTokenException clause reports as EXPECTED_CLOSE_BRACKET_OR_PAREN.
        while (tokenSet0.member(LA(1))) {
          parseElement();
          astFactory.addASTChild(currentAST, returnAST);
        }
        Token savedClose = LT(1);
        astFactory.create(savedClose);
        match(35);
        if (inputState.guessing == 0) {
          try {
                            AST root = currentAST.root;
                            AST newRoot;
                            newRoot = astFactory.make( (new ASTArray(2)).add(astFactory.create(72,"BRACK")).add(root));
                            // The state from before '[' comes back, so the group never stops the
                            // pattern from matching empty. If it can still match empty here, the
                            // span from '[' to ']' inclusive is kept for the nothing message.
                            // Example: '[' at column 4 and ']' at column 9 give nothingStart 4 and
                            // nothingLength 9 - 4 + 1 = 6.
                            canMatchEmpty = thisCanMatchEmpty;
                            if (canMatchEmpty ) {
                                nothingStart = savedOpenBrack.getColumn();
                                nothingLength = 
                                   savedClose.getColumn() - 
                                   savedOpenBrack.getColumn() + 1;
                            }
                            anyStart = thisAnyStart;
                            anyLength = thisAnyLength;
                            ambiguousWs = thisAmbiguousWs;
                            wsStart = thisWsStart;
                            wsLength = thisWsLength;
                            currentAST.root = newRoot;
                            currentAST.child = newRoot!=null &&newRoot.getFirstChild()!=null ?
                            newRoot.getFirstChild() : newRoot;
                            currentAST.advanceChildToEnd();
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseAtom_AST = currentAST.root;
        break;
      }
      // No trial held and the token is not '[', so no atom starts here.
      throw getNoViableAltException(LT(1), getFilename());
    }
    }
  }
  catch (EToolsException matchParserException) {
    if (inputState.guessing == 0) {
      throw matchParserException;
    } else {
      throw matchParserException;
    }
  }
  catch (MismatchedTokenException matchParserException) {
    if (inputState.guessing == 0) {
                        throw
                      new EToolsException(
                                      "EXPECTED_CLOSE_BRACKET_OR_PAREN",
                                      "Expected '"
                                      + getTokenName( matchParserException.expecting ).substring( getTokenName( matchParserException.expecting ).indexOf("\\\\") + 1)
                                      + "' but found end of matching string",
                                      matchParserException.getFilename(),
                                      matchParserException.getLine(),
                                      "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                      + "\"" + ESystem.buildCaretMarker( source.sourceLine.length() + 1,  1 )
                              );// throw
    } else {
      throw matchParserException;
    }
  }
  catch (RecognitionException matchParserException) {
    // Other recognition errors become MISMATCHED_OPEN_CURLY, quoting LT(1) at the exception's
    // column, unless a guess is running.
    if (inputState.guessing == 0) {
                        throw
                        new EToolsException(
                                                        "MISMATCHED_OPEN_CURLY",
                            "Mismatched '"
                                                        + LT(1).getText()
                                                        + "' in matching string",
                                                        matchParserException.getFilename(),
                                                        matchParserException.getLine(),
                                                        "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                                        + "\"" + ESystem.buildCaretMarker( matchParserException.getColumn(),   LT(1).getText().length() )
                                );// throw
    } else {
      throw matchParserException;
    }
  } finally {
    userRelease(null);
  }
  returnAST = parseAtom_AST;
}
  
  /**
   * Handles an opener that parseAtom could not parse as a normal item: '{' (36), backslash '['
   * (44), backslash '(' (42), backslash '{' (46) or a quote (48). If the opener is the last token,
   * its closer is matched anyway, and the resulting MismatchedTokenException becomes
   * EXPECTED_CLOSE_CURLY_BRACE_QUOTE. Otherwise the tokens up to the closer are consumed and their
   * text collected, then a RecognitionException is thrown unconditionally, which the last catch
   * clause turns into BETWEEN_BACKSLASH_BRACE with a caret under the collected text.
   */
  private final void parseTextBlock() throws RecognitionException, TokenStreamException {
    
    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST parseTextBlock_AST = null;
    // Text of the tokens between opener and closer, appended only outside a guess; its length sets
    // both the computed start column and the caret width.
    String content = "";
    
    try {      // for error handling
      boolean curlyAtEndPredicted = false;
      if (LA(1) == 36) {
        int marker = mark();
        curlyAtEndPredicted = true;
        inputState.guessing++;
        try {
          match(36);
          match(1);
        }
        catch (RecognitionException pe) {
          curlyAtEndPredicted = false;
        }
        rewind(marker);
        inputState.guessing--;
      }
      // The opener is directly followed by EOF, so match(37) meets EOF and throws
      // MismatchedTokenException expecting type 37.
      if ( curlyAtEndPredicted ) {
        AST openNode = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, openNode);
        match(36);
        AST closeNode = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, closeNode);
        match(37);
        parseTextBlock_AST = currentAST.root;
      }
      else if (LA(1) == 36) {
        match(36);
        int count = 0;
        // The first pass takes a token as content even if it is '}', because count is still 0;
        // later passes stop at '}'. Only types 4 to 72 are accepted, which excludes EOF, so
        // reaching the end after some content breaks out and match(37) then fails with the
        // EXPECTED_CLOSE message.
        while (count <= 0 || LA(1) != 37) {
          if (LA(1) >= 4 && LA(1) <= 72) {
            Token savedToken = LT(1);
            AST savedNode = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, savedNode);
            matchNot(Token.EOF_TYPE);
            if (inputState.guessing == 0) {
              try {
                content += savedNode.getText();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            count++;
            continue;
          }
          // Not even one content token: the first token lies outside 4 to 72, such as EOF.
          if (count <= 0) {
            throw getNoViableAltException(LT(1), getFilename());
          }
          break;
        }
        match(37);
        if (inputState.guessing == 0) {
          try {
                      // Thrown whenever not guessing, so any content that reaches this point is an
                      // error; the message text becomes the part after "Between " in the final
                      // EToolsException.
                      throw
                        new RecognitionException(
                                  "'{' and '}'" ,
                      source.getFilename(),
                                  LT(1).getLine(),
                                  LT(1).getColumn() - content.length() - 1
                                            );// throw
          }
          catch(  Exception matchParserException  ) {
            userExceptionHandler(matchParserException);
          }
        }
        parseTextBlock_AST = currentAST.root;
      }
      else {
        // The same two paths for the backslash-bracket pair, closed by type 45; 2 is subtracted
        // instead of 1 as the width taken for its closer.
        boolean brackAtEndPredicted = false;
        if (LA(1) == 44) {
          int marker = mark();
          brackAtEndPredicted = true;
          inputState.guessing++;
          try {
            match(44);
            match(1);
          }
          catch (RecognitionException pe) {
            brackAtEndPredicted = false;
          }
          rewind(marker);
          inputState.guessing--;
        }
        if ( brackAtEndPredicted ) {
          AST openNode = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, openNode);
          match(44);
          AST closeNode = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, closeNode);
          match(45);
          parseTextBlock_AST = currentAST.root;
        }
        else if (LA(1) == 44) {
          match(44);
          int count = 0;
          while (count <= 0 || LA(1) != 45) {
            if (LA(1) >= 4 && LA(1) <= 72) {
              Token savedToken = LT(1);
              AST savedNode = astFactory.create(savedToken);
              astFactory.addASTChild(currentAST, savedNode);
              matchNot(Token.EOF_TYPE);
              if (inputState.guessing == 0) {
                try {
                  content += savedNode.getText();
                }
                catch(  Exception matchParserException  ) {
                  userExceptionHandler(matchParserException);
                }
              }
              count++;
              continue;
            }
            if (count <= 0) {
              throw getNoViableAltException(LT(1), getFilename());
            }
            break;
          }
          match(45);
          if (inputState.guessing == 0) {
            try {
                      throw
                        new RecognitionException(
                                              "'\\[' and '\\]'" ,
                                              source.getFilename(),
                                              LT(1).getLine(),
                                  LT(1).getColumn() - content.length() - 2
                                            );// throw
            }
            catch(  Exception matchParserException  ) {
              userExceptionHandler(matchParserException);
            }
          }
          parseTextBlock_AST = currentAST.root;
        }
        else {
          // The same two paths for the backslash-parenthesis pair, closed by type 43.
          boolean parenAtEndPredicted = false;
          if (LA(1) == 42) {
            int marker = mark();
            parenAtEndPredicted = true;
            inputState.guessing++;
            try {
              match(42);
              match(1);
            }
            catch (RecognitionException pe) {
              parenAtEndPredicted = false;
            }
            rewind(marker);
            inputState.guessing--;
          }
          if ( parenAtEndPredicted ) {
            AST openNode = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, openNode);
            match(42);
            AST closeNode = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, closeNode);
            match(43);
            parseTextBlock_AST = currentAST.root;
          }
          else if (LA(1) == 42) {
            match(42);
            int count = 0;
            while (count <= 0 || LA(1) != 43) {
              if (LA(1) >= 4 && LA(1) <= 72) {
                Token savedToken = LT(1);
                AST savedNode = astFactory.create(savedToken);
                astFactory.addASTChild(currentAST, savedNode);
                matchNot(Token.EOF_TYPE);
                if (inputState.guessing == 0) {
                  try {
                    content += savedNode.getText();
                  }
                  catch(  Exception matchParserException  ) {
                    userExceptionHandler(matchParserException);
                  }
                }
                count++;
                continue;
              }
              if (count <= 0) {
                throw getNoViableAltException(LT(1), getFilename());
              }
              break;
            }
            match(43);
            if (inputState.guessing == 0) {
              try {
                      throw
                        new RecognitionException(
                                              "'\\(' and '\\)'" ,
                                            source.getFilename(),
                                            LT(1).getLine(),
                                  LT(1).getColumn() - content.length() - 2
                                            );// throw
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTextBlock_AST = currentAST.root;
          }
          else {
            // The same two paths for the backslash-curly pair, closed by type 47.
            boolean escapedCurlyAtEndPredicted = false;
            if (LA(1) == 46) {
              int marker = mark();
              escapedCurlyAtEndPredicted = true;
              inputState.guessing++;
              try {
                match(46);
                match(1);
              }
              catch (RecognitionException pe) {
                escapedCurlyAtEndPredicted = false;
              }
              rewind(marker);
              inputState.guessing--;
            }
            if ( escapedCurlyAtEndPredicted ) {
              AST openNode = astFactory.create(LT(1));
              astFactory.addASTChild(currentAST, openNode);
              match(46);
              AST closeNode = astFactory.create(LT(1));
              astFactory.addASTChild(currentAST, closeNode);
              match(47);
              parseTextBlock_AST = currentAST.root;
            }
            else if (LA(1) == 46) {
              match(46);
              int count = 0;
              while (count <= 0 || LA(1) != 47) {
                if (LA(1) >= 4 && LA(1) <= 72) {
                  Token savedToken = LT(1);
                  AST savedNode = astFactory.create(savedToken);
                  astFactory.addASTChild(currentAST, savedNode);
                  matchNot(Token.EOF_TYPE);
                  if (inputState.guessing == 0) {
                    try {
                      content += savedNode.getText();
                    }
                    catch(  Exception matchParserException  ) {
                      userExceptionHandler(matchParserException);
                    }
                  }
                  count++;
                  continue;
                }
                if (count <= 0) {
                  throw getNoViableAltException(LT(1), getFilename());
                }
                break;
              }
              match(47);
              if (inputState.guessing == 0) {
                try {
                  throw
                    new RecognitionException(
                                          "'\\{' and '\\}'" ,
                                          source.getFilename(),
                                          LT(1).getLine(),
                              LT(1).getColumn() - content.length() - 2
                                            );// throw
                }
                catch(  Exception matchParserException  ) {
                  userExceptionHandler(matchParserException);
                }
              }
              parseTextBlock_AST = currentAST.root;
            }
            else {
              // Quote: type 48 both opens and closes, so the content loop stops at the next 48
              // after at least one content token.
              boolean quoteAtEndPredicted = false;
              if (LA(1) == 48) {
                int marker = mark();
                quoteAtEndPredicted = true;
                inputState.guessing++;
                try {
                  match(48);
                  match(1);
                }
                catch (RecognitionException pe) {
                  quoteAtEndPredicted = false;
                }
                rewind(marker);
                inputState.guessing--;
              }
              // The quote is not the last token, so a 48 is required here, else no alternative
              // fits.
              if ( !quoteAtEndPredicted ) {
                if (LA(1) != 48) {
                  throw getNoViableAltException(LT(1), getFilename());
                }
                match(48);
                int count = 0;
                while (count <= 0 || LA(1) != 48) {
                  if (LA(1) >= 4 && LA(1) <= 72) {
                    Token savedToken = LT(1);
                    AST savedNode = astFactory.create(savedToken);
                    astFactory.addASTChild(currentAST, savedNode);
                    matchNot(Token.EOF_TYPE);
                    if (inputState.guessing == 0) {
                      try {
                        content += savedNode.getText();
                      }
                      catch(  Exception matchParserException  ) {
                        userExceptionHandler(matchParserException);
                      }
                    }
                    count++;
                    continue;
                  }
                  if (count <= 0) {
                    throw getNoViableAltException(LT(1), getFilename());
                  }
                  break;
                }
                match(48);
                if (inputState.guessing == 0) {
                  try {
                                            throw
                                              new RecognitionException(
                                                  "'\"' and '\"'" ,
                                                    source.getFilename(),
                                                            LT(1).getLine(),
                                                                              LT(1).getColumn()   - content.length() - 2
                                              );// throw
                  }
                  catch(  Exception matchParserException  ) {
                    userExceptionHandler(matchParserException);
                  }
                }
                parseTextBlock_AST = currentAST.root;
              }
              else {
                // Quote right before EOF: the second match(48) meets EOF and fails, giving the
                // EXPECTED_CLOSE message.
                AST openNode = astFactory.create(LT(1));
                astFactory.addASTChild(currentAST, openNode);
                match(48);
                AST closeNode = astFactory.create(LT(1));
                astFactory.addASTChild(currentAST, closeNode);
                match(48);
                parseTextBlock_AST = currentAST.root;
              }
            }
          }
        }
      }
    }
    catch (EToolsException matchParserException) {
      if (inputState.guessing == 0) {
        throw matchParserException;
      } else {
        throw matchParserException;
      }
    }
    catch (MismatchedTokenException matchParserException) {
      if (inputState.guessing == 0) {
                    throw
                      new EToolsException(
                              "EXPECTED_CLOSE_CURLY_BRACE_QUOTE",
                              "Expected '"
                                + getTokenName( matchParserException.expecting ).substring( getTokenName( matchParserException.expecting ).indexOf("\\\\") + 1)
                                + "' but found end of matching string",
                                    matchParserException.getFilename(),
                                    matchParserException.getLine(),
                                    "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                    + "\""  + ESystem.buildCaretMarker( matchParserException.getColumn(),    1 )
                        );// throw
      } else {
        throw matchParserException;
      }
    }
    catch (RecognitionException matchParserException) {
      if (inputState.guessing == 0) {
                  throw
                    new EToolsException(
                                                            "BETWEEN_BACKSLASH_BRACE",
                      "Between " +  matchParserException.getMessage()
                      + " there should only be a syntactic argument (with or without repetition)",
                                                      source.getFilename(),
                                                      matchParserException.getLine(),
                                                      "\n\"" + source.sourceLine.replaceAll( "\\t", " " )
                                                      + "\"" + ESystem.buildCaretMarker( matchParserException.getColumn(),  content.length() )
                            );// throw
      } else {
        throw matchParserException;
      }
    } finally {
      userRelease(null);
    }
    returnAST = parseTextBlock_AST;
  }
      
      /**
       * Parses one terminal, or a list of it when the terminal is followed by a TEXT_LIST token
       * (type 5), decided by a trial parse. A list becomes a LISTEXT node (type 6) whose children
       * are a SEPARATOR node (type 7) carrying the separator text and the terminal, renamed to a
       * plural and retyped to 24. level comes from parseAtom: 0 outside enclosures, then 2, 4, 3,
       * 1 and 5 for the curly, backslash-bracket, backslash-paren, backslash-curly and quote
       * forms; only 0 is tested here.
       */
      private final void parseRepetition(int level) throws RecognitionException, TokenStreamException {
        
        this.returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST parseRepetition_AST = null;
        
        try {      // for error handling
          boolean listPredicted = false;
          if (tokenSet11.member(LA(1))) {
            int marker = mark();
            listPredicted = true;
            inputState.guessing++;
            try {
              parseTerminal2();
              match(5);
            }
            catch (RecognitionException pe) {
              listPredicted = false;
            }
            rewind(marker);
            inputState.guessing--;
          }
          // The terminal node is kept so its text and type can be rewritten once the TEXT_LIST
          // token is seen; that token's text is the separator.
          if ( listPredicted ) {
            parseTerminal2();
            final AST terminal = this.returnAST;
            astFactory.addASTChild(currentAST, this.returnAST);
            Token savedComma = LT(1);
            astFactory.create(savedComma);
            match(5);
            if (inputState.guessing == 0) {
              try {
                                AST root = currentAST.root;
                                String listText = terminal.getText();
                                // turn the terminal name into its plural, e.g. "<any>" into "<anies>"
                                listText = listText.substring( 0, listText.length() - 1 ) + "s>";
                                // Trace: "<name>" loses its last character and gains "s>", giving
                                // "<names>". Only "<anys>", or a result ending in "'anys>", has
                                // its last five characters replaced by "anies>".
                                if (listText.equals("<anys>") || listText.endsWith("'anys>") ) {
                                  listText = listText.substring( 0, listText.length() - 5 ) + "anies>";
                                }
                                terminal.setText( listText );
                                // Type 24 is ANY in _tokenNames, so each list node gets that type
                                // whatever terminal it came from.
                                terminal.setType( 24 );
                                String separator = savedComma.getText();
                                AST listext = null;
                                // LISTEXT becomes the root with the SEPARATOR node and then the
                                // renamed terminal as its children.
                                listext = astFactory.make( 
                                                     (new ASTArray(3)).add(astFactory.create(6,"LISTEXT")).add(
                                                         astFactory.make( 
                                                           (new ASTArray(1)).add(astFactory.create(7, separator))
                                                         )
                                                     ).add(root)
                                                  );
                                // Only the curly, backslash and quote forms in parseAtom pass a
                                // nonzero level; a list reached through plain atoms, including
                                // those inside '(' or '[' groups, has level 0 and cannot use ';'.
                                if(  level == 0  &&  separator.equals( ";" )  ) {
                                  throw
                                    new EToolsException(
                                                "ILLEGAL_SEPARATOR",
                                                "A ';' separator character for repetition may only be used if enclosed "
                                                + "by quote or brackets in matching string",
                                                                getFilename(),
                                                                savedComma.getLine(),
                                                "\n\"" + source.sourceLine.replaceAll( "\\t", " " ) + "\""
                                               + ESystem.buildCaretMarker( savedComma.getColumn(),  separator.length())
                                              );// throw
                                }
                                // A separator whose first character is a letter or digit is
                                // rejected at every level; the caret covers the separator's full
                                // text.
                                if( Character.isLetterOrDigit( separator.charAt( 0 ) ) ) {
                                  throw
                                    new EToolsException(
                                 "ILLEGAL_SEPARATOR",
                                 "'" + separator
                                 + "' cannot be used as a separator character for repetition in matching string",
                                                  getFilename(),
                                                  savedComma.getLine(),
                                 "\n\"" + source.sourceLine.replaceAll( "\\t", " " ) + "\""
                                 + ESystem.buildCaretMarker( savedComma.getColumn(), separator.length())
                                    );// throw
                                }
                                
                                currentAST.root = listext;
                                currentAST.child = listext!=null &&listext.getFirstChild()!=null ?
                                listext.getFirstChild() : listext;
                                currentAST.advanceChildToEnd();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseRepetition_AST = currentAST.root;
          }
          else if (tokenSet11.member(LA(1))) {
            parseTerminal2();
            astFactory.addASTChild(currentAST, this.returnAST);
            parseRepetition_AST = currentAST.root;
          }
          else {
            throw getNoViableAltException(LT(1), getFilename());
          }
          
        }
        catch (EToolsException matchParserException) {
          if (inputState.guessing == 0) {
            throw matchParserException;
          } else {
            throw matchParserException;
          }
        } finally {
          userRelease(null);
        }
        this.returnAST = parseRepetition_AST;
      }
      
      /**
       * Matches one terminal token and records its effect on the shared state. Types 8 to 16, 23,
       * 24, 31, 32 and 58 store their column and length in anyStart and anyLength; types 17 to 22
       * and 25 to 29 clear canMatchEmpty; both groups clear ambiguousWs. Types 4 and 59 to 63
       * leave the state untouched, so they count for neither the empty-match nor the whitespace
       * checks.
       */
      private final void parseTerminal2() throws RecognitionException, TokenStreamException {
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST parseTerminal2_AST = null;
        
        try {      // for error handling
          switch ( LA(1)) {
          case 4:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(4);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          // Setting the any span does not clear canMatchEmpty, so a pattern built only from this
          // group still counts as matching empty, and parseMatch reports it through anyStart.
          case 8:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(8);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 9:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(9);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 10:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(10);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 11:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(11);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 12:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(12);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 13:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(13);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 14:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(14);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 15:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(15);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 16:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(16);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          // These terminals consume input, so they clear canMatchEmpty, and whitespace before them
          // no longer sits at an ambiguous boundary.
          case 17:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(17);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 18:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(18);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 19:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(19);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 20:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(20);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 21:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(21);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 22:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(22);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 23:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(23);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 24:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(24);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 25:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(25);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 26:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(26);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 27:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(27);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 28:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(28);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 29:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(29);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  canMatchEmpty = false;
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 31:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(31);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 32:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(32);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 58:
          {
            Token savedToken = LT(1);
            AST node = astFactory.create(savedToken);
            astFactory.addASTChild(currentAST, node);
            match(58);
            if (inputState.guessing == 0) {
              try {
                                  ambiguousWs = false;
                                  anyStart = savedToken.getColumn();
                                  anyLength = savedToken.getText().length();
              }
              catch(  Exception matchParserException  ) {
                userExceptionHandler(matchParserException);
              }
            }
            parseTerminal2_AST = currentAST.root;
            break;
          }
          // No action: this terminal changes neither whether the pattern can match empty nor
          // whether the whitespace before it is ambiguous.
          case 59:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(59);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 60:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(60);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 61:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(61);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 62:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(62);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          case 63:
          {
            AST node = astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, node);
            match(63);
            parseTerminal2_AST = currentAST.root;
            break;
          }
          default:
          {
            throw getNoViableAltException(LT(1), getFilename());
          }
          }
        }
        catch (RecognitionException matchParserException) {
          if (inputState.guessing != 0) {
            throw matchParserException;
          }
          // Outside a guess the mismatch is reported and input is skipped to a token in
          // tokenSet12, leaving returnAST null.
          reportError(matchParserException);
          recover(matchParserException,tokenSet12);
        } finally {
          userRelease(null);
        }
        returnAST = parseTerminal2_AST;
      }
      
      
      /**
       * Display names indexed by token type; getTokenName reads them for the EXPECTED_CLOSE
       * messages, and the node types 64 to 72 created in the rules match the names at those
       * indices.
       */
      private static String[] _tokenNames = {
        "<0>",
        "EOF",
        "<2>",
        "NULL_TREE_LOOKAHEAD",
        "WORD_BOUNDARY",
        "TEXT_LIST",
        "LISTEXT",
        "SEPARATOR",
        "STATEMENT",
        "ACTION",
        "COMMAND",
        "STRUCT_MEMBER",
        "COVER_ITEM",
        "EXP",
        "EXP_GREEDY",
        "ANY_GREEDY",
        "GREEDY",
        "NAME",
        "ID",
        "IDS",
        "FILE",
        "NUM",
        "BLOCK",
        "TYPE",
        "ANY",
        "EXPANSION",
        "REPL_TERM",
        "OPT",
        "EQ",
        "NONWS",
        "LABEL",
        "RANGE",
        "RANGE_LIST",
        "WS",
        "[",
        "]",
        "{",
        "}",
        "|",
        "(",
        ")",
        "\\\\\\\\",
        "\\\\(",
        "\\\\)",
        "\\\\[",
        "\\\\]",
        "\\\\{",
        "\\\\}",
        "\\\"",
        "\\\\<",
        "\\\\>",
        "\\\\|",
        "NEW_LINE",
        "DOT",
        "CHAR",
        "TEXT",
        "PARSING_ELEMENT",
        ">",
        "ANY_POSSESSIVE",
        "OPTIONAL_WS",
        "POSITIVE_LOOK_AHEAD",
        "NEGATIVE_LOOK_AHEAD",
        "POSITIVE_LOOK_BEHIND",
        "NEGATIVE_LOOK_BEHIND",
        "MATCH",
        "GROUP",
        "CURLY",
        "TEXT_CURLY",
        "TEXT_QUOTE",
        "TEXT_BRACK",
        "TEXT_PAREN",
        "PAREN",
        "BRACK"
      };
      
      /**
       * Each tokenSetN is an ANTLR BitSet in which bit t % 64 of word t / 64 says whether token
       * type t belongs to the set; the rules test LA(1) against them to decide what may start or
       * follow a construct.
       */
      private static final long[] mk_tokenSet_0() {
        long[] data = { -238876769514422480L, 0L};
        return data;
      }
      private static BitSet tokenSet0 = new BitSet(mk_tokenSet_0()
                                             );
      private static final long[] mk_tokenSet_1() {
        long[] data = { -238875635643056334L, 0L};
        return data;
      }
      private static BitSet tokenSet1 = new BitSet(mk_tokenSet_1()
                                             );
      private static final long[] mk_tokenSet_2() {
        long[] data = { -238877045466071248L, 0L};
        return data;
      }
      private static BitSet tokenSet2 = new BitSet(mk_tokenSet_2()
                                             );
      private static final long[] mk_tokenSet_3() {
        long[] data = { -238875670002794704L, 0L};
        return data;
      }
      private static BitSet tokenSet3 = new BitSet(mk_tokenSet_3()
                                             );
      private static final long[] mk_tokenSet_4() {
        long[] data = { 373902672920576L, 0L};
        return data;
      }
      private static BitSet tokenSet4 = new BitSet(mk_tokenSet_4()
                                             );
      /**
       * tokenSet5 to tokenSet9 have four words, room for types up to 255; each is the set of
       * tokens allowed right after an opener in one of parseAtom's text-block predicates.
       */
      private static final long[] mk_tokenSet_5() {
        long[] data = { -137438953488L, 511L, 0L, 0L};
        return data;
      }
      private static BitSet tokenSet5 = new BitSet(mk_tokenSet_5()
                                             );
      private static final long[] mk_tokenSet_6() {
        long[] data = { -35184372088848L, 511L, 0L, 0L};
        return data;
      }
      private static BitSet tokenSet6 = new BitSet(mk_tokenSet_6()
                                             );
      private static final long[] mk_tokenSet_7() {
        long[] data = { -8796093022224L, 511L, 0L, 0L};
        return data;
      }
      private static BitSet tokenSet7 = new BitSet(mk_tokenSet_7()
                                             );
      private static final long[] mk_tokenSet_8() {
        long[] data = { -140737488355344L, 511L, 0L, 0L};
        return data;
      }
      private static BitSet tokenSet8 = new BitSet(mk_tokenSet_8()
                                             );
      private static final long[] mk_tokenSet_9() {
        long[] data = { -281474976710672L, 511L, 0L, 0L};
        return data;
      }
      private static BitSet tokenSet9 = new BitSet(mk_tokenSet_9()
                                             );
      private static final long[] mk_tokenSet_10() {
        long[] data = { -238876735154684112L, 0L};
        return data;
      }
      private static BitSet tokenSet10 = new BitSet(mk_tokenSet_10()
                                              );
      private static final long[] mk_tokenSet_11() {
        long[] data = { -288230368635519216L, 0L};
        return data;
      }
      private static BitSet tokenSet11 = new BitSet(mk_tokenSet_11()
                                              );
      private static final long[] mk_tokenSet_12() {
        long[] data = { -238690780250636494L, 0L};
        return data;
      }
      private static BitSet tokenSet12 = new BitSet(mk_tokenSet_12()
                                              );
      
      private void resetTokenTypeMap() {
        tokenTypeToASTClassMap= null;
      }
      }

/*
 * Turns a tree built from a pattern description into a Java regular expression plus a list of
 * named terms that describe its capture groups. walkRoot starts at a MATCH node and hands each
 * top-level child to walkExpression, which builds alternations and passes sequences to
 * walkSequence; walkSequence sends each piece to walkElement, which handles literal text, bracket
 * wrappers and replacement groups, and passes single parsing elements to walkLeaf or, inside
 * wrappers, to walkPlainElement. All handlers write to the shared patternBuilder, terms,
 * matchedTexts, groupLabels, samples and sampleLength fields through appendPatternTerm and
 * appendSampledPart, so output order is the order of the tree walk, and nothing here resets those
 * fields between walks. Each walk method follows the ANTLR tree-parser convention of reporting its
 * copied subtree in returnAST and the next node in _retTree, and on a recognition error it reports
 * the error and skips to the next sibling instead of throwing.
 */
package ro.evvono.etools.eparser;

import antlr.ASTPair;
import antlr.RecognitionException;
import antlr.NoViableAltException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This parser walks the AST tree and builds a regex pattern together with the terms of its groups.
 */
public final class RegexTreeParser extends TreeParser       implements PatternTokenTypes
 {
 

	/**
	 * kind of term represented by the {@code ANY} emitted tokens.
	 */
	private static final String ANY_KIND = "any";

	/**
	 * kind of term represented by the {@code TYPE} emitted tokens.
	 */
	private static final String TYPE_KIND = "type";

	/**
	 * kind of term represented by the {@code ACTION} emitted tokens.
	 */
	private static final String ACTION_KIND = "action";

	/**
	 * kind of term represented by the {@code STATEMENT} emitted tokens.
	 */
	private static final String STATEMENT_KIND = "statement";

	/**
	 * kind of term represented by the {@code STRUCT_MEMBER} emitted tokens.
	 */
	private static final String STRUCT_MEMBER_KIND = "struct_member";

	/**
	 * kind of term represented by the {@code EXPRESSION} emitted tokens.
	 */
	private static final String EXP_KIND = "exp";

	/**
	 * kind of term represented by the {@code COMMAND} emitted tokens.
	 */
	private static final String COMMAND_KIND = "command";

	/**
	 * kind of term represented by the {@code COVER_ITEM} emitted tokens.
	 */
	private static final String COVER_ITEM_KIND = "cover_item";

	/**
	 * kinds of the terms added so far.
	 */
	protected List matchedTexts = new ArrayList();

	/**
	 * list of groups labels.
	 */
	private List groupLabels = new ArrayList();

	/**
	 * sample texts (at most 4 distinct ones are kept).
	 */
	protected List samples = new ArrayList(4);

	/**
	 * total length of the sample texts.
	 */
	protected int sampleLength = 0;

	/**
	 * terms list (represent the matching groups and their contents if matched).
	 */
	protected List terms = new ArrayList();

	/**
	 * pattern builder.
	 */
	protected StringBuilder patternBuilder = new StringBuilder();

	/**
	 * regex matching any sequence of chars (greedy by default).
	 */
	private static final String anyPattern = "(?:(?:[^\\(\\{\\[\"\\uFFFD])|(?:[\"\\(\\[\\{\\uFFFD].{2}))+";

	/**
	 * lazy pattern matching any sequence of chars.
	 */
	private static final String anyLazyPattern = "((?:(?:[^\\(\\{\\[\"\\uFFFD])|(?:[\"\\(\\[\\{\\uFFFD].{2}))+?)";

	/**
	 * greedy pattern matching any sequence of chars.
	 */
	private static final String anyGreedyPattern = "((?:(?:[^\\(\\{\\[\"\\uFFFD])|(?:[\"\\(\\[\\{\\uFFFD].{2}))+)";

	/**
	 * possessive pattern matching any sequence of chars.
	 */
	private static final String anyPossessivePattern = "((?:(?:[^\\(\\{\\[\"\\uFFFD])|(?:[\"\\(\\[\\{\\uFFFD].{2}))++)";

	/**
	 * pattern for escaping tokens.
	 */
	private static final Pattern escapePattern = Pattern.compile("\\\\([$\\^*+?!=:.])");

	/**
	 * eparser instance, used for debug logging.
	 */
	EProgram trace;

	/**
	 * Appends a pattern part and optionally adds a term to the group list.
	 * 
	 * @param groupKind the group kind.
	 * @param capture <code>true</code> if the pattern text has to be appended.
	 * @param appendPattern pattern text to append (could be <code>null</code>).
	 * @param addToTerms <code>true</code> if a term has to be created.
	 * @param label label to use for this term (could be <code>null</code>).
	 * @param sample sample for this term (could be <code>null</code>).
	 */
	private void appendPatternTerm(String groupKind, boolean capture, String appendPattern, boolean addToTerms, String label,
			String sample) {

		// The kind goes into matchedTexts just before the term goes into terms, so the two lists
		// stay the same length and index i of one describes index i of the other.
		if (addToTerms) {
			matchedTexts.add(groupKind);
		}
		// With capture false a term can be recorded without any pattern text, which
		// walkPlainElement relies on because the wrapper added by appendSampledPart already holds
		// the capture group; appendPattern is only read here, so it may be null when capture is
		// false.
		if (capture) {
			patternBuilder.append(appendPattern);
		}
		if (addToTerms) {
			String termName = null;
			// A label is stored in groupLabels as given but loses its first and last characters in
			// the term name: "<exp>" gives "exp"; a label shorter than two characters makes
			// substring throw StringIndexOutOfBoundsException.
			if (label != null) {
				String aliasName = label;
				groupLabels.add(aliasName);
				// remove < >
				termName = aliasName.substring(1, aliasName.length() - 1);
			} else {
				// Unlabelled terms are named by position counting from one: with two terms already
				// stored the new one is named "3", whether or not the earlier ones carried labels.
				termName = Integer.toString(terms.size() + 1);
			}
			// The sample passed in is stored on the term only; it never reaches the samples list,
			// which only appendSampledPart fills.
			terms.add(new ETerm(termName, sample));
		}
	}

	/**
	 * Will invoke <code>appendPatternTerm</code> with proper kind: "any".
	 * 
	 * @param capture <code>true</code> if the pattern text has to be appended.
	 * @param appendPattern pattern text to append (could be <code>null</code>).
	 * @param addToTerms <code>true</code> if a term has to be created.
	 * @param label label to use for this term (could be <code>null</code>).
	 * @param sample sample for this term (could be <code>null</code>).
	 * 
	 * @see #appendPatternTerm(String, boolean, String, boolean, String, String)
	 */
	private void appendAnyTerm(boolean capture, String appendPattern, boolean addToTerms, String label,
			String sample) {
		// Used both for elements that create an any-kind term and for structural text such as
		// "(?:", "|" and ")" that creates none.
		appendPatternTerm(ANY_KIND, capture, appendPattern, addToTerms, label, sample);
	}

	/**
	 * Records the unescaped sample text (if any) and always appends the pattern text, without creating a term.
	 * 
	 * @param capture not used, the pattern text is always appended.
	 * @param appendPattern pattern text to append.
	 * @param createTerm not used.
	 * @param label not used.
	 * @param samplePrefix not used.
	 * @param sampleText sample text for this part (could be <code>null</code>).
	 */
	private void appendSampledPart(boolean capture, String appendPattern, boolean createTerm, String label,
			String samplePrefix, String sampleText) {
		// A null sample, as when the caller is not capturing, leaves samples and sampleLength
		// unchanged while the pattern part is still appended below.
		if (sampleText != null) {
			// Drops the backslash in front of any of $ ^ * + ? ! = : . so the sample reads as
			// plain text: "a\.b" becomes "a.b"; other escapes such as "\\" or "\|" are left as
			// they are.
			sampleText = escapePattern.matcher(sampleText).replaceAll("$1");
			// At most four distinct samples are kept; a repeat or a fifth distinct text is not
			// stored.
			if (samples.size() < 4 && !samples.contains(sampleText)) {
				samples.add(sampleText);
			}
			// Counts every sampled text, including repeats and texts past the four-sample cap:
			// samples "ab", "ab", "c" give sampleLength 5 with two stored samples.
			sampleLength += sampleText.length();
		}
		// Always appends and never creates a term, whatever capture and createTerm hold.
		appendPatternTerm(ANY_KIND, true, appendPattern, false, null, null);
	}

	/**
	 * Utility method to return the alias (without the enclosing chars) or the next group index.
	 * 
	 * @param alias the alias text.
	 * @param groupCount the index of the current group.
	 * 
	 * @return the alias or the next group index.
	 */
	private String groupNameOrIndex(String alias, int groupCount) {
		String retval = null;
		// The increment changes only the local copy, so the caller's counter is untouched:
		// groupCount 2 with no alias returns "3".
		groupCount++;
		// An alias "<g>" is added to groupLabels unchanged and returned as "g"; as in
		// appendPatternTerm it needs at least two characters.
		if (alias != null) {
			groupLabels.add(alias);
			// remove < >
			retval = alias.substring(1, alias.length() - 1);
		} else {
			retval = Integer.toString(groupCount);
		}
		return retval;
	}

	/**
	 * Rethrows a RecognitionException or RuntimeException unchanged; for any other exception it
	 * returns normally and the caller carries on.
	 */
	private static void userExceptionHandler(Exception ex) throws RecognitionException {
		if (ex instanceof RecognitionException) {
			throw (RecognitionException) ex;
		} else if (ex instanceof RuntimeException) {
			throw (RuntimeException) ex;
		}
	}
	/**
	 * Wraps the node that fits no case so reportError can point at where the tree did not match an
	 * expected token type.
	 */
	private static NoViableAltException getNoViableAltException(AST t) {
		return new NoViableAltException(t);
	}
/**
 * Installs the name table so tokenNames, indexed by token type, can turn type numbers into the
 * names listed in _tokenNames.
 */
public RegexTreeParser() {
	tokenNames = _tokenNames;
}

	/**
	 * Entry point: expects a node of type 64 (MATCH in _tokenNames) and walks its children of type
	 * 38 ("|") or 65 (GROUP) as top-level expressions with capturing true, so texts of top-level
	 * sequences and of PAREN groups inside them feed samples; afterwards returnAST holds the
	 * copied subtree, or null after a reported error, and _retTree the node after MATCH.
	 */
	public final void walkRoot(AST _t) throws RecognitionException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkRoot_AST = null;
		
		// trace must already be assigned; a null trace fails here with NullPointerException before
		// anything is matched.
		trace.debugLog("Start of matching string ...");
		
		try {      // for error handling
			AST __t2 = _t;
			// ANTLR tree-copy step: a copy of this node becomes the root of currentAST and the
			// children walked below are collected under it until the saved pair is restored.
			AST tmp1_AST = astFactory.create(_t);
			astFactory.addASTChild(currentAST, tmp1_AST);
			ASTPair __currentAST2 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			// match raises a RecognitionException when the node is not MATCH; the catch below
			// reports it and moves on.
			match(_t,64);
			_t = _t.getFirstChild();
			{
			_loop17:
			do {
				// ANTLR puts ASTNULL, whose type is NULL_TREE_LOOKAHEAD, in place of a missing
				// child, so getType can be called after the last child.
				if (_t==null) _t=ASTNULL;
				// The loop stops at the first child that is neither "|" nor GROUP; later children
				// are left unvisited and no error is raised.
				if ((_t.getType()==38||_t.getType()==65)) {
					walkExpression(_t,true);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop17;
				}
			} while (true);
			}
			// Restoring the saved pair and node moves back up one level, so _t becomes the sibling
			// after MATCH rather than a leftover child.
			currentAST = __currentAST2;
			_t = __t2;
			_t = _t.getNextSibling();
			trace.debugLog("End of matching string.");
			walkRoot_AST = (AST)currentAST.root;
		}
		catch (RecognitionException ex) {
			// Errors are reported, not propagated: the walk continues from the next sibling and
			// returnAST stays null.
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		
		returnAST = walkRoot_AST;
		_retTree = _t;
	}
	
/**
 * Walks an expression: either an alternation (a|b) or a plain sequence.
 *
 * @param _t the expression AST.
 * @param capturing <code>true</code> if the texts of the sequence are kept as samples.
 * 
 * @throws RecognitionException upon grammar errors.
 */
	private final void walkExpression(AST _t,
		boolean capturing
	) throws RecognitionException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkExpression_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			// Type 38 ("|") builds an alternation and type 65 (GROUP) a plain sequence; any other
			// type raises NoViableAltException, which the catch reports.
			switch ( _t.getType()) {
			case 38:
			{
				AST __t17 = _t;
				AST tmp2_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp2_AST);
				ASTPair __currentAST17 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,38);
				_t = _t.getFirstChild();
				
				  trace.debugLog(" --> OR (start)");
				  // The alternation is wrapped in a non-capturing group so it adds no group
				  // number; its first child is one sequence and its second an expression, so
				  // "a|b|c" nests as "(?:a|(?:b|c))".
				  appendAnyTerm(true, "(?:", false, null, null);
				
				// Both branches are walked with capturing false, so text inside an alternation
				// never becomes a sample, whatever the caller passed.
				walkSequence(_t,false);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
				  trace.debugLog(" OR \"|\"");
				  appendAnyTerm(true, "|", false, null, null);
				
				walkExpression(_t,false);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
				  trace.debugLog(" <-- OR (end)");
				  // Closes the group opened above; the opening, the "|" and this closing must stay
				  // in this order for the regex to compile.
				  appendAnyTerm(true, ")", false, null, null);
				
				currentAST = __currentAST17;
				_t = __t17;
				_t = _t.getNextSibling();
				walkExpression_AST = (AST)currentAST.root;
				break;
			}
			case 65:
			{
				// A lone sequence keeps the caller's capturing flag, so top-level text still
				// reaches samples.
				walkSequence(_t,capturing);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				walkExpression_AST = (AST)currentAST.root;
				break;
			}
			default:
			{
				throw getNoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		
		returnAST = walkExpression_AST;
		_retTree = _t;
	}
	
/**
 * Will walk the sequence pieces (at least one) and will dispatch them to appropriate handlers.
 * 
 * @param _t the sequence node.
 * @param capturing <code>true</code> if the texts of the pieces are kept as samples.
 * 
 * @throws RecognitionException upon grammar errors.
 */
	private final void walkSequence(AST _t,
		boolean capturing
	) throws RecognitionException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkSequence_AST = null;
		
		try {      // for error handling
			AST __t19 = _t;
			AST tmp3_AST = astFactory.create(_t);
			astFactory.addASTChild(currentAST, tmp3_AST);
			ASTPair __currentAST19 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			// The GROUP node's children are its pieces; membership in _tokenSet_0 decides which
			// child types count as elements.
			match(_t,65);
			_t = _t.getFirstChild();
			{
			int _cnt21=0;
			_loop21:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_tokenSet_0.member(_t.getType()))) {
					walkElement(_t,capturing);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					// An empty GROUP is an error: _cnt21 is still zero at the first non-element,
					// so NoViableAltException is thrown and reported, while after one or more
					// elements the loop simply ends.
					if ( _cnt21>=1 ) { break _loop21; } else {throw getNoViableAltException(_t);}
				}
				
				_cnt21++;
			} while (true);
			}
			currentAST = __currentAST19;
			_t = __t19;
			_t = _t.getNextSibling();
			walkSequence_AST = (AST)currentAST.root;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		returnAST = walkSequence_AST;
		_retTree = _t;
	}
	
/**
 * will parse the element according to it's kind.
 *
 * @param _t the element node to be parsed.
 * @param capturing <code>true</code> if the element texts are kept as samples.
 * 
 * @throws RecognitionException upon grammars error.
 */
	private final void walkElement(AST _t,
		boolean capturing
	) throws RecognitionException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkElement_AST = null;
		AST openLabel = null;
		AST closeLabel = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			// Dispatches on the element's node type; the numbers are positions in _tokenNames, for
			// example 6 is LISTEXT, 71 PAREN and 72 BRACK.
			switch ( _t.getType()) {
			case 6:
			{
				AST __t31 = _t;
				AST tmp4_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp4_AST);
				ASTPair __currentAST31 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,6);
				_t = _t.getFirstChild();
				// LISTEXT's first child must be a SEPARATOR (type 7); its text becomes the sample
				// for the leaf that follows, which is walked with nonPlain true so its own pattern
				// is appended.
				AST labelAST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, labelAST);
				match(_t,7);
				_t = _t.getNextSibling();
				walkLeaf(_t,true,true,labelAST.getText());
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST31;
				_t = __t31;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 66:
			{
				AST __t33 = _t;
				AST tmp5_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp5_AST);
				ASTPair __currentAST33 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,66);
				_t = _t.getFirstChild();
				trace.debugLog(" {...} (start/end non-replacement group)");
				
				        appendSampledPart(true, "(?:\\{(\\uFFFC)\\})", false, null, null,
				      capturing ? "{" : null);
				  
				walkPlainElement(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST33;
				_t = __t33;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 67:
			{
				AST __t36 = _t;
				AST tmp7_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp7_AST);
				ASTPair __currentAST36 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,67);
				_t = _t.getFirstChild();
				trace.debugLog(" \\{...\\} (start/end non-replacement group)");
				
				        // TEXT_CURLY produces exactly the same pattern and sample as CURLY; only
				        // the debug message differs.
				        appendSampledPart(true, "(?:\\{(\\uFFFC)\\})", false, null, null,
				      capturing ? "{" : null);
				  
				walkPlainElement(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST36;
				_t = __t36;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 68:
			{
				AST __t38 = _t;
				AST tmp8_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp8_AST);
				ASTPair __currentAST38 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,68);
				_t = _t.getFirstChild();
				trace.debugLog(" \\\"...\\\" (start/end non-replacement group)");
				
				   appendSampledPart(true, "(?:\"(\\uFFFB)\")", false, null, null,
				                       capturing ? "\"" : null);
				   
				walkPlainElement(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST38;
				_t = __t38;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 69:
			{
				AST __t40 = _t;
				AST tmp9_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp9_AST);
				ASTPair __currentAST40 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,69);
				_t = _t.getFirstChild();
				trace.debugLog(" \\[...\\] (start/end non-replacement group)");
				
				        appendSampledPart(true, "(?:\\[(\\uFFFC)\\])", false, null, null,
				      capturing ? "[" : null);
				  
				walkPlainElement(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST40;
				_t = __t40;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 70:
			{
				AST __t42 = _t;
				AST tmp10_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp10_AST);
				ASTPair __currentAST42 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,70);
				_t = _t.getFirstChild();
				trace.debugLog(" \\(...\\) (start/end non-replacement group)");
				
				      appendSampledPart(true, "(?:\\uFFFA?\\((\\uFFFC)\\))", false, null, null,
				      capturing ? "(" : null);
				  
				walkPlainElement(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST42;
				_t = __t42;
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 71:
			{
				AST __t46 = _t;
				AST tmp11_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp11_AST);
				ASTPair __currentAST46 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,71);
				_t = _t.getFirstChild();
				{
				if (_t==null) _t=ASTNULL;
				// PAREN may start with a LABEL child (type 30); otherwise the first child must be
				// "|", GROUP, or ASTNULL for an empty group.
				switch ( _t.getType()) {
				case 30:
				{
					openLabel = _t;
					AST openLabel_AST = astFactory.create(openLabel);
					astFactory.addASTChild(currentAST, openLabel_AST);
					match(_t,30);
					_t = _t.getNextSibling();
					break;
				}
				case 3:
				case 38:
				case 65:
				{
					break;
				}
				default:
				{
					throw getNoViableAltException(_t);
				}
				}
				}
				trace.debugLog(" \"(\" (start replacement group)");
				
				// The term is created as the "(" is appended, before the inner expressions add
				// theirs, so its place in terms follows the order of opening parentheses, which is
				// how Java numbers capture groups: in "(a(b))" the outer term is group 1 and the
				// inner one group 2.
				appendAnyTerm(true, "(", true, 
				      (openLabel == null ? null : openLabel.getText()), null);
				
				{
				_loop50:
				do {
					if (_t==null) _t=ASTNULL;
					// Stops at the first child that is not "|" or GROUP, including ASTNULL, so an
					// empty PAREN still emits "()" with its term.
					if ((_t.getType()==38||_t.getType()==65)) {
						// Inner expressions inherit capturing, so a PAREN group at top level still
						// feeds samples.
						walkExpression(_t,capturing);
						_t = _retTree;
						astFactory.addASTChild(currentAST, returnAST);
					}
					else {
						break _loop50;
					}
				} while (true);
				}
				currentAST = __currentAST46;
				_t = __t46;
				_t = _t.getNextSibling();
				trace.debugLog(" \")\" (end replacement group)");
				
				appendAnyTerm(true, ")", false, null, null);
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 72:
			{
				AST __t54 = _t;
				AST tmp12_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp12_AST);
				ASTPair __currentAST54 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,72);
				_t = _t.getFirstChild();
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				// BRACK takes the same optional LABEL child as PAREN and names its term from it.
				case 30:
				{
					closeLabel = _t;
					AST closeLabel_AST = astFactory.create(closeLabel);
					astFactory.addASTChild(currentAST, closeLabel_AST);
					match(_t,30);
					_t = _t.getNextSibling();
					break;
				}
				case 3:
				case 38:
				case 65:
				{
					break;
				}
				default:
				{
					throw getNoViableAltException(_t);
				}
				}
				}
				trace.debugLog(" \"[\" (start optional replacement group)");
				
				             // Same term handling as PAREN, but the closing ")?" makes the whole
				             // group optional; when it is skipped, its group and any nested groups
				             // are left unset in the Matcher.
				             appendAnyTerm(true, "(", true, 
				(null == closeLabel) ? null : closeLabel.getText(), null);
				
				{
				_loop58:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_t.getType()==38||_t.getType()==65)) {
						// Content of an optional group is walked with capturing false, so none of
						// its text becomes a sample.
						walkExpression(_t,false);
						_t = _retTree;
						astFactory.addASTChild(currentAST, returnAST);
					}
					else {
						break _loop58;
					}
				} while (true);
				}
				currentAST = __currentAST54;
				_t = __t54;
				_t = _t.getNextSibling();
				trace.debugLog(" \"]\" (end optional replacement group)");
				
				appendAnyTerm(true, ")?", false, null, null);
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 4:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 31:
			case 32:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			{
				// Bare parsing elements are walked with nonPlain true, so their own capture group
				// is appended, and with no sample text.
				walkLeaf(_t,true,true,null);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 33:
			{
				AST tmp13_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp13_AST);
				match(_t,33);
				_t = _t.getNextSibling();
				
				  trace.debugLog("(WS)+"); 
				
				  appendAnyTerm(true, "(?:\\uFFFA|(?=\\{))", false, null, null);
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 55:
			{
				AST tmp14_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp14_AST);
				match(_t,55);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TEXT: \"", walkElement_AST.getText(), "\""});
				
				// Literal text goes into the regex as written, so any escapes it carries stay
				// active, while the sample is the same text with those escapes dropped by
				// appendSampledPart.
				appendSampledPart(true, walkElement_AST.getText(), false, null, null, 
				        (capturing ? walkElement_AST.getText() : null));
				
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 41:
			{
				AST tmp15_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp15_AST);
				match(_t,41);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TEXT_BACKSL: \"", walkElement_AST.getText(), "\""});
				
				// The Java literal "\\\\" is two backslash characters, a regex that matches one
				// backslash; the sample keeps both characters because escapePattern does not
				// remove a backslash standing before a backslash.
				appendSampledPart(true, "\\\\", false, null, null, (capturing ? "\\\\" : null));
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 49:
			{
				AST tmp16_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp16_AST);
				match(_t,49);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TEXT_LT: \"", walkElement_AST.getText(), "\""});
				
				// "<" and ">" have no special meaning in Java regex outside group syntax, so they
				// are appended bare.
				appendSampledPart(true, "<", false, null, null, (capturing ? "<" : null));
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 50:
			{
				AST tmp17_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp17_AST);
				match(_t,50);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TEXT_GT: \"", walkElement_AST.getText(), "\""});
				
				appendSampledPart(true, ">", false, null, null, (capturing ? ">" : null));
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 51:
			{
				AST tmp18_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp18_AST);
				match(_t,51);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TEXT_OR: \"", walkElement_AST.getText(), "\""});
				
				// The bar must be escaped in the regex, or it would split the pattern into
				// alternatives; the sample is the bare "|".
				appendSampledPart(true, "\\|", false, null, null, (capturing ? "|" : null));
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			case 53:
			{
				AST tmp19_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp19_AST);
				match(_t,53);
				_t = _t.getNextSibling();
				walkElement_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"DOT: \"", walkElement_AST.getText(), "\""});
				
				appendAnyTerm(true, "\\.\\uFFFA?", false, null, null);
				
				walkElement_AST = (AST)currentAST.root;
				break;
			}
			default:
			{
				throw getNoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		returnAST = walkElement_AST;
		_retTree = _t;
	}
	
/**
 * Walks a single parsing element and appends its regex part.
 * 
 * @param _t the leaf node.
 * @param nonPlain <code>true</code> if the regex part of a term is appended to the pattern.
 * @param capturing not used.
 * @param sampleText sample text for the element (could be <code>null</code>).
 * 
 * @throws RecognitionException upon grammar errors.
 */
	private final void walkLeaf(AST _t,
		boolean nonPlain, boolean capturing, String sampleText
	) throws RecognitionException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkLeaf_AST = null;
		
		// escape the backslashes of the sample text
		if (sampleText != null) {
			// Each backslash in the sample is doubled before it is stored on a term: "a\b" becomes
			// "a\\b"; other characters are copied unchanged, and a null sample skips this step.
			StringBuilder sb = new StringBuilder();
			for(int i=0; i < sampleText.length(); i++) {
				char ch = sampleText.charAt(i);
				if (ch == '\\') {
					sb.append("\\\\");
				} else {
					sb.append(ch);
				}
			}
			sampleText = sb.toString();
		}
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			// Cases that create a term pass the node text as label, so that text must be at least
			// two characters long, and append their regex part only when nonPlain is true.
			switch ( _t.getType()) {
			case 4:
			{
				AST tmp20_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp20_AST);
				match(_t,4);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"WORD_BOUNDARY: ", walkLeaf_AST.getText()});
				
				// WORD_BOUNDARY, OPTIONAL_WS and the four lookaround cases pass capture true, so
				// they append even when nonPlain is false, and none of them creates a term.
				appendAnyTerm(true, "\\b", false, null, sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 59:
			{
				AST tmp21_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp21_AST);
				match(_t,59);
				_t = _t.getNextSibling();
				
				  trace.debugLog("OPTIONAL_WS");
				
				appendAnyTerm(true, "(?:\\uFFFA|(?=\\b[^\\uFFFA]))", false, null, sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 60:
			{
				AST tmp22_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp22_AST);
				match(_t,60);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  String pattern = walkLeaf_AST.getText();
				  
				  // keep the regex part after ':' without the last char; whitespace runs and
				  // bracketed whitespace become the WS marker
				  pattern = pattern.substring(pattern.indexOf(":") + 1, pattern.length() -1);
				  pattern = pattern.replaceAll("\\[[\\s]+\\]|[\\s]+", "\\\\uFFFA");
				
				 // An empty remainder, as for text "x:)", adds nothing, so no empty lookahead is
				 // emitted.
				 if (pattern.length() > 0) {
				   trace.debugLog(new StringBuilder("POSITIVE_LOOK_AHEAD: (?=").append(pattern).append(")").toString()); 
				   appendAnyTerm(true, new StringBuilder("(?=").append(pattern).append(")").toString(), false, null, sampleText);
				 }
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 61:
			{
				AST tmp23_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp23_AST);
				match(_t,61);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  String pattern = walkLeaf_AST.getText();
				  
				  // keep the regex part after ':' without the last char; whitespace runs and
				  // bracketed whitespace become the WS marker
				  pattern = pattern.substring(pattern.indexOf(":") + 1, pattern.length() -1);
				  pattern = pattern.replaceAll("\\[[\\s]+\\]|[\\s]+", "\\\\uFFFA");
				
				  if (pattern.length() > 0) {
				   trace.debugLog(new StringBuilder("NEGATIVE_LOOK_AHEAD: (?!").append(pattern).append(")").toString()); 
				   // Same extraction as the positive lookahead; the result is wrapped in "(?!" and
				   // ")" instead.
				   appendAnyTerm(true, new StringBuilder("(?!").append(pattern).append(")").toString(), false, null, sampleText);
				 }
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 62:
			{
				AST tmp24_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp24_AST);
				match(_t,62);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  String pattern = walkLeaf_AST.getText();
				  
				  // keep the regex part after ':' without the last char; whitespace runs and
				  // bracketed whitespace become the WS marker
				  pattern = pattern.substring(pattern.indexOf(":") + 1, pattern.length() -1);
				  pattern = pattern.replaceAll("\\[[\\s]+\\]|[\\s]+", "\\\\uFFFA");
				
				  if (pattern.length() > 0) {
				   trace.debugLog(new StringBuilder("POSITIVE_LOOK_BEHIND: (?<=").append(pattern).append(")").toString()); 
				   // Java's regex engine needs lookbehind content with a bounded maximum length;
				   // the extracted text is inserted as it is, so that requirement falls on the
				   // node text.
				   appendAnyTerm(true, new StringBuilder("(?<=").append(pattern).append(")").toString(), false, null, sampleText);
				 }
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 63:
			{
				AST tmp25_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp25_AST);
				match(_t,63);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  String pattern = walkLeaf_AST.getText();
				  
				  // keep the regex part after ':' without the last char; whitespace runs and
				  // bracketed whitespace become the WS marker
				  pattern = pattern.substring(pattern.indexOf(":") + 1, pattern.length() -1);
				  pattern = pattern.replaceAll("\\[[\\s]+\\]|[\\s]+", "\\\\uFFFA");
				
				  if (pattern.length() > 0) {
				   trace.debugLog(new StringBuilder("NEGATIVE_LOOK_BEHIND: (?<!").append(pattern).append(")").toString()); 
				   appendAnyTerm(true, new StringBuilder("(?<!").append(pattern).append(")").toString(), false, null, sampleText);
				 }
				
				walkLeaf_AST = (AST)currentAST.root;
				break;
			}
			case 8:
			{
				AST tmp26_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp26_AST);
				match(_t,8);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TYPE: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(STATEMENT_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 9:
			{
				AST tmp28_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp28_AST);
				match(_t,9);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"ACTION: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(ACTION_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 10:
			{
				AST tmp29_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp29_AST);
				match(_t,10);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"COMMAND: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(COMMAND_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 11:
			{
				AST tmp30_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp30_AST);
				match(_t,11);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"STRUCT_MEMBER: ", walkLeaf_AST.getText()});
				
				appendPatternTerm(STRUCT_MEMBER_KIND, nonPlain, anyLazyPattern, true,
				 walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 12:
			{
				AST tmp31_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp31_AST);
				match(_t,12);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"COVER_ITEM: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(COVER_ITEM_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 13:
			{
				AST tmp32_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp32_AST);
				match(_t,13);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"EXPRESSION: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(EXP_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 14:
			{
				AST tmp33_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp33_AST);
				match(_t,14);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"EXPRESSION_GREEDY: ", walkLeaf_AST.getText()});
				  			
				// EXP_GREEDY uses the greedy variant and removes the first ":long" from the label:
				// "<e:long>" becomes "<e>", so the term is named "e".
				appendPatternTerm(EXP_KIND, nonPlain, anyGreedyPattern, true, 
				  walkLeaf_AST.getText().replaceFirst(":long", ""),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 15:
			{
				AST tmp34_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp34_AST);
				match(_t,15);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"ANY_GREEDY: ", walkLeaf_AST.getText()});   
				
				// ANY_GREEDY matches the same way as EXP_GREEDY but records the any kind.
				appendAnyTerm(nonPlain, anyGreedyPattern, true, 
				   walkLeaf_AST.getText().replaceFirst(":long", ""),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 16:
			{
				AST tmp35_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp35_AST);
				match(_t,16);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"GREEDY(EXPRESSION_GREEDY): ", walkLeaf_AST.getText()});
				  			
				// GREEDY is identical to EXP_GREEDY in pattern, label handling and kind.
				appendPatternTerm(EXP_KIND, nonPlain, anyGreedyPattern, true, 
				  walkLeaf_AST.getText().replaceFirst(":long", ""),     
				                sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 17:
			{
				AST tmp36_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp36_AST);
				match(_t,17);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"NAME: ", walkLeaf_AST.getText()});
				  
				// NAME matches one or more letters, digits, underscores, angle brackets or
				// apostrophes.
				appendAnyTerm(nonPlain, "([a-zA-Z0-9_<>']+)", true,   
				                walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				                
				break;
			}
			case 18:
			{
				AST tmp37_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp37_AST);
				match(_t,18);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				 
				trace.debugLog(new Object[]{"ID: ", walkLeaf_AST.getText()});        
				// ID matches a C-style identifier: a letter or underscore, then any letters,
				// digits or underscores.
				appendAnyTerm(nonPlain, "([a-zA-Z_][a-zA-Z0-9_]*)", true,          
				                walkLeaf_AST.getText(), sampleText);
				        
				  
				walkLeaf_AST = (AST)currentAST.root;
				       
				break;
			}
			case 19:
			{
				AST tmp38_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp38_AST);
				match(_t,19);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"IDs: ", walkLeaf_AST.getText()});
				  
				// IDS matches identifiers joined by single apostrophes, such as "a'b_1'c"; a
				// trailing apostrophe is not consumed.
				appendAnyTerm(nonPlain, "([a-zA-Z_][a-zA-Z0-9_]*(?:'[a-zA-Z_][a-zA-Z0-9_]*)*)",   
				        true, walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 20:
			{
				AST tmp39_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp39_AST);
				match(_t,20);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"FILE: ", walkLeaf_AST.getText()});
				  
				appendAnyTerm(nonPlain, "([^\\uFFFA]+?)", true, 
				                walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				                
				break;
			}
			case 21:
			{
				AST tmp40_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp40_AST);
				match(_t,21);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				 
				trace.debugLog(new Object[]{"NUMBER: ", walkLeaf_AST.getText()});
				appendAnyTerm(nonPlain, 
				"(-?[0-9][0-9a-fA-F_oOxXzZuUwWlLhHnN_']*[.]?5?[kKmM]?|0c\"\\uFFFB\"|"
				  +"-?(?:[0-9_]+[.])?[0-9_]+(?:[eE]\\uFFF5?[0-9_]+)?)",
				        true,
				        walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				
				break;
			}
			case 22:
			{
				AST tmp41_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp41_AST);
				match(_t,22);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				 
				trace.debugLog(new Object[]{"BLOCK: ", walkLeaf_AST.getText()});  
				appendAnyTerm(nonPlain, "(\\{\\uFFFC\\})", true,     
				                walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 23:
			{
				AST tmp42_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp42_AST);
				match(_t,23);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"TYPE: ", walkLeaf_AST.getText()});
				  
				appendPatternTerm(TYPE_KIND, nonPlain, anyLazyPattern, true, walkLeaf_AST.getText(),     
				                sampleText);
				
				walkLeaf_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 24:
			{
				AST tmp43_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp43_AST);
				match(_t,24);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				trace.debugLog(new Object[]{"ANY: ", walkLeaf_AST.getText()});
				// ANY records the any kind with lazy matching, so it takes as little text as the
				// rest of the pattern allows.
				appendAnyTerm(nonPlain, anyLazyPattern, true,          
				                walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 25:
			{
				AST tmp45_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp45_AST);
				match(_t,25);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"EXPANSION: ", walkLeaf_AST.getText()});
				  
				appendAnyTerm(nonPlain, "\\uFFFD(\\uFFFB)\\uFFFD", true,            
				                walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root; 
					
				break;
			}
			case 26:
			{
				AST tmp46_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp46_AST);
				match(_t,26);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"REPL_TERM: ", walkLeaf_AST.getText()});
				  
				appendAnyTerm(nonPlain, "\\uFFF9([^\\uFFF9]+)\\uFFF9", true,           
				                walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 27:
			{
				AST tmp47_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp47_AST);
				match(_t,27);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog("OPT");
				  
				appendAnyTerm(nonPlain, "(\\uFFFA?[-/])", true,           
				                walkLeaf_AST.getText(), sampleText);
				  
				walkLeaf_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 28:
			{
				AST tmp48_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp48_AST);
				match(_t,28);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog("EQ");
				  
				appendAnyTerm(nonPlain, "(\\uFFFA?=\\uFFFA?)", true,           
				                walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root; 
				
				break;
			}
			case 29:
			{
				AST tmp49_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp49_AST);
				match(_t,29);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog("NONWS");
				  
				// NONWS uses * over characters other than the marker, so its group may match the
				// empty string.
				appendAnyTerm(nonPlain, "([^\\uFFFA]*)", true,           
				                walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				
				break;
			}
			case 31:
			{
				AST tmp51_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp51_AST);
				match(_t,31);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"RANGE: ", walkLeaf_AST.getText()});
				  
				// RANGE uses the same lazy pattern as ANY and likewise records the any kind.
				appendAnyTerm(nonPlain, anyLazyPattern, true, 
				                walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				        
				break;
			}
			case 32:
			{
				AST tmp52_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp52_AST);
				match(_t,32);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"RANGE_LIST: ", walkLeaf_AST.getText()});
				  
				// RANGE_LIST captures a bracketed list: "[", at least one unit of the any-pattern
				// taken lazily, then the first "]" that lets the rest of the pattern match.
				appendAnyTerm(nonPlain, "(\\[(?:(?:[^\\(\\{\\[\"\\uFFFD])|(?:[\"\\(\\[\\{\\uFFFD].{2}))+?\\])",
				        true, walkLeaf_AST.getText(), sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				    
				break;
			}
			case 58:
			{
				AST tmp53_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp53_AST);
				match(_t,58);
				_t = _t.getNextSibling();
				walkLeaf_AST = (AST)currentAST.root;
				
				  trace.debugLog(new Object[]{"ANY_POSSESSIVE: ", walkLeaf_AST.getText()});             
				
				// ANY_POSSESSIVE uses ++, so once the run is matched it never gives characters
				// back; the label loses its first ":possessive".
				appendAnyTerm(nonPlain, anyPossessivePattern, true, 
				                walkLeaf_AST.getText().replaceFirst(":possessive", ""), 
				                sampleText);
				
				walkLeaf_AST = (AST)currentAST.root;
				
				break;
			}
			default:
			{
				throw getNoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		returnAST = walkLeaf_AST;
		_retTree = _t;
	}
	
/**
 * This is used for the content of simple groups (parens/brackets/curly/double quote).
 * 
 * @param _t the plain node.
 * 
 * @throws RecognitionException upon grammar errors.
 */
	private final void walkPlainElement(AST _t) throws RecognitionException {
		
		AST labelAST = null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST walkPlainElement_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			// Handles the content of a wrapper added by walkElement; term-creating leaves append
			// no pattern here because nonPlain is false, so the wrapper's group stands for their
			// term.
			switch ( _t.getType()) {
			case 3:
			{
				  // An empty wrapper (ASTNULL child) still records an unlabelled any term for the
				  // wrapper's capture group, named by position, for example "1" when terms is
				  // empty.
				  appendAnyTerm(false, null, true, null, null);
				
				walkPlainElement_AST = (AST)currentAST.root; 
				        
				break;
			}
			case 6:
			{
				AST __t64 = _t;
				AST tmp58_AST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, tmp58_AST);
				ASTPair __currentAST64 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,6);
				_t = _t.getFirstChild();
				labelAST = astFactory.create(_t);
				astFactory.addASTChild(currentAST, labelAST);
				match(_t,7);
				_t = _t.getNextSibling();
				// LISTEXT inside a wrapper passes its SEPARATOR text as sample but nonPlain false,
				// so only the term is recorded.
				walkLeaf(_t,false,true,labelAST.getText());
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST64;
				_t = __t64;
				_t = _t.getNextSibling();
				walkPlainElement_AST = (AST)currentAST.root;
				break;
			}
			case 4:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 31:
			case 32:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			{
				// Same leaf types as in walkElement, but walked with nonPlain false so the
				// enclosing wrapper supplies the group.
				walkLeaf(_t,false,true,null);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				walkPlainElement_AST = (AST)currentAST.root;
				break;
			}
			default:
			{
				throw getNoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		returnAST = walkPlainElement_AST;
		_retTree = _t;
	}
	
	
	/**
	 * Indexed by token type, so entry 64 is MATCH and 65 GROUP; the numeric cases in the walk
	 * methods refer to these positions, and the order must stay in step with them.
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
	 * Builds the ANTLR BitSet of token types that count as sequence elements; each long holds 64
	 * bits and bit n stands for token type n.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { -239251515074674864L, 508L, 0L, 0L};
		return data;
	}
	/**
	 * Checked by walkSequence before each element; a type outside it ends the sequence, or is an
	 * error when no element has been seen yet.
	 */
	private static BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	}

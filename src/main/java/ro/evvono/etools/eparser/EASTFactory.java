/*
 * Builds EAST nodes for the parser and stamps each one with the current reparse stack held in
 * static state. setBaseReparseStack and setReparseStack build that stack, and reset clears it.
 * addReparseInfo and asComputedAST assemble small trees: a node typed by the expansion kind, a
 * define_name subtree, and a replacement_term_list with one pattern/replacement pair per context
 * term. addReparseInfo also attaches the base tree and extra metadata.
 */
package ro.evvono.etools.eparser;

import antlr.ASTFactory;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

/** eparser extended AST factory */
public class EASTFactory {
    /**
     * Set up in the static block to produce EAST nodes; dupList, dupTree and make go through it.
     */
    private static ASTFactory astFactory;
	private static ReparseElement[] baseReparseStack;
    /**
     * Every node from createAST gets this array reference until setReparseStack or reset replaces
     * it, so nodes created between those calls share one array.
     */
    private static ReparseElement[] currentReparseStack;
    
    static {
        astFactory = new ASTFactory();
        astFactory.setASTNodeClass(EAST.class);
    }
    
    /**
     * After this, setReparseStack stores its argument as-is, because no base is left to prepend.
     */
    public static void reset() {
        currentReparseStack = null;
        baseReparseStack = null;
    }
    
    public static AST dupList(AST t) {
        return astFactory.dupList(t);
    }
    
    public static AST dupTree(AST t) {
        return astFactory.dupTree(t);
    }
    
    public static AST make(ASTArray nodes) {
        return astFactory.make(nodes);
    }
        
    /**
     * Nodes from this overload keep line and offset at 0 and are never indexed.
     * DEFINE_AS_COMPUTED_STATEMENT gets an EAST2, the only node type whose separator and pattern
     * setters store anything.
     */
    public static AST createAST(String txt, int tokenType) {
        EAST result;
        
        
        if(tokenType == ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT) result = new EAST.EAST2();
	    else result = new EAST();
        
        result.setType(tokenType);
        result.setText(txt);
		result.setReparseStack(currentReparseStack);
        
        return result;
    }    
 
 
    /**
     * Same as the String overload, but line and offset are copied from the group.
     */
    public static AST createAST(EGroup txt, int tokenType) {
        EAST result;

        if(tokenType == ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT) result = new EAST.EAST2();
	    else result = new EAST();
        
        result.setType(tokenType);
        result.setText(txt.text);
        result.setLine(txt.line);
        result.setOffset(txt.offset);
		result.setReparseStack(currentReparseStack);
        
        // index only nodes that do not come from re-parsing
        if(txt.reparsing == false) {
            SourceIndexer.index(txt.text, txt.line, txt.offset, tokenType, true);
        }
        
        return result;
    }
    
    public static AST addReparseInfo(String kind, EGroup text, Context ctx, AST base, String statement) {
		AST res;
        if(kind.equals("statement")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_STATEMENT);
        } else if(kind.equals("struct_member")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_STRUCT_MEMBER);
        } else if(kind.equals("interface_member")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_STRUCT_MEMBER);
        } else if(kind.equals("action")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_ACTION);
		} else if(kind.equals("cover_item")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_COVER_ITEM);
		} else if(kind.equals("exp")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_EXPRESSION);
        } else if(kind.equals("type")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_TYPE);
        } else if(kind.equals("block")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_BLOCK);
        } else if(kind.equals("num")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_NUM);
        } else if(kind.equals("file")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_FILE);
 		} else if(kind.equals("constraint")) {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_CONSTRAINT);
        } else if(kind.equals("in_table_rows")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_TABLE_ROWS);
        } else if(kind.equals("sln_scenario_creation_directive")) {
            res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_SLN_SCD);

		} else {
			res = EASTFactory.createAST(text, ETokenTypes.USER_DEFINED_SOMETHING);
		}
        
        ((EAST)res).addMeta("definition.file", ctx.getFileName());
        ((EAST)res).addMeta("definition.line", String.valueOf(ctx.getLineNumber()));

	    // The exact describe() string selects the context's own text. Otherwise a constraint is
	    // wrapped in braces plus a semicolon, e.g. "x < 5" becomes "{x < 5};", and other kinds
	    // store the statement unchanged.
	    if("__etools__table'__etools__expansion".equals(ctx.describe())) {
		    ((EAST)res).addMeta("expand.text", ctx.getText());

        } else if(kind.equals("constraint")) {
            ((EAST)res).addMeta("expand.text", "{" + statement + "};");
            
        } else {
            ((EAST)res).addMeta("expand.text", statement);
		}
        
        ((EAST)res).addMeta("endLineInfo", 
		String.valueOf(text.line+text.nofLines) +
						":" + String.valueOf(text.offset+text.nofChars));
        
        // make uses the first element as root, so define_name becomes the parent of the context's
        // name and kind ID nodes.
        AST ctxmember = make((new ASTArray(3)).add(createAST("define_name", ETokenTypes.DEFINE_NAME)).add(
        createAST(ctx.getName(), ETokenTypes.ID)).add(createAST(ctx.getKind(), ETokenTypes.ID)));
        
        AST hidden_list = createAST("replacement_term_list", ETokenTypes.REPLACEMENT_TERM_LIST);
        
        // Patterns are read at index i-1 and values at index i, so with 2 terms the pairs are
        // (term 0, value 1) and (term 1, value 2). With zero terms the list node has no children.
        for(int i=1; i<=ctx.getNofTerms(); i++) {
            AST hidden = createAST("replacement_term", ETokenTypes.REPLACEMENT_TERM);
            hidden.addChild(createAST(ctx.getStringTerm(i-1), ETokenTypes.PATTERN));
            hidden.addChild(createAST(ctx.getTermValue(i), ETokenTypes.REPLACEMENT));
            hidden_list.addChild(hidden);
        }
        
        // The typed node is the root, with the context subtree, the term list and the base tree as
        // its children in that order.
        return make((new ASTArray(4)).add(res).add(ctxmember).add(hidden_list).add(base));
	}
	
    /**
     * The kind is read from the context rather than passed in. in_table_rows and
     * sln_scenario_creation_directive have no case here, so they fall to
     * AS_COMPUTED_USER_DEFINED_SOMETHING. Only the definition metadata is added, and the tree has
     * no base child.
     */
    public static AST asComputedAST(EGroup text, Context ctx) {
		AST res;
        String kind;
        if((kind = ctx.getKind()).equals("statement")) {
            res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_STATEMENT);
        } else if(kind.equals("struct_member")) {
            res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_STRUCT_MEMBER);
        } else if(kind.equals("interface_member")) {
            res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_STRUCT_MEMBER);
		} else if(kind.equals("cover_item")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_COVER_ITEM);
		} else if(kind.equals("action")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_ACTION);
        } else if(kind.equals("exp")) {
            res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_EXPRESSION);
        } else if(kind.equals("type")) {
            res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_TYPE);
        } else if(kind.equals("block")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_BLOCK);
        } else if(kind.equals("num")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_NUM);
        } else if(kind.equals("file")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_FILE);
		} else if(kind.equals("constraint")) {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_CONSTRAINT);
		} else {
			res = EASTFactory.createAST(text, ETokenTypes.AS_COMPUTED_USER_DEFINED_SOMETHING);
		}
        
        ((EAST)res).addMeta("definition.file", ctx.getFileName());
        ((EAST)res).addMeta("definition.line", String.valueOf(ctx.getLineNumber()));
        
        AST ctxmember = make((new ASTArray(3)).add(createAST("define_name", ETokenTypes.DEFINE_NAME)).add(
        createAST(ctx.getName(), ETokenTypes.ID)).add(createAST(ctx.getKind(), ETokenTypes.ID)));
        
        AST hidden_list = createAST("replacement_term_list", ETokenTypes.REPLACEMENT_TERM_LIST);
        
        for(int i=1; i<=ctx.getNofTerms(); i++) {
            AST hidden = createAST("replacement_term", ETokenTypes.REPLACEMENT_TERM);
            hidden.addChild(createAST(ctx.getStringTerm(i-1), ETokenTypes.PATTERN));
            hidden.addChild(createAST(ctx.getTermValue(i), ETokenTypes.REPLACEMENT));
            hidden_list.addChild(hidden);
        }
        
        return make((new ASTArray(3)).add(res).add(ctxmember).add(hidden_list));
    }
    
    /**
     * Affects only nodes made through the shared factory (dupList, dupTree, make); createAST
     * constructs EAST and EAST2 directly.
     */
    public static void setASTNodeClass(Class nodeClass) {
        astFactory.setASTNodeClass(nodeClass);
    }
    
    /**
     * With a base set, a new array is built holding the base followed by arr, e.g. base length 2
     * plus arr length 3 gives 5 slots, base at 0–1 and arr at 2–4. A null arr yields a copy of the
     * base alone. Without a base, arr, even null, is stored directly.
     */
    public static void setReparseStack(ReparseElement[] arr) { 
	    
	    if(baseReparseStack == null) currentReparseStack = arr;
	    else {
		    if(arr == null) {
				currentReparseStack = new ReparseElement[baseReparseStack.length];
				System.arraycopy(baseReparseStack, 0, currentReparseStack, 0, currentReparseStack.length);

		    } else {
				currentReparseStack = new ReparseElement[baseReparseStack.length+arr.length];
				System.arraycopy(baseReparseStack, 0, currentReparseStack, 0, baseReparseStack.length);
				System.arraycopy(arr, 0, currentReparseStack, baseReparseStack.length, arr.length);	    
		    }
	    }
    }
    
    /**
     * Calling setReparseStack(null) right away makes the current stack a copy of the new base (or
     * null). Set the base before any setReparseStack calls meant to extend it.
     */
    public static void setBaseReparseStack(ReparseElement[] arr) {
	    baseReparseStack = arr;
	    setReparseStack(null);
    }
}

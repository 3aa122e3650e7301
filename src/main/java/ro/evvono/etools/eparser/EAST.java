package ro.evvono.etools.eparser;

import antlr.Token;
import antlr.collections.AST;

import java.io.Serializable;
import java.util.List;

/** eparser extended AST node */
public class EAST extends antlr.CommonAST {
	//used for serialization
    private static final long serialVersionUID = 2L;
    
	/** The meta information for this node.*/
	private MetaInfo metas;
	/**
	 * These fields and the tree links are transient, so after deserialization they are null or
	 * false, and getTemplateKey returns null unless a key is set again.
	 */
	private transient String paramName;
	private transient String paramKind;
	private transient boolean paramDefault;
	
	private transient TemplateKey templateKey;

	// pointers to parent & previous siblings
	private transient EAST parentNode;
	private transient EAST prevSiblingNode;
	
	// flag marking the root element
	private boolean isRoot;

	/** The ancestry chain of the expansion */
    private ReparseElement[] reparseStack;
	
	/** line=line in file */
	private int line;
	/** offset of the node */
	private int offset;

	/** scope information */
	public transient Object transientScope;
	
	/** computation results for a node */
	public transient Object transientResult;

	// Preferred format for text only
	public static final int TEXT = 0;
	
	// Preferred format for token only
	public static final int TOKEN = 1;
	
	// Text, token and line number
	public static final int FULL = 2;
	
    /**
         Constructs an empty AST.
     */
    public EAST() {
    }
    /**
	     Constructs an extended AST from the passed in one
	 */
	public EAST(EAST ast) {
		// Meta chain and scope are shared by reference, not duplicated. Separators and patterns
		// carry over only when both nodes are EAST2, because the base getters return null and the
		// base setters ignore their input.
		setType(ast.getType());
		setText(ast.getText());
		line = ast.line;
		offset = ast.offset;
		metas = ast.getMetaTable();
		transientScope = ast.transientScope;
		setAsComputedSeparators(ast.getAsComputedSeparators());
		setAsComputedPatterns(ast.getAsComputedPatterns());
	}
	
    /**initializing */
    public void initialize(AST ast) {
		// Anything other than an EAST leaves this node unchanged.
		if(ast instanceof EAST) {
			EAST east = (EAST)ast;

			setType(east.getType());
			setText(east.getText());
			line = east.line;
			offset = east.offset;
			metas = east.getMetaTable();
			transientScope = east.transientScope;
			setAsComputedSeparators(east.getAsComputedSeparators());
			setAsComputedPatterns(east.getAsComputedPatterns());
		}
    }
    
	/** Token constructor; the token is ignored. */
	public EAST(Token tok) {
	}
   
    /** display mode */
    private static int displayMode = TEXT;
    
    private static String[] tokenNames; 
    
	private static final antlr.collections.impl.BitSet reparseTokenTypes = new antlr.collections.impl.BitSet();
	static {
		reparseTokenTypes.add(ETokenTypes.ID);
		reparseTokenTypes.add(ETokenTypes.NUMERIC_LITERAL);
		reparseTokenTypes.add(ETokenTypes.CHAR_LITERAL);
		reparseTokenTypes.add(ETokenTypes.TRUE);
		reparseTokenTypes.add(ETokenTypes.FALSE);
		reparseTokenTypes.add(ETokenTypes.NULL);
		reparseTokenTypes.add(ETokenTypes.UNDEF);
		reparseTokenTypes.add(ETokenTypes.MAX_INT);
		reparseTokenTypes.add(ETokenTypes.MIN_INT);
		reparseTokenTypes.add(ETokenTypes.MAX_UINT);
		reparseTokenTypes.add(ETokenTypes.MAX_LONGINT);
		reparseTokenTypes.add(ETokenTypes.MIN_LONGINT);
		reparseTokenTypes.add(ETokenTypes.MAX_LONGUINT);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_NONE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_HIZ);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_SMALLCHARGE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_MEDIUMCHARGE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_LARGECHARGE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_WEAKDRIVE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_PULLDRIVE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_STRONGDRIVE);
		reparseTokenTypes.add(ETokenTypes.STRENGTH_SUPPLYDRIVE);
	}

    /** Display mode setter.
             @see #TEXT, #TOKEN, #FULL */
    public static void setStringConversion(int mode, String[] tokNames) {
        // The mode is static and affects every node. TOKEN and FULL index tokenNames by getType,
        // so tokNames must be set and cover every token type used.
        displayMode = mode;
        tokenNames = tokNames;
    }
    
	/** returns the token names */
   	public static String[] getTokenNames() { return tokenNames; }

	/** sets the line */
	public void setLine(int line) { this.line=line; }

	/** sets the column; has no effect since columns are not tracked */
	public void setColumn(int col) { }
	
	/** sets the offset */
	public void setOffset(int offset) { this.offset=offset; }
    
    /** returns the line */
    public int getLine() { return line; }

	/** returns the column, which is not tracked (always -1) */
	public int getColumn() { return -1; }
	
	/** returns the offset */
	public int getOffset() { return offset; }

	/** String representation of this element.
	 The representation changes according to the string conversion
	 settings. By default the format is TEXT.
	 */
	public String toString()
    {
		StringBuffer sb;
		
		switch (displayMode) {
			case TOKEN:
				sb = new StringBuffer();
				sb.append("<");
				sb.append(tokenNames[getType()]);
				sb.append(">");
				return sb.toString();
			case TEXT:
				return getText();
			default:
				sb = new StringBuffer();
				sb.append('[');
					sb.append(getText());
					sb.append(',');
					sb.append("<");
					sb.append(tokenNames[getType()]);
					sb.append(">");
					sb.append(",");
					sb.append(getLine());
					sb.append(':');
					sb.append(getColumn());
				sb.append(']');
				return sb.toString();
        }
	}	

  /**
   * Pre-order walk that writes one '#' per node, wrapping a node and its children in parentheses,
   * and adds a detached copy to ar in the same order, so the i-th '#' matches ar.get(i). A node
   * with children A and B followed by a sibling C gives "(###)#".
   */
  void packEAST(StringBuilder sb, List ar) {

      if (getFirstChild()!=null) sb.append('(');
      sb.append('#');
      // The copy keeps the EAST2 class so the separators and patterns of an as-computed node
      // survive. Copies carry no child, sibling or parent links, only the node data and the
      // reparse stack.
      EAST copy = this instanceof EAST2 ? new EAST2() : new EAST();
      copy.initialize(this);
      copy.setReparseStack(reparseStack);
      ar.add(copy);
      if (getFirstChild()!=null) ((EAST)getFirstChild()).packEAST(sb,ar);
      if (getFirstChild()!=null) sb.append(')');
      if (getNextSibling()!=null) ((EAST)getNextSibling()).packEAST(sb,ar);
  }


	/**
	 * The base node ignores separators and patterns; only EAST2 stores them.
	 */
	public void setAsComputedPatterns(String[] asComputedPatterns) {
		return;
	}
	public String[] getAsComputedPatterns()  {
		return null;
	}

	public void setAsComputedSeparators(String[] asComputedSeparators) {
		return;
	}

	public String[] getAsComputedSeparators() {
		return null;
	}

	/** Returns the meta table for the current node. */
	public MetaInfo getMetaTable() {
		return metas;
	}
	
	/** Sets the meta table for the current node.*/
	public void setMetaTable(MetaInfo metas) {
		this.metas = metas;
	}
	
	/**
	 * Tests whether this node type is equal to the supplied AST
	 * type and this node is at the same line
	 * @param other the node to test against this node.
	 * @return comparison result (boolean)
	 */
	public boolean equals(AST other) {
		// This overloads equals(AST) and does not override equals(Object). Two nodes match when
		// the base check passes, both meta chains are null or equal entry by entry in order, and
		// the lines are equal. Offsets are not compared.
		if (!super.equals(other)) 
			return false;
		if(!(other instanceof EAST))
			return false;
		if(((getMetaTable() == null) && (((EAST)other).getMetaTable() != null)) ||
			((getMetaTable() != null) && (((EAST)other).getMetaTable() == null)))
			return false;
		if((getMetaTable() == null) && ((EAST)other).getMetaTable() == null) {
			if(getLine() == other.getLine())
				return true;
			return false;
		}
		if(getMetaTable().equals(((EAST)other).getMetaTable()) && (getLine() == other.getLine()))
			return true;
		return false;
	}
	
	public void setParent(EAST parent) {
		this.parentNode = parent;
	}
	
	public EAST getParent() {
		return parentNode;
	}

	public void setPrevSibling(EAST sibling) {
		this.prevSiblingNode = sibling;
	}
	
	public EAST getPrevSibling() {
		return prevSiblingNode;
	}
 
 	public void setRootElement(boolean isRoot) {
		this.isRoot = isRoot;
	}
	
	public boolean isRootElement() {
		return isRoot;
	}
 
 	public void setParamKind(String name) {
		paramKind = EProgram.intern(name);
	}
	
	public String getParamKind() {
		return paramKind;
	}
	
	public void setParamName(String name) {
		paramName = name;
	}
	
	public String getParamName() {
		return paramName;
	}
	
 	public void setParamDefault(boolean isDefault) {
		paramDefault = isDefault;
	}
	
	public boolean getParamDefault() {
		return paramDefault;
	}
	
	public void setTemplateKey(TemplateKey templateKey) {
		this.templateKey = templateKey;
	}
	
	/**
	 * When no key was set, a new key is built on every call from the single param name, kind and
	 * default. It is null while paramKind is unset.
	 */
	public TemplateKey getTemplateKey() {
		if(templateKey != null)
			return templateKey;
		if(paramKind == null)
			return null;
		return new TemplateKey(null, null, new String[]{paramName}, 
			new String[]{paramKind}, new boolean[]{paramDefault}, false);
	}
	
	public void setReparseStack(ReparseElement[] ra) {
	    reparseStack = ra;
	}

	public ReparseElement[] getReparseStack() {
	    return reparseStack;
	}
	
	public void setText(String text) {
		super.setText(EProgram.intern(text));
	}
	
	/** add a meta information */
	public void addMeta(String key, String value) {
		// Null keys are dropped, which is why getMeta can call key.equals without a null check.
		if(key == null) return;
		// New entries are put in front of the chain, so for a duplicate key getMeta returns the
		// newest value. Older entries stay in the chain and still count in equals and hashCode.
		if(metas == null)
			metas = new MetaInfo(key, value);
		else
			metas = new MetaInfo(key, value, metas);
	}
	
	/** returns the value if such a key is found*/
	public String getMeta(String key) {
		if(metas == null || key == null) return null;
	    MetaInfo toScan = metas;
	    do {
	    	if(key.equals(toScan.key))
				return toScan.value;
			toScan = toScan.next;
		}while(toScan != null);
		return null;
	}

	/** eparser extended AST node for computed.*/
	public static class EAST2 extends EAST
	{
	    private static final long serialVersionUID = 2L;
	    
	    /** separators and patterns of an as_computed node */
		private String[] asComputedSeparators;

		private String[] asComputedPatterns;

		public void setAsComputedPatterns(String[] patterns) {
			asComputedPatterns = patterns;
		}

		public String[] getAsComputedPatterns() {
			return asComputedPatterns;
		}

		public void setAsComputedSeparators(String[] separators) {
			asComputedSeparators = separators;
		}

		public String[] getAsComputedSeparators() {
			return asComputedSeparators;
		}
	}

	/**
	 * Singly linked key/value list, newest first. equals and hashCode recurse through next, so
	 * entry order matters and the cost grows with chain length.
	 */
	static class MetaInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/** key and value for the current entry*/
		String key;
		String value;
		MetaInfo next;
		
		public MetaInfo(String key, String value) {
			this.key = EProgram.intern(key);
			this.value = EProgram.intern(value);
		}
		
		public MetaInfo(String key, String value, MetaInfo next) {
			this.key = EProgram.intern(key);
			this.value = EProgram.intern(value);
			this.next = next;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int sum = 1;
			sum = prime * sum + ((key == null) ? 0 : key.hashCode());
			sum = prime * sum + ((value == null) ? 0 : value.hashCode());
			sum = prime * sum + ((next == null) ? 0 : next.hashCode());
			return sum;
		}
		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (getClass() != obj.getClass()) return false;
			
			final MetaInfo other = (MetaInfo) obj;
			
			if (key == null) {
				if (other.key != null) return false;
			} else if (!key.equals(other.key)) return false;
			
			if (value == null) {
				if (other.value != null) return false;
			} else if (!value.equals(other.value)) return false;
			
			if (next == null) {
				if (other.next != null) return false;
			} else if (!next.equals(other.next)) return false;
			
			return true;
		}
	}
}

/*
 * Holds a parser state snapshot that EParser saves to and restores from disk: loaded module paths,
 * macro definitions in an EMacroMap, and the AST in packed form. The live AST is transient, so
 * pack must run before serialization to capture it and unpack after loading to rebuild it.
 * readObject recreates collection fields the stream did not supply. equals and hashCode compare
 * every serialized field, including the packed tree but not the live AST.
 */
package ro.evvono.etools.eparser;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saved parser state: the loaded modules, the packed AST and the macro tables.
 */
public final class ESV implements Serializable
{
    private static final long serialVersionUID = 2L;

    /** Top Module */
    protected String fTopModuleName;

    /**
     * Full paths of loaded modules; EParser skips entries starting with __etools__ when listing
     * them.
     */
    protected List fFullPathLoadedModules = new ArrayList();

    /**
     * Loaded AST, rebuilt from the packed tree by unpack()
     */
    protected transient EAST fLoadedAST;

    /**
     * Serialized form of fLoadedAST; pack replaces it wholesale, so it reflects the AST only as of
     * the last pack call.
     */
    protected PackedTree fPackedTree = new PackedTree();

    // defines
    protected EMacroMap fDefinesMap = new EMacroMap();
    protected Map fDefineTableCycles = new HashMap();

    /**
     * The list of global defines
     */
    protected List fGlobalDefines = new ArrayList();

    protected Map fTemplateKeys = new HashMap();
    
    protected Map fTableDefines = new HashMap();
    /**
     * The set of declared non-terminal symbols
     */
    protected Set fDeclaredNonTerminals = new HashSet();
    
    /**
     * Must run before the ESV is written, or the stream holds an older or empty tree.
     */
    final void pack() {
        fPackedTree = new PackedTree(fLoadedAST);
    }
    
    /**
     * Needed after deserialization, since the transient fLoadedAST comes back null.
     */
    final void unpack() {
        fLoadedAST = fPackedTree.unpackTree();
    }
    
    /**
     * Deserialization does not run this class's field initializers, so any field missing from the
     * stream stays null. Each collection is recreated empty in that case, while fTopModuleName may
     * remain null.
     */
    private void readObject(ObjectInputStream in) {
        try {
            in.defaultReadObject();
            
            // fields missing from the stream are initialized again
            if (fFullPathLoadedModules == null) fFullPathLoadedModules = new ArrayList();
            if (fPackedTree == null) fPackedTree = new PackedTree();
            if (fDefinesMap == null) fDefinesMap = new EMacroMap();
            if (fDefineTableCycles == null) fDefineTableCycles = new HashMap();
            if (fGlobalDefines == null) fGlobalDefines = new ArrayList();
            if (fTemplateKeys == null) fTemplateKeys = new HashMap();
            if (fTableDefines == null) fTableDefines = new HashMap();
            if (fDeclaredNonTerminals == null) fDeclaredNonTerminals = new HashSet();
        } catch (Throwable t) {
            // rethrow unchanged without declaring it
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts the throw
     * without a throws clause. The cast is erased at runtime, so the original checked exception,
     * such as an IOException from defaultReadObject, reaches the caller. Returning
     * RuntimeException lets callers write throw sneakyThrow(t), so the compiler sees that path
     * end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Combines every serialized field with multiplier 31. fLoadedAST is left out, so two states
     * with the same packed tree hash alike even when their live ASTs differ.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((this.fDeclaredNonTerminals == null) ? 0 : this.fDeclaredNonTerminals.hashCode());
        result = PRIME * result + ((this.fDefineTableCycles == null) ? 0 : this.fDefineTableCycles.hashCode());
        result = PRIME * result + ((this.fDefinesMap == null) ? 0 : this.fDefinesMap.hashCode());
        result = PRIME * result + ((this.fFullPathLoadedModules == null) ? 0 : this.fFullPathLoadedModules.hashCode());
        result = PRIME * result + ((this.fGlobalDefines == null) ? 0 : this.fGlobalDefines.hashCode());
        result = PRIME * result + ((this.fPackedTree == null) ? 0 : this.fPackedTree.hashCode());
        result = PRIME * result + ((this.fTableDefines == null) ? 0 : this.fTableDefines.hashCode());
        result = PRIME * result + ((this.fTemplateKeys == null) ? 0 : this.fTemplateKeys.hashCode());
        result = PRIME * result + ((this.fTopModuleName == null) ? 0 : this.fTopModuleName.hashCode());
        return result;
    }

    /**
     * Field-by-field comparison matching hashCode, with two null fields counted as equal;
     * fDefinesMap delegates to EMacroMap.equals, which ignores its module counter.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        final ESV other = (ESV)obj;
        if (fDeclaredNonTerminals == null) {
            if (other.fDeclaredNonTerminals != null) {
                return false;
            }
        } else if (!fDeclaredNonTerminals.equals(other.fDeclaredNonTerminals)) {
            return false;
        }
        if (fDefineTableCycles == null) {
            if (other.fDefineTableCycles != null) {
                return false;
            }
        } else if (!fDefineTableCycles.equals(other.fDefineTableCycles)) {
            return false;
        }
        if (fDefinesMap == null) {
            if (other.fDefinesMap != null) {
                return false;
            }
        } else if (!fDefinesMap.equals(other.fDefinesMap)) {
            return false;
        }
        if (fFullPathLoadedModules == null) {
            if (other.fFullPathLoadedModules != null) {
                return false;
            }
        } else if (!fFullPathLoadedModules.equals(other.fFullPathLoadedModules)) {
            return false;
        }
        if (fGlobalDefines == null) {
            if (other.fGlobalDefines != null) {
                return false;
            }
        } else if (!fGlobalDefines.equals(other.fGlobalDefines)) {
            return false;
        }
        if (fPackedTree == null) {
            if (other.fPackedTree != null) {
                return false;
            }
        } else if (!fPackedTree.equals(other.fPackedTree)) {
            return false;
        }
        if (fTableDefines == null) {
            if (other.fTableDefines != null) {
                return false;
            }
        } else if (!fTableDefines.equals(other.fTableDefines)) {
            return false;
        }
        if (fTemplateKeys == null) {
            if (other.fTemplateKeys != null) {
                return false;
            }
        } else if (!fTemplateKeys.equals(other.fTemplateKeys)) {
            return false;
        }
        if (fTopModuleName == null) {
            if (other.fTopModuleName != null) {
                return false;
            }
        } else if (!fTopModuleName.equals(other.fTopModuleName)) {
            return false;
        }
        return true;
    }
}

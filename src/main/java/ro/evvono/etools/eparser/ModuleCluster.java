/*
 * Groups module lexers into clusters that form a tree, and parses a cluster's modules in order
 * into one load-unit AST. A cluster keeps the set of lexers it covers, the ordered list of modules
 * to load, and its child clusters; merging siblings unions their lexers. getDependencies finds the
 * other clusters that this cluster's lexers import, and flatten lists the tree children first.
 * loadModules parses each module, logs failures to the program, reports progress to listeners and
 * collects the trees.
 */
package ro.evvono.etools.eparser;

import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @ec.group ESharedParser_Related
 */
final class ModuleCluster
    {
    private EProgram fProgram;
    /**
     * Lexers this cluster covers; being a set, each lexer counts once.
     */
    private HashSet lexers;
    /**
     * Lexers to parse, in the order loadModules handles them; filled only through addModule and
     * separate from the lexers set.
     */
    private List modules;
    private final List children;

    private HashSet getLexers()
        {
        return this.lexers;
        }

    protected ModuleCluster(EModuleLexer lexer, EProgram program)
        {
        this.modules = new ArrayList();
        this.children = new ArrayList();
        this.lexers = new HashSet();
        this.fProgram = program;
        this.lexers.add(lexer);
        }

    protected ModuleCluster(HashSet siblings, EProgram program)
        {
        this.modules = new ArrayList();
        this.children = new ArrayList();
        this.lexers = new HashSet();
        this.fProgram = program;
        //our lexer set will be union of all siblings lexers 
        for (Iterator iter = siblings.iterator(); iter.hasNext();)
            {
            ModuleCluster cluster = (ModuleCluster)iter.next();
            for (Iterator lexerIter = cluster.getLexers().iterator(); lexerIter.hasNext();)
                {
                EModuleLexer lexer = (EModuleLexer)lexerIter.next();
                if (!this.lexers.contains(lexer))
                    {
                    lexer.addImport(this);
                    this.lexers.add(lexer);
                    }
                }
            }
        }

    protected final String getName()
        {
        String name = "";
        // Every name gets a leading space, so lexers a and b give " a b", in the set's iteration
        // order, which HashSet leaves unspecified.
        for (Iterator it = this.lexers.iterator(); it.hasNext(); name += " " + ((EModuleLexer)it.next()).getName())
            {
            }
        return name;
        }

    protected final HashSet getDependencies()
        {
        HashSet dependencies = new HashSet();
        for (Iterator iter = this.lexers.iterator(); iter.hasNext();)
            {
            EModuleLexer lexer = (EModuleLexer)iter.next();
            ModuleCluster cluster;
            // Each imported lexer's cluster comes from getPreprocState; imports inside this same
            // cluster are skipped and the set collapses repeats, so three imports from one other
            // cluster add it once.
            for (Iterator importIter = lexer.getImports().iterator(); importIter.hasNext();)
                {
                lexer = (EModuleLexer)importIter.next();
                if ((cluster = lexer.getPreprocState()) == this)
                    {
                    continue;
                    }
                dependencies.add(cluster);
                }
            }

        return dependencies;
        }

    protected final List getModules()
        {
        return this.modules;
        }

    protected final void addModule(EModuleLexer lexer)
        {
        this.modules.add(lexer);
        }

    private String getModuleNames()
        {
        // Names are joined with "+", so modules a and b give "a+b", and an empty module list gives
        // "".
        String str = "";
        for (int i = 0; i < this.modules.size(); i++)
            {
            str = str + (i != 0 ? "+" : "") + ((EModuleLexer)this.modules.get(i)).getName();
            }
        return str;
        }

    protected final List getChildren()
        {
        return this.children;
        }

    protected final void addChild(ModuleCluster child)
        {
        this.children.add(child);
        }

    @Override
    public final String toString()
        {
        // Children's strings come first, then a newline and this cluster's own module names, so
        // the tree prints bottom-up.
        String output = "";
        for (int i = 0; i < this.children.size(); i++)
            {
            output = output + this.children.get(i);
            }

        output = output + "\n" + this.getModuleNames();
        return output;
        }

    protected final List flatten()
        {
        // Post-order: each child's subtree is listed before this cluster, which comes last, so a
        // cluster always follows every cluster below it.
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.children.size(); i++)
            {
            list.addAll(((ModuleCluster)this.children.get(i)).flatten());
            }
        list.add(this);
        return list;
        }

    protected final AST loadModules(int cluster_number)
        {
        EModuleLexer lexer;
        int mod_cnt = this.modules.size();
        // One slot for the LOAD_UNIT header plus one per module, which is the most the loop can
        // add.
        ASTArray asts = new ASTArray(mod_cnt + 1);
        asts.add(EASTFactory.createAST(getModuleNames(), ETokenTypes.LOAD_UNIT));

        for (int i = 0; i < mod_cnt; i++)
            {
            AST ast = null;
            lexer = (EModuleLexer)this.modules.get(i);
            
            this.fProgram.printLine("Load start ", lexer.getFullName(), " ...");

            long load_time = System.currentTimeMillis();
            
            if (this.fProgram.hasParsingListeners())
                {
                ModuleStartedParsingInfo msp_info = new ModuleStartedParsingInfo();
                msp_info.setModuleName(getModuleNames());
                msp_info.setClusterIndex(cluster_number);
                msp_info.setClusterNofModules(mod_cnt);
                msp_info.setModuleFullName(lexer.getFullName());
                msp_info.setMD5(lexer.getMD5());
                msp_info.setFileSize(lexer.getFileSize());
                this.fProgram.notifyListeners(msp_info);
                }
            
            // The second argument is true exactly when the program is not following imports.
            SourceIndexer.startFile(lexer.getFullName(), !this.fProgram.isFollowImports());
            
            //here we will actually parse the module
            try
                {
                ast = lexer.parseModule();
                }
            catch (EToolsException e)
                {
                String fileName = lexer.getFullName();
                e.setLine(1);
                e.setFilename(fileName);
                this.fProgram.logError(e);
                }
            catch (Exception e)
                {
                // Any other exception is wrapped as an INTERNAL_ERROR so that it reaches the same
                // error log.
                String fileName = lexer.getFullName();
                EToolsException error = new EToolsException(  "INTERNAL_ERROR",  "Uncaught exception in EModuleLexer.load(): " + e);
                error.setLine(1);
                error.setFilename(fileName);
                this.fProgram.logError(error);
                }

            // Every attempted module is recorded as scanned, including those whose parse failed.
            this.fProgram.scannedLexers.add(lexer);

            // With keepAst off only the header goes into the result; with it on, a failed module
            // adds a null tree.
            if (this.fProgram.keepAst)
                {
                asts.add(ast);
                }

            if (this.fProgram.hasParsingListeners())
                {
                ModuleLoadedParsingInfo mlp_info = new ModuleLoadedParsingInfo();
                mlp_info.setModuleName(getModuleNames());
                String module_name = lexer.getFullName();
                mlp_info.setModuleFullName(module_name);
                mlp_info.setClusterIndex(cluster_number);
                mlp_info.setClusterNofModules(mod_cnt);
                mlp_info.setSNEncrypted(lexer.isSNEncrypted());
                mlp_info.setDVTEncrypted(lexer.isDVTEncrypted());
                mlp_info.setSkipped(lexer.isSkipped());
                mlp_info.setMD5(lexer.getMD5());
                mlp_info.setFileSize(lexer.getFileSize());
                // For the listener the module tree is wrapped as PROGRAM over LOAD_UNIT over the
                // module, both named "internal"; the tree was already added to asts above, so the
                // returned AST keeps the unwrapped form.
                AST imp_decl = EASTFactory.make((new ASTArray(2)).add(EASTFactory.createAST("internal", ETokenTypes.LOAD_UNIT)).add(ast));

                ast = EASTFactory.make((new ASTArray(2)).add(EASTFactory.createAST("internal", ETokenTypes.PROGRAM)).add(imp_decl));
                
                mlp_info.setModuleAST(ast);
                
                Set imp_file_errors = this.fProgram.getAllErrors(module_name);
                // Errors and warnings for the module's file go into new lists, and the comments
                // into a new map, so the listener holds its own collections.
                mlp_info.setModuleErrors(new ArrayList(Arrays.asList(imp_file_errors.toArray(new EToolsException[imp_file_errors.size()]))));

                Set imp_file_warnings = this.fProgram.getAllWarnings(module_name);
                mlp_info.setModuleWarnings(new ArrayList(Arrays.asList(imp_file_warnings.toArray(new EToolsWarning[imp_file_warnings.size()]))));
                
                mlp_info.setModuleComments(new HashMap(lexer.getComments()));
                // The duration stops before the listener is notified, while the "Load end" time
                // below is taken afterwards and so includes the listener's time.
                mlp_info.setDuration(System.currentTimeMillis() - load_time);
                
                this.fProgram.notifyListeners(mlp_info);
                }
            load_time = System.currentTimeMillis() - load_time;
            this.fProgram.printLine("Load end [", Long.valueOf(load_time), "ms] ", lexer.getFullName());
            }
        
        // The header node comes first, followed by each kept module tree in load order.
        return EASTFactory.make(asts);
        }
    }

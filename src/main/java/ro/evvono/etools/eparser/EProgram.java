package ro.evvono.etools.eparser;

import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ro.evvono.etools.eparser.ascomputed.IAsComputedExecutionProvider;
import ro.evvono.etools.eparser.ascomputed.IRfManager;

final class EProgram
{

	/** the currently used lexer */
	private EModuleLexer				currentLexer;

	/**
	 * Updates the currentLexer used in this program
	 * 
	 * @param currentLexer
	 *            the new currentLexer
	 */
	protected final void setCurrentLexer(EModuleLexer currentLexer)
	{
		this.currentLexer = currentLexer;
	}

	/**
	 * Registers new system variables
	 * 
	 * @param newprops
	 *            a Map of properties
	 */
	protected static void overrideSysVars(Map newprops)
	{
		// ESystem holds these variables for every program, not just this one.
		ESystem.overrideSysVars(newprops);
	}

	/**
	 * Get the current{@link EModuleLexer}
	 * 
	 * @return the current lexer
	 */
	protected final EModuleLexer getCurrentLexer()
	{
		return currentLexer;
	}

	/**
	 * Returns the current module name
	 * 
	 * @return the current module name
	 */
	protected final String getModuleName()
	{
		return currentLexer.getEModuleName();
	}

	/** indicates that this program is in the loadModule process */
	private boolean	scanning;

	/** isScanning */
	protected final boolean isScanning()
	{
		return scanning;
	}

	/** the AST loaded by the user */
	private EAST	fLoadedAST;

	/**
	 * Returns the AST
	 * 
	 * @return the Abstract Syntactic Tree
	 */
	protected final EAST getLoadedAST()
	{
		return fLoadedAST;
	}

	/** persist on error */
	private boolean	persistOnError;

	/**
	 * Sets the persistOnError
	 * 
	 * @param persistOnError
	 *            the value to be set
	 */
	protected final void setPersistOnError(boolean persistOnError)
	{
		this.persistOnError = persistOnError;
	}

	/**
	 * Determines if the program is in the "persist on error" state
	 * 
	 * @return true if persist on error
	 */
	protected final boolean isPersistOnError()
	{
		return persistOnError;
	}

	/** semantic layer mode */
	private boolean	slnMode;

	/**
	 * Sets the mode for semantic layer
	 * 
	 * @param slnMode
	 *            the slnMode to set
	 */
	protected final void setSLNMode(boolean slnMode)
	{
		this.slnMode = slnMode;
	}

	/**
	 * Determines whether semantic layer mode is on
	 * 
	 * @return true if semantic layer mode is on
	 */
	protected final boolean isSLNMode()
	{
		return slnMode;
	}

	/** a set of allowed file extensions */
	private String[]	slnFileExtensions;

	/**
	 * Indicates the group of file extensions to consider as semantic layer
	 * files
	 * 
	 * @param extensions
	 *            a set of semantic layer file extensions
	 */
	public final void setSLNFilesExtension(String extensions[])
	{

		// A null or empty array keeps the previous extensions. The array is stored as given, so
		// later changes to it are seen here.
		if (extensions == null || extensions.length == 0)
		{
			return;
		}
		slnFileExtensions = extensions;
	}

	/**
	 * Determines whether the given module name has a semantic layer extension
	 * 
	 * @param moduleName
	 *            the name of the file to check
	 * @return true if the module is a semantic layer module
	 */
	public final boolean isSLNModule(String moduleName)
	{

		if (slnFileExtensions == null)
		{
			return false;
		}

		for (int i = 0; i < slnFileExtensions.length; i++)
		{
			String slnExt = slnFileExtensions[i];
			int nl = moduleName.length();
			int el = slnExt.length();

			if (nl > el)
			{

				// Extensions are given without a dot, and the character before the extension must
				// be one. Example: "top.sln" with "sln" gives 7 > 3, and charAt(3) is '.'. A name
				// no longer than the extension never matches; ".sln" itself does.
				if (moduleName.charAt(nl - el - 1) == '.' && moduleName.endsWith(slnExt))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** sdl mode */
	private boolean	sdlMode;

	/**
	 * Sets whether the program is in an sdl parsing mode
	 * 
	 * @param sdlMode
	 *            the sdlMode to set
	 */
	protected final void setSDLMode(boolean sdlMode)
	{
		this.sdlMode = sdlMode;
	}

	/**
	 * Determines whether the program is in sdl mode
	 * 
	 * @return true if sdl mode is on
	 */
	protected final boolean isSDLMode()
	{
		return sdlMode;
	}

	/** the string pool to be used */
	public static IStringPool	fStringPool;

	/**
	 * Sets a new string pool
	 * 
	 * @param stringPool
	 *            the intern string pool to be used
	 */
	public final void setStringPool(IStringPool stringPool)
	{
		// fStringPool is static, so this instance setter changes interning for every EProgram.
		fStringPool = stringPool;
	}

	/**
	 * Internalizes the given String if it is not already internalized. Uses the
	 * StringPool provided by the user if available;
	 * 
	 * @param str
	 *            the string to internalize
	 * @return the pooled string, or str itself when no pool is set
	 */
	public static final String intern(String str)
	{

		if (fStringPool == null)
		{
			return str;
		}
		return fStringPool.intern(str);
	}

	protected final void loadModule(String filename, BufferedReader content)
	{

		try
		{
			// reset global variables
			setMuted(false);
			EASTFactory.reset();

			// restore module state
			restorePriorState();

			// see if the module is already loaded
			String baseName = ESystem.getBaseName(filename);

			// Runs after restorePriorState but before the caches are cleared. When a current file
			// is set, that file and the modules loaded after it do not count as loaded. Only
			// committed modules are in loadedModuleNames.
			if (isModuleLoaded(baseName))
			{
				logError(new EToolsException("MODULE_ALREADY_LOADED", "Module '" + ESystem.getBaseName(filename)
						+ "' already loaded"));
				// When errors are collected, logError returns. This line then throws the first
				// error logged, which may be older than this one. Otherwise logError has already
				// thrown.
				throw getFirstError();
			}
			// create new top level lexer
			EModuleLexer moduleLexer = new EModuleLexer(filename, content, this);

			// when content is given, the file must exist
			if (content != null && !moduleLexer.fileExists())
			{
				logError(new EToolsException("FILE_NOT_FOUND", "File not found '" + filename + "'"));
				throw getFirstError();
			}
			// reset all caches
			clearModuleState();

			// reset internal defines
			clearDefinesByKind();

			// restore global defines
			restoreState(true);

			// reset current defines
			currentDefines.clear();

			// reset template keys
			savedTemplateKeys.clear();

			// reset parsing depth
			setParseDepth(0);

			// disable sln table trace
			setSLNTableTrace(false);

			// set the top module
			setTopModule(moduleLexer);

			// scan modules recursively
			rescanCurrent();

			// finish loading
			finishLoading();

			// notify listeners
			PreLoadParsingInfo info = new PreLoadParsingInfo();
			info.setNofModules(getModuleLexers().size());
			notifyListeners(info);

			// build the resulting AST
			EAST ast = (EAST) buildAST();

			if (fLoadedAST != null)
			{
				AST child = fLoadedAST.getFirstChild();
				// The previous tree's first child is appended to the new tree, so modules from
				// earlier loads stay in fLoadedAST.
				ast.addChild(child);
			}
			fLoadedAST = ast;

			// if there are errors throw the first one
			if (getErrors().size() != 0)
			{

				// commit if persistOnError
				if (isPersistOnError())
				{
					// With persistOnError the modules are committed and saved even though the
					// first error is still thrown.
					commitLoadedModules();
				}
				throw getFirstError();
			}
			else
			{
				commitLoadedModules();
			}
		}
		catch (StopCommandException e)
		{
			// Listeners learn of the stop before the exception propagates. Other exceptions pass
			// through without notification.
			notifyListeners(new PrimaryParsingInfo(this));
			throw e;
		}
	}

	/** the set of all modules loaded */
	private Set			loadedModuleNames		= new LinkedHashSet();
	/** list of full path loaded modules */
	private List		fFullPathLoadedModules	= new ArrayList();
	/** top level module name */
	private String		fTopModuleName;

	/**
	 * Same reset as in loadModule. restoreState must come before currentDefines.clear(). After a
	 * load, currentDefines is the old fGlobalDefines list, and restoreState has already installed
	 * a new list, so the clear cannot empty the live global defines.
	 */
	private void resetState()
	{

		// reset all caches
		clearModuleState();

		// reset internal defines
		clearDefinesByKind();

		// restore global defines
		restoreState(true);

		// reset current defines
		currentDefines.clear();

		// reset template keys
		savedTemplateKeys.clear();

		// reset parsing depth
		setParseDepth(0);

		// disable sln table trace
		setSLNTableTrace(false);
	}

	private void rescanCurrent()
	{
		// set the scanning lexer to the topLexer
		scanning = true;

		// remember previous lexer
		EModuleLexer prevLexer = currentLexer;

		// scan the module and it's imports
		topLexer.scan();

		// set currentLexer to the previous one
		currentLexer = prevLexer;
	}

	private void finishLoading()
	{
		// not in loading process
		scanning = false;

		// check pending follow-imports
		Iterator lit = new ArrayList(moduleLexers.values()).iterator();
		while (lit.hasNext())
		{
			applyPendingImports(((EModuleLexer) lit.next()).getFullName());
		}

		// merge every import cycle into one cluster
		for (HashSet c = findCycle(topLexer.getPreprocState(), new Stack()); !c.isEmpty(); c = findCycle(topLexer
				.getPreprocState(), new Stack()))
		{
			new ModuleCluster(c, this);
		}

		// collect all imported clusters in a set
		collectCluster(topLexer, new HashSet());

		// create cluster links
		linkClusters(topLexer.getPreprocState(), new HashSet());

		// reset defines by kind
		clearDefinesByKind();

		// copy global defines
		currentDefines = fGlobalDefines;

		// copy templates keys
		savedTemplateKeys = fTemplateKeys;

		// restore global variables
		restoreState(false);
		// restoreState(false) just above keeps the macro map but swaps in the saved fGlobalDefines
		// and fTemplateKeys. This line puts back the template keys gathered during this load. The
		// load's global defines stay reachable only through currentDefines, which was set to that
		// same list object before the restore.
		fTemplateKeys = savedTemplateKeys;

		// disable sln table trace
		setSLNTableTrace(false);
	}

	private AST buildAST()
	{

		List modules = topLexer.getPreprocState().flatten();

		// One slot holds the PROGRAM root, plus one per cluster. Each cluster receives its index
		// in flattened order.
		ASTArray array = new ASTArray(modules.size() + 1);
		array.add(EASTFactory.createAST(topLexer.getName(), ETokenTypes.PROGRAM));

		for (int i = 0; i < modules.size(); i++)
		{
			ModuleCluster cluster = (ModuleCluster) modules.get(i);
			array.add(cluster.loadModules(i));
		}
		return EASTFactory.make(array);
	}

	/**
	 * Update the loaded modules
	 * 
	 * */
	private void commitLoadedModules()
	{

		// Records every lexer scanned in this load, in scan order, then snapshots the state with
		// save().
		int size = scannedLexers.size();

		for (int i = 0; i < size; i++)
		{
			loadedModuleNames.add(((EModuleLexer) scannedLexers.get(i)).getName());
			fFullPathLoadedModules.add(((EModuleLexer) scannedLexers.get(i)).getFullName());
		}
		fTopModuleName = topLexer.getName();
		save();
	}

	/** list of registered lexers */
	private List	lexerList		= new ArrayList();
	/** map of existing lexers, <file_name, lexer> */
	private Map		moduleLexers	= new HashMap();

	/** module under parse */
	private EModuleLexer	topLexer;

	protected List			scannedLexers	= new ArrayList();
	private Map				pendingImports	= new HashMap();

	private void setTopModule(EModuleLexer topLexer)
	{
		this.topLexer = topLexer;
		registerModule(this.topLexer.getName(), this.topLexer);
	}

	private Map getModuleLexers()
	{
		return moduleLexers;
	}

	private List getTopClusterNodes()
	{
		return topLexer.getPreprocState().flatten();
	}

	protected final void resolveImport(String importName, String filename, int line)
	{
		// The importer is looked up by base name. It must already be registered, or importerLexer
		// is null.
		String importerFullName = ESystem.getEFullName(filename, "");
		String importerName = ESystem.getBaseName(importerFullName);

		importName = importName.replace("$ {", "${");

		EModuleLexer importerLexer = (EModuleLexer) moduleLexers.get(importerName);
		String fullName = ESystem.getEFullName(importName, importerLexer.getPath());
		String importedFileName = ESystem.getBaseName(fullName);

		if (!isFollowImports())
		{
			// just make sure the imported file exists
			File file = new File(fullName);

			if (!file.isFile())
			{

				// Affects the error text only: a name without a dot is shown with the default ".e"
				// extension. isEvcUtilTopMissing depends on this.
				if (ESystem.getBaseName(importName).indexOf(".") == -1)
				{
					importName += ".e";
				}
				int pos;

				// A newline inside the resolved name means the import statement ran into the next
				// line, which is reported as a missing separator. A newline at position 0 falls
				// through to the not-found error.
				if ((pos = importedFileName.indexOf('\n')) > 0)
				{
					String statement = importedFileName.substring(0, pos).trim();
					throw new EToolsException("MISSING_SEMI_AFTER_STATEMENT", "Missing ';' or ',' after '" + statement + "'",
							filename, line, "");
				}
				else
				{
					throw new EToolsException("IMPORTED_FILE_NOT_FOUND", "No match for imported file '" + importName + "' imported by '" + filename + "'", filename, line, "");
				}
			}
		}
		else
		{

			// check to see if the imported file is already loaded
			if (isModuleLoaded(importedFileName))
			{
				// already loaded: nothing to scan
			}
			else
			{

				// Modules loaded by an earlier commit get no import edge and no rescan. A new
				// module is registered and linked before its file is checked, so even a missing
				// import appears in moduleLexers.
				if (!moduleLexers.containsKey(importedFileName))
				{
					EModuleLexer lexer = new EModuleLexer(fullName, this);
					registerModule(importedFileName, lexer);

					EModuleLexer importedLexer = (EModuleLexer) moduleLexers.get(importedFileName);
					importerLexer.addImport(importedLexer);

					// the imported file must exist
					if (!lexer.fileExists())
					{

						if (ESystem.getBaseName(importName).indexOf(".") == -1)
						{
							importName += ".e";
						}
						int pos;

						if ((pos = importedFileName.indexOf('\n')) > 0)
						{
							String statement = importedFileName.substring(0, pos).trim();
							throw new EToolsException("MISSING_SEMI_AFTER_STATEMENT", "Missing ';' or ',' after '" + statement + "'", filename, line, "");
						}
						else
						{
							throw new EToolsException("IMPORTED_FILE_NOT_FOUND", "No match for imported file '" + importName + "' imported by '" + filename + "'",
									filename, line, "");
						}
					}
					else
					{
						// start scan
						EModuleLexer prevLexer = currentLexer;
						long start = System.currentTimeMillis();
						lexer.scan();
						// Restores the importer's lexer, which the nested scan may have replaced.
						currentLexer = prevLexer;

						if (hasParsingListeners())
						{
							ScanningParsingInfo info = new ScanningParsingInfo();
							info.setModuleFullName(fullName);
							info.setDuration(System.currentTimeMillis() - start);
							notifyListeners(info);
						}
					}
				}
				else
				{
					// A module already seen in this load only gets the edge. Not scanning it again
					// is what keeps import cycles from recursing forever.
					EModuleLexer importedLexer = (EModuleLexer) moduleLexers.get(importedFileName);
					importerLexer.addImport(importedLexer);
				}
			}
		}
	}

	private static boolean isEvcUtilTopMissing(EToolsException e)
	{
		// Relies on the IMPORTED_FILE_NOT_FOUND text built in resolveImport, where the first
		// quoted part is the imported name.
		if (!"IMPORTED_FILE_NOT_FOUND".equals(e.getErrorCode()))
		{
			return false;
		}
		String message = e.getMessage();
		int firstQuote = message.indexOf('\'');
		int secondQuote = message.indexOf('\'', firstQuote + 1);
		if (firstQuote == -1 || secondQuote == -1)
		{
			return false;
		}
		// Matches only a path ending in evc_util/e/evc_util_top.e. Example:
		// "lib/evc_util/e/evc_util_top" matches, because resolveImport appended ".e" to the quoted
		// name.
		File imported = new File(message.substring(firstQuote + 1, secondQuote));
		if (!"evc_util_top.e".equals(imported.getName()))
		{
			return false;
		}
		File parent = imported.getParentFile();
		if (parent == null || !"e".equals(parent.getName()))
		{
			return false;
		}
		File grandParent = parent.getParentFile();
		return grandParent != null && "evc_util".equals(grandParent.getName());
	}

	protected final void importVerilog(String filename)
	{
		// build the fullName
		String fullName = ESystem.getVFullName(filename, ESystem.getPath(currentLexer.getEModuleName()));
		VerilogLexerStack lexerStack = new VerilogLexerStack(fullName, currentLexer);
		printLine("Verilog Import ", ESystem.getBaseName(fullName), " ...");
		lexerStack.scan();
	}

	protected final void addPendingImport(String text, String filename)
	{

		// check if file already loaded
		String baseName = ESystem.getBaseName(filename);

		// Imports for modules already loaded are dropped. The others are kept per base name, in
		// arrival order, and resolved in finishLoading with line -1.
		if (isModuleLoaded(baseName))
		{
			return;
		}
		// add import to pending imports
		List imports;

		if (pendingImports.containsKey(baseName))
		{
			imports = (List) pendingImports.get(baseName);
		}
		else
		{
			imports = new ArrayList();
			pendingImports.put(baseName, imports);
		}
		imports.add(text);
	}

	/** reset module data structures */
	private void clearModuleState()
	{
		// The collections are replaced, not cleared, so lists handed out earlier keep their
		// contents.
		loadedModuleNames = new LinkedHashSet();
		fFullPathLoadedModules = new ArrayList();
		fTopModuleName = null;
		topLexer = null;
		moduleLexers = new HashMap();
		lexerList = new ArrayList();
		scannedLexers = new ArrayList();
		pendingImports = new HashMap();
	}

	/** Registers a module lexer under a given key */
	private void registerModule(String moduleName, EModuleLexer lexer)
	{
		// Registering a name again replaces the map entry but leaves the old lexer in lexerList.
		moduleLexers.put(moduleName, lexer);
		lexerList.add(lexer);
	}

	private boolean isModuleLoaded(String key)
	{

		// Holds only committed or restored modules. Modules scanned in the current load are absent
		// until commitLoadedModules.
		if (loadedModuleNames.contains(key))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void applyPendingImports(String filename)
	{
		String baseName = ESystem.getBaseName(filename);

		if (pendingImports.containsKey(baseName))
		{
			List imports = (List) pendingImports.get(baseName);
			for (int i = 0; i < imports.size(); i++)
			{
				String importName = (String) imports.get(i);
				resolveImport(importName, filename, -1);
			}
		}
	}

	private void buildClusters()
	{

		for (HashSet c = findCycle(topLexer.getPreprocState(), new Stack()); !c.isEmpty(); c = findCycle(topLexer.getPreprocState(), new Stack()))
		{
			new ModuleCluster(c, this);
		}

		// collect all imported clusters in a set
		collectCluster(topLexer, new HashSet());

		// create cluster links
		linkClusters(topLexer.getPreprocState(), new HashSet());
	}

	/** depth-first search returning the clusters of the first dependency cycle found */
	private HashSet findCycle(ModuleCluster state, Stack stack)
	{
		HashSet cycle = new HashSet();
		stack.push(state);
		Iterator depit = state.getDependencies().iterator();

		while (depit.hasNext())
		{
			ModuleCluster dep = (ModuleCluster) depit.next();

			// Stack.search returns -1 when the dependency is not on the current path. Otherwise
			// the dependency closes a cycle.
			if (stack.search(dep) != -1)
			{

				// Pops the path down to and including dep, so the set holds exactly the clusters
				// on the cycle. A cluster that depends on itself gives a one-element set. The
				// stack is left partly popped; every caller discards it.
				while (!cycle.contains(dep))
				{
					cycle.add(stack.pop());
				}
				return cycle;
			}
			// There is no visited set, so a cluster reachable along several paths is searched
			// again each time. An empty result means no cycle below this dependency.
			cycle = findCycle(dep, stack);

			if (!cycle.isEmpty())
			{
				return cycle;
			}
		}
		// No cycle passes through this cluster, so it leaves the path before the empty set is
		// returned.
		stack.pop();
		return cycle;
	}

	private void collectCluster(EModuleLexer lexer, HashSet notUsed)
	{

		// notUsed is the visited set. It is marked before recursing so that import cycles do not
		// recurse forever.
		notUsed.add(lexer);
		List imports = lexer.getImports();

		for (Iterator it = imports.iterator(); it.hasNext();)
		{
			EModuleLexer importedLexer = (EModuleLexer) it.next();
			if (!notUsed.contains(importedLexer))
			{
				collectCluster(importedLexer, notUsed);
			}
		}
		// A module joins its cluster after its imports (post-order). Only modules reachable from
		// the top lexer are added.
		lexer.getPreprocState().addModule(lexer);
	}

	private void linkClusters(ModuleCluster cluster, HashSet notUsed)
	{
		Iterator iter = cluster.getModules().iterator();

		while (iter.hasNext())
		{
			EModuleLexer lexer = (EModuleLexer) (iter.next());

			List imports = lexer.getImports();
			Iterator iit = imports.iterator();

			while (iit.hasNext())
			{
				EModuleLexer importLexer = (EModuleLexer) (iit.next());
				ModuleCluster importedCluster = importLexer.getPreprocState();

				if (cluster != importedCluster)
				{
					// The recursion has no visited guard on entry. It ends only because cycles
					// were merged into single clusters before linking.
					linkClusters(importedCluster, notUsed);

					// notUsed is shared across the whole walk, so a cluster becomes the child of
					// the first cluster that reaches it and of no other. The links therefore form
					// a tree.
					if (!notUsed.contains(importedCluster) && !cluster.getChildren().contains(importedCluster))
					{
						cluster.addChild(importedCluster);
						notUsed.add(importedCluster);
					}
				}
			}
		}
	}

	private void dumpClusters()
	{
		debugLog("top cluster: ", topLexer.getPreprocState().getName());
		debugLog("all clusters:");
		HashSet s = new HashSet();
		Iterator it = moduleLexers.values().iterator();

		while (it.hasNext())
		{
			EModuleLexer lexer = (EModuleLexer) it.next();
			s.add(lexer.getPreprocState());
		}
		it = s.iterator();

		while (it.hasNext())
		{
			ModuleCluster cluster = (ModuleCluster) it.next();
			debugLog(cluster.getName());
		}
	}

	private EMacroMap	fDefinesMap	= new EMacroMap();
	private Map			fTemplateKeys		= new HashMap();
	private Map			savedTemplateKeys	= new HashMap();

	protected final PreprocDefine findDefine(String moduleName, String defineName)
	{

		// With no current lexer the module name is ignored and null is used instead.
		if (currentLexer == null)
		{
			return (PreprocDefine) fDefinesMap.getMacro(defineName, null, true);
		}
		else
		{
			return (PreprocDefine) fDefinesMap.getMacro(defineName, moduleName, true);
		}
	}

	public final TemplateKey getTemplateParams(String modulename, String typeName)
	{

		List list = (List) fTemplateKeys.get(typeName);

		if (list != null && !list.isEmpty())
		{

			// With several keys, an exact package match wins at once. Otherwise the last key whose
			// package is "main" wins, and failing that the first key. Example: packages [a, main,
			// b] give b for "b" and main for "c".
			if (list.size() == 1)
			{
				return (TemplateKey) list.get(0);
			}
			else
			{
				TemplateKey mainKey = (TemplateKey) list.get(0);

				for (Iterator it = list.iterator(); it.hasNext();)
				{
					TemplateKey key = (TemplateKey) it.next();

					if (key.packageName.equals(modulename))
					{
						return key;
					}

					if (key.packageName.equals("main"))
					{
						mainKey = key;
					}
				}
				return mainKey;
			}
		}
		return null;
	}

	protected final boolean isDefined(String modulename, String defineName)
	{
		PreprocDefine define = findDefine(modulename, defineName);

		if (define != null && define.isDefined())
		{
			return true;
		}
		return false;
	}

	private String getDefineValue(String modulename, String key)
	{
		PreprocDefine d = findDefine(modulename, key);

		// A define marked as not defined gives null here. getRawDefineValue still returns its
		// stored value.
		if (d != null && !d.isDefined())
		{
			return null;
		}

		if (d != null)
		{
			return d.getValue();
		}
		return null;
	}

	private String getRawDefineValue(String modulename, String key)
	{
		PreprocDefine d = findDefine(modulename, key);

		if (d != null)
		{
			return d.getValue();
		}
		return null;
	}

	protected final void putDefine(String modulename, String name, PreprocDefine define)
	{
		fDefinesMap.putMacro(name, modulename, define);
	}

	protected final PreprocDefine createDefine(String name, String value, int line)
	{
		PreprocDefine define;
		StringBuilder expandline = new StringBuilder(value);
		// The body is expanded with the defines in effect now, so later changes to the names it
		// uses do not alter it. Requires a current lexer.
		currentLexer.expandDefines(expandline, 0, value.length(), line, -1, new boolean[1]);
		String replaceValue = currentLexer.preprocessAndTrim(expandline.toString());

		define = new PreprocDefine(true, name, replaceValue, currentLexer.getFullName(), line);
		return define;
	}

	protected final void addTemplateParams(String modulename, String typeName, TemplateKey key)
	{

		if (!fTemplateKeys.containsKey(typeName))
		{
			fTemplateKeys.put(typeName, new ArrayList());
		}
		List list = (List) fTemplateKeys.get(typeName);
		key.templateName = typeName;
		key.packageName = modulename;

		// At most one key is kept per package for each type. A newer key replaces the older one in
		// place and keeps its position. The key's own templateName and packageName are
		// overwritten.
		boolean found = false;
		for (int i = 0; i < list.size(); i++)
		{
			TemplateKey k = (TemplateKey) list.get(i);

			if (k.packageName.equals(modulename))
			{
				list.set(i, key);
				found = true;
				break;
			}
		}

		if (!found)
		{
			list.add(key);
		}
	}

	protected final void addDefine(String modulename, String name, int line)
	{
		PreprocDefine define = new PreprocDefine(false, name, null, currentLexer.getFullName(), line);
		fDefinesMap.putMacro(name, modulename, define);
	}

	private void setMacroMap(EMacroMap map)
	{
		fDefinesMap = map;
	}

	protected final EMacroMap getMacroMap()
	{
		return fDefinesMap;
	}

	private List		fGlobalDefines	= new ArrayList();
	private Map			definesByKind	= new HashMap();
	private List		currentDefines	= new ArrayList();
	private int			uniqueCounter;

	protected final UserDefine findUserDefine(String name, String kind, String thePackage)
	{

		// in order to handle inner struct/unit declarations
		// start searching from the end
		for (int i = fGlobalDefines.size() - 1; i >= 0; i--)
		{
			final UserDefine ud = (UserDefine) fGlobalDefines.get(i);

			// if thePackage is null it is ignored
			if (name.equals(ud.getName()) && kind.equals(ud.getKind()) && (thePackage == null || thePackage.equals(ud.getPackage())))
			{
				return ud;
			}
		}
		return null;
	}

	/**
	 * UserDefine find by key
	 * 
	 * @param key
	 *            the macro key
	 * @return the matching define, or null
	 */

	private UserDefine findUserDefineByKey(MacroKey key)
	{
		return findUserDefine(key.fName, key.fKind, key.fPackage);
	}

	/**
	 * get defines of that kind
	 * 
	 * @param defKind
	 *            the kind of the desired defines
	 * @param override
	 *            when false, interface members also include the non-Java
	 *            struct members
	 * @return the list of defines of that kind
	 */
	protected final List getDefinesOfKind(String defKind, boolean override)
	{

		// A missing kind gets an empty list, stored and returned. The returned list is live, so
		// adding to it updates the index.
		if (!definesByKind.containsKey(defKind))
		{
			definesByKind.put(defKind, new ArrayList());
		}
		else if (!override && "interface_member".equals(defKind))
		{
			// Without override, an existing interface_member kind yields a new merged list: all
			// interface members plus the struct members not marked as Java. Changes to that list
			// are not stored. The first request for interface_member still returns the live empty
			// list.
			List interface_members;
			List struct_members;
			List list = new ArrayList();

			if ((interface_members = (List) definesByKind.get("interface_member")) != null && !interface_members.isEmpty())
			{
				list.addAll(interface_members);
			}

			if ((struct_members = (List) definesByKind.get("struct_member")) != null && !struct_members.isEmpty())
			{
				Iterator it = struct_members.iterator();

				while (it.hasNext())
				{
					UserDefine ud = (UserDefine) it.next();

					if (!ud.isAsJava())
					{
						list.add(ud);
					}
				}
			}
			return list;
		}
		return (List) definesByKind.get(defKind);
	}

	/** pattern used when expanding defines */
	private static final Pattern	TOKEN_PATTERN	= Pattern.compile("`?[a-zA-Z_][a-zA-Z0-9_]*+" + "|" + "(?<!\")\"(?:[^\"\\\\]|\\\\\"|\\\\[a-z\\\\])*+\"");

	/**
	 * It expands all the macros in a StringBuilder instance. A segment that is
	 * exactly #ifdef / #ifndef is left untouched
	 * 
	 * @param line
	 *            the text to expand in place
	 * @param start
	 *            start of the segment to expand
	 * @param end
	 *            end of the segment to expand
	 * @param lineNo
	 *            the line number, or -1 when not indexing
	 * @param col
	 *            the column
	 * @param hasIfdef
	 *            set to true when the segment is #ifdef / #ifndef
	 * @return the index of the first choppable character
	 * @throws EToolsException
	 */
	protected final int expandDefines(StringBuilder line, int start, int end, int lineNo, int col, boolean[] hasIfdef)
	{
		int firstChopPos = end;
		boolean first = true;

		if (start == end || line == null)
		{
			return firstChopPos;
		}
		String subSequence = line.substring(start, end);

		// ignore ifdef params
		if (subSequence.equals("#ifdef") || subSequence.equals("#ifndef"))
		{
			// This is the only place hasIfdef is written, and it is only ever set to true, so
			// callers must pass a cleared one-element array.
			hasIfdef[0] = true;
			return firstChopPos;
		}
		// Tokens are identifiers, optionally with a leading backtick, or whole double-quoted
		// strings. Matching a string as one token keeps the words inside it from being looked up
		// as defines.
		Matcher matcher = TOKEN_PATTERN.matcher(subSequence);

		int offset = 0;
		String token;
		int originalLength = line.length();
		int expandedLength = originalLength;
		PreprocDefine define;
		String defineBody;

		// Defines are looked up in the current lexer's macro module. With no lexer the null key is
		// used, as in findDefine.
		String key = currentLexer == null ? null : currentLexer.getMacroModuleName();

		while (matcher.find() && (token = matcher.group()) != null && !token.isEmpty())
		{
			defineBody = null;

			// match define

			if ((define = findDefine(key, token)) != null && define.isDefined())
			{
				defineBody = define.getValue();
			}

			// check for recursion
			if (defineBody != null && !defineBody.isEmpty() && defineBody.charAt(0) != '\"' && defineBody.indexOf(token) != -1)
			{
				Matcher recursionMatcher = Pattern.compile("\\b" + token + "\\b").matcher(defineBody);

				if (recursionMatcher.find())
				{
					String message = "Recursion found in define declaration: " + token + " ==> " + defineBody;
					throw new EToolsException("PREPROC_RECURSION_FOUND", message, currentLexer.getFullName(), lineNo, "");
				}
			}
			// replace with define body
			if (defineBody != null && defineBody.length() > 0)
			{

				// A line number of -1 marks text with no source line, such as preprocess input.
				// Only text with a real line is indexed.
				if (lineNo != -1)
				{
					SourceIndexer.index(token, lineNo, col, ETokenTypes.ID, true);
				}
				// The matcher runs over a copy of the original segment, so its positions ignore
				// earlier replacements. offset holds the growth so far, and start maps a match
				// back into the buffer. Example: start 0 and "A B" with A defined as "xyz": A at
				// 0..1 is replaced, offset becomes 2, and B found at 2..3 is replaced at 4..5.
				// Replaced bodies are never rescanned, so one call expands one level only.
				line.replace(offset + matcher.start() + start, offset + matcher.end() + start, defineBody);
				// Only the first replacement sets the chop position. Before it offset is still 0,
				// so the value is the match start in the buffer. When nothing is expanded the
				// method returns end.
				firstChopPos = first ? offset + matcher.start() + start : firstChopPos;

				// adjust offset
				expandedLength = line.length();
				offset = expandedLength - originalLength;
				first = false;
			}
		}

		return firstChopPos;
	}

	protected final String preprocess(String str)
	{

		if (str == null || str.length() <= 0)
		{
			return "";
		}
		StringBuilder line = new StringBuilder(str);
		boolean[] hasIfdef = { false };
		expandDefines(line, 0, line.length(), -1, -1, hasIfdef);

		return line.toString();
	}

	/**
	 * adds a userDefine
	 * 
	 * @param newDefine
	 *            the define to add
	 * @param checkDoubleDefine
	 *            whether to check for a duplicate and add it to the global
	 *            defines
	 * @throws EToolsException
	 */
	protected final void addUserDefine(UserDefine newDefine, boolean checkDoubleDefine)
	{
		String newKind;
		String newName;
		String newPackage;

		if (checkDoubleDefine)
		{
			newName = newDefine.getName();
			newKind = newDefine.getKind();
			newPackage = newDefine.getPackage();
			String newFilename = newDefine.getFileName();
			int newLine = newDefine.getLineNumber();

			// The duplicate check must run before the define joins fGlobalDefines, or it would
			// find itself. With checkDoubleDefine false only the per-kind index is updated. The
			// restore paths use this to rebuild the index from defines already held.
			checkDuplicateDefine(newName, newKind, newPackage, newFilename, newLine);

			fGlobalDefines.add(newDefine);
		}

		// insert by order
		List list;
		// override is true so the live list is returned, never the merged copy.
		list = getDefinesOfKind(newDefine.getKind(), true);
		int idx = insertionIndex(list, newDefine);
		list.add(idx, newDefine);
	}

	/**
	 * UserDefine find for current parser
	 * 
	 * @param name
	 *            the define name
	 * @param kind
	 *            the define kind
	 * @param pack
	 *            the package, ignored when null
	 * @return the matching define, or null
	 */
	protected final UserDefine findCurrentDefine(String name, String kind, String pack)
	{

		// in order to handle inner struct/unit declarations
		// start searching from the end
		for (int i = currentDefines.size() - 1; i >= 0; i--)
		{
			final UserDefine ud = (UserDefine) currentDefines.get(i);

			// if thePackage is null it is ignored
			if (name.equals(ud.getName()) && kind.equals(ud.getKind()) && (pack == null || pack.equals(ud.getPackage())))
			{
				return ud;
			}
		}
		return null;
	}

	protected final String getUnique()
	{
		// Pre-increment, so the first value is "__1__". No reset shown here touches the counter,
		// so names stay unique for the life of the program.
		return "__" + ++uniqueCounter + "__";
	}

	/**
	 * Finds the insertion index of a define that must be placed before another
	 * symbol
	 * 
	 * @param list
	 *            the defines of the same kind
	 * @param newDefine
	 *            the define to insert
	 * @return the index of the location to insert the new define
	 */
	private static int insertionIndex(List list, UserDefine newDefine)
	{
		int idx = list.size();

		String linkedName = newDefine.getBeforeName();
		String linkedKind = newDefine.getBeforeKind();

		if (linkedName == null || linkedName.isEmpty() || linkedKind == null || linkedKind.isEmpty())
		{
			return idx;
		}
		for (int i = 0; i < list.size(); i++)
		{
			UserDefine ud = (UserDefine) list.get(i);

			// The define goes just before the first one with the linked name and kind. If there is
			// none, it is appended.
			if (linkedName.equals(ud.getName()) && linkedKind.equals(ud.getKind()))
			{
				idx = i;
				break;
			}
		}
		return idx;
	}

	private void checkDuplicateDefine(String name, String kind, String pack, String filename, int line)
	{
		UserDefine ud;
		String typeName;
		String codesnip;

		for (Iterator it = fGlobalDefines.iterator(); it.hasNext();)
		{
			ud = (UserDefine) it.next();

			// Only defines with the same name, kind and package clash. The package comparison is
			// exact.
			if (name.equals(ud.getName()) && kind.equals(ud.getKind()) && ud.getPackage().equals(pack))
			{
				codesnip = ESystem.codeSnip(line, line, 2, filename);
				throw new EToolsException("ALREADY_DEFINED_MACRO",
						"Type name '<" + name + "'" + kind + ">' was previously defined at line " + ud.getLineNumber() + " in '" + ESystem.getBaseName(ud.getFileName())
								+ "'", filename, line, codesnip);
			}
		}
	}

	private void clearDefinesByKind()
	{
		definesByKind.clear();
	}

	/** determines whether the sln table must be traced */
	private boolean slnTableTrace;

	/**
	 * Indicates the trace mode
	 * 
	 * @param trace
	 *            the trace mode to be set
	 */
	public final void setSLNTableTrace(boolean trace)
	{
		slnTableTrace = trace;
	}

	/**
	 * Returns the trace mode
	 * 
	 * @return the slnTableTrace
	 */
	public final boolean isSLNTableTraceOn()
	{
		return slnTableTrace;
	}

	/** tableDefines */
	private Map	tableDefines	= new HashMap();

	/**
	 * Stores the define in the tableDefines map
	 * 
	 * @param partitionName
	 *            the partition name
	 * @param packageName
	 *            the package name
	 * @param variableName
	 *            the variable name
	 * @param sheetname
	 *            the sheet
	 * @param column
	 *            the column
	 */
	public final void addSLNTableDefine(String partitionName, String packageName, String variableName, int sheetname, int column)
	{
		SLNTableDefine tableSymbol = new SLNTableDefine(partitionName, packageName, variableName, sheetname, column);
		tableDefines.put(partitionName, tableSymbol);
	}

	/**
	 * Gets table define from the tableDefines map
	 * 
	 * @param partitionName
	 *            the partitionName
	 * @return the SLNTableSymbol
	 */
	protected final SLNTableDefine getSLNTableDefine(String partitionName)
	{
		return (SLNTableDefine) tableDefines.get(partitionName);
	}

	/** shared objects */
	private Map	sharedWorkbooks	= new HashMap();

	/**
	 * Retrieves a WorkbookLoader for the given input. The WorkbookLoader
	 * retrieved can be shared with the existing instance if the file and sheet
	 * names match.
	 * 
	 * @param fileName
	 *            the name of the file where to find the resource
	 * @param sheetName
	 *            the qualifier used to get a more particular resource inside a
	 *            workbook
	 * @return the workbook loader
	 */
	protected final WorkbookLoader getWorkbookLoader(String fileName, String sheetName)
	{
		String key = fileName;
		if (sheetName != null)
		{
			// Example key "book.xls::Sheet1". Without a sheet, the file name alone is the key.
			// Loaders are cached for the life of this program and never evicted.
			key = fileName + "::" + sheetName;
		}
		WorkbookLoader loader;

		if ((loader = (WorkbookLoader) sharedWorkbooks.get(key)) == null)
		{
			loader = WorkbookLoader.load(fileName, sheetName);
			sharedWorkbooks.put(key, loader);
		}
		return loader;
	}

	protected final void clearGroups()
	{
		groups.clear();
		lastGroup = null;
	}

	private final Map	groups	= new HashMap();
	private EGroup		lastGroup;

	/** the AST returned by the parser */
	private AST			ast;
	/** the state saved for this program */
	private ESV			savedState;

	protected final EGroup getGroup(String name, String namespace)
	{

		if (groups.get(name) != null)
		{
			return (EGroup) groups.get(name);
		}
		else
		{
			// An unknown name gets a fresh default group, which is not stored.
			return new EGroup(namespace, -1, -1, 0, 0, -1, true);
		}
	}

	protected final EGroup getLastGroup()
	{
		return lastGroup;
	}

	protected final void addGroup(String name, String namespace, int line, int column, int endline, int endcolumn, boolean isTrue, List boolList,
			EModuleLexer lexer)
	{
		int realLine = line + currentLexer.getCurrentLine();
		int realColumn = column + currentLexer.getCurrentOffset();
		lastGroup = new EGroup(namespace, realLine, realColumn, endline, endcolumn, isTrue, boolList, lexer);
		groups.put(name, lastGroup);
	}

	protected final void setGroup(String name, String namespace, int line, int column, int endline, int endcolumn, boolean isTrue)
	{
		int realLine = line + currentLexer.getCurrentLine();
		int realColumn = column + currentLexer.getCurrentOffset();
		lastGroup = new EGroup(namespace, realLine, realColumn, endline, endcolumn, isTrue);
		groups.put(name, lastGroup);
	}

	protected final AST getAst()
	{
		return ast;
	}

	protected final void setAst(AST ast)
	{
		this.ast = ast;
	}

	/**
	 * save() runs first, so the result reflects current data. It also merges pending defines and
	 * clears the current file.
	 */
	protected final ESV getSavedState()
	{

		// save internal data
		save();
		return savedState;
	}

	/**
	 * The state object is kept, not copied, so programs linked through setContextFrom share one
	 * ESV. restoreState(true) also replaces the macro map.
	 */
	protected final void setSavedState(ESV state)
	{
		savedState = state;

		// restore internal state
		restoreState(true);
	}

	protected final void storeState(String filename, ESV state)
	{
		Persistence.save(filename, state, this);
	}

	protected final ESV loadState(String filename)
	{
		return Persistence.load(filename, this);
	}

	private final void restoreState(boolean defines)
	{

		if (savedState != null)
		{

			fTopModuleName = savedState.fTopModuleName;
			fFullPathLoadedModules = new ArrayList(savedState.fFullPathLoadedModules);
			// The base-name set is rebuilt from the full paths so the two stay in step.
			loadedModuleNames = new LinkedHashSet();

			Iterator it = fFullPathLoadedModules.iterator();

			while (it.hasNext())
			{
				String s = (String) it.next();
				loadedModuleNames.add(ESystem.getBaseName(s));
			}
			fLoadedAST = savedState.fLoadedAST;

			// A top module whose name has the "__etools__" prefix never supplies an AST.
			if (fTopModuleName != null && fTopModuleName.startsWith("__etools__"))
			{
				fLoadedAST = null;
			}

			// When defines is false, the macro map built during the current load is kept.
			if (defines)
			{
				fDefinesMap = new EMacroMap(savedState.fDefinesMap);
			}
			fGlobalDefines = new ArrayList(savedState.fGlobalDefines);

			definesByKind = new HashMap();
			Iterator uit = fGlobalDefines.iterator();
			while (uit.hasNext())
			{
				UserDefine define = (UserDefine) uit.next();
				// Each define is rebound to this program and reinserted into the per-kind index
				// without a duplicate check. Reinsertion errors are ignored.
				define.setEProgram(this);
				try
				{
					addUserDefine(define, false);
				}
				catch (EToolsException e)
				{
					;
				}
			}

			// States saved without these fields get empty ones, written back into the saved state
			// itself.
			if (savedState.fTemplateKeys == null)
			{
				savedState.fTemplateKeys = new HashMap();
			}
			fTemplateKeys = new HashMap(savedState.fTemplateKeys);

			if (savedState.fTableDefines == null)
			{
				savedState.fTableDefines = new HashMap();
			}
			tableDefines = new HashMap(savedState.fTableDefines);

			if (savedState.fDeclaredNonTerminals == null)
			{
				savedState.fDeclaredNonTerminals = new HashSet();
			}
			fDeclaredNonTerminals = new HashSet(savedState.fDeclaredNonTerminals);
		}
		else
		{
			fTopModuleName = null;
			loadedModuleNames = new LinkedHashSet();
			fFullPathLoadedModules = new ArrayList();
			fLoadedAST = null;

			if (defines)
			{
				fDefinesMap = new EMacroMap();
			}
			// reset global defines
			fGlobalDefines = new ArrayList();
			definesByKind = new HashMap();
			fTemplateKeys = new HashMap();
			tableDefines = new HashMap();
			fDeclaredNonTerminals = new HashSet();

			// hard-wire the built-in __etools__MACRO define
			debugLog("Hardwire __etools__MACRO ...");
			BufferedReader input = null;
			InputStream inputStream = null;
			try
			{
				StringBuilder macro = new StringBuilder();

				// If the resource is missing, no built-in define exists and nothing is reported.
				// The first line is the path; every later line becomes part of the body, followed
				// by the platform line separator.
				if ((inputStream = EProgram.class.getResourceAsStream("e/__etools__macro.e")) != null)
				{
					InputStreamReader in = new InputStreamReader(inputStream);
					input = new BufferedReader(in);
					String path = input.readLine();
					String line;
					while ((line = input.readLine()) != null)
					{
						macro.append(line);
						macro.append(System.getProperty("line.separator"));
					}
					input.close();

					debugLog(path);
					debugLog(macro.toString());

					UserDefine ud = new UserDefine("__etools__MACRO", "statement", null, null, "main", path, macro.toString(), false, true, "__etools__macro.e",
							"__etools__macro.e", 0, 0, 0, 0, 0, this);
					// Added with the duplicate check, so it also joins fGlobalDefines. Any failure
					// here is printed, not thrown.
					addUserDefine(ud, true);
				}
			}
			catch (Exception e)
			{
				printStackTrace("Restore error: ", e);
			}
			finally
			{
				Persistence.closeQuietly(inputStream);
			}
		}

		// Runs on both branches, so a current file's prior state overrides what was just restored.
		restorePriorState();
	}

	private final void save()
	{

		ESV last = savedState;

		savedState = new ESV();

		debugLog("Internal save '", fTopModuleName, "' ...");

		// merge current state
		if (currentFile != null)
		{

			// When a current file is set, the module list and top name come from the previous
			// saved state, so one must exist.
			fTopModuleName = last.fTopModuleName;
			fFullPathLoadedModules = new ArrayList(last.fFullPathLoadedModules);
			loadedModuleNames = new LinkedHashSet();

			Iterator it = fFullPathLoadedModules.iterator();

			while (it.hasNext())
			{
				String s = (String) it.next();
				loadedModuleNames.add(ESystem.getBaseName(s));
			}

			// With keepAst false, the tree is dropped from both the live state and the saved copy.
			if (keepAst)
			{
				fLoadedAST = last.fLoadedAST;
			}
			else
			{
				fLoadedAST = null;
			}
		}
		savedState.fTopModuleName = fTopModuleName;
		savedState.fFullPathLoadedModules = new ArrayList(fFullPathLoadedModules);

		if (keepAst)
		{
			savedState.fLoadedAST = fLoadedAST;
		}
		else
		{
			savedState.fLoadedAST = null;
		}
		savedState.fDefinesMap = new EMacroMap(fDefinesMap);

		// merge pending defines with global defines

		if (currentFile != null && pendingDefines != null)
		{
			// Defines held back by setCurrentFile rejoin fGlobalDefines after those just parsed.
			// Reinsertion errors are ignored.
			Iterator uit = pendingDefines.iterator();
			while (uit.hasNext())
			{
				UserDefine define = (UserDefine) uit.next();
				fGlobalDefines.add(define);
				try
				{
					addUserDefine(define, false);
				}
				catch (EToolsException e)
				{
					;
				}
			}
		}
		savedState.fGlobalDefines = new ArrayList(fGlobalDefines);

		savedState.fTemplateKeys = new HashMap(fTemplateKeys);
		savedState.fTableDefines = new HashMap(tableDefines);
		savedState.fDeclaredNonTerminals = new HashSet(fDeclaredNonTerminals);
		// Clearing these makes the merge happen once per setCurrentFile.
		pendingDefines = null;
		currentFile = null;
	}

	/** lenient mode */
	private boolean	lenient;

	protected final void setLenient(boolean b)
	{
		lenient = b;
	}

	/**
	 * Returns the lenient mode
	 * 
	 * @return true if lenient
	 */
	private boolean isLenient()
	{
		return lenient;
	}

	/** configuration parameters */

	/** backTracking mode */
	private boolean	backTracking;

	protected final void setBackTracking(boolean backTracking)
	{
		this.backTracking = backTracking;
	}

	/**
	 * Determines the backTracking state
	 * 
	 * @return the backTracking
	 */
	protected final boolean isBackTracking()
	{
		return backTracking;
	}

	/** if true it follows imports */
	private boolean	followImports	= true;

	/** define follow imports */
	protected final void setFollowImports(boolean followImports)
	{
		this.followImports = followImports;
	}

	/** is follow imports? */
	protected final boolean isFollowImports()
	{
		return followImports;
	}

	/** dump path */
	private String	dumpPath;

	/** set dumpPath */
	protected final void setDumpPath(String dumpPath)
	{
		// Also reinitialises the ESystem search paths.
		this.dumpPath = dumpPath;

		// init search paths
		ESystem.initSearchPaths(dumpPath);
	}

	/**
	 * Returns dumpPath
	 * 
	 * @return dumpPath
	 */
	protected final String getDumpPath()
	{
		return dumpPath;
	}

	/**
	 * Sets an extra default path
	 * 
	 * @param defPath
	 *            the path to add
	 */
	protected static void setDefaultPath(String defPath)
	{
		ESystem.initExtraPaths(defPath);
	}

	/** recover from errors when collecting them */
	private boolean	collectErrors;

	protected final void setCollectErrors(boolean collect)
	{
		collectErrors = collect;

	}

	/**
	 * Returns whether error messages should be collected
	 * 
	 * @return true if error messages should be collected
	 */
	private boolean isCollectErrors()
	{
		return collectErrors;
	}

	/** list of errors caught when parsing */
	private final List	errors			= new ArrayList();
	/** list of warnings caught when parsing */
	private final List	warnings		= new ArrayList();
	/** error messages by file name */
	private final Map	errorsByFile	= new HashMap();
	/** warning messages by file name */
	private final Map	warningsByFile	= new HashMap();

	/**
	 * Clears error and warning messages
	 */
	protected final void clearErrors()
	{

		errors.clear();
		errorsByFile.clear();
		warnings.clear();
		warningsByFile.clear();
	}

	/**
	 * Guessing depth. While guessing, errors are thrown without being logged
	 * and warnings are dropped
	 */

	private int	guessDepth;

	/**
	 * Enters a guessing stage
	 */
	protected final void incGuessing()
	{
		// Must be balanced by decGuessing. A missed decrement leaves every later error unlogged.
		guessDepth++;
	}

	/**
	 * Leaves a guessing stage
	 */
	protected final void decGuessing()
	{
		guessDepth--;
	}

	/**
	 * Logs an error; unless errors are collected, it is thrown. A missing
	 * import of evc_util/e/evc_util_top.e is ignored.
	 * 
	 * @param e
	 *            the error
	 */
	protected final void logError(EToolsException e)
	{

		// While guessing, errors are thrown without being logged, deduplicated or reported to
		// listeners.
		if (guessDepth != 0)
		{
			throw e;
		}
		debugLog("logError: ", e);

		// ignore a missing evc_util_top.e import

		if (isEvcUtilTopMissing(e))
		{
			return;
		}

		if (e instanceof StopCommandException)
		{
			notifyListeners(new SecondaryParsingInfo(this));
		}

		if (collectErrors)
		{
			Set errors = getAllErrors(e.getFilename());

			// Duplicates are detected per file using the exception's equality. The error is
			// attached to the lexer registered under the file's base name, if there is one.
			if (!errors.contains(e))
			{
				this.errors.add(e);
				errors.add(e);

				EModuleLexer lexer = (EModuleLexer) moduleLexers.get(ESystem.getBaseName(e.getFilename()));

				if (lexer != null)
				{
					lexer.addError(e);
				}
			}
			else
			{
				debugLog("logError: duplicate");
			}
		}
		else
		{

			// Without collecting, only the first error is kept, so getFirstError keeps reporting
			// the earliest one.
			if (errors.size() == 0)
			{
				errors.add(e);
			}
			throw e;
		}
	}

	/**
	 * @return the errors logged for the given file
	 */
	public final Set getAllErrors(String key)
	{

		// Looking up a file creates an empty entry for it. The returned set is live.
		if (!errorsByFile.containsKey(key))
		{
			errorsByFile.put(key, new LinkedHashSet());
		}
		return (Set) errorsByFile.get(key);
	}

	/**
	 * Get the current error count
	 * 
	 * @return the number of errors
	 */
	@SuppressWarnings("unused")
	private int getErrorCount()
	{
		return errors.size();
	}

	/**
	 * @return the first logged error
	 */
	protected final EToolsException getFirstError()
	{
		// Valid only after at least one error has been logged; otherwise get(0) throws.
		return (EToolsException) errors.get(0);
	}

	/**
	 * @return the logged errors
	 */
	protected final List getErrors()
	{
		return errors;
	}

	/**
	 * Adds a warning unless guessing or already present
	 */
	protected final void addWarning(EToolsWarning w)
	{

		if (guessDepth != 0)
		{
			return;
		}
		Set warnings = getAllWarnings(w.getFilename());

		if (!warnings.contains(w))
		{
			this.warnings.add(w);
			warnings.add(w);
		}
	}

	/**
	 * @return the logged warnings
	 */
	protected final List getWarnings()
	{
		return warnings;
	}

	/**
	 * @return the warnings logged for the given file
	 */
	public final Set getAllWarnings(String key)
	{

		if (!warningsByFile.containsKey(key))
		{
			warningsByFile.put(key, new LinkedHashSet());
		}
		return (Set) warningsByFile.get(key);
	}

	/** output */

	/** muted flag */
	private boolean	muted;

	/**
	 * @return the muted
	 */
	protected final boolean isMuted()
	{
		return muted;
	}

	/**
	 * @param muted
	 *            the muted to set
	 */
	protected final void setMuted(boolean muted)
	{
		this.muted = muted;
	}

	/** the console where the output will be redirected */
	private IConsoleGrabber	consoleGrabber;

	/** grabs System.out.println */
	public final void grabConsole(IConsoleGrabber consoleGrabber)
	{
		this.consoleGrabber = consoleGrabber;
	}

	/**
	 * Calls the printStackTrace on the consoleGrabber if available,
	 * System.err.print otherwise
	 * 
	 * @param e
	 */
	protected final void printStackTrace(String message, Throwable e)
	{

		if (consoleGrabber != null)
		{
			consoleGrabber.printStackTrace(message, e);
		}
		else
		{
			System.err.print(message);
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Prints the current call stack when DVT_EPARSER_DEBUG is set
	 */
	protected final void dumpCallStack()
	{
		if (System.getenv("DVT_EPARSER_DEBUG") == null)
		{
			return;
		}
		try
		{
			// Throwing and catching serves only to capture a stack trace; nothing propagates.
			throw new Exception("Print call stack info");
		}
		catch (Exception e)
		{
			printStackTrace("Print call stack info", e);
		}
	}

	/**
	 * Prints a line to the console grabber if available, to System.out
	 * otherwise
	 * 
	 * @param args
	 */
	protected final void printLine(Object... args)
	{

		if (consoleGrabber != null)
		{
			consoleGrabber.console(joinObjects(args));
		}
		else
		{
			System.out.println(joinObjects(args));
		}
	}

	/**
	 * Converts the arguments to a String
	 * 
	 * @param args
	 *            objects to convert to String
	 * @return a String representation of the arguments
	 */
	private static String joinObjects(Object... args)
	{
		StringBuilder buff = new StringBuilder();

		for (int i = 0; i < args.length; i++)
		{
			// Every argument must be non-null.
			buff.append(args[i].toString());
		}
		return buff.toString();
	}

	/** if true, print debugging information to System.out */
	private boolean	debug;

	protected final void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	/** if true, print debugging information to System.out */
	private boolean isDebug()
	{
		return debug;
	}

	/**
	 * Prints a message only if debug is enabled
	 * 
	 * @param args
	 */
	protected final void debugLog(Object... args)
	{
		if (debug)
		{
			System.out.println(joinObjects(args));
		}
	}

	/** if true, stop when a warning is detected */
	private boolean	stopOnWarning;

	/*
	 * Indicates that the parsing should be stopped when a warning is detected
	 */
	protected final void setStopOnWarning(boolean stopOnWarning)
	{
		this.stopOnWarning = stopOnWarning;
	}

	/**
	 * Returns the stopOnWarnings
	 * 
	 * @return the stopOnWarnings
	 */
	protected final boolean isStopOnWarning()
	{
		return stopOnWarning;
	}

	public int		fMatchCycle;

	/** parse depth */
	private int		parseDepth;

	/**
	 * Returns the parseDepth
	 * 
	 * @return the parseDepth
	 */
	protected final int getParseDepth()
	{
		return parseDepth;
	}

	/**
	 * @param parseDepth
	 *            the parseDepth to set
	 */
	protected final void setParseDepth(int parseDepth)
	{
		this.parseDepth = parseDepth;
	}

	/** produce report */
	private final HashMap	macroHits	= new HashMap();

	protected final void printMacroUsageReport()
	{

		System.out.println("------------------------------------------------");
		System.out.println("--        Macro Usage Report                  --");
		System.out.println("------------------------------------------------");

		System.out.println(" Hits:                   Macro Name:            ");

		for (Iterator it = macroHits.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			Integer hits = (Integer) macroHits.get(key);
			String s = hits.toString();

			String blanks = "          ";

			// Left-pads counts to ten characters. Example: 42 becomes eight blanks followed by
			// "42". Rows follow HashMap order, which is unspecified.
			if (s.length() < 10)
			{
				s = blanks.substring(s.length()) + s;
			}
			System.out.println(" " + s + "              " + key);
		}
	}

	protected final void countMacroUse(String name)
	{

		if (macroHits.containsKey(name))
		{
			macroHits.put(name, ((Integer) macroHits.get(name)).intValue() + 1);
		}
		else
		{
			macroHits.put(name, 1);
		}
	}

	/** parsing listeners responsible with communicating back some parsing info */
	private List	parsingListeners	= new ArrayList();

	/** whether there are parsing listeners */
	protected final boolean hasParsingListeners()
	{

		if (parsingListeners.size() != 0)
		{
			return true;
		}
		return false;
	}

	/** register a new parsing listener */
	protected final void addParsingListener(IParsingListener listener)
	{
		parsingListeners.add(listener);
	}

	/** remove a registered parsing listener */
	protected final void removeParsingListener(IParsingListener listener)
	{
		parsingListeners.remove(listener);
	}

	/** notify all parsing listeners */
	protected final void notifyListeners(IParsingInfo info)
	{
		Iterator it = parsingListeners.iterator();

		while (it.hasNext())
		{
			IParsingListener listener = (IParsingListener) it.next();
			listener.parsing(info);
		}
	}

	// caching defines

	/** current file */
	private String	currentFile;
	private List	priorModules;
	private List	retainedDefines;
	private List	pendingDefines;

	/**
	 * Sets the current file and splits the loaded modules and global defines
	 * into those preceding it and the pending rest
	 * 
	 * @param filename
	 */
	protected final void setCurrentFile(String filename)
	{
		currentFile = filename;

		if (currentFile != null)
		{
			String baseName = ESystem.getBaseName(currentFile);
			Set modules;

			// For a file not yet loaded, every loaded module and define counts as prior.
			if (!loadedModuleNames.contains(baseName))
			{
				priorModules = new ArrayList(fFullPathLoadedModules);
				modules = new LinkedHashSet(loadedModuleNames);
			}
			else
			{
				// For a loaded file, the modules before it in load order are prior. filename must
				// equal the stored full path for the cut to happen; otherwise all modules count as
				// prior.
				priorModules = new ArrayList();
				modules = new LinkedHashSet();
				Iterator it = fFullPathLoadedModules.iterator();

				while (it.hasNext())
				{
					String key = (String) it.next();

					if (key.equals(filename))
					{
						break;
					}
					priorModules.add(key);
					modules.add(ESystem.getBaseName(key));
				}
			}
			pendingDefines = new ArrayList();

			if (!loadedModuleNames.contains(baseName))
			{
				retainedDefines = new ArrayList(fGlobalDefines);
			}
			else
			{
				retainedDefines = new ArrayList();
				Iterator it = fGlobalDefines.iterator();

				while (it.hasNext())
				{
					UserDefine define = (UserDefine) it.next();
					String defineFileName = define.getFileName();
					String currentBaseName = ESystem.getBaseName(defineFileName);

					// Built-in defines and those from prior modules are retained. The current
					// file's own defines are dropped. All others are pending until save().
					if ("__etools__macro.e".equals(currentBaseName) || modules.contains(currentBaseName))
					{
						retainedDefines.add(define);
					}
					else if (!currentFile.equals(defineFileName))
					{
						pendingDefines.add(define);
					}
				}
			}
		}
	}

	/**
	 * Restores the module state preceding the current file, if any
	 */
	private void restorePriorState()
	{

		// Acts only while a current file is set. It rolls back to the modules before that file,
		// drops the AST and rebuilds the per-kind index.
		if (currentFile != null)
		{
			fLoadedAST = null;
			fFullPathLoadedModules = new ArrayList(priorModules);
			loadedModuleNames = new LinkedHashSet();
			Iterator it = fFullPathLoadedModules.iterator();

			while (it.hasNext())
			{
				String key = (String) it.next();
				loadedModuleNames.add(ESystem.getBaseName(key));
			}
			fGlobalDefines = new ArrayList(retainedDefines);
			definesByKind = new HashMap();
			it = fGlobalDefines.iterator();

			while (it.hasNext())
			{
				UserDefine define = (UserDefine) it.next();

				try
				{
					addUserDefine(define, false);
				}
				catch (EToolsException e)
				{
					;
				}
			}
		}
	}

	/** whether to keep the in memory AST or not */
	protected boolean				keepAst	= true;

	/** first match mode */
	private boolean					firstMatch;

	/**
	 * Whether to build or not the in-memory AST
	 * 
	 * @param keepAst
	 *            whether to keep or not the in-memory AST
	 */
	protected final void setKeepAst(boolean keepAst)
	{
		this.keepAst = keepAst;
	}

	/**
	 * Sets the first match mode
	 * 
	 * @param firstMatch
	 *            the first match mode
	 */
	protected final void setFirstMatch(boolean firstMatch)
	{
		this.firstMatch = firstMatch;
	}

	protected final boolean isFirstMatch()
	{
		return firstMatch;
	}

	private IRfManager					rfManager;

	private IAsComputedExecutionProvider	asComputedProvider;

	/**
	 * Obtain a reference to the registered RF manager.
	 * 
	 * @return the registered RF manager, or null if none
	 */
	public final IRfManager getRfManager()
	{
		return rfManager;
	}

	/**
	 * Register an RF manager.
	 * 
	 * @param rfManager
	 *            the RF manager or null
	 */
	public final void setRfManager(IRfManager rfManager)
	{
		this.rfManager = rfManager;
	}

	/**
	 * Obtain a reference to the registered ascomputed execution provider.
	 * 
	 * @return the registered provider, or null if none
	 */
	public final IAsComputedExecutionProvider getAsComputedExecutionProvider()
	{
		return asComputedProvider;
	}

	/**
	 * Register an ascomputed execution provider.
	 * 
	 * @param asComputedProvider
	 *            the provider or null
	 */
	public final void setAsComputedExecutionProvider(IAsComputedExecutionProvider asComputedProvider)
	{
		this.asComputedProvider = asComputedProvider;
	}

	/**
	 * Set the context for current parse stage from another EParser
	 * 
	 * @param parser
	 *            the parser
	 */
	protected final void setContextFrom(EParser parser)
	{
		if (parser == null)
		{
			return;
		}
		EProgram program = parser.getProgram();

		if (program == null)
		{
			return;
		}
		// getSavedState runs save() on the other program, which clears its current file and
		// pending defines.
		setSavedState(program.getSavedState());
	}

	/** holds the files to be excluded */
	private Set	excludedFiles;

	/**
	 * Assign the excluded lists
	 * 
	 * @param excludeFiles
	 *            names of the files to exclude
	 */
	public final void setExcludeList(String[] excludeFiles)
	{
		// Replaces any earlier list. Matching is by exact name.
		excludedFiles = new HashSet();
		excludedFiles.addAll(Arrays.asList(excludeFiles));
	}

	/** Check if the current file is on the excluded list */
	protected final boolean isExcluded(String filename)
	{

		if (excludedFiles == null || excludedFiles.isEmpty())
		{
			return false;
		}
		else
		{
			return excludedFiles.contains(filename);
		}
	}

	/** holds the file filter */
	private IFileFilter	ignoreFilter;

	/**
	 * Assign the exclude filter
	 * 
	 * @param filter
	 *            the filter
	 */
	public final void setIgnoreFileFilter(IFileFilter filter)
	{
		ignoreFilter = filter;
	}

	/**
	 * Determines whether the file should be skipped or not
	 * 
	 * @param filename
	 *            the name of the file to be checked
	 * @return whether the file should be ignored or not
	 */
	protected final boolean shouldSkip(String filename)
	{

		if (ignoreFilter == null)
		{
			return false;
		}
		return ignoreFilter.shouldSkip(filename);
	}

	/** holds the list of declared nonterminal names */
	private Set	fDeclaredNonTerminals	= new HashSet();

	/**
	 * Call this method to add a nonterminal name to the list of declared non
	 * terminal names
	 * 
	 * @param name
	 *            the name of the nonterminal name to insert
	 */
	public final void addDeclaredNonTerminal(String name)
	{
		fDeclaredNonTerminals.add(name);
	}

	/**
	 * Returns true if name is a declared nonterminal, false otherwise
	 * 
	 * @param name
	 *            the name of the nonterminal to be checked
	 * @return true if name is declared nonterminal, false otherwise
	 */
	public final boolean isDeclaredNonTerminal(String name)
	{
		return fDeclaredNonTerminals.contains(name);
	}
}

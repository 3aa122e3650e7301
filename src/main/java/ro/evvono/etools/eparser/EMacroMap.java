/*
 * Keeps, for each macro name, a history of values keyed by the module that defined them, so a
 * lookup can see only the definitions made up to a given module. Keys are longs from the defining
 * module's ModuleHash, with the module index in the upper half and a per-module counter in the
 * lower half. A module must be registered with createModule before putMacro accepts values for it.
 * getMacro takes the greatest key below a bound derived from the module, and clearModule deletes
 * one module's key range from every name.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class EMacroMap implements Serializable
{
	private static final long serialVersionUID = -3319422662628629646L;
	/**
	 * Last index given to a ModuleHash; each new one pre-increments it, so indexes start at 0.
	 */
	int LAST_MODULE_INDEX = -1;
	private final HashMap fMap;
	private final HashMap fModules;
	
	public EMacroMap() {
		fMap = new HashMap<Object, TreeMap<Long, Object>>();
		fModules = new HashMap<Object, ModuleHash>();
		LAST_MODULE_INDEX = -1;
	}
	
	/**
	 * Deep-copies each name's TreeMap and each ModuleHash, so later puts or clears on either map
	 * leave the other untouched; the stored values are shared.
	 */
	public EMacroMap(EMacroMap other) {
		fMap = new HashMap<Object, TreeMap<Long, Object>>(other.fMap.size());
		Iterator it = other.fMap.keySet().iterator();
		while (it.hasNext()) {
			Object name = it.next();
			fMap.put(name, new TreeMap<Long, Object>((TreeMap<Long, Object>)other.fMap.get(name)));
		}
		
		fModules = new HashMap<Object, ModuleHash>(other.fModules);
		it = other.fModules.keySet().iterator();
		while (it.hasNext()) {
			Object name = it.next();
			fModules.put(name, new ModuleHash((ModuleHash)other.fModules.get(name)));
		}
		
		LAST_MODULE_INDEX = other.LAST_MODULE_INDEX;
	}
	
	/**
	 * Each put takes the module's next counter value, so a later put from the same module sorts
	 * after an earlier one and does not replace it; an unregistered module raises
	 * IllegalArgumentException.
	 */
	public void putMacro(Object name, Object module, Object value) {
		TreeMap<Long, Object> values = (TreeMap<Long, Object>)fMap.get(name);
		if (values == null) {
			values = new TreeMap<Long, Object>();
			fMap.put(name, values);
		}
		
		ModuleHash index = (ModuleHash)fModules.get(module);
		if (index == null) {
			throw new IllegalArgumentException("Non-existent module: " + module.toString());
		}
		
		values.put(index.nextValue(), value);
	}
	
	/**
	 * Returns the value at the greatest key strictly below a bound, or null. With a null or
	 * unregistered module, the highest key overall wins. For module index 2, include_current uses
	 * the bound (2 << 32) | 0x7fffffff and sees module 2's own values plus those of modules 0 and
	 * 1; otherwise the bound 2 << 32 sees only modules 0 and 1.
	 */
	public Object getMacro(Object name, Object module, boolean include_current) {
		TreeMap<Long, Object> values = (TreeMap<Long, Object>)fMap.get(name);
		if (values == null || values.isEmpty()) {
			return null;
		}
		
		Map.Entry<Long, Object> e = null;
		if (module == null) {
			e = values.lastEntry();
		} else {
			ModuleHash hash = (ModuleHash)fModules.get(module);
			if (hash != null) {
				e = values.lowerEntry(include_current ? hash.getLastIndex() : hash.getFirstIndex());
			} else {
				e = values.lastEntry();
			}
		}
		
		if (e == null) {
			return null;
		}
		
		return e.getValue();
	}
	
	/**
	 * A repeated call keeps the existing index, so indexes follow the order of first creation.
	 */
	public void createModule(Object module) {
		ModuleHash names = (ModuleHash)fModules.get(module);
		if (names == null) {
			names = new ModuleHash();
			fModules.put(module, names);
		}
	}
	
	/**
	 * Returns false only for an unregistered module. If the module put values since its last
	 * reset, its key range is removed from all names and names left empty are dropped. The module
	 * then counts again from offset 0 under the same index.
	 */
	public boolean clearModule(Object module) {
		ModuleHash index = (ModuleHash)fModules.get(module);
		if (index == null) {
			return false;
		}
		
		if (index.fOffset < 0) {
			// not used
			return true;
		}
		
		Long last = index.reset();
		Long first = index.getFirstIndex();
		
		for (Iterator it = fMap.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<Object, TreeMap<Long, Object>> e = (Map.Entry<Object, TreeMap<Long, Object>>)it.next();
			TreeMap<Long, Object> values = e.getValue();
			SortedMap<Long, Object> range = values.subMap(first, true, last, true);
			range.clear();
			if (values.isEmpty()) {
				it.remove();
			}
		}
		return true;
	}
	
	public void clear() {
		fMap.clear();
		fModules.clear();
		LAST_MODULE_INDEX = -1;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((fMap == null) ? 0 : fMap.hashCode());
		result = PRIME * result + ((fModules == null) ? 0 : fModules.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		}
		final EMacroMap other = (EMacroMap)obj;
		if (fMap == null) {
			if (other.fMap != null) {
				return false;
			}
		} else if (!fMap.equals(other.fMap)) {
			return false;
		}
		if (fModules == null) {
			if (other.fModules != null) {
				return false;
			}
		} else if (!fModules.equals(other.fModules)) {
			return false;
		}
		return true;
	}

	/**
	 * Key range of one module: the module index in the upper 32 bits, the running offset in the lower ones.
	 */
	class ModuleHash implements Serializable
	{
		private static final long serialVersionUID = 1L;
		int fOffset;
		private int fIndex;
		
		public ModuleHash()
		{
			fOffset = -1;
			fIndex = ++LAST_MODULE_INDEX;
		}
		
		public ModuleHash(ModuleHash mh)
		{
			fOffset = mh.fOffset;
			fIndex = mh.fIndex;
		}

		public Long getFirstIndex()
		{
			return Long.valueOf((fIndex & 0x00000000FFFFFFFFL) << 32);
		}
		
		public Long getLastIndex()
		{
			return Long.valueOf(((fIndex & 0xFFFFFFFFL) << 32) | 0x7fffffff);
		}

		public Long nextValue()
		{
			return Long.valueOf(((fIndex & 0xFFFFFFFFL) << 32) | ++fOffset);
		}

		/**
		 * Returns the key one past the last used offset, which clearModule uses as an inclusive
		 * upper bound, then rewinds the counter.
		 */
		public Long reset()
		{
			Long v = Long.valueOf(((fIndex & 0xFFFFFFFFL) << 32) | ++fOffset);
			fOffset = -1;
			return v;
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + fIndex;
			result = PRIME * result + fOffset;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj) {
				return true;
			} else if (obj == null) {
				return false;
			} else if (getClass() != obj.getClass()) {
				return false;
			}
			final ModuleHash other = (ModuleHash)obj;
			if (fIndex != other.fIndex) {
				return false;
			} else if (fOffset != other.fOffset) {
				return false;
			}
			return true;
		}	
	}
}

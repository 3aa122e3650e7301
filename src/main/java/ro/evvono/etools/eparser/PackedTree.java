/*
 * Turns an EAST tree into a serializable pair of a structure string and a flat content list, both
 * filled by EAST.packEAST, and rebuilds a tree from that pair. In the structure, '(' opens a
 * nested group, '#' takes the next list entry, and any other character closes the current group.
 * unpackTree works on copies because unpack consumes the string and list as it reads them. equals
 * and hashCode compare both fields, so two packings with the same structure and equal contents
 * match.
 */
package ro.evvono.etools.eparser;

import antlr.collections.AST;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that implements a java representation of an object that has as a member an EAST (so to have an EProgram, etc.).
 * 
 * 
 */
class PackedTree implements Serializable {

    private static final long serialVersionUID = 1L;
    
    protected String fStructure=null;
    protected List fList=new ArrayList();

    /**
     * Leaves fStructure null, so unpackTree returns null until both fields have been set.
     */
    protected PackedTree() {
    }

    /**
     * A null tree gives both fields null, which toString reports as empty and unpackTree turns
     * back into null.
     */
    protected PackedTree(EAST astToPack) {
	if (astToPack == null) {
	    fStructure = null;
	    fList = null;
	} else {
	    StringBuilder structure = new StringBuilder();
	    fList = new ArrayList();
	    astToPack.packEAST(structure, fList);
	    fStructure = structure.toString();
	}
    }

    protected EAST unpackTree() {
	if (fList == null || fStructure == null || fList.isEmpty()) {
	    return null;
	}
	// Copies are needed because unpack deletes characters and removes list entries as it reads;
	// without them, a second unpack would see nothing.
	List list = new ArrayList(fList);
	StringBuilder structure = new StringBuilder(fStructure);
	return unpack(structure, list);
    }

    /**
     * Collects one group's elements; the first becomes the parent, the second its first child, and
     * each later one the next sibling of the one before. For elements A, B, C: B becomes A's first
     * child and C becomes B's sibling.
     */
    private EAST unpack(StringBuilder structure, List list) {
	List treeChildren = new ArrayList();

	while (structure.length() != 0) {
	    if (structure.charAt(0) == '(') {
		structure.deleteCharAt(0);
		EAST nextMember = unpack(structure, list);
		treeChildren.add(nextMember);
	    } else if (structure.charAt(0) == '#') {
		structure.deleteCharAt(0);
		// A null entry still uses up its '#', so the list stays aligned with the structure, but it
		// adds no element to the group.
		if (list.get(0) != null) {
		    treeChildren.add(list.remove(0));
		} else {
		    list.remove(0);
		}
	    } else {
		// Consumes the closing character, so the caller continues right after this group.
		structure.deleteCharAt(0);
		break;
	    }
	}

	// A group with a single element is returned as it is, with no links added.
	if (treeChildren.size() == 1)
	    return (EAST) treeChildren.get(0);

	for (int i = 0; i < treeChildren.size(); i++) {
	    if (i != 0) {
		if (i == 1) {
		    ((EAST) treeChildren.get(0)).setFirstChild((AST) treeChildren.get(1));
		} else {
		    ((EAST) treeChildren.get(i - 1)).setNextSibling((AST) treeChildren.get(i));
		}
	    }
	}
	return (EAST) treeChildren.get(0);
    }

    @Override
    public String toString() {
	if (fStructure == null || fList == null)
	    return "Empty PackedTree!!!";

	StringBuilder result = new StringBuilder();
	result.append("Structure : ").append(fStructure).append("\n");
	result.append("Content : ").append(fList.toString());
	return result.toString();
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((fList == null) ? 0 : fList.hashCode());
	result = prime * result + ((fStructure == null) ? 0 : fStructure.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	PackedTree other = (PackedTree) obj;
	if (fList == null) {
	    if (other.fList != null)
		return false;
	} else if (!fList.equals(other.fList))
	    return false;
	if (fStructure == null) {
	    if (other.fStructure != null)
		return false;
	} else if (!fStructure.equals(other.fStructure))
	    return false;
	return true;
    }
}

/*
 * Holds three package-visible strings, name, kind and package, and is serializable with a fixed
 * version id.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;

public class MacroKey implements Serializable { 
  private static final long serialVersionUID = 1L;
   
  String fName;
  String fKind;  
  String fPackage;
   
  /**
   * Stores the arguments as given, with no null checks.
   */
  public MacroKey(String name,  String type, String packageName) { 
    fName = name;    
    fKind = type;
    fPackage = packageName;
  }
}

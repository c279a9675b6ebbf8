/*
 * Holds integer attribute ID constants, one per named attribute.
 */
package attrs;

public final class Attr {
  public static final int alpha = 2130968623;
  
  public static final int drawerLayoutStyle;
  
  public static final int elevation = 2130968986;
  
  public static final int font = 2130969072;
  
  public static final int fontProviderAuthority = 2130969074;
  
  public static final int fontProviderCerts = 2130969075;
  
  public static final int fontProviderFetchStrategy = 2130969076;
  
  public static final int fontProviderFetchTimeout = 2130969077;
  
  public static final int fontProviderPackage = 2130969078;
  
  public static final int fontProviderQuery = 2130969079;
  
  public static final int fontStyle = 2130969081;
  
  public static final int fontVariationSettings = 2130969082;
  
  public static final int fontWeight = 2130969083;
  
  public static final int ttcIndex = 2130969785;
  
  static {
    // Set in the static initializer rather than at the declaration, so unlike the other fields it
    // is not a compile-time constant; callers read its value from this class at run time instead
    // of having it copied into their own code.
    drawerLayoutStyle = 2130968978;
  }
}

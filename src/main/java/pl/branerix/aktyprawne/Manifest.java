/*
 * Exposes the package's custom permission name as a string constant.
 */
package pl.branerix.aktyprawne;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "pl.branerix.aktyprawne.permission.C2D_MESSAGE";
  }
}

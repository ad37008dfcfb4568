/*
 * Extends Fusion with requestFusion, which maps an int mode to an int.
 */
package app.fusion;

public interface Fusible<T> extends Fusion<T>{

  int requestFusion(int mode);
}

/*
 * Data binding property ids; only the catch-all id is defined.
 */
package by.garvenor.eatbybloodgroup;

// generated
public class BR {
  public static final int _all = 0;
}

/*
 * Holds a fixed table of three integer ids, shared statically.
 */
package app;

public final class ThemeColors {

  public static final int[] colorIds =
  {
    2130903105,
    2130903492,
    2130903731
  };
}

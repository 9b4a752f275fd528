/*
 * Gives each TimeFormat constant a switch case number from 1 to 3, indexed by its ordinal.
 */
package co.ixnovik.ixnovik.core.platform;

public final class TimeFormatSwitchMap {
  /**
   * Any ordinal left unassigned below would stay 0 and match no case.
   */
  public static final int[] $SwitchMap$co$ixnovik$ixnovik$core$platform$TimeFormatter$TimeFormat = new int[TimeFormat.values().length];

  static {
    $SwitchMap$co$ixnovik$ixnovik$core$platform$TimeFormatter$TimeFormat[TimeFormat.AM_PM.ordinal()] = 1;
    $SwitchMap$co$ixnovik$ixnovik$core$platform$TimeFormatter$TimeFormat[TimeFormat.ISO.ordinal()] = 2;
    $SwitchMap$co$ixnovik$ixnovik$core$platform$TimeFormatter$TimeFormat[TimeFormat.LOCAL.ordinal()] = 3;
  }
}

/*
 * Gives each Environment constant a switch case number from 1 to 4, indexed by the constant's
 * ordinal.
 */
package co.ixnovik.ixnovik.core;

import co.ixnovik.ixnovik.data.entity.Environment;

public final class EnvironmentSwitchMap {
  /**
   * Sized to the enum's constant count; an ordinal not set below would stay 0 and match no case.
   */
  public static final int[] $SwitchMap$co$ixnovik$ixnovik$data$entity$Environment = new int[Environment.values().length];

  static {
    $SwitchMap$co$ixnovik$ixnovik$data$entity$Environment[Environment.PRODUCTION.ordinal()] = 1;
    $SwitchMap$co$ixnovik$ixnovik$data$entity$Environment[Environment.STAGING.ordinal()] = 2;
    $SwitchMap$co$ixnovik$ixnovik$data$entity$Environment[Environment.TEST.ordinal()] = 3;
    $SwitchMap$co$ixnovik$ixnovik$data$entity$Environment[Environment.DEVELOPMENT.ordinal()] = 4;
  }
}

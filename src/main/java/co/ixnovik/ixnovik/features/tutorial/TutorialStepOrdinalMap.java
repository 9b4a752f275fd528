package co.ixnovik.ixnovik.features.tutorial;

public final class TutorialStepOrdinalMap {
  /**
   * The array is sized from TutorialType.values(), so adding steps needs no resize. Steps not
   * listed keep 0, which matches no case label.
   */
  public static final int[] $SwitchMap$co$ixnovik$ixnovik$features$tutorial$TutorialStep = new int[TutorialType.values().length];

  static {
    $SwitchMap$co$ixnovik$ixnovik$features$tutorial$TutorialStep[TutorialType.INSTANT_SCAN.ordinal()] = 1;
    $SwitchMap$co$ixnovik$ixnovik$features$tutorial$TutorialStep[TutorialType.WALL_READER.ordinal()] = 2;
    $SwitchMap$co$ixnovik$ixnovik$features$tutorial$TutorialStep[TutorialType.NFC_STICKER.ordinal()] = 3;
  }
}

/*
 * Holds a lookup table from Activity2 constants to case numbers 1 to 6, indexed by each constant's
 * ordinal, so a switch over those constants can jump to a numbered case.
 */
package app.data.eventlogs;

public final class ActionSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not assigned in the static block keeps the
     * default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$app$data$eventlogs$Action = new int[Activity2.values().length];

    static {
        $SwitchMap$app$data$eventlogs$Action[Activity2.OPEN_DOOR.ordinal()] = 1;
        $SwitchMap$app$data$eventlogs$Action[Activity2.ACTIVATION.ordinal()] = 2;
        $SwitchMap$app$data$eventlogs$Action[Activity2.SET_SCHEDULE.ordinal()] = 3;
        $SwitchMap$app$data$eventlogs$Action[Activity2.SET_TIME.ordinal()] = 4;
        $SwitchMap$app$data$eventlogs$Action[Activity2.DUMMY_MESSAGE.ordinal()] = 5;
        $SwitchMap$app$data$eventlogs$Action[Activity2.ENTER_CONFIG.ordinal()] = 6;
    }
}

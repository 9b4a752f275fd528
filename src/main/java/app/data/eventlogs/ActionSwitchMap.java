package app.data.eventlogs;

/**
 * Maps each Action ordinal to a switch case number from 1 to 6. Any Action not listed stays 0 and
 * matches no case.
 */
public final class ActionSwitchMap {
    public static final int[] $SwitchMap$app$data$eventlogs$Action = new int[Action.values().length];

    static {
        $SwitchMap$app$data$eventlogs$Action[Action.OPEN_DOOR.ordinal()] = 1;
        $SwitchMap$app$data$eventlogs$Action[Action.ACTIVATION.ordinal()] = 2;
        $SwitchMap$app$data$eventlogs$Action[Action.SET_SCHEDULE.ordinal()] = 3;
        $SwitchMap$app$data$eventlogs$Action[Action.SET_TIME.ordinal()] = 4;
        $SwitchMap$app$data$eventlogs$Action[Action.DUMMY_MESSAGE.ordinal()] = 5;
        $SwitchMap$app$data$eventlogs$Action[Action.ENTER_CONFIG.ordinal()] = 6;
    }
}

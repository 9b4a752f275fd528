/*
 * Lookup table for switches over Reason: DOOR_WONT_OPEN, DOOR_IS_UNRELIABLE, DOOR_IS_SLOW and
 * INVALID_KEYS map by ordinal to cases 1 to 4. Every other constant stays 0 and matches no case.
 */
package app.scan.factory;

import co.ixnovik.ixnovik.common.request.Reason;

public final class ReasonSwitchMap {
    public static final int[] $SwitchMap$co$ixnovik$ixnovik$common$request$Reason = new int[Reason.values().length];

    static {
        $SwitchMap$co$ixnovik$ixnovik$common$request$Reason[Reason.DOOR_WONT_OPEN.ordinal()] = 1;
        $SwitchMap$co$ixnovik$ixnovik$common$request$Reason[Reason.DOOR_IS_UNRELIABLE.ordinal()] = 2;
        $SwitchMap$co$ixnovik$ixnovik$common$request$Reason[Reason.DOOR_IS_SLOW.ordinal()] = 3;
        $SwitchMap$co$ixnovik$ixnovik$common$request$Reason[Reason.INVALID_KEYS.ordinal()] = 4;
    }
}

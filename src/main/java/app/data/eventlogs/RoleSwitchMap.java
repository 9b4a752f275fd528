/*
 * Maps three DeviceKind constants, USER, WALL_READER and NFC_STICKER, to case numbers 1, 2 and 3
 * by ordinal; every other kind stays at 0.
 */
package app.data.eventlogs;

import co.ixnovik.ixnovik.common.DeviceKind;

public final class RoleSwitchMap {
    public static final int[] $SwitchMap$co$ixnovik$ixnovik$common$Role = new int[DeviceKind.values().length];

    static {
        $SwitchMap$co$ixnovik$ixnovik$common$Role[DeviceKind.USER.ordinal()] = 1;
        $SwitchMap$co$ixnovik$ixnovik$common$Role[DeviceKind.WALL_READER.ordinal()] = 2;
        $SwitchMap$co$ixnovik$ixnovik$common$Role[DeviceKind.NFC_STICKER.ordinal()] = 3;
    }
}

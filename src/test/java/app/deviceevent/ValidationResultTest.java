/*
 * Builds a single kind of KeychainAccess: its keychain is valid from an hour before now to an hour
 * after, and its weekly schedule puts one chosen level in every hour. The test then calls
 * ValidationResult.create at chosen instants, and checks each invalid outcome by its list of
 * reason codes.
 */
package app.deviceevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.KeychainAccess;
import app.keychain.Key;
import app.keychain.Keychain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;

/** A key is valid only inside its keychain's dates and at an hour its weekly schedule opens. */
public class ValidationResultTest {
    private static final long HOUR = 3_600_000L;
    private final Date now = new Date();

    private KeychainAccess door(int level) {
        // Seven days of 24 entries all hold the given level, so the hour at which the test runs
        // never changes the outcome.
        List<List<Integer>> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            week.add(Collections.nCopies(24, level));
        }
        Keychain keychain = new Keychain("kc-1", "dom-1", "Office", "Staff", new Date(now.getTime() - HOUR), new Date(now.getTime() + HOUR),
                week, Collections.emptyList(), false);
        Key key = new Key("key-1", "kc-1", "dom-1", "Front door", 1, 2, false, "LOCK-1", "ev-1", "SN-1", "delegate-key", new byte[16], "2.0.0",
                "1.0.0", "1.0.0", "hw-1", "acc-1", Collections.singletonList(0), Collections.singletonList(3600), Collections.emptyList(), 1, false,
                false, null, true, false);
        return new KeychainAccess(keychain, key);
    }

    private static List<Integer> reasons(ValidationResult result) {
        // The cast fails the test if create returned a valid event.
        return ((InvalidDeviceEvent) result).getInvalidReasons();
    }

    @Test
    public void validityWindowAndScheduleDecideTheEvent() {
        assertTrue(ValidationResult.Companion.create(door(1), now) instanceof ValidDeviceEvent);
        // Two hours before now falls before the keychain's start, and two hours after falls after
        // its end; each gives exactly one reason.
        assertEquals(Collections.singletonList(302), reasons(ValidationResult.Companion.create(door(1), new Date(now.getTime() - 2 * HOUR))));
        assertEquals(Collections.singletonList(301), reasons(ValidationResult.Companion.create(door(1), new Date(now.getTime() + 2 * HOUR))));
        // With level 0 in every hour the dates still pass, but the schedule does not, which gives
        // a different single reason.
        assertEquals(Collections.singletonList(303), reasons(ValidationResult.Companion.create(door(0), now)));
    }
}

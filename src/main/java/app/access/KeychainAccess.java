/*
 * Answers when a keychain permits opening, and builds the time data sent to a device for the key
 * paired with it. The rules come from the keychain's security-level table, which holds one row of
 * hourly levels per weekday. That table is read either by StockholmClock weekday and hour or
 * flattened into hour-of-week indices of day * 24 + hour. The open mode, openIndefinitely or
 * openUntil, is set through setUnlimited or setOpenUntil. getCombined reads it to rewrite the
 * key's stop times, and buildPayload then encodes those according to the key's firmware version.
 */
package app.access;

import android.bluetooth.BluetoothDevice;

import app.keychain.Key;
import app.keychain.Keychain;
import app.time.StockholmClock;
import co.ixnovik.ixnovik.protocol.DeviceProtocol;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class KeychainAccess {
    private BluetoothDevice device;
    private final Keychain keychain;
    private final Key keychainInfo;
    /**
     * At most one open mode is active, since setUnlimited and setOpenUntil both call reset first.
     */
    private boolean openIndefinitely;
    private Date openUntil;
    /**
     * Reference time for the hour lookups, applyTimeLimit and the version 2 and 3 payloads; null
     * until setSecurityTime is called.
     */
    private Date baseDate;

    /**
     * Sets each positive entry to 1000 in place, e.g. [0, 30, 5] becomes [0, 1000, 1000].
     */
    private void capToMax(List<Integer> times) {
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).intValue() > 0) {
                times.set(i, 1000);
            }
        }
    }

    /**
     * Replaces each positive entry with the milliseconds from baseDate to date, when that span is
     * at most one day. For example, baseDate 10:00 and date 12:00 turn [0, 30] into [0, 7200000].
     * A date before baseDate gives a negative span, which passes the check and is written as is.
     */
    private void applyTimeLimit(List<Integer> times, Date date) {
        Date startDate = baseDate;
        long diff = date.getTime() - startDate.getTime();
        // Limits longer than one day are left unchanged
        if (diff > 86400000L) {
            return;
        }
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).intValue() > 0) {
                times.set(i, (int) diff);
            }
        }
    }

    /**
     * Level 1 approves opening with authentication, level 2 approves without it, and any other
     * level returns the SecurityAction as constructed. The row index is getDayOfWeek minus one.
     */
    public SecurityAction getAccessAt(Date date) {
        int oneWeek = StockholmClock.getDayOfWeek(date);
        int day = StockholmClock.getHourOfDay(date);
        SecurityAction securityAction = new SecurityAction();
        SecurityAction r = securityAction;
        int secLev = ((Integer) this.keychain.getSecurityLevel().get(oneWeek - 1).get(day)).intValue();
        if (secLev == 1) {
            r.setApprovedToOpen(true);
            r.setAuthenticationRequired(true);
        } else if (secLev == 2) {
            r.setApprovedToOpen(true);
            r.setAuthenticationRequired(false);
        }
        return r;
    }

    /**
     * requested needs at least existing.size() entries, since both lists are read with the same
     * index. In unlimited mode the requested values are not used; each existing value doubled is
     * sent instead, e.g. existing [5, 0] goes with [10, 0].
     */
    int computeOverrides(List<Integer> existing, List<Integer> requested) {
        int[] exist = new int[existing.size()];
        int[] req = new int[requested.size()];
        for (int i = 0; i < existing.size(); i++) {
            exist[i] = existing.get(i).intValue();
            req[i] = requested.get(i).intValue();
        }
        if (this.openIndefinitely) {
            int[] temp = new int[existing.size()];
            for (int i2 = 0; i2 < existing.size(); i2++) {
                temp[i2] = existing.get(i2).intValue() * 2;
            }
            return DeviceProtocol.getTerminalOverrides(exist, temp);
        }
        return DeviceProtocol.getTerminalOverrides(exist, req);
    }

    /**
     * Throws IllegalArgumentException unless the key's keychain id equals the keychain's id.
     */
    public KeychainAccess(Keychain key, Key delegate) {
        this.openIndefinitely = false;
        if (delegate.getKeychainId().equals(key.getId())) {
            this.keychain = key;
            this.keychainInfo = delegate;
        } else {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Key doesn't match keychain, expected keychain id [%1$s] but got [%2$s]", delegate.getKeychainId(), key.getId()));
        }
    }

    public int toIndex(int day, int hour) {
        return (day * 24) + hour;
    }

    /**
     * Forward distance from the first day and hour to the second, wrapping past the end of the
     * week. For example, index 166 (day 6, hour 22) to index 1 gives 168 - 165 = 3, and equal
     * indices give 0.
     */
    public int weekHoursBetween(int start, int to, int end, int from) {
        int startIndex = toIndex(start, to);
        int endIndex = toIndex(end, from);
        // Wrap around the 168 hours of a week
        if (startIndex > endIndex) {
            return 168 - Math.abs(endIndex - startIndex);
        }
        return endIndex - startIndex;
    }

    /**
     * Counts hours from the current one until today's row reaches level 1, so it gives 0 if the
     * current hour is level 1. If the row ends first, it returns 24: hour 20 with no level 1 in
     * hours 20 to 23 counts 4, which equals 24 - 20, so the result is 24.
     */
    public int hoursUntilAllowed() {
        int oneWeek = StockholmClock.getDayOfWeek(this.baseDate);
        int day = StockholmClock.getHourOfDay(this.baseDate);
        List<Integer> securityLevelForDay = (List) this.keychain.getSecurityLevel().get(oneWeek - 1);
        int diffToNextOpening = 0;
        int i = day;
        while (i < securityLevelForDay.size() && ((Integer) securityLevelForDay.get(i)).intValue() != 1) {
            i++;
            diffToNextOpening++;
        }
        if (diffToNextOpening == securityLevelForDay.size() - day) {
            return 24;
        }
        return diffToNextOpening;
    }

    /**
     * Hours, wrapping across the week, from the current hour to the next level-1 hour found by
     * findNextAccess; 0 when the current hour is level 1.
     */
    public int hoursToNextSlot() {
        int oneWeek = StockholmClock.getDayOfWeek(this.baseDate);
        int day = StockholmClock.getHourOfDay(this.baseDate);
        int nextAccess = findNextAccess(toIndex(oneWeek - 1, day));
        return weekHoursBetween(oneWeek - 1, day, getDay(nextAccess), getHour(nextAccess));
    }

    public Date getBaseDate() {
        return this.baseDate;
    }

    public Date getSecurityTime() {
        return getBaseDate();
    }

    public boolean isSecure() {
        return this.keychainInfo.getBeaconEnabled();
    }

    /**
     * Firmware 3.x answers with extended replies, so the whole reply message is logged.
     */
    public boolean hasExtendedResponse() {
        return this.keychainInfo.getArmFirmwareVersion().startsWith("3");
    }

    public boolean isDormakabaVersion() {
        return "0.0.1-dormakaba".equals(this.keychainInfo.getArmFirmwareVersion());
    }

    /**
     * Bounds are strict, so the exact start or expiration instant gives false, although
     * getViolations reports no date code for that instant.
     */
    public boolean isAccessibleAt(Date when) {
        return when.after(this.keychain.getStartDate()) && when.before(this.keychain.getExpirationDate()) && getAccessAt(when).isApprovedToOpen();
    }

    public boolean isSameAs(KeychainAccess other) {
        return this.keychainInfo.getId().equals(other.keychainInfo.getId()) && this.keychain.getId().equals(other.keychain.getId());
    }

    public void reset() {
        this.openIndefinitely = false;
        this.openUntil = null;
    }

    /**
     * Counts hours backwards from the current one while today's level is not 1. It gives 0 if the
     * current hour is level 1, otherwise the distance back to the nearest earlier level-1 hour
     * today, or hour + 1 if there is none (hour 3 with none in hours 0 to 3 gives 4).
     */
    public int hoursBeforeAccess() {
        int oneWeek = StockholmClock.getDayOfWeek(this.baseDate);
        int day = StockholmClock.getHourOfDay(this.baseDate);
        List<Integer> securityLevelForDay = (List) this.keychain.getSecurityLevel().get(oneWeek - 1);
        int diffToNextClosing = 0;
        int i = day;
        while (i >= 0 && ((Integer) securityLevelForDay.get(i)).intValue() != 1) {
            i--;
            diffToNextClosing++;
        }
        return diffToNextClosing;
    }

    public int getDay(int hourOfWeek) {
        return hourOfWeek / 24;
    }

    public void onFlagChanged(boolean isFlagged) {
    }

    public BluetoothDevice getBleDevice() {
        return this.device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getHour(int hourOfWeek) {
        return hourOfWeek % 24;
    }

    public void setUnlimited() {
        reset();
        this.openIndefinitely = true;
    }

    /**
     * A null termin leaves no open mode set, as after reset.
     */
    public void setOpenUntil(Date termin) {
        reset();
        this.openUntil = termin;
    }

    public void setSecurityTime(Date openFromDate) {
        this.baseDate = openFromDate;
    }

    /**
     * The first matching check decides. Unlimited mode is OK, and a missing openUntil throws. Then
     * expiry is tested, then the one-day limit and the past, both measured from the wall clock
     * rather than baseDate. For example, an openUntil two days ahead that is also after expiration
     * reports KEYCHAIN_EXPIRES_BEFORE_SELECTED, not EXCEEDS_LIMIT.
     */
    public AccessStatus validateOpenUntil() {
        if (this.openIndefinitely) {
            return AccessStatus.OK;
        }
        if (this.openUntil == null) {
            throw new IllegalStateException("openUntilPayload is null");
        }
        if (this.openUntil.after(this.keychain.getExpirationDate())) {
            return AccessStatus.KEYCHAIN_EXPIRES_BEFORE_SELECTED;
        }
        if (this.openUntil.getTime() > System.currentTimeMillis() + 86400000L) {
            return AccessStatus.EXCEEDS_LIMIT;
        }
        if (this.openUntil.before(new Date())) {
            return AccessStatus.SELECTED_TIME_HAS_PASSED;
        }
        return AccessStatus.OK;
    }

    /**
     * True when some hour from now to the end of a 24-entry row is level 1.
     */
    public boolean isAccessible() {
        int diffToNextOpening = hoursUntilAllowed();
        return diffToNextOpening < 24;
    }

    /**
     * True exactly when the current hour's level is not 1, the only case where hoursBeforeAccess
     * returns more than 0.
     */
    public boolean isOpenNow() {
        int i = hoursBeforeAccess();
        return i > 0;
    }

    /**
     * Concatenates the rows in day order, so with 24-entry rows each hour sits at toIndex(day,
     * hour).
     */
    public List<Integer> getAllLevels() {
        List<Integer> levels = new LinkedList<>();
        for (List<Integer> day : this.keychain.getSecurityLevel()) {
            levels.addAll(day);
        }
        return levels;
    }

    /**
     * Returns the first level-1 index at or after startTime, else the first one before it, else
     * -1. For example, startTime 166 with level 1 only at index 1 returns 1 from the second pass.
     */
    public int findNextAccess(int startTime) {
        int nextAccess = -1;
        List<Integer> allHours = getAllLevels();
        int i = startTime;
        while (true) {
            if (i >= allHours.size()) {
                break;
            }
            if (allHours.get(i).intValue() == 1) {
                nextAccess = i;
                break;
            }
            i++;
        }
        if (nextAccess == -1) {
            for (int i2 = 0; i2 < startTime; i2++) {
                if (allHours.get(i2).intValue() == 1) {
                    return i2;
                }
            }
        }
        return nextAccess;
    }

    public String getAccessId() {
        return this.keychainInfo.getAccessId();
    }

    public String getKeyId() {
        return this.keychainInfo.getKeychainId();
    }

    public List<Long> getActivationStartTimes() {
        List<Integer> times = new LinkedList(this.keychainInfo.getTerminalActivationStartTimes());
        List<Long> seg = new LinkedList<>();
        for (Integer time : times) {
            seg.add(Long.valueOf(time.longValue()));
        }
        return seg;
    }

    /**
     * Skips as many entries of getCombined as the key has start times, which leaves the stop times
     * after the open-mode adjustment.
     */
    public List<Long> getActivationStopTimes() {
        List<Integer> combined = getCombined();
        List<Integer> seg2 = combined.subList(this.keychainInfo.getTerminalActivationStartTimes().size(), combined.size());
        List<Long> result = new LinkedList<>();
        for (Integer time : seg2) {
            result.add(Long.valueOf(time.longValue()));
        }
        return result;
    }

    /**
     * Works on copies, so the adjustment does not write into the key's lists. A valid openUntil
     * limits the stop times, unlimited mode caps them, and an invalid openUntil leaves them raw.
     * The null check keeps validateOpenUntil from throwing. The result is the start times followed
     * by the stop times.
     */
    public List<Integer> getCombined() {
        List<Integer> startTimes = new LinkedList(this.keychainInfo.getTerminalActivationStartTimes());
        List<Integer> stopTimes = new LinkedList(this.keychainInfo.getTerminalActivationStopTimes());
        if (this.openUntil != null && validateOpenUntil() == AccessStatus.OK) {
            applyTimeLimit(stopTimes, this.openUntil);
        } else if (this.openIndefinitely) {
            capToMax(stopTimes);
        }
        List<Integer> times = new LinkedList<>();
        times.addAll(startTimes);
        times.addAll(stopTimes);
        return times;
    }

    public String getSerial() {
        return this.keychainInfo.getBleName();
    }

    public String getBleName() {
        return getSerial();
    }

    /**
     * The isDormakabaVersion check must come first, because that version string also begins with
     * 0; it returns a fixed four-byte array. Otherwise the first character picks the builder, so
     * "10.2" takes the 1 branch, and any other version returns null. hasAuth is used only by the 3
     * branch.
     */
    public byte[] buildPayload(boolean hasAuth) {
        List<Integer> times = getCombined();
        if (isDormakabaVersion()) {
            byte[] ints = new byte[4];
            ints[0] = 1;
            ints[1] = 3;
            ints[2] = 3;
            ints[3] = 7;
            return ints;
        }
        // The payload format depends on the major firmware version
        if (this.keychainInfo.getArmFirmwareVersion().startsWith("0")) {
            return DeviceProtocol.buildConfigMessage(this.keychainInfo.getDelegateKey(), times);
        }
        if (this.keychainInfo.getArmFirmwareVersion().startsWith("1")) {
            return DeviceProtocol.buildEncryptedMessage(this.keychainInfo.getDelegateKey(), times, this.keychainInfo.getAesKey());
        }
        if (this.keychainInfo.getArmFirmwareVersion().startsWith("2")) {
            return DeviceProtocol.buildDelegatePackage(this.keychainInfo.getArmFirmwareVersion(), this.keychainInfo.getArmBootloaderVersion(), this.keychainInfo.getBleFirmwareVersion(), this.keychainInfo.getDelegateKey(), times, this.keychainInfo.getAesKey(), this.baseDate);
        }
        if (this.keychainInfo.getArmFirmwareVersion().startsWith("3")) {
            // Entries 7 to 13, which are the adjusted stop times when the key has seven start
            // times; with fewer than 14 entries subList throws.
            List<Integer> openIndefinitely = times.subList(7, 14);
            // The raw stop times go in as existing and the adjusted ones as requested.
            int overrides = computeOverrides(this.keychainInfo.getTerminalActivationStopTimes(), openIndefinitely);
            return DeviceProtocol.buildDelegatePackageWithOptions(this.keychainInfo.getArmFirmwareVersion(), this.keychainInfo.getArmBootloaderVersion(), this.keychainInfo.getBleFirmwareVersion(), this.keychainInfo.getDelegateKey(), times, overrides, this.keychainInfo.getAesKey(), this.baseDate, hasAuth);
        }
        return null;
    }

    public String getDisplayName() {
        return this.keychainInfo.getName();
    }

    public String getCode() {
        return this.keychainInfo.getDomainId();
    }

    public String getDomainName() {
        return this.keychain.getDomainName();
    }

    /**
     * Collects every failing check instead of stopping at the first, so an empty list means the
     * date passed all three.
     */
    public List<AccessErrorCode> getViolations(Date date) {
        List<AccessErrorCode> reasons = new LinkedList<>();
        if (date.before(this.keychain.getStartDate())) {
            reasons.add(AccessErrorCode.ACCESS_NOT_VALID_YET);
        }
        if (date.after(this.keychain.getExpirationDate())) {
            reasons.add(AccessErrorCode.ACCESS_EXPIRED);
        }
        if (!getAccessAt(date).isApprovedToOpen()) {
            reasons.add(AccessErrorCode.INVALID_SECURITY_LEVEL);
        }
        return reasons;
    }

    public String getHardwareId() {
        return this.keychainInfo.getHardwareId();
    }

    public Key getKeychainInfo() {
        return this.keychainInfo;
    }

    public Keychain getKeychain() {
        return this.keychain;
    }

    public Date getValidUntil() {
        return this.keychain.getExpirationDate();
    }

    public Date getValidFrom() {
        return this.keychain.getStartDate();
    }

    public Date getKeychainStartDate() {
        return getValidFrom();
    }

    public Date getKeychainExpirationDate() {
        return getValidUntil();
    }

    public LogIdentification getLogIdentification() {
        return new LogIdentification(this.keychainInfo.getEventId(), this.keychainInfo.getDeviceSerialNumber(), this.keychain.getId());
    }
}

/*
 * Data-binding variable ids as int constants, each name with its own value; the numbers skip 4,
 * 13, 14, 19 and 20. Being static final, the values are copied into the code that uses them when
 * it is built, so a changed value here only takes effect once that code is rebuilt too.
 */
package co.ixnovik.ixnovik;

/** Ids of the data-binding variables, as the data-binding compiler writes them; the bindings' setVariable switches on them. */
public class BR {
    /**
     * Id 0 means every property at once: BaseObservable.notifyChange reports field id 0, and
     * listeners treat it as a change of all variables.
     */
    public static final int _all = 0;
    public static final int item = 1;
    public static final int buttonText = 2;
    public static final int host = 3;
    public static final int name = 5;
    public static final int prefix = 6;
    public static final int accessStart = 7;
    public static final int loading = 8;
    public static final int empty = 9;
    public static final int clickHandler = 10;
    public static final int refreshing = 11;
    public static final int title = 12;
    public static final int clickListener = 15;
    public static final int backClickListener = 16;
    public static final int cancelClickListener = 17;
    public static final int confirmClickListener = 18;
    public static final int saveClickListener = 21;
    public static final int locationHandler = 22;
    public static final int username = 23;
    public static final int minLength = 24;
    public static final int subtitle = 25;
    public static final int headerViewModel = 26;
    public static final int reason = 27;
    public static final int unlockEnabled = 28;
    public static final int accepted = 29;
    public static final int connected = 30;
    public static final int accessExpiration = 31;
    public static final int connectionState = 32;
    public static final int description = 33;
    public static final int message = 34;
    public static final int enabled = 35;
    public static final int password = 36;
    public static final int viewModel = 37;
    public static final int busy = 38;
    public static final int doorName = 39;
    public static final int text = 40;
    public static final int presenter = 41;
    public static final int homeHandler = 42;
    public static final int unknownFlag = 43;
}

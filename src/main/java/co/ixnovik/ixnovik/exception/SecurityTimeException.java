/*
 * Checked exception with the fixed message "No security time".
 */
package co.ixnovik.ixnovik.exception;

public class SecurityTimeException extends Exception {
    public SecurityTimeException() {
        super("No security time");
    }
}

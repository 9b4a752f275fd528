/*
 * A checked exception with no message or fields, so only its type carries meaning.
 */
package co.ixnovik.ixnovik.exception;

public class BeanConnectFailedException extends Exception {
}

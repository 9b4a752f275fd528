/*
 * Checked exception that carries no message or extra state.
 */
package co.ixnovik.ixnovik.exception;

public class BeanDiscoveryException extends Exception {
}

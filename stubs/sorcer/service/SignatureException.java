package sorcer.service;

/**
 * Stand-in for the framework's SignatureException.
 */
public class SignatureException extends Exception {
}

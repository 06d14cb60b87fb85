package sorcer.service;

/**
 * Stand-in for the framework's ExertionException.
 */
public class ExertionException extends Exception {

    public ExertionException(Throwable cause) {
        super(cause);
    }
}

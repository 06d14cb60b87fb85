package sorcer.service;

/**
 * Stand-in for the framework's ContextException.
 */
public class ContextException extends Exception {

    public ContextException(String message) {
        super(message);
    }

    public ContextException(Throwable cause) {
        super(cause);
    }
}

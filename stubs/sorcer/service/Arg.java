package sorcer.service;

import java.io.Serializable;

/**
 * Stand-in for the framework's exertion argument type.
 */
public interface Arg extends Serializable {
}

package sorcer.service;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the framework's service context: values under paths, each marked with a data type.
 */
public interface Context extends Serializable {

    void putValue(String path, Object value, String dataType);

    List<Object> getMarkedValues(String dataType);
}

package sorcer.core.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sorcer.service.Context;

/**
 * Stand-in for the framework's service context.
 */
public class ServiceContext implements Context {

    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, String> dataTypes = new LinkedHashMap<>();

    public ServiceContext(String name, String subject) {
        this.name = name + ": " + subject;
    }

    public void putValue(String path, Object value, String dataType) {
        values.put(path, value);
        dataTypes.put(path, dataType);
    }

    public List<Object> getMarkedValues(String dataType) {
        List<Object> marked = new ArrayList<>();
        dataTypes.forEach((path, type) -> {
            if (type.equals(dataType)) {
                marked.add(values.get(path));
            }
        });
        return marked;
    }

    public String toString() {
        return name + " " + values;
    }
}

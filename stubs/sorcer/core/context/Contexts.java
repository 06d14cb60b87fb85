package sorcer.core.context;

import java.util.List;

import sorcer.service.Context;

/**
 * Stand-in for the framework's context helpers; a path starts with its direction, in/ or out/.
 */
public class Contexts {

    public static void putInValue(Context context, String path, Object value, String dataType) {
        context.putValue(path, value, dataType);
    }

    public static void putOutValue(Context context, String path, Object value, String dataType) {
        putInValue(context, path, value, dataType);
    }

    public static List<Object> getMarkedValues(Context context, String dataType) {
        return context.getMarkedValues(dataType);
    }
}

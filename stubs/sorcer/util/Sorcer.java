package sorcer.util;

/**
 * Stand-in for the framework's environment, whose home is the sorcer.home property.
 */
public class Sorcer {

    public static String getActualName(String name) {
        return name;
    }

    public static String getHome() {
        return System.getProperty("sorcer.home");
    }

    /** Sets the RMI codebase to the jars under the home's lib folder. */
    public static void setCodeBase(String[] jars) {
        String codebase = "";
        for (String jar : jars) {
            codebase += " file:" + getHome() + "/lib/" + jar;
        }
        System.setProperty("java.rmi.server.codebase", codebase.trim());
    }
}

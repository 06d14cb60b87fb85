package sorcer.util;

import java.io.File;

/**
 * Stand-in for the framework's operating system and file helpers.
 */
public class GenericUtil {

    private static final String os = System.getProperty("os.name");

    public static boolean isLinux() {
        return os.startsWith("Linux");
    }

    public static boolean isMac() {
        return os.startsWith("Mac");
    }

    public static boolean isWindows() {
        return os.startsWith("Windows");
    }

    public static void deleteFilesAndSubDirs(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteFilesAndSubDirs(files[i]);
            files[i].delete();
        }
    }
}

package engineering.core;

import java.io.File;

/**
 * Folder of the engineering applications and their shared data types.
 */
public interface EngineeringDataFormats {

    /**
     * A relative path, so it resolves against the JVM's working directory.
     */
    File engAppsDir = new File("apps");

    String engineeringMachAltSumFileDT = "Mach altitude summary";
}

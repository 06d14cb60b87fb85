/*
 * Runs an external AERO2S program on the first context value marked as AERO2S input. If a Mach
 * altitude summary is also marked, the first one is passed as an extra argument. The program runs
 * in the input file's folder, and this method blocks until it exits. On success it records the
 * URLs of the expected output files back into the same context, which it returns. The executable's
 * path comes from the aero2s.exec system property.
 */
package engineering.provider.aero2s;

import engineering.core.EngineeringDataFormats;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import sorcer.core.context.Contexts;
import sorcer.service.Context;
import sorcer.service.ContextException;

/**
 * Provider that runs the AERO2S program on the files marked in a context and marks its output files.
 */
public class Aero2sProviderImpl implements Aero2sRemoteInterface, EngineeringDataFormats {

    /**
     * Callers and later steps find values by these data type marks, not by their paths.
     */
    public static final String aero2sInputDT = "AERO2S input";
    public static final String aero2sOutputDT = "AERO2S output";
    public static final String aero2sOutputDragPolarFileDT = "AERO2S drag polar";

    public Context executeAero2s(Context context) throws ContextException {
        // At least one input must be marked, and only the first is used. It must be a file: URL,
        // since a value of another type fails with an unwrapped ClassCastException.
        List<Object> inputs = Contexts.getMarkedValues(context, aero2sInputDT);
        if (inputs.isEmpty()) {
            throw new ContextException("no value marked " + aero2sInputDT);
        }
        // This list may be empty; in that case the program gets no summary argument and no drag
        // polar output is recorded.
        List<Object> machAlt = Contexts.getMarkedValues(context, engineeringMachAltSumFileDT);
        try {
            File input = new File(((URL) inputs.get(0)).toURI());
            File dir = input.getParentFile();
            // The input is passed by bare name because the working directory is its folder, so
            // /scratch/wing.in gives [exec, "wing.in"]. If aero2s.exec is unset, List.of throws
            // NullPointerException.
            List<String> command = new ArrayList<>(List.of(System.getProperty("aero2s.exec"), input.getName()));
            if (!machAlt.isEmpty()) {
                // The summary gets its full path because it need not sit in the input's folder.
                command.add(new File(((URL) machAlt.get(0)).toURI()).getPath());
            }
            // The program writes its output files into the input's folder.
            if (new ProcessBuilder(command).directory(dir).inheritIO().start().waitFor() != 0) {
                throw new ContextException("AERO2S failed on " + input);
            }
            // The output names are fixed, and the files are not checked to exist before their URLs
            // are recorded.
            Contexts.putOutValue(context, "out/value/AERO2S/OUTPUT/MAIN",
                    new File(dir, "aero2s.out").toURI().toURL(), aero2sOutputDT);
            if (!machAlt.isEmpty()) {
                // The drag polar output is recorded only when a summary file was passed to the
                // program.
                Contexts.putOutValue(context, "out/value/AERO2S/OUTPUT/DRAGPOLAR",
                        new File(dir, "dragpolar.out").toURI().toURL(), aero2sOutputDragPolarFileDT);
            }
        } catch (IOException | URISyntaxException | InterruptedException e) {
            // I/O, URI and wait failures all reach the caller as one ContextException carrying the
            // cause.
            throw new ContextException(e);
        }
        return context;
    }
}

package sorcer.core.requestor;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Assert;
import org.w3c.dom.Element;

import sorcer.core.context.Contexts;
import sorcer.service.Context;
import sorcer.util.Sorcer;

/**
 * Stand-in for the framework's base of testers: starts providers in this JVM on an RMI registry
 * and compares their marked output files with truth files.
 */
public class SorcerTester {

    /** System property naming the tester's properties file. */
    public static final String R_PROPERTIES_FILENAME = "requestor.properties.file";

    protected static final Logger logger = Logger.getLogger(SorcerTester.class.getName());
    protected static SorcerTester tester;
    protected static File iGridHome = new File(Sorcer.getHome());

    private static Registry registry;
    private static final List<Remote> providers = new ArrayList<>();

    /** Loads the tester's properties file into the system properties. */
    public void init(String[] args) throws IOException {
        try (FileReader in = new FileReader(System.getProperty(R_PROPERTIES_FILENAME))) {
            System.getProperties().load(in);
        }
    }

    protected static File getScratchDir() {
        return new File("target", "scratch");
    }

    /** Creates the class that each run file names and binds it under its name. */
    protected static void startProvidersAndModels(String[] names, File[] runFiles, File scratchDir)
            throws Exception {
        registry = LocateRegistry.createRegistry(Integer.getInteger("provider.registry.port"));
        for (int i = 0; i < names.length; i++) {
            Element property = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(runFiles[i]).getElementsByTagName("property").item(0);
            Remote provider = (Remote) Class.forName(property.getAttribute("value"))
                    .getDeclaredConstructor().newInstance();
            providers.add(provider);
            registry.rebind(names[i], UnicastRemoteObject.exportObject(provider, 0));
            logger.info("started " + names[i]);
        }
    }

    protected static void destroyProviders() throws IOException {
        for (Remote provider : providers) {
            UnicastRemoteObject.unexportObject(provider, true);
        }
        providers.clear();
        if (registry != null) {
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    protected static URL copyFileToScratchAndGetUrl(File file, File scratchDir) throws IOException {
        File copy = new File(scratchDir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy.toURI().toURL();
    }

    /** Fails unless some value is marked dataType and each such file in scratch equals its truth file. */
    protected static void assertFilesWithMarkedValue(Context context, File scratchDir, String truthDir,
            String dataType) throws IOException {
        List<Object> marked = Contexts.getMarkedValues(context, dataType);
        Assert.assertFalse("no value marked " + dataType, marked.isEmpty());
        for (Object value : marked) {
            String name = new File(((URL) value).getPath()).getName();
            Assert.assertEquals(name, Files.readString(new File(truthDir, name).toPath()),
                    Files.readString(new File(scratchDir, name).toPath()));
        }
    }
}

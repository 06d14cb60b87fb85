/*
 * JUnit integration test that starts an AERO2S engineering provider through SORCER. It sends the
 * provider input files, as URLs inside a service context, by way of a network task, then compares
 * the returned output files with truth data for the current operating system. The static block
 * sets security, property and codebase settings and picks the truth directory. setUpOnce then
 * builds the shared tester, empties the scratch directory, checks the truth directory and launches
 * the provider from its Ant run file. cleanup destroys the provider once all tests are done.
 */
package junit.engineering.aero2s;

import engineering.core.EngineeringDataFormats;
import engineering.provider.aero2s.Aero2sProviderImpl;
import engineering.provider.aero2s.Aero2sRemoteInterface;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.rmi.RMISecurityManager;

import net.jini.core.transaction.TransactionException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import sorcer.core.context.Contexts;
import sorcer.core.context.ServiceContext;
import sorcer.core.exertion.NetTask;
import sorcer.core.requestor.SorcerTester;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.Context;
import sorcer.service.ContextException;
import sorcer.service.ExertionException;
import sorcer.service.SignatureException;
import sorcer.util.GenericUtil;
import sorcer.util.Sorcer;

public class Aero2sTester extends SorcerTester implements EngineeringDataFormats {

    /**
     * The same resolved name is used both to start the provider and to address it in each
     * NetSignature, so the two stay in step.
     */
    private static String providerName = Sorcer.getActualName("Engineering-Aero2s");

    private static File engAppHome = new File(engAppsDir, "aero2s");
    private static File providerHome = new File(engAppHome, "provider");
    private static File providerBin = new File(providerHome, "bin");
    /**
     * The remote method invoked on Aero2sRemoteInterface; it also forms the task name, giving
     * "RunexecuteAero2s".
     */
    private static String providerService = "executeAero2s";
    private static Class<?> providerInterface = Aero2sRemoteInterface.class;
    private static File providerRunAntFile = new File(providerBin, "aero2s-prv-run.xml");

    private static File testerHome = new File(engAppHome, "tester");
    private static File testerConfigs = new File(testerHome, "configs");
    private static File testerData = new File(testerHome, "data");

    /**
     * Must equal this class's fully qualified name, because setUpOnce instantiates it by
     * reflection; renaming the class without updating this string breaks setup.
     */
    private static String thisClassName = "junit.engineering.aero2s.Aero2sTester";

    /**
     * Assigned in the static block, then wiped and recreated in setUpOnce; both tests write into
     * it.
     */
    private static File testerScratch = null;

    /**
     * Stays null on an operating system that none of the checks match, which setUpOnce rejects
     * with an assertion. The checks are separate ifs, so if more than one matched, the last
     * assignment would win.
     */
    private static File truthDir = null;

    static {
        // The policy file and RMI security manager are set here, before any remote call, because
        // the static block runs ahead of setUpOnce.
        System.setProperty("java.security.policy", iGridHome.getAbsolutePath()+"/configs/policy.all");
        System.setSecurityManager(new RMISecurityManager());
        // Points the inherited requestor properties key at this tester's own properties file.
        System.setProperty(R_PROPERTIES_FILENAME, testerConfigs.getAbsolutePath() + "/aero2s-tester.properties");
        System.setProperty("iGrid.home", iGridHome.getAbsolutePath());
        System.setProperty("doc.root.dir", Sorcer.getHome()+File.separator+"data");
        testerScratch  = getScratchDir();
        // Jars named here form the codebase that remote peers use to download classes.
        Sorcer.setCodeBase(new String[]{"sorcer-prv-dl.jar", "aero2s-dl.jar"});
        if (GenericUtil.isLinux()){
            truthDir = new File(testerData, "linux64");
        }
        if (GenericUtil.isMac()) {
            truthDir = new File(testerData, "mac64");
        }
        if (GenericUtil.isWindows()) {
            truthDir = new File(testerData, "win64");
        }
    }

    @BeforeClass
    public static void setUpOnce() throws Exception {

        // Creates an instance and stores it in the inherited static tester field so that init can
        // run once for the whole class.
        tester = (SorcerTester) Class.forName(thisClassName).newInstance();
        tester.init(new String[0]);
        // Deleting and then recreating the directory gives each run an empty scratch area, so
        // stale outputs cannot satisfy the later assertions.
        GenericUtil.deleteFilesAndSubDirs(testerScratch);
        testerScratch.mkdirs();
        Assert.assertTrue("problem with truthDir, null.", truthDir != null);
        Assert.assertTrue("problem with truthDir, can't read "+ truthDir.getAbsolutePath()+".", truthDir.canRead());

        // Provider names and Ant files are paired by index, so both arrays must keep the same
        // length and order.
        startProvidersAndModels(new String[]{providerName}, new File[]{providerRunAntFile}, testerScratch);
    }

    @AfterClass
    public static void cleanup() throws Exception {
        destroyProviders();
    }

    /**
     * Test an AERO2S evaluation
     *
     * @throws ContextException
     * @throws TransactionException
     * @throws ExertionException
     * @throws IOException
     * @throws SignatureException
     */
    @Test
    public void testAero2s() throws ContextException,
            TransactionException, ExertionException, IOException, SignatureException {
        File exampleInput = new File(testerData, "example.inp");
        logger.info("exampleInput = " + exampleInput.getAbsolutePath());
        // The input is copied into scratch and passed as a URL, so the provider reads the copy
        // rather than the checked-in test data.
        URL exampleUrl = copyFileToScratchAndGetUrl(exampleInput, testerScratch);
        Context context = new ServiceContext("Tester Context", "Tester Context");
        // The path key and the input data type from Aero2sProviderImpl mark the entry that the
        // provider looks for.
        Contexts.putInValue(context, "in/value/AERO2S/INPUT/MAIN", exampleUrl, Aero2sProviderImpl.aero2sInputDT);
        NetSignature method = new NetSignature(providerService,
                providerInterface, providerName);
        NetTask task = new NetTask("Run" + providerService, "Task to run "+providerName, method);
        task.setContext(context);
        logger.info("going to exert()...");
        // exert returns a task, which may be a different object; it is reassigned so the context
        // read next is the one holding the provider's results.
        task = task.exert(new Arg[0]);
        logger.info("Returned Task after exert: " + task);
        context = task.getContext();
        logger.info("context = " + context);
        // Checks the files in the context that are marked with the output data type against
        // same-named files in the truth directory.
        assertFilesWithMarkedValue(context, testerScratch, truthDir.getAbsolutePath(), Aero2sProviderImpl.aero2sOutputDT);
        cleanUpScracthInfo(testerScratch, context);
    }


    /**
     * Test an AERO2S drag polar evaluation
     *
     * @throws ContextException
     * @throws TransactionException
     * @throws ExertionException
     * @throws IOException
     * @throws SignatureException
     */
    @Test
    public void testAero2sDragPolar() throws ContextException,
            TransactionException, ExertionException, IOException, SignatureException {
        File exampleInput = new File(testerData, "example.inp");
        logger.info("exampleInput = " + exampleInput.getAbsolutePath());
        URL exampleUrl = copyFileToScratchAndGetUrl(exampleInput, testerScratch);
        File machAlt = new File(testerData, "MachAltitudeSummary.txt");
        logger.info("machAlt = " + machAlt.getAbsolutePath());
        URL machAltUrl = copyFileToScratchAndGetUrl(machAlt, testerScratch);
        Context context = new ServiceContext("Tester Context", "Tester Context");
        Contexts.putInValue(context, "in/value/AERO2S/INPUT/MAIN", exampleUrl, Aero2sProviderImpl.aero2sInputDT);
        // Adds a second input, the Mach/altitude summary, under its own key and data type; this
        // test then checks drag polar output instead of the plain output.
        Contexts.putInValue(context, "in/value/AERO2S/INPUT/MACHnALT", machAltUrl, Aero2sProviderImpl.engineeringMachAltSumFileDT);
        NetSignature method = new NetSignature(providerService,
                providerInterface, providerName);
        NetTask task = new NetTask("Run" + providerService, "Task to run "+providerName, method);
        task.setContext(context);
        logger.info("going to exert()...");
        task = task.exert(new Arg[0]);
        logger.info("Returned Task after exert: " + task);
        context = task.getContext();
        logger.info("context = " + context);
        assertFilesWithMarkedValue(context, testerScratch, truthDir.getAbsolutePath(), Aero2sProviderImpl.aero2sOutputDragPolarFileDT);
        // The hook does nothing here; subclasses may override it to remove further scratch files
        // named in the context.
        cleanUpScracthInfo(testerScratch, context);
    }


    /**
     * Hook to allow derived classes to clean up scratch dir as need be
     * for cleaning up other files in scratch based on context
     *
     * @param scratchDir the scratch directory
     * @param context
     * @throws ContextException
     */
    protected void cleanUpScracthInfo(File scratchDir, Context context) throws ContextException {
    }

}

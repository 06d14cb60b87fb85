/*
 * Checks that executeAero2s throws ContextException for a context with nothing marked as AERO2S
 * input. It calls the provider directly, so no registry or external program is needed.
 */
package junit.engineering.aero2s;

import engineering.provider.aero2s.Aero2sProviderImpl;

import org.junit.Test;

import sorcer.core.context.ServiceContext;
import sorcer.service.ContextException;

/**
 * JUnit test of the Aero2s provider's error path.
 */
public class Aero2sProviderTest {

    @Test(expected = ContextException.class)
    public void testNoInputMarked() throws ContextException {
        new Aero2sProviderImpl().executeAero2s(new ServiceContext("Tester Context", "Tester Context"));
    }
}

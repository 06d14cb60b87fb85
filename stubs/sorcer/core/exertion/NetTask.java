package sorcer.core.exertion;

import java.lang.reflect.InvocationTargetException;
import java.rmi.registry.LocateRegistry;

import net.jini.core.transaction.TransactionException;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.Context;
import sorcer.service.ExertionException;

/**
 * Stand-in for the framework's task: calls its selector with its context on the provider bound
 * under the signature's name in the registry that the tester's properties name.
 */
public class NetTask {

    private final NetSignature signature;
    private Context context;

    /**
     * This stub ignores the name and description, unlike the framework's task, which keeps them.
     */
    public NetTask(String name, String description, NetSignature signature) {
        this.signature = signature;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public NetTask exert(Arg... args) throws TransactionException, ExertionException {
        try {
            Object provider = LocateRegistry.getRegistry(System.getProperty("java.rmi.server.hostname"),
                    Integer.getInteger("provider.registry.port")).lookup(signature.providerName);
            context = (Context) signature.serviceType.getMethod(signature.selector, Context.class)
                    .invoke(provider, context);
            return this;
        } catch (InvocationTargetException e) {
            throw new ExertionException(e.getCause());
        } catch (Exception e) {
            throw new ExertionException(e);
        }
    }
}

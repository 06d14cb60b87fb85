/*
 * Remote contract through which callers run AERO2S on a context; RemoteException covers RMI
 * transport failures.
 */
package engineering.provider.aero2s;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sorcer.service.Context;
import sorcer.service.ContextException;

/**
 * Remote service of the Aero2s provider.
 */
public interface Aero2sRemoteInterface extends Remote {

    Context executeAero2s(Context context) throws ContextException, RemoteException;
}

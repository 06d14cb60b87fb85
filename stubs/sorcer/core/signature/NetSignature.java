package sorcer.core.signature;

/**
 * Stand-in for the framework's signature of a provider's service.
 */
public class NetSignature {

    public final String selector;
    public final Class<?> serviceType;
    public final String providerName;

    public NetSignature(String selector, Class<?> serviceType, String providerName) {
        this.selector = selector;
        this.serviceType = serviceType;
        this.providerName = providerName;
    }
}

/*
 * Holds one ServiceHandle, set at construction, in a public final field.
 */
package unnamed;

public final class ServiceRef {
    public final ServiceHandle handle;

    public ServiceRef(ServiceHandle serviceHandle) {
        this.handle = serviceHandle;
    }
}

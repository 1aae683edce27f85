/*
 * Source factory that ignores the request and returns the same delegate Source from every
 * getSource call.
 */
package unnamed;

public final class FixedSourceFactory implements SourceFactory {
    public final Source delegate;

    public FixedSourceFactory(Source delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Source getSource(SourceRequest it) {
        return delegate;
    }
}

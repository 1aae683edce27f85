/*
 * Wraps another playback source factory so that each parser it creates, whether from params and a
 * resolver or by default, is a FilteringParser over the delegate's parser and the item keys.
 */
package unnamed;

import java.util.List;

public final class FilteredSource implements PlaybackSourceFactory {
    public final PlaybackSourceFactory delegate;
    /**
     * Kept by reference, so each parser created receives this same list object.
     */
    public final List<ItemKey> items;
    
    public FilteredSource(PlaybackSourceFactory delegate, List<ItemKey> items) {
        this.delegate = delegate;
        this.items = items;
    }
    
    @Override
    public LoadTask.Parser<ItemGroup> createSource(SourceParams params, SourceResolver resolver) {
        return new FilteringParser<ItemGroup>(this.delegate.createSource(params, resolver), this.items);
    }
    
    @Override
    public LoadTask.Parser<ItemGroup> createDefaultSource() {
        return new FilteringParser<ItemGroup>(this.delegate.createDefaultSource(), this.items);
    }
}

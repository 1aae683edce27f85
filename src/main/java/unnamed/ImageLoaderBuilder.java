/*
 * Collects settings for building an image loader. Every field except the transcoder map, the
 * request options factory and the log level stays null until it is assigned.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ImageLoaderBuilder {
    public final Map<Class<?>, TranscoderFactory<?, ?>> transcoders;
    public ArrayPool arrayPool;
    public BitmapPool bitmapPool;
    public MemoryCache memoryCache;
    public Executor sourceExecutor;
    public Executor diskCacheExecutor;
    public DiskCache.Factory diskCacheFactory;
    public Executor animationExecutor;
    public MemorySizeCalculator memorySizeCalculator;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public ImageDecoders.Factory imageDecoderFactory;
    public List<RequestListener<Object>> defaultRequestListeners;
    public Engine engine;
    public ImageLoader.RequestOptionsFactory defaultRequestOptionsFactory;
    public int logLevel;

    public ImageLoaderBuilder() {
        // The anonymous subclass overrides nothing, so the factory's own default behaviour
        // applies.
        defaultRequestOptionsFactory = new ImageLoader.RequestOptionsFactory() {
        };
        // Starts as an empty map, with at most one transcoder factory per class key.
        transcoders = new ArrayMap<>();
        // The log level starts at 4 unless a caller changes it.
        logLevel = 4;
    }
}

/*
 * Turns GlideUrl models into HTTP stream fetches. Each model is first looked up in a cache shared
 * by every loader from one factory, so equal URLs resolve to the same GlideUrl instance. The
 * timeout comes from the request options.
 */
package app.image.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

/**
 * Fetches a stream for each GlideUrl model with HttpUrlFetcher. It accepts every model.
 */
public class UrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * This is a memory-only option, so it stays out of disk cache keys; requests that do not set
     * it use 2500.
     */
    public static final com.bumptech.glide.load.Option<Integer> TIMEOUT = com.bumptech.glide.load.Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final ModelCache<GlideUrl, GlideUrl> urlCache;

    public UrlStreamLoader(ModelCache<GlideUrl, GlideUrl> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, com.bumptech.glide.load.Options options) {
        ModelCache<GlideUrl, GlideUrl> cached = this.urlCache;
        if (cached != null) {
            // Width and height are fixed at 0, so an entry depends only on the URL. On a miss the
            // model caches itself; on a hit the stored instance replaces it and serves as both the
            // data key and the fetched URL.
            GlideUrl cachedUrl = cached.get(model, 0, 0);
            if (cachedUrl == null) {
                this.urlCache.put(model, 0, 0, model);
            } else {
                model = cachedUrl;
            }
        }
        int timeout = options.get(TIMEOUT);
        return (new LoadData<>(model, new HttpUrlFetcher(model, timeout)));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Holds up to 500 entries and lives as long as the factory, shared by every loader it
         * builds.
         */
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}

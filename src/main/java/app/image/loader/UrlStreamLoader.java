package app.image.loader;

import ca.g_2;
import ca.m;
import ca.n_2;
import ca.o_2;
import ca.r_2;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

/**
 * Fetches a stream for each g_2 model with HttpUrlFetcher. It accepts every model.
 */
public class UrlStreamLoader implements n_2<g_2, InputStream> {

    /**
     * Timeout option with a default of 2500, passed straight to HttpUrlFetcher.
     */
    public static final w9.d_2<Integer> TIMEOUT = w9.d_2.f(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final m<g_2, g_2> urlCache;

    public UrlStreamLoader(m<g_2, g_2> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public a_2<InputStream> a(g_2 model, int width, int height, w9.e_2 options) {
        // Equal models reuse the first cached instance. On a miss the model is stored as its own
        // value.
        m<g_2, g_2> cached = this.urlCache;
        if (cached != null) {
            g_2 cachedUrl = cached.a(model, 0, 0);
            if (cachedUrl == null) {
                this.urlCache.b(model, 0, 0, model);
            } else {
                model = cachedUrl;
            }
        }
        int timeout = options.c(TIMEOUT);
        return (new a_2<>(model, new HttpUrlFetcher(model, timeout)));
    }

    @Override
    public boolean b(g_2 model) {
        return true;
    }

    public static class Factory implements o_2<g_2, InputStream> {

        /**
         * This cache of size 500 is shared by every loader this factory builds.
         */
        private final m<g_2, g_2> cache = new m<>(500L);

        @Override
        public n_2<g_2, InputStream> c(r_2 multiFactory) {
            return new UrlStreamLoader(cache);
        }

        @Override
        public void a() {
            // Do nothing.
        }

    }

}

/*
 * Adapts java.net.URL models to Glide's GlideUrl path. Each URL is wrapped in a GlideUrl, and the
 * request is forwarded with the same size and options to the GlideUrl-to-InputStream loader that
 * the factory gets from Glide's registry.
 */
package app.image.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps each URL in GlideUrl and passes it to the GlideUrl loader. Every URL is accepted.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL url, int width, int height, com.bumptech.glide.load.Options options) {
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }


    @Override
    public boolean handles(URL url) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up when Glide builds this loader, so it reflects the GlideUrl
            // loaders registered at that point.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}

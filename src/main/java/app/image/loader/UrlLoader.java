package app.image.loader;

import ca.g_2;
import ca.n_2;
import ca.o_2;
import ca.r_2;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps each URL in g_2 and passes it to the g_2 loader. Every URL is accepted.
 */
public class UrlLoader implements n_2<URL, InputStream> {

    private final n_2<g_2, InputStream> urlLoader;

    public UrlLoader(n_2<g_2, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public a_2<InputStream> a(URL url, int width, int height, w9.e_2 options) {
        return urlLoader.a(new g_2(url), width, height, options);
    }


    @Override
    public boolean b(URL url) {
        return true;
    }

    public static class Factory implements o_2<URL, InputStream> {

        @Override
        public n_2<URL, InputStream> c(r_2 multiFactory) {
            // The delegate is looked up from the multi-factory each time a loader is built.
            return new UrlLoader(multiFactory.d(g_2.class, InputStream.class));
        }

        @Override
        public void a() {
            // Do nothing.
        }

    }

}

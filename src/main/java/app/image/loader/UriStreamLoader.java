package app.image.loader;

import android.content.Context;
import android.net.Uri;

import ca.n_2;
import ca.o_2;
import ca.r_2;

import java.io.InputStream;

/**
 * Loads a stream for a Uri through x9.c_2.e. Only URIs accepted by x9.b_2.a are handled.
 */
public class UriStreamLoader implements n_2<Uri, InputStream> {

    private final Context context;

    public UriStreamLoader(Context context) {
        // Holding the application context keeps the loader from holding on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public a_2<InputStream> a(Uri uri, int width, int height, w9.e_2 options) {
        // When the requested width and height fail this check, null is returned and nothing is
        // loaded.
        if (!x9.b_2.d(width, height)) {
            return null;
        }
        return new a_2<>(new pa.b_2(uri), x9.c_2.e(context, uri));
    }

    @Override
    public boolean b(Uri uri) {
        return x9.b_2.a(uri);
    }

    public static class Factory implements o_2<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<Uri, InputStream> c(r_2 multiFactory) {
            return new UriStreamLoader(context);
        }

        @Override
        public void a() {
            // Do nothing.
        }

    }

}

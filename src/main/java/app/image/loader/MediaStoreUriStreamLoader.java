package app.image.loader;

import android.content.Context;
import android.net.Uri;

import ca.n_2;
import ca.o_2;
import ca.r_2;

import fa.b0_2;

import java.io.InputStream;

public class MediaStoreUriStreamLoader implements n_2<Uri, InputStream> {

    private final Context context;

    public MediaStoreUriStreamLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public a_2<InputStream> a(Uri uri, int width, int height, w9.e_2 options) {
        // Loads only when the size check passes and the option read in isCacheDisabled is exactly
        // -1. Otherwise it returns null.
        if (!x9.b_2.d(width, height) || !isCacheDisabled(options)) {
            return null;
        }
        return new a_2<>(new pa.b_2(uri), x9.c_2.g(context, uri));
    }

    @Override
    public boolean b(Uri uri) {
        return x9.b_2.c(uri);
    }

    /**
     * A missing option or any value other than -1 gives false.
     */
    private boolean isCacheDisabled(w9.e_2 options) {
        Long frameTimeUs = options.c(b0_2.d);
        return frameTimeUs != null && frameTimeUs == -1;
    }

    public static class Factory implements o_2<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<Uri, InputStream> c(r_2 multiFactory) {
            return new MediaStoreUriStreamLoader(context);
        }

        @Override
        public void a() {
            // Do nothing.
        }

    }

}

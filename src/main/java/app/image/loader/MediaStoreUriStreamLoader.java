/*
 * Supplies Glide with an InputStream for MediaStore video Uris using the library's video thumbnail
 * fetcher. The loader produces data only for thumbnail-sized requests whose target-frame option is
 * exactly -1. Otherwise buildLoadData returns null, so Glide tries its other registered loaders.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class MediaStoreUriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreUriStreamLoader(Context context) {
        // Keeps the application context rather than the one passed in, so no short-lived context
        // is retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, com.bumptech.glide.load.Options options) {
        // Both checks must pass; for example, a thumbnail-sized request with a target frame of
        // 1000 returns null.
        if (!com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) || !isCacheDisabled(options)) {
            return null;
        }
        // The key is the Uri alone, so width, height and options do not change it.
        return new LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    private boolean isCacheDisabled(com.bumptech.glide.load.Options options) {
        Long frameTimeUs = options.get(VideoDecoder.TARGET_FRAME);
        // A missing option or any other frame time gives false.
        return frameTimeUs != null && frameTimeUs == -1;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriStreamLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}

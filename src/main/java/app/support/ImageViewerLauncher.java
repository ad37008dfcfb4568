package app.support;

import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.ui.imageViewer.ImageViewerActivity;
import com.dalveno.generic.ui.imageViewer.SurveyImageViewerActivity;

/**
 * Both viewer activities receive the path under the same "IMAGE_PATH_KEY" extra.
 */
public class ImageViewerLauncher {
    
    /**
     * Open image viewer for an image path
     */
    public static void openImage(Context context, String imagePath) {
        // imagePath is passed as given, so it must already be a URI string; the other two methods
        // add the "file:" scheme themselves.
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", imagePath);
        context.startActivity(intent);
    }
    
    /**
     * Open image viewer for a local file path
     */
    public static void openImageFile(Context context, String localPath) {
        // Example: "/data/img.jpg" becomes "file:/data/img.jpg".
        String imagePath = "file:" + localPath;
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", imagePath);
        context.startActivity(intent);
    }
    
    /**
     * Open image viewer, or the survey image viewer, for a local file path
     */
    public static void openImageOrSurvey(Context context, String imagePath, boolean isSurveyImage) {
        Intent intent;
        if (isSurveyImage) {
            intent = new Intent(context, SurveyImageViewerActivity.class);
        } else {
            intent = new Intent(context, ImageViewerActivity.class);
        }
        
        String fullImagePath = "file:" + imagePath;
        intent.putExtra("IMAGE_PATH_KEY", fullImagePath);
        context.startActivity(intent);
    }
}

/*
 * Starts a file download from a URL: download shows a warning dialog, then a background thread
 * sends a HEAD request, reads the file name from the Content-Disposition header, reduces it to a
 * bare name and hands the URL to the system DownloadManager, which saves into the public Downloads
 * directory and notifies on completion. Any exception on that thread is printed and ends the
 * attempt, so nothing is enqueued and the caller is not told.
 */
package app.support;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.log.Logger;
import util.DialogUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
  /**
   * A null context returns before anything happens; otherwise the warning dialog is shown on the
   * caller's thread before the network work starts.
   */
  public static void download(final Context context, final String url) {
    if (context == null) {
      return;
    }
    DialogUtils.showWarning(context, R.string.downloading_file);

    fetchFileNameAndDownload(context, url);
  }

  // Reads the file name from the Content-Disposition header of a HEAD request, then enqueues the download.
  private static void fetchFileNameAndDownload(Context context, final String url) {
    // The request runs on its own thread because Android does not allow network I/O on the main
    // thread. enqueueDownload is therefore also called from this background thread.
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  URL urlObject = new URL(url);
                  HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
                  connection.setRequestMethod("HEAD");
                  // Redirects are not followed, so the header must come on the first response. If
                  // it is absent, getHeaderField returns null and the split throws, which the
                  // catch below handles.
                  connection.setInstanceFollowRedirects(false);
                  connection.connect();
                  // Example: attachment; filename="report.pdf" gives a second piece of "
                  // \"report.pdf\"", which the next lines strip to report.pdf. A header without
                  // filename= leaves a one-element array, so index 1 throws.
                  String fileNamePieces =
                      connection.getHeaderField("Content-Disposition").split("filename=")[1];
                  String fileName = fileNamePieces.replace("filename=", "");
                  fileName = fileName.replace("\"", "");
                  fileName = fileName.trim();
                  fileName = baseName(fileName);
                  Logger.log("Filename: " + fileName);
                  connection.disconnect();
                  enqueueDownload(context, url, fileName);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            })
        .start();
  }

  /**
   * Keeps only the text after the last slash or backslash, so ../x\report.pdf becomes report.pdf.
   * An empty result, "." or ".." throws, and the catch in the thread then skips the download.
   */
  private static String baseName(String name) {
    int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    String base = name.substring(separator + 1).trim();
    if (base.isEmpty() || base.equals(".") || base.equals("..")) {
      throw new IllegalArgumentException("Invalid file name: " + name);
    }
    return base;
  }

  private static void enqueueDownload(Context context, String url, String fileName) {
    Logger.log("fileName: " + fileName);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request
        .setTitle(fileName)
        .setDescription(context.getString(R.string.downloading))
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

    String mimeType = FilePicker.getMimeType(fileName);
    if (mimeType != null) {
      request.setMimeType(mimeType);
    }
    DownloadManager downloadManager =
        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    // If the download service is null, nothing is enqueued. Otherwise the returned id is only
    // logged, not kept.
    if (downloadManager != null) {
      long id = downloadManager.enqueue(request);
      Logger.log("id: " + id);
    }
  }
}

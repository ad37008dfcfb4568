/*
 * Lets the user add one or several images and stores each one as a pending Reference record
 * through TerritoryRepository, then navigates back. As soon as the activity is created,
 * CameraXActivity is started with request code 105, and the CameraXResult it returns is saved
 * image by image. The camera button takes another route. It records the current MediaStore image
 * count in the view model and opens the system still-image camera (code 903). When that camera
 * returns, every image added beyond that count is saved. The gallery button goes through
 * ImagePicker, and its selected path is saved when a 901 result comes back with RESULT_OK.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.Reference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.MultipleQuavoLorImageCaptureFragmentBinding;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import app.support.ImageCompressor;
import app.support.ImagePicker;

import app.repository.TerritoryRepository;

import util.DialogUtils;
import app.support.UserSession;
import app.util.StringUtils;

import app.model2.CameraXResult;
import app.model2.CapturedImage;

import app.quavolor.SelectedIndexViewModel;

public class MultipleQuavoLorImageCaptureFragment extends Fragment {

  /**
   * Inflated in onCreateView and used by onActivityCreated and the navigation calls, so those run
   * only while a view exists.
   */
  private MultipleQuavoLorImageCaptureFragmentBinding binding;
  private Context context;
  private SelectedIndexViewModel viewModel;
  /**
   * Kept in a field because onActivityResult reads the selected path from the same picker instance
   * that started the request.
   */
  private ImagePicker filePicker;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragment-scoped view model that holds the MediaStore image count taken before the external
    // camera opens, so the count is still available when the 903 result arrives, even across a
    // configuration change.
    viewModel = new ViewModelProvider(this).get(SelectedIndexViewModel.class);
    binding.galleryButton.setOnClickListener(v -> onGalleryClick(v));
    binding.cameraButton.setOnClickListener(v -> onCameraClick(v));
    // CameraX opens straight away on every onActivityCreated, without waiting for a click.
    launchCameraX();
  }

  /**
   * Returns the DATA paths of the rows after position previousImageCount. This works because
   * queryImages sorts by date_added, so the newest rows come last. For example, a count of 40
   * before and 43 now returns the paths at positions 40, 41 and 42. Returns null when the count
   * did not grow.
   */
  private String[] getRecentImagePaths(Cursor cursor, int previousImageCount) {
    int nowImageCount = cursor.getCount();
    int countDifference = nowImageCount - previousImageCount;
    if(countDifference <= 0) return null;
    String[] list = new String[countDifference];
    int colIndexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
    int offset = previousImageCount;
    for(int index = offset; index< cursor.getCount(); index++) {
      cursor.moveToPosition(index);
      list[index-offset] = cursor.getString(colIndexData);
    }
    return list;

  }

  /**
   * Stores the image count before launching, which is the baseline saveCapturedImages diffs
   * against.
   */
  private void openCamera() {
    Cursor cursor = queryImages();
    viewModel.setSelectedIndex(cursor.getCount());
    cursor.close();
    Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
    PackageManager packageManager = requireActivity().getPackageManager();
    // Starts the camera only if some installed activity resolves the intent; otherwise it shows a
    // toast and nothing is launched.
    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
    if (resolveInfoList.size() > 0) {
      startActivityForResult(intent, 903);
    } else {
      DialogUtils.showToast(context, R.string.no_camera_app);
    }
  }

  private void startFilePicker() {
    filePicker = new ImagePicker(context, this, null);
    filePicker.openCamera();
  }

  private void onGalleryClick(View v) {
    startFilePicker();
  }

  private void onCameraClick(View v) {
    openCamera();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 901 is the picker route and is handled only on RESULT_OK and when a picker exists.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (filePicker != null) saveImage(filePicker.getSelectedPath());
      }
    } else if (requestCode == 903) {
      saveCapturedImages();
    } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
      // Missing data, extras or result ends handling quietly, without a toast and without
      // navigating up.
      if (data == null) return;
      Bundle extras = data.getExtras();
      if (extras == null) return;
      CameraXResult cameraXResult = (CameraXResult) extras.getSerializable("CAMERAX_DATA");
      if (cameraXResult == null) return;
      List<CapturedImage> capturedImages = cameraXResult.getImages();
      if (capturedImages != null) {
        // Shows the total count first, then saveImageRecord shows its own toast for each image.
        DialogUtils.showToast(context, String.format(getResources().getString(R.string.rx_survey_saved_multiple_images), capturedImages.size()));
        for(CapturedImage cimage:capturedImages) {
          if(cimage == null) continue;;
          // Passes both URI and path, so CameraX images are the only ones that reach the
          // compression step.
          saveImageRecord(cimage.getUri(), cimage.getPath());
        }
      } else {
        DialogUtils.showToast(context, R.string.nothing_to_save);
      }
      // Navigates back whether or not any images were saved.
      Navigation.findNavController(binding.getRoot()).navigateUp();
    }
  }

  /**
   * Returns a cursor with DATA and _ID, sorted by date_added ascending; the caller must close it.
   */
  private Cursor queryImages() {
    final String[] projection = {
      MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID
    };
    return requireActivity()
        .getContentResolver()
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added");
  }

  /**
   * Diffs the current MediaStore contents against the count stored by openCamera, saves each new
   * path, and closes the cursor before navigating back.
   */
  private void saveCapturedImages() {
    final Cursor cursor = queryImages();
    String[] imagePaths = getRecentImagePaths(cursor, viewModel.getSelectedIndex());
    if(imagePaths != null){
      DialogUtils.showToast(context, String.format(getResources().getString(R.string.rx_survey_saved_multiple_images), imagePaths.length));
      for(String imagePath: imagePaths) {
        saveImage(imagePath);
      }
    } else{
      DialogUtils.showToast(context, R.string.nothing_to_save);
    }
    cursor.close();
    Navigation.findNavController(binding.getRoot()).navigateUp();
  }

  /**
   * Saves only an image path; with no original path, compression is skipped and no file path is
   * set.
   */
  private void saveImage(String uri) {
    saveImageRecord(uri, null);
  }
  /**
   * Builds one Reference with the session user, the current time, the trimmed URI (null when
   * blank) and pending set to TRUE, then stores it through the repository. Any exception is
   * printed and swallowed, so in the multi-image loops the remaining images are still attempted.
   */
  private void saveImageRecord(String validUri, String originalPath){
    try {
      final TerritoryRepository customerContactRepository =
        TerritoryRepository.getInstance(
          ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
      Reference reference = new Reference();
      reference.setUserId(UserSession.getUserId(context));
      reference.setDate(Calendar.getInstance());
      // Compression runs only when an original path is given.
      if(StringUtils.isNotBlank(originalPath))  {
        final File compressedFile = ImageCompressor.compressImageToSize(new File(originalPath), 100);
        if(compressedFile!= null &&compressedFile.exists()) reference.setFilePath(compressedFile.getAbsolutePath());
      }
      reference.setImagePath(StringUtils.trimToNull(validUri));
      if(StringUtils.isNotBlank(originalPath)) reference.setFilePath(originalPath);
      reference.setPending(Boolean.TRUE);
      customerContactRepository.saveTerritory(reference);
      DialogUtils.showToast(context, R.string.rx_survey_image_saved);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for toasts, string formatting and the CameraX intent.
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated without attaching to the container, since the fragment manager adds the returned
    // root itself.
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.multiple_rx_survey_image_capture_fragment,
            container,
            false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * Both extras are sent as true; the result returns under code 105 and is handled in
   * onActivityResult.
   */
  private void launchCameraX() {
    Intent intent = new Intent(context, CameraXActivity.class);
    intent.putExtra("IS_BACK_CAMERA", true);
    intent.putExtra("SHOULD_COPY_IMAGE", true);
    startActivityForResult(intent, 105);
  }
}

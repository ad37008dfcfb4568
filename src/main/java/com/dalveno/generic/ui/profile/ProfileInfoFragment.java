/*
 * Shows the user stored in UserSession at once, then asks UserSelfTask for a fresh copy and
 * redraws with it. Picking a photo goes through ImagePicker. onActivityResult hands gallery
 * results to it, it calls onImageReady with a Bitmap, and uploadImage sends the image with the
 * session user through UploadProfileImageTask. Both tasks answer in onResult, told apart by
 * request code: a UserDTO redraws the whole profile, and a String redraws only the photo.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileInfoFragmentBinding;
import app.support.ImagePicker;
import app.support.ResultCallback2;
import app.support.UserSession;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;
import v6.UploadProfileImageTask;
import v6.UserSelfTask;

/**
 * The user's own profile: photo, name, designation, code and markets. The record is reloaded from
 * the server when the screen opens (UserSelfTask keeps it in the session); a photo picked from the
 * gallery is uploaded as the new profile image (UploadProfileImageTask).
 */
public class ProfileInfoFragment extends Fragment implements ResultListener {

    /**
     * Gallery results carrying this request code are passed to the ImagePicker.
     */
    private static final int REQUEST_GALLERY = 902;

    private Context context;
    private ProfileInfoFragmentBinding binding;
    private ImagePicker imagePicker;

    /**
     * Only the bitmap callback acts; the file name, path and size callback is left empty.
     */
    private final ResultCallback2 imageCallback = new ResultCallback2() {
        @Override
        public void onImageReady(Bitmap bitmap) {
            uploadImage(bitmap);
        }

        @Override
        public void onDataReady(String fileName, String filePath, String imageFileSize) {
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_info_fragment, container, false);
        // Built with this fragment and imageCallback, so a picked image comes back to uploadImage.
        imagePicker = new ImagePicker(context, this, imageCallback);
        binding.btnChangePhoto.setOnClickListener(v -> imagePicker.openGallery());
        // The stored record fills the screen while UserSelfTask is still running.
        showUser(UserSession.getUser(context));
        new UserSelfTask(context, this).load();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.action_profile_info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data is ignored.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            imagePicker.handleGalleryResult(data);
        }
    }

    private void showUser(UserDTO user) {
        // A null user leaves all fields as they are.
        if (user == null) return;
        binding.tvName.setText(user.getName());
        binding.tvDesignation.setText(user.getDesignation());
        binding.tvCode.setText(user.getCode());
        // Null entries are skipped and a missing list joins to nothing. For example, markets A and
        // B become one joined string in profile_markets.
        List<String> markets = new ArrayList<>();
        if (user.getMarketList() != null) {
            for (MarketDTO market : user.getMarketList()) {
                if (market != null) markets.add(market.getName());
            }
        }
        binding.tvMarkets.setText(getString(R.string.profile_markets, StringUtils.join(markets)));
        showImage(user.getImage());
    }

    private void showImage(String image) {
        // An empty image keeps the current picture. Otherwise the URL from getImageUrl is loaded,
        // with ic_profile_new shown until it arrives.
        if (StringUtils.isNotEmpty(image)) {
            Glide.with(this).load(StringUtils.getImageUrl(image)).placeholder(R.drawable.ic_profile_new)
                    .into(binding.ivProfileImage);
        }
    }

    /**
     * Sends the picture as JPEG in base64 with the signed-in user's record.
     */
    private void uploadImage(Bitmap bitmap) {
        UserDTO user = UserSession.getUser(context);
        // With no signed-in user nothing is uploaded.
        if (user == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 of 100. NO_WRAP keeps the base64 text free of line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        user.setImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        new UploadProfileImageTask(context, this).uploadProfileImage(user);
    }

    @Override
    public void onResult(ApiResponse result) {
        // Results that arrive after the view is destroyed are dropped, since the binding is null
        // by then.
        if (result == null || binding == null) return;
        if (StringUtils.isEqual(result.getTag(), UserSelfTask.requestCode) && result.getData() instanceof UserDTO) {
            showUser((UserDTO) result.getData());
        } else if (StringUtils.isEqual(result.getTag(), UploadProfileImageTask.requestCode)
                && result.getData() instanceof String) {
            showImage((String) result.getData());
        }
    }
}

package com.member.e_mind.Image_crop_management;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Lets the user take a photo or pick one from the gallery. Either result comes back to the
 * activity's onActivityResult as CHOOSE_PHOTO_INTENT; a camera result carries no data URI, and
 * getCameraUri gives where the photo was written.
 */
public class ChoosePhoto {
    public static final int CHOOSE_PHOTO_INTENT = 101;
    public static final int SELECT_PICTURE_CAMERA = 102;
    private Activity activity;
    private Uri cameraUri;

    /**
     * Shows the chooser at once when the camera is allowed. Otherwise it asks for the camera (and,
     * before Android 10, storage) as SELECT_PICTURE_CAMERA, and the activity shows the chooser
     * when the camera is granted.
     */
    public ChoosePhoto(Activity activity) {
        this.activity = activity;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showAlertDialog();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_PICTURE_CAMERA);
        }
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    public void showAlertDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Choose Photo")
                .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> {
                    if (which == 0) {
                        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        activity.startActivityForResult(intent, CHOOSE_PHOTO_INTENT);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        activity.startActivityForResult(intent, CHOOSE_PHOTO_INTENT);
                    }
                })
                .show();
    }
}

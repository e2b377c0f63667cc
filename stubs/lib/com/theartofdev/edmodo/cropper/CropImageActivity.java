// Stands in for com.theartofdev.edmodo.cropper.CropImageActivity (image cropper library, not served
// by any reachable registry): shows the image with its guidelines; "Crop" keeps the whole image,
// copies it to a file in the cache dir and returns RESULT_OK with that file's uri as the data.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    static final String EXTRA_GUIDELINES = "guidelines";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        CropImageView imageView = new CropImageView(this);
        imageView.setImageURI(getIntent().getData());
        imageView.setGuidelines((CropImageView.Guidelines) getIntent().getSerializableExtra(EXTRA_GUIDELINES));
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);

        setContentView(layout);
    }

    private void crop() {
        try {
            // A new file each time, so a screen showing the previous crop's uri sees a new one.
            File file = File.createTempFile("crop", ".img", getCacheDir());
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}

/*
 * Opens the content a Uri points to through the ContentResolver and decodes it into a Bitmap at
 * full size.
 */
package com.member.e_mind.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class UriToBitmapConverter {
    /**
     * Returns null when the content is not an image.
     */
    public static Bitmap convertUriToBitmap(Context context, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}

package com.dalvevex.arbstandard;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileOutputStream;

/**
 * Bitmap files under the external storage root.
 */
public class ArbImage {

    /**
     * Writes the bitmap to the storage root + path + type, as JPEG when type is ".jpg", else as PNG.
     */
    public static void saveBitmap(Bitmap bmp, String path, String type) throws Exception {
        // Joined as given: path "/Game/shot" and type ".png" make the storage root +
        // "/Game/shot.png".
        String file = Environment.getExternalStorageDirectory().getAbsolutePath() + path + type;
        Bitmap.CompressFormat format = type.equalsIgnoreCase(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        // The stream is closed even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the top JPEG quality; PNG is lossless and ignores it.
            bmp.compress(format, 100, out);
        }
    }
}

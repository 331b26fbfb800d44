// Part of the ImageSelector stand-in (com.yuyh.library.imgsel.ui): turns what the platform picker or
// camera answered (a file or content Uri, or the camera's small picture) into a file path, and crops
// a picture into a new file when the caller asked for a crop.
package com.yuyh.library.imgsel.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageResults {

    private ImageResults() {
    }

    /** The file behind uri: its own path for file Uris and indexed media, else a copy in the cache. */
    static String toPath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        }
        File file = newImageFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /** Saves the camera's picture as a JPEG in the cache. */
    static String toPath(Context context, Bitmap bitmap) throws IOException {
        File file = newImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * The centred part of the picture with the asked aspect (cropSize: aspectX, aspectY, outputX,
     * outputY), scaled to the output size, as a new JPEG in the cache; the picture itself is kept.
     */
    static String crop(Context context, String path, int[] cropSize) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot read " + path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (cropSize != null && width * cropSize[1] > height * cropSize[0]) {
            width = height * cropSize[0] / cropSize[1];
        } else if (cropSize != null) {
            height = width * cropSize[1] / cropSize[0];
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(cropSize == null ? width : cropSize[2], cropSize == null ? height : cropSize[3], Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(source, new Rect(left, top, left + width, top + height),
                new Rect(0, 0, cropped.getWidth(), cropped.getHeight()), null);
        source.recycle();
        return toPath(context, cropped);
    }

    private static File newImageFile(Context context) {
        File dir = new File(context.getCacheDir(), "imgsel");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}

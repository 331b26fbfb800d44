/*
 * Stores downloaded Lottie data as files in a directory inside the app cache. c copies a stream
 * into a file whose name comes from a, and that file name carries the temp suffix. b makes sure
 * the directory exists before each write.
 */
package c.a.a.z;

import android.content.Context;

import app.util.Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class b_2 {
  public final Context a_4;

  public b_2(Context context) {
    // Keeping the application context avoids holding a reference to an activity.
    a_4 = context.getApplicationContext();
  }

  public final File b() {
    File cache = new File(a_4.getCacheDir(), "lottie_network_cache");
    // A plain file at this path would stop mkdirs from working, so it is deleted first.
    if (cache.isFile()) {
      //noinspection ResultOfMethodCallIgnored
      cache.delete();
    }
    if (!cache.exists()) {
      //noinspection ResultOfMethodCallIgnored
      cache.mkdirs();
    }
    return cache;
  }

  public File c(
      String url,
      InputStream inputStream,
      a extension
  ) throws IOException {
    String filename = a(url, extension, true);
    File file = new File(b(), filename);
    try {
      OutputStream output = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
          output.write(buffer, 0, read);
        }
        output.flush();
      } finally {
        output.close();
      }
    } finally {
      inputStream.close();
    }
    return file;
  }

  public static String a(String url, a extension, boolean isTemp) {
    // Every run of non-word characters is removed, so "my-anim/1" becomes "myanim1".
    url = url.replaceAll("\\W+", "");
    return Helpers.newBuilder("lottie_cache_").append(url).append(isTemp ? extension.tempExtension() : extension.extension).toString();
  }
}

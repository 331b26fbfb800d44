/*
 * Picks a Lottie file type, JSON or ZIP, from a file name's suffix, falling back to JSON with a
 * warning.
 */
package c.a.a.z;

import app.util.Helpers;
import com.airbnb.lottie.utils.Logger;

public enum a {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  a(String extension) {
    this.extension = extension;
  }

  public static a forFile(String fileName) {
    for (a extension : values()) {
      if (fileName.endsWith(extension.extension)) {
        return extension;
      }
    }
    Logger.warning("Unable to find correct extension for " + fileName);
    return JSON;
  }

  public String tempExtension() {
    // ZIP gives ".temp.zip".
    return Helpers.newBuilder(".temp").append(extension).toString();
  }

  @Override
  public String toString() {
    return extension;
  }
}

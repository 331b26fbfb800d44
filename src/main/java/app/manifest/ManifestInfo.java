/*
 * Plain mutable records of what a manifest declares, grouped by element: one object for the SDK
 * entry, one for the application entry, and lists of permission, activity and service entries.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * What parseManifest reads from a manifest: package, SDK, permissions and components.
 */
public class ManifestInfo {

    public String packageName;
    /**
     * Null until assigned, unlike the lists below, so readers must check it before use.
     */
    public SdkInfo sdkInfo;
    public AppInfo appInfo;
    /**
     * Each list starts empty rather than null, so callers can iterate before anything is added.
     */
    public List<PermissionInfo> permissions = new ArrayList<>();
    public List<ActivityInfo> activities = new ArrayList<>();
    public List<ServiceInfo> services = new ArrayList<>();

    public static class SdkInfo {
        public int minSdkVersion;
    }

    public static class PermissionInfo {
        public String permission;
        public int maxSdkVersion;
        public int usesPermissionFlags;
    }

    public static class AppInfo {
        public String name;
        public boolean requestLegacyExternalStorage;
    }

    public static class ActivityInfo {
        public String name;
        public boolean supportsPictureInPicture;
    }

    public static class ServiceInfo {
        public String name;
        public String permission;
    }
}

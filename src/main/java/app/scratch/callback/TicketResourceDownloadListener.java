/*
 * Handles each downloaded ticket-resource archive. It extracts the zip into a downloadSource
 * folder under the app's external pictures directory, skipping entries that would land outside it,
 * then deletes the archive. Each completion decrements the activity's sourceCount, and only the
 * call that reaches zero copies the extracted Template-V folders into the scratch folder in
 * ascending version order. That call also removes the staging folder, saves the version and opens
 * the commodity list; start, progress and error only update the status text.
 */
package app.scratch.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.LoadTicketSourceActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.scratch.resource.ScratchPaths;
import com.hjq.http.listener.OnDownloadListener;

public class TicketResourceDownloadListener implements OnDownloadListener {
    public final LoadTicketSourceActivity activity;
    public final String version;

    public TicketResourceDownloadListener(LoadTicketSourceActivity activity, String version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onComplete(File file) {
        // The pre-decrement lets exactly one completion see zero: with 3 downloads the counts go
        // 2, 1, 0, so only the third runs the merge and navigation.
        boolean finished = (--activity.sourceCount == 0);
        String tag = activity.tag;
        file.getPath();
        file.getName();
        activity.statusView.setText(new StringBuilder("下载完成").append(file.getPath()).toString());
        String downloadPath = new File(activity.getExternalFilesDir(ScratchPaths.picturesDir), "downloadSource").getPath();
        //解压下载的压缩包
        boolean extracted = false;
        // try-with-resources closes the zip even on failure; an IOException abandons the rest of
        // this archive and leaves extracted false.
        try (ZipFile zipFile = new ZipFile(file)) {
            File downloadDir = new File(downloadPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    String dirPath = downloadPath + File.separator + entry.getName();
                    //目录名按 GB2312 重新解码
                    String decodedPath = new String(dirPath.getBytes("8859_1"), "GB2312");
                    File dir = new File(decodedPath);
                    // Canonical paths resolve .. segments, so an entry such as ../x falls outside
                    // downloadDir and is skipped.
                    if (isInside(downloadDir, dir)) {
                        dir.mkdir();
                    }
                    continue;
                }
                File target = new File(String.valueOf(activity.getUnzipTarget(downloadPath, entry.getName())));
                if (!isInside(downloadDir, target)) {
                    continue;
                }
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                     InputStream in = new BufferedInputStream(zipFile.getInputStream(entry))) {
                    // Copies 1 KB chunks until read returns -1, writing only the bytes actually
                    // read so the last short chunk is exact.
                    while (true) {
                        int read = in.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                }
            }
            // Reached only when no entry threw; entries skipped for lying outside the folder still
            // count as success.
            extracted = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The archive is deleted whether or not extraction succeeded.
        activity.deleteRecursive(file);
        if (finished) {
            File file1 = new File(activity.getExternalFilesDir(ScratchPaths.picturesDir), "downloadSource");
            if (file1.exists()) {
                File[] templateFiles = file1.listFiles();
                ArrayList<String> templateNewer = new ArrayList<>();
                for (File file2 : templateFiles) {
                    // Keeps only entries whose names start with Template-V and do not contain zip.
                    if (file2.getName().startsWith("Template-V") && !file2.getName().contains("zip")) {
                        templateNewer.add(file2.getAbsolutePath());
                    }
                    file2.getAbsolutePath();
                }
                templateNewer.toString();
                //按版本号升序排列
                if (templateNewer.size() > 1) {
                    for (int i = 0; i < templateNewer.size(); i++) {
                        for (int j = 0; j < templateNewer.size() - i - 1; j++) {
                            String s1 = templateNewer.get(j + 1);
                            String s = templateNewer.get(j);
                            String substring = s1.substring(s1.length() - 3);
                            String substring1 = s.substring(s.length() - 3);
                            if (Double.parseDouble(substring) < Double.parseDouble(substring1)) {
                                String temp = s1;
                                templateNewer.set(j + 1, s);
                                templateNewer.set(j, temp);
                            }
                        }
                    }
                }
                templateNewer.toString();
                File scratchFolder = new File(activity.getExternalFilesDir(ScratchPaths.picturesDir), "scratch");
                // Every ticket-type folder inside each template is copied into the scratch folder
                // under its own name, oldest template first.
                for (int i = 0; i < templateNewer.size(); i++) {
                    File[] ticketType = new File(templateNewer.get(i)).listFiles();
                    for (File file2 : ticketType) {
                        activity.copyDirectory(file2.getAbsolutePath(), scratchFolder.getAbsolutePath() + File.separator + file2.getName());
                    }
                }
                // Removing the staging folder after the merge means the next update extracts into
                // an empty folder.
                activity.deleteRecursive(file1);
            }
        }
        // The version is saved only after the final archive extracts, then the commodity list opens.
        if (finished) {
            // extracted describes only this last archive, so an earlier archive that failed does
            // not stop the version from being saved.
            if (extracted) {
                Context context = activity;
                SharedPreferences.Editor editor = context.getSharedPreferences("scratch info", Context.MODE_PRIVATE).edit();
                editor.putString("ticket_resource_version", version);
                editor.apply();
            }
            activity.startActivity(CommodityListActivity.class);
        }
    }

    /**
     * Returns true when target equals base or sits beneath it after canonical resolution; the
     * added separator keeps a sibling such as downloadSource2 from matching downloadSource.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override
    public void onError(File file, Exception e) {
        // Only the status text changes here; sourceCount is decremented solely in onComplete.
        activity.statusView.setText(new StringBuilder("下载出错").append(e.getMessage()).toString());
    }

    @Override
    public void onProgress(File file, int progress) {
        activity.statusView.setText("progress：" + progress);
    }

    @Override
    public void onEnd(File file) {
        try {
            getClass().getSimpleName();
            file.getPath();
            file.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(File file) {
        activity.statusView.setText("开始下载");
    }
}

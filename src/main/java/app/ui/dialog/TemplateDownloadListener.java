/*
 * Handles the completion of one archive download for a DownloadResourceDialog and shares that
 * dialog's counters with the other requests in the batch. Each completion advances the progress
 * display, unpacks the zip into picturesDir/downloadSource and deletes the archive. The call that
 * brings remainingFiles to zero also sorts the unpacked Template-V folders by version, merges them
 * into picturesDir/scratch and deletes downloadSource. That same call saves resourceVersion if its
 * own archive unpacked, notifies finishListener and closes the dialog after one second.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.scratch.resource.ScratchPaths;
import com.hjq.http.listener.OnDownloadListener;

public class TemplateDownloadListener implements OnDownloadListener {

    public final DownloadResourceDialog dialog;
    /**
     * Version from the source bean, written to preferences under ticket_resource_version when the
     * batch completes.
     */
    public final String resourceVersion;

    public TemplateDownloadListener(DownloadResourceDialog dialog, String resourceVersion) {
        this.dialog = dialog;
        this.resourceVersion = resourceVersion;
    }

    @Override
    public void onComplete(File file) {
        // Progress uses the count before this file is added. With 3 files at 33 each, the
        // completions show 0%, 33% and 66%, and the last one is then raised to 100% below.
        dialog.progress = dialog.completedFiles * dialog.progressPerFile;
        dialog.progressBar.setProgress(dialog.progress);
        dialog.statusText.setText(dialog.progress + "%");


        dialog.remainingFiles--;
        dialog.completedFiles++;
        // Captured right after the decrement, so only the call that counts the last file runs the
        // merge and finish steps.
        boolean isCompleted = dialog.remainingFiles == 0;

        // 解压
        file.getPath();
        file.getName();
        File unZipDir = new File(dialog.activity.getExternalFilesDir(ScratchPaths.picturesDir), "downloadSource");
        String dstPath = unZipDir.getPath();
        ZipFile zip = null;
        // Stays false if an IOException stops extraction; it refers to this archive only.
        boolean extracted = false;
        try {
            zip = new ZipFile(file);
            ZipEntry entry;
            String entryName;
            File target;
            OutputStream os;
            InputStream is;
            byte[] buf = new byte[1024];
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                entry = entries.nextElement();
                // Entries whose names resolve outside downloadSource are skipped.
                if (!isWithinDir(unZipDir, entry.getName())) {
                    continue;
                }
                // Directory entries are made with mkdir, which creates one level only; each file
                // entry gets its parent folders from createDownloadFile instead.
                if (entry.isDirectory()) {
                    entryName = dstPath + File.separator + entry.getName();
                    entryName = new String(entryName.getBytes("8859_1"), "GB2312");
                    target = new File(entryName);
                    target.mkdir();
                    continue;
                }
                // The output and input streams are closed in nested finally blocks, so a failed
                // entry closes both before the IOException ends the loop.
                os = new BufferedOutputStream(new FileOutputStream(dialog.createDownloadFile(dstPath, entry.getName())));
                try {
                    is = new BufferedInputStream(zip.getInputStream(entry));
                    try {
                        int readLen = 0;
                        while ((readLen = is.read(buf, 0, 1024)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    os.close();
                }
            }
            extracted = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The archive is deleted whether or not extraction succeeded.
        dialog.deleteRecursively(file);

        if (isCompleted) {
            // Merge all "Template-V" folders into "scratch", oldest version first
            File templateFile = new File(dialog.activity.getExternalFilesDir(ScratchPaths.picturesDir),"downloadSource");
            if (templateFile.exists()){
                File[] files = templateFile.listFiles();
                List<String> result = new ArrayList<>();
                for (File templateDir : files) {
                    // The "zip" check leaves out any archive named with the same prefix.
                    if (templateDir.getName().startsWith("Template-V") && !templateDir.getName().contains("zip")){
                        result.add(templateDir.getAbsolutePath());
                    }
                    templateDir.getAbsolutePath();
                }
                result.toString();
                // Bubble sort into ascending version order. The part after "Template-V" gives the
                // major number from its first character, and on a tie the digits with dots removed
                // are compared as numbers. For example, [V1.3, V1.1] compares 11 with 13 and swaps
                // them, giving [V1.1, V1.3].
                if (result.size() > 1) {

                    int m = result.size();
                    // 依次按照套格式比较版本号，求出max
                    for (int i = 0; i < m; i++) {
                        for (int j = 0; j < m - i - 1; j++) {
                            //拿到两个比较的版本号
                            String aVersion = result.get(j + 1);
                            String bVersion = result.get(j);
                            String[] versionBig1 = aVersion.split("Template-V");
                            String[] versionBig2 = bVersion.split("Template-V");

                            //首先比较大版本号
                            int major1 = Integer.parseInt(versionBig1[1].substring(0, 1));
                            int major2 = Integer.parseInt(versionBig2[1].substring(0, 1));

                            Boolean isExchange = false;
                            if (major1 >= major2) {
                                if (major1 > major2) {
                                    isExchange = false;
                                } else { //当大的版本相同的时候，去掉小数点后比较版本号
                                    String str_a = versionBig1[1].replace(".", "");
                                    String str_b = versionBig2[1].replace(".", "");

                                    double a = Double.parseDouble(str_a);
                                    double b = Double.parseDouble(str_b);
                                    if (a < b) isExchange = true;
                                }
                            } else {
                                isExchange = true;
                            }

                            if (isExchange) {
                                result.set(j + 1, bVersion);
                                result.set(j, aVersion);
                            }
                        }

                    }
                }
                result.toString();
                File newTemplate = new File(dialog.activity.getExternalFilesDir(ScratchPaths.picturesDir),"scratch");
                // Folders are copied oldest first into scratch, so a file present in several
                // versions ends up with the newest copy, because copyDirectory overwrites.
                for (int i=0;i<result.size();i++){
                    File newTemplateFiles = new File(result.get(i));
                    for (File templatePart:newTemplateFiles.listFiles()){
                        dialog.copyDirectory(templatePart.getAbsolutePath(),newTemplate.getAbsolutePath() + File.separator + templatePart.getName());
                    }
                }
                // Removes downloadSource and everything unpacked into it once the merge has run.
                dialog.deleteRecursively(templateFile);
            }
        }

        if (isCompleted) {
            // The version is stored only after the last download is extracted and the merge has
            // run.
            if (extracted) {
                SharedPreferences preferences = dialog.activity.getSharedPreferences("scratch info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ticket_resource_version", resourceVersion);
                editor.apply();
            }

            dialog.statusText.setText("100%");
            dialog.progressBar.setProgress(100);

            // The listener runs before the one-second delayed dismissal, while the dialog still
            // shows 100%.
            if (dialog.finishListener != null) {
                dialog.finishListener.onFinish();
            }
            dialog.postDelayed(new DismissDialogRunnable(dialog), 1000);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. With dir
     * /d/downloadSource, "../x" resolves to /d/x and is rejected, and the added separator also
     * rejects /d/downloadSourceX. getCanonicalPath may throw, which stops extraction through the
     * outer catch.
     */
    private static boolean isWithinDir(File dir, String entryName) throws IOException {
        String base = dir.getCanonicalPath();
        String path = new File(dir, entryName).getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    /**
     * Does not change the counters, so this call by itself leaves the batch short of completion;
     * it only schedules the dialog's dismissal.
     */
    @Override
    public void onError(File file, Exception e) {
        e.getMessage();
        dialog.postDelayed(new ResetDialogRunnable(dialog), 1000);
    }

    /**
     * The bar moves only per finished file; byte-level progress is not shown.
     */
    @Override
    public void onProgress(File file, int progress) {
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
    }
}

/*
 * Shows the progress of a file download on the owning activity's button and, once it completes,
 * unpacks the downloaded zip archive into a named folder under the app's external pictures
 * directory. After a successful unpack the archive is deleted. The code then looks for a
 * Template-V1.2 folder that holds a CSP folder, joins the text of the .json files found there, and
 * shows it in the activity's content text view. Download and unpack errors are shown both as a
 * toast and on the button text.
 */
package app.download.source;

import android.os.Environment;
import android.util.Log;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.ui.scratch.test.SourceLoadActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 下载监听回调
 */
public class SourceDownloadListener implements OnDownloadListener {
    /**
     * Activity whose nextButton, contentText, simpleName and file helpers the callbacks read and
     * update.
     */
    public final SourceLoadActivity activity;
    /**
     * Name of the folder, under the external pictures directory, that the archive is unpacked
     * into.
     */
    public final String folderName;

    public SourceDownloadListener(SourceLoadActivity activity,String folderName) {
        this.activity = activity;
        this.folderName = folderName;
    }

    @Override
    public void onStart(File file) {
        // 开始下载
        activity.nextButton.setText("开始下载");
    }

    /**
     * The progress value is shown as given by the download library, with no scaling or formatting.
     */
    @Override
    public void onProgress(File file, int progress) {
        // 下载进度回调
        activity.nextButton.setText("progress："+progress);
    }

    /**
     * A null exception message prints as the text "null" in both the toast and the button.
     */
    @Override
    public void onError(File file, Exception e) {
        // 下载出错回调
        ToastUtils.show("下载出错：" + e.getMessage());
        activity.nextButton.setText("下载出错"+e.getMessage());
    }

    @Override
    public void onComplete(File file) {
        // 下载完成回调
        ToastUtils.show("下载完成：" + file.getPath());
        String simpleName = activity.simpleName;
        file.getPath();
        file.getName();
        activity.nextButton.setText("下载完成"+file.getPath());

        // 解压
        File unZipFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),folderName);
        String folderPath = unZipFile.getPath();
        // Any IOException stops the remaining entries and is reported to the user; the archive
        // is then kept.
        try (ZipFile zipFile = new ZipFile(file)) {
            // Entries are handled in archive order. A directory entry is made with mkdir, which
            // creates only the last level of its path, so a nested directory is created only if
            // its parent already exists.
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // One 1 KB buffer is reused to copy every file entry.
            byte[] buf = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                if (ze.isDirectory()) {
                    // The entry name is joined to the target folder path and then re-decoded: its
                    // chars are turned back into ISO-8859-1 bytes and read as GB2312, so names
                    // stored in that encoding come out readable.
                    String dirPath = folderPath + File.separator + ze.getName();
                    // 目录名按 GB2312 重新解码
                    dirPath = new String(dirPath.getBytes("8859_1"), "GB2312");
                    File dir = new File(dirPath);
                    // A directory whose canonical path resolves outside the target folder is not
                    // created.
                    if (isInsideFolder(unZipFile, dir)) {
                        dir.mkdir();
                    }
                    continue;
                }
                // File entries take their path from the activity's getRealFileName, not from the
                // GB2312 re-decoding used for directories.
                File outFile = new File(activity.getRealFileName(folderPath, ze.getName()).getPath());
                // A file entry that resolves outside the target folder is skipped and nothing is
                // written for it.
                if (!isInsideFolder(unZipFile, outFile)) {
                    continue;
                }
                Log.e(activity.simpleName,"---->getRealFileName(folderPath,ze.getName()): "+activity.getRealFileName(folderPath, ze.getName()).getPath()
                        +"  name:"+activity.getRealFileName(folderPath, ze.getName()).getName());
                // Both streams are closed after each entry, even when a read or write throws.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
                     InputStream is = new BufferedInputStream(zipFile.getInputStream(ze))) {
                    int readLen;
                    // Copying runs until the entry stream returns -1, and only readLen bytes of
                    // each read are written, so the last partial chunk is copied without padding.
                    while ((readLen = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readLen);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("解压出错：" + e.getMessage());
            activity.nextButton.setText("解压出错" + e.getMessage());
            // Returning here skips both the archive deletion and the JSON lookup.
            return;
        }
        //删除压缩包
        activity.deleteRecursive(file);

        // An archive with no entries creates no folder, so there is nothing to scan.
        if (!unZipFile.exists()) {
            return;
        }
        // Only direct children are scanned. The first CSP folder found inside a Template-V1.2
        // folder ends the method once its JSON files are shown.
        File[] templateFs = unZipFile.listFiles();
        for (File f : templateFs) {
            Log.e(activity.simpleName,"------------->f:"+f.getAbsolutePath()+"   templateFs.length:"+templateFs.length);
            if (f.isDirectory() && f.getName().equals("Template-V1.2")) {
                // 获取文件夹下的json
                File[] listFiles = f.listFiles();
                Log.e(activity.simpleName,"------------->scratchFs:"+listFiles.length);
                for (File scratchF : listFiles) {
                    if (scratchF.isDirectory() && scratchF.getName().equals("CSP")) {
                        // result collects the text of each JSON file, each preceded by a CRLF. A
                        // file that fails to read adds the text "null", because content is null
                        // then.
                        String result = "";
                        File[] scratchFs = scratchF.listFiles();
                        for (File jsonFile :
                                scratchFs) {
                            if (jsonFile.getAbsolutePath().endsWith(".json")) {
                                result+="\r\n";
                                String content;
                                try {
                                    FileInputStream fis = new FileInputStream(jsonFile);
                                    // available() is taken as the whole file size, and a single
                                    // read() call fills the buffer.
                                    int size = fis.available();
                                    // Read the entire file into a local byte buffer.
                                    byte[] buffer = new byte[size];
                                    fis.read(buffer);
                                    // Convert the buffer into a string.
                                    content = new String(buffer, "UTF-8");
                                    fis.close();
                                } catch (FileNotFoundException e1) {
                                    e1.printStackTrace();
                                    content = null;
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    content = null;
                                }
                                result+=content;
                                Log.e(activity.simpleName,"------------->jsonFile:"+jsonFile.getAbsolutePath()+"   result:"+result);
                                // The view is set again after each file, so it ends up showing all
                                // the files joined together.
                                activity.contentText.setText(result);
                            }
                        }
                        return;
                    }
                }
            }
        }

    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * A separator is appended to the folder path so that a sibling does not match: for folder
     * /a/out, the target /a/out2/x fails against the prefix /a/out/. The folder itself does not
     * count as inside. Throws IOException if a canonical path cannot be built.
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
    }

    @Override
    public void onEnd(File file) {
        // Any exception thrown in this body is printed and not rethrown.
        try {
            // 下载结束回调
            String simpleName = getClass().getSimpleName();
            file.getPath();
            file.getName();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}

/*
 * Follows a zip download for SourceDownload2Activity: start, progress and errors are shown in its
 * status text. On completion it unpacks the archive into a per-source pictures folder, then loads
 * that folder's bitmaps through the activity and shows them in its ViewPager, one ImageView per
 * image. Every extracted path must resolve inside the target folder; entries that resolve outside
 * it are skipped.
 */
package app.download.source;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.ui.scratch.test.SourceDownload2Activity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SourceUnzipListener implements OnDownloadListener {
    public final SourceDownload2Activity activity;

    /**
     * Prefix of the extraction folder; "abc" gives <external pictures dir>/abcPicture.
     */
    public  final String sourceName;


    public SourceUnzipListener(SourceDownload2Activity activity,String sourceName){
        this.activity=activity;
        this.sourceName=sourceName;
    }


    @Override
    public void onComplete(File file) {
        ToastUtils.show("下载完成："+file.getPath());
        file.getPath();
        file.getName();
        activity.statusText.setText("下载完成"+file.getPath());

        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), sourceName+"Picture");
        String path = dir.getPath();

        // 把下载的压缩包解压到 path 目录
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // One 1 KB buffer is reused for copying every entry.
            byte[] buffer = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entries whose name resolves outside dir are dropped; "../x.png" becomes dir's
                // parent plus x.png and is skipped.
                if (!isInsideDir(dir, new File(path, entry.getName()))) {
                    continue;
                }
                if (entry.isDirectory()) {
                    String dirPath = path + File.separator + entry.getName();
                    // Directory names are re-read as GB2312 from their ISO-8859-1 bytes, then
                    // checked again against dir, because the decoded path differs from the one
                    // checked above.
                    String dirName = new String(dirPath.getBytes("8859_1"), "GB2312");
                    if (isInsideDir(dir, new File(dirName))) {
                        // mkdir creates one level only, so a directory entry whose parent does not
                        // exist yet is not created here.
                        new File(dirName).mkdir();
                    }
                    continue;
                }
                // File entries are written to the path given by the activity's getRealFileName,
                // which is checked against dir separately from the raw entry name.
                File target = activity.getRealFileName(path, entry.getName());
                if (!isInsideDir(dir, target)) {
                    continue;
                }
                Log.e(activity.tag,
                        "---->getRealFileName(folderPath,ze.getName()): " + activity.getRealFileName(path, entry.getName()).getPath()
                        + "  name:" + activity.getRealFileName(path, entry.getName()).getName());
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                     InputStream in = new BufferedInputStream(zipFile.getInputStream(entry))) {
                    int read;
                    // Copies in chunks of up to 1024 bytes until read returns -1; both streams
                    // close at the end of each entry.
                    while ((read = in.read(buffer, 0, 1024)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("解压出错："+e.getMessage());
            activity.statusText.setText("解压出错"+e.getMessage());
            // On any extraction error, including a failed canonical-path lookup, the pager is left
            // as it was.
            return;
        }

        activity.images.clear();
        // If loadBitmaps throws FileNotFoundException, this empty map stays and the pager gets no
        // pages.
        Map<String, Bitmap> map = new TreeMap<String,Bitmap>();
        try {
            map = activity.loadBitmaps(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        List<View> views = new ArrayList<View>();
        // Pages follow the iteration order of the map that loadBitmaps returns, and entries with a
        // null bitmap get no page.
        for(Map.Entry<String, Bitmap> entry:map.entrySet()){
            if (entry.getValue() == null){
                continue;
            }
            ImageView iv = new ImageView(activity);
            iv.setImageBitmap(entry.getValue());
            views.add(iv);
        }
        // A new adapter replaces the pager's content, so earlier pages are not kept.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, views);
        activity.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. Adding the
     * separator stops a sibling such as abcPicture2 from matching base abcPicture by prefix, and
     * base itself counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override
    public void onError(File file, Exception e) {
        ToastUtils.show("下载出错："+e.getMessage());
        activity.statusText.setText("下载出错"+e.getMessage());
    }

    @Override
    public void onProgress(File file, int i) {
        // i is shown as given by the download library, with no unit added.
        activity.statusText.setText("progress：" + i);
    }

    @Override
    public void onEnd(File file) {
        // Only reads names and paths; the download end does not change the UI.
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
        activity.statusText.setText("开始下载");
    }
}

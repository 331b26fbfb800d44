package com.lorvonia.asiamusic.ui.scratch.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.PostRequest;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.ui.scratch.request.DownloadSourceApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.download.source.SourceDownload2Callback;
import app.download.source.SourceUnzipListener;
import app.util2.AppUtils;

/**
 * Test screen for the ticket pictures: asks the server for the picture zips newer than the stored
 * resource version, downloads and unzips each one (SourceUnzipListener) and shows its pictures in
 * a pager; statusText tells how the download goes.
 */
public class SourceDownload2Activity extends AppActivity {

    public String tag = SourceDownload2Activity.class.getSimpleName();
    public TextView statusText;
    public ViewPager viewPager;
    /** The pictures of the last unzipped set. */
    public List<Bitmap> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_download2;
    }

    @Override
    public void initView() {
        statusText = findViewById(R.id.tv_source_download_status);
        viewPager = findViewById(R.id.vp_source_download);
    }

    @Override
    public void initData() {
        PostRequest request = new PostRequest(this);
        request.api(new DownloadSourceApi().setType(DownloadSourceApi.TYPE_PICTURES)
                .setVersion(AppUtils.getScratchInfo(getContext(), "ticket_resource_version")));
        request.request(new SourceDownload2Callback(this, this));
    }

    /**
     * Downloads each zip of upgradeList (URLs) into the pictures folder; each one is unzipped into
     * "<zip name>Picture" when it has arrived.
     */
    public static void handleUpgrade(SourceDownload2Activity activity, String lastVersion, List<String> upgradeList) {
        if (upgradeList == null) {
            return;
        }
        activity.statusText.setText(lastVersion);
        for (String url : upgradeList) {
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            int dot = fileName.lastIndexOf('.');
            String sourceName = dot > 0 ? fileName.substring(0, dot) : fileName;
            DownloadRequest request = new DownloadRequest(activity);
            request.method = HttpMethod.GET;
            request.file(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
            request.url(url);
            request.listener = new SourceUnzipListener(activity, sourceName);
            request.start();
        }
    }

    /**
     * The file for zip entry entryName under dir, e.g. ("/p", "a/b.png") gives /p/a/b.png; its
     * folders are made when they lie inside dir.
     */
    public File getRealFileName(String dir, String entryName) {
        File file = new File(dir, entryName);
        File parent = file.getParentFile();
        try {
            String base = new File(dir).getCanonicalPath();
            String path = parent.getCanonicalPath();
            if ((path.equals(base) || path.startsWith(base + File.separator)) && !parent.exists()) {
                parent.mkdirs();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The pictures of the files in dir and its folders (a resource zip holds a folder per ticket)
     * by file name, in name order; a file that does not decode maps to null.
     */
    public Map<String, Bitmap> loadBitmaps(String dir) throws FileNotFoundException {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            throw new FileNotFoundException(dir);
        }
        Map<String, Bitmap> bitmaps = new TreeMap<>();
        for (File file : files) {
            if (file.isDirectory()) {
                bitmaps.putAll(loadBitmaps(file.getPath()));
            } else if (file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                bitmaps.put(file.getName(), bitmap);
                if (bitmap != null) {
                    images.add(bitmap);
                }
            }
        }
        return bitmaps;
    }
}

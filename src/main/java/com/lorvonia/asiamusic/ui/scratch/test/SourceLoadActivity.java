/*
 * Sends two DownloadSourceApi requests from initData. Type "1" carries the stored rules version
 * and is answered by SourceUpgradeCallback. Type "2" carries the stored ticket resource version
 * and is answered by SourceLoadCallback. The next button opens ScratchHomeActivity. The static
 * downloadFiles starts one GET download per listed URL into a sub folder of the app's external
 * pictures directory. deleteRecursive removes a file tree depth-first, and getRealFileName turns a
 * '/'-separated name into nested folders under a base path, rejecting names that resolve outside
 * it.
 */
package com.lorvonia.asiamusic.ui.scratch.test;

import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;
import app.util2.AppUtils;

import app.download.source.SourceDownloadListener;
import app.download.source.SourceLoadCallback;
import app.download.source.SourceUpgradeCallback;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.ui.scratch.request.DownloadSourceApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import com.hjq.http.request.PostRequest;

@NBSInstrumented
public class SourceLoadActivity extends AppActivity {
    public String simpleName = SourceLoadActivity.class.getSimpleName();
    public TextView nextButton, contentText;

    private List<String> routeFlywheelFileList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch_store;
    }

    @Override
    public void initView() {
        nextButton = findViewById(R.id.action_next);
        contentText = (TextView) findViewById(R.id.action_content);
        ViewPager viewPager = findViewById(R.id.action_slide);
        ImageView slideLeftButton = (ImageView) findViewById(R.id.slide_left);
        ImageView slideRightButton = (ImageView) findViewById(R.id.slide_right);
        // Registering nextButton routes its taps to onClick, which is the only path from this
        // screen to ScratchHomeActivity.
        setOnClickListener(nextButton);

        // Scrolling text
        contentText.setVisibility(TextView.VISIBLE);
        // The movement method lets contentText scroll its own text when the text is longer than
        // the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    public void initData() {
        // Neither request waits for the other here, and each one reports only to its own callback.
        PostRequest upgradeRequest = new PostRequest(this);
        // The version sent is whatever AppUtils.getScratchInfo returns for the "rules version"
        // key.
        upgradeRequest.api(new DownloadSourceApi().setType("1")
                .setVersion(AppUtils.getScratchInfo(getContext(), "rules version")));
        upgradeRequest.request(new SourceUpgradeCallback(this, this));

        PostRequest resourceRequest = new PostRequest(this);
        resourceRequest.api(new DownloadSourceApi().setType("2")
                .setVersion(AppUtils.getScratchInfo(getContext(), "ticket_resource_version")));
        resourceRequest.request(new SourceLoadCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.action_next:
                startActivity(ScratchHomeActivity.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Downloads every listed file into the pictures folder, below the given sub folder.
     */
    public static void downloadFiles(final SourceLoadActivity activity, final String filename, List fileItemList) {

        // A null or empty list returns before any request is built, so no folder is touched and no
        // download starts.
        if (fileItemList == null || fileItemList.size() == 0) {
            return;
        }

        for (int i = 0; i < fileItemList.size(); i++) {
            // Each item must be a String, or the cast throws ClassCastException. The last
            // '/'-separated segment becomes the saved name, so an item ending in /img/a.png is
            // saved as a.png. Because split drops trailing empty parts, an item ending in /img/ is
            // saved as img.
            String fileItem = (String) fileItemList.get(i);
            String[] strs = fileItem.split("/");
            String url = fileItem;
            String fileName = strs[strs.length - 1];


            // One DownloadRequest is made per item. With folder "tickets" and name a.png, the
            // target is the external pictures directory plus tickets/a.png.
            final DownloadRequest downloadRequest = new DownloadRequest(activity);

            downloadRequest.method = HttpMethod.GET;
            downloadRequest.file(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    filename + File.separator + fileName));
            downloadRequest.url(url);
            // The listener receives the folder name, not the file name, so every download from one
            // call reports under the same folder.
            downloadRequest.listener = new SourceDownloadListener(activity, filename);
            downloadRequest.start();
        }
    }

    /**
     * Deletion is depth-first: children are deleted before their directory because File.delete
     * fails on a non-empty directory. A directory whose listFiles returns null or an empty array
     * is deleted directly. Results of delete are not checked.
     */
    public void deleteRecursive(File file) {
        if (!file.exists())
            return;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        }
        file.delete();
    }


    /**
     * Builds path/dir1/.../name from a '/'-separated fileName and creates the directories. With
     * path "/x" and fileName "a/b/c.png", /x/a/b is created and /x/a/b/c.png is returned. A
     * fileName without '/' gives /x/c.png.
     */
    public File getRealFileName(String path, String fileName) {
        File file;
        String[] folderNames = fileName.split("/");
        String firstFolder = path;
        file = new File(firstFolder);

        // Only names that contain '/' take this branch. For example, "a/b/c.png" splits into three
        // parts, the first two become folders, and the last becomes the file.
        if (folderNames.length > 1) {
            for (int i = 0; i < folderNames.length - 1; i++) {
                String folderName = folderNames[i];

                try {
                    // Each folder segment is encoded as ISO-8859-1 bytes and decoded again as
                    // GB2312. If a charset is unsupported, the segment is used unchanged.
                    String tem = new String(folderName.getBytes("8859_1"), "GB2312");
                    folderName = tem;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                file = new File(file, folderName);
            }

            String subFileName = folderNames[folderNames.length - 1];

            try {
                String tem = new String(subFileName.getBytes("8859_1"), "GB2312");
                subFileName = tem;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The check runs before mkdirs. With path /x, "../y/c.png" resolves to /y/c.png, which
            // throws IllegalArgumentException before any directory is created.
            requireInside(new File(firstFolder), new File(file, subFileName));

            if (!file.exists()) { // If Path Doesn't Exist
                file.mkdirs();
            }

            file = new File(file, subFileName);
        } else {
            try {
                fileName = new String(fileName.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Here the base path itself is created, and the file is placed directly inside it.
            file.mkdirs();
            file = new File(file, fileName);
        }

        return file;
    }

    /**
     * Both paths are made canonical, which resolves '..' and symbolic links, before the
     * comparison. Appending the separator keeps /x2/f from counting as inside /x. A target equal
     * to the base passes. An IOException is rethrown as IllegalArgumentException.
     */
    private static void requireInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
                throw new IllegalArgumentException("Entry is outside of the target folder: " + target.getPath());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and activityCreateEndIns follows it. The other
        // overrides below bracket their super calls the same way, except onStop, which has only
        // the call before.
        NBSTraceEngine.startTracing(SourceLoadActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,SourceLoadActivity.class.getName());
        return super.onKeyDown( keyCode, event );
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SourceLoadActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SourceLoadActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(SourceLoadActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(SourceLoadActivity.class.getName());
        super.onStop();
    }
}

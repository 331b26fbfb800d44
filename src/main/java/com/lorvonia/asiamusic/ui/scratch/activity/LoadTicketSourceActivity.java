/*
 * Fetches the scratch ticket resource list and downloads every listed file into the app's external
 * pictures area, and provides helpers for copying folders, deleting trees and resolving unzip
 * targets. initData reads the stored resource version, falling back to "0". It then posts a
 * DownloadSourceApi request and hands the reply to DownloadSourceCallback. downloadSources is
 * static and takes the activity as a parameter, so whoever holds the activity can start one
 * DownloadRequest per URL, each with its own TicketResourceDownloadListener bound to the same
 * version. The lifecycle overrides wrap the superclass calls with instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import app.scratch.callback.DownloadSourceCallback;
import app.scratch.callback.TicketResourceDownloadListener;
import com.lorvonia.asiamusic.ui.scratch.request.DownloadSourceApi;
import app.scratch.resource.ScratchPaths;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import com.hjq.http.request.PostRequest;

/**
 * 刮刮乐-》资源下载
 */

@NBSInstrumented
public class LoadTicketSourceActivity extends AppActivity {
    public String tag = LoadTicketSourceActivity.class.getSimpleName();

    /**
     * Bound in initView to lts_status; no code in this class writes text to it, so any status
     * shown is set through this public field.
     */
    public TextView statusView;
    /**
     * Zero until downloadSources gets a non-empty list, then the size of that list; each later
     * call overwrites it instead of adding to it.
     */
    public int sourceCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_ticket_source;
    }

    @Override
    public void initView() {
        statusView = (TextView) findViewById(R.id.lts_status);
    }

    @Override
    public void initData() {
        // A missing stored version is sent as "0", so the request always carries a version.
        String version = AppUtils.getScratchInfo(getContext(), "ticket_resource_version");
        if (version == null) {
            version = "0";
        }
        PostRequest request = new PostRequest(this);
        request.api(new DownloadSourceApi()
                .setType("2")
                .setVersion(version));
        // The reply goes to DownloadSourceCallback, which is built with this activity for both of
        // its arguments.
        request.request(new DownloadSourceCallback(this, this));
    }


    // 下载资源
    public static void downloadSources(LoadTicketSourceActivity ac, String version, List<String> imgUrls) {
        // A null or empty list returns before sourceCount is touched, so sourceCount keeps its
        // previous value and no download starts.
        if (imgUrls == null) {
            return;
        }
        if (imgUrls.size() == 0) {
            return;
        }
        ac.sourceCount = imgUrls.size();

        String[] nameArr;
        for ( int i = 0; i < imgUrls.size(); i++) {
            String imgUrl = imgUrls.get(i);
            // The file name is the last "/" segment: "a/b/c.png" gives "c.png". A URL ending in
            // "/" gives the segment before it, because split drops trailing empty strings.
            nameArr = imgUrl.split("/");
            String fileName = nameArr[nameArr.length - 1];
            DownloadRequest request = new DownloadRequest(ac);
            request.method = HttpMethod.GET;
            // Every file goes into a downloadSource subfolder of the external files directory
            // named by ScratchPaths.picturesDir, so two URLs with the same last segment target the
            // same file.
            request.file(new File(ac.getExternalFilesDir(ScratchPaths.picturesDir), "downloadSource" + File.separator + fileName));
            request.url(imgUrl);
            // Each download gets its own listener, and all of them carry the version passed in.
            request.listener = new TicketResourceDownloadListener(ac, version);
            request.start();
        }
    }

    /**
     * 复制目录到目标文件目录下面
     */
    public final void copyDirectory(String fromDir, String toDir) {
        //源文件
        File sourceDir = new File(fromDir);
        // Returns before creating toDir when fromDir is missing, cannot be listed (listFiles gives
        // null) or is empty, so an empty source leaves no target folder behind.
        if (!sourceDir.exists()) {
            return;
        }
        //获取源文件下的文件
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return;
        }
        if (files.length == 0) {
            return;
        }
        //目标文件
        File targetDir = new File(toDir);
        //创建目录
        if(!targetDir.exists()){
            // mkdirs also creates any missing parents of toDir; its result is not checked.
            targetDir.mkdirs();
        }
        // Subdirectories recurse with their own name appended to toDir, so the tree shape is kept:
        // fromDir/x/y.png ends up at toDir/x/y.png.
        for(int i = 0; i < files.length; i++){
            //源文件
            File sourceFile = files[i];
            //准备复制的源文件是文件夹时
            if(sourceFile.isDirectory()){
                //递归,复制其中的文件
                copyDirectory(sourceFile.getPath()+ File.separator, toDir + File.separator + sourceFile.getName() + File.separator);
            }else{
                //复制文件
                String fromPath = sourceFile.getPath();
                // An existing file at toPath is overwritten, because FileOutputStream opens it for
                // truncating writes.
                String toPath = toDir + File.separator + sourceFile.getName();
                try (InputStream fis = new FileInputStream(fromPath);    //读入原文件
                     OutputStream fos = new FileOutputStream(toPath)) {
                    // Copies in 1024-byte chunks; read returns -1 at end of file, and the "> 0"
                    // test stops the loop there.
                    byte[] buf = new byte[1024];
                    int c;
                    while ((c = fis.read(buf)) > 0) {
                        fos.write(buf, 0, c);
                    }
                    fis.close();
                    fos.close();

                } catch (Exception e) {

                }
            }
        }
    }

    // 递归删除文件
    public void deleteRecursive(File fileOrDirectory) {
        // Works depth first, deleting children before their directory, because File.delete removes
        // only an empty directory.
        if (!fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] sonFiles = fileOrDirectory.listFiles();
            // A directory that cannot be listed is deleted directly, which succeeds only if it is
            // already empty.
            if (sonFiles == null) {
                fileOrDirectory.delete();
                return;
            }
            if (sonFiles.length == 0) {
                fileOrDirectory.delete();
            }
            for (int i = 0; i < sonFiles.length; i++) {
                deleteRecursive(sonFiles[i]);
            }
        }
        // Reached by plain files and by directories whose children were just removed.
        fileOrDirectory.delete();
    }

    // 将路径各段由 8859_1 重新按 GB2312 解码，创建父目录并返回目标文件
    public File getUnzipTarget(String path, String nameGbk) {
        // The entry name is split on "/" into directory segments and a final file name. Each piece
        // is turned back into bytes with ISO-8859-1, one byte per char, and those bytes are read
        // as GB2312. A name whose GB2312 bytes had been read one byte per char is recovered this
        // way: two such chars become one Chinese character.
        String[] dirs = nameGbk.split("/");
        File parent = new File(path);
        // Only names with a "/" get the containment check and parent creation; a single name
        // resolves directly under path.
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                String dirGbk = dirs[i];
                try {
                    dirGbk = new String(dirGbk.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    // If the charset is unsupported, the segment is kept as it came in.
                    e.printStackTrace();
                }
                File file = new File(parent, dirGbk);
                parent = file;
            }

            String fileNameGbk = dirs[dirs.length - 1];
            try {
                fileNameGbk = new String(fileNameGbk.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            File target = new File(parent, fileNameGbk);
            File base = new File(path);
            // Both the built parent and the final file must resolve inside path; a name such as
            // "../x/y.png" resolves outside, and the SecurityException fires before any directory
            // is made.
            if (!isWithinDir(base, parent) || !isWithinDir(base, target)) {
                throw new SecurityException("Entry is outside of the target dir: " + nameGbk);
            }

            // Parent directories are created only after the containment check passes.
            if (!parent.exists()) {
                parent.mkdirs();
            }

            return target;
        } else {
            String fileNameGbk = nameGbk;
            try {
                fileNameGbk = new String(nameGbk.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new File(parent, fileNameGbk);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
     * separator, so base /data/out accepts /data/out/a but not /data/outer. Any IOException counts
     * as outside.
     */
    private static boolean isWithinDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to instrumentation; no view is handled here.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override places super between the instrumentation begin and end hooks, so
        // the measured span covers the superclass work.
        NBSTraceEngine.startTracing(LoadTicketSourceActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoadTicketSourceActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoadTicketSourceActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoadTicketSourceActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoadTicketSourceActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // onStop reports the stop before calling super and has no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(LoadTicketSourceActivity.class.getName());
        super.onStop();
    }
}

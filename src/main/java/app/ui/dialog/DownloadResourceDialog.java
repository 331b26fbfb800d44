/*
 * Centered progress dialog that downloads the resource archives listed in a DownloadSourceBean.
 * downloadUpgrades starts one GET request per URL, and each request writes into
 * picturesDir/downloadSource and reports to a TemplateDownloadListener. That listener updates the
 * public counters here, drives the progress bar and status text, and calls createDownloadFile,
 * copyDirectory and deleteRecursively to unpack and merge templates. The close icon is the only
 * view with a click handler.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.scratch.resource.ScratchPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public final class DownloadResourceDialog extends BaseDialog.Builder<DownloadResourceDialog> {

    public static Annotation onClickAnnotation;
    /**
     * Static description of onClick's execution, set once in the static block and passed to
     * Factory.makeJP on every click.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public int progress;
    public DownloadSourceBean sourceBean;
    public DownloadFinishListener finishListener;
    public int totalFiles;
    /**
     * Counted down by each completed download; when it reaches zero the listener treats the batch
     * as done.
     */
    public int remainingFiles = 0;
    public int completedFiles = 0;
    /**
     * Integer share of 100 per file, so 3 files give 33 each; the final 100 is set directly
     * instead.
     */
    public int progressPerFile = 0;
    public AppCompatActivity activity;
    public ImageView closeIcon;
    public TextView statusText;
    public ProgressBar progressBar;

    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DownLoadResourceDialog.java", DownloadResourceDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.DownLoadResourceDialog$Builder",
                "android.view.View", "v", "", "void"), 66);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The last click time and view id live in the aspect's single instance, so a tap here
            // is compared with the last accepted tap on any view that uses the same guard.
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = DownloadResourceDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Ignore a repeated click on the same view within the @SingleClick interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // If value() were 500, a second tap on the close icon 200 ms after the last
                // accepted one is only logged. A tap on a different view, or one after 500 ms,
                // goes through and becomes the new reference.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    // The guard state is already updated at this point, so any accepted tap
                    // restarts the interval.
                    if (v.getId() == R.id.resource_dialog_close) {
                        dismiss();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it, including the checked
            // NoSuchMethodException that getDeclaredMethod may throw, and without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public interface DownloadFinishListener {
        void onFinish();
    }

    public DownloadResourceDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.download_resource_dialog);
        setGravity(Gravity.CENTER);

        closeIcon = findViewById(R.id.resource_dialog_close);
        statusText = findViewById(R.id.resource_dialog_status);
        progressBar = findViewById(R.id.resource_dialog_progress);
        progressBar.setMax(100);
        setOnClickListener(closeIcon);
    }


    /**
     * Recursively copies srcDirPath into destDirPath and creates destination folders as needed. A
     * missing or empty source returns before anything is created. Files are copied in 1 KB chunks,
     * and a file that fails to open, read or write is skipped after its streams are closed in
     * finally. Existing destination files are overwritten, since FileOutputStream truncates them.
     */
    public final void copyDirectory(String srcDirPath, String destDirPath) {
        InputStream fis;
        OutputStream fos;
        File srcDir = new File(srcDirPath);
        if (!srcDir.exists()) {
            return;
        }
        File[] files = srcDir.listFiles();
        if (files == null || files.length == 0) { /*empty folder*/
            return;
        }
        File dir = new File(destDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                String src1 = files[i].getPath() + File.separator;
                String dst1 = destDirPath + File.separator + files[i].getName() + File.separator;
                copyDirectory(src1, dst1);
            } else {
                String src1 = files[i].getPath();
                String dst1 = destDirPath + File.separator + files[i].getName();
                fis = null;
                fos = null;
                try {
                    fis = new FileInputStream(src1);
                    fos = new FileOutputStream(dst1);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    fis.close();
                    fos.close();
                } catch (Exception e) {
                    continue;
                } finally {
                    try { if (fis != null) fis.close(); } catch (Exception ignored) { }
                    try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                }
            }
        }
    }

    /**
     * Deletes children before the folder itself, because File.delete() does not remove a non-empty
     * directory; a missing file does nothing.
     */
    public void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        file.delete();
    }

    /**
     * Maps a slash-separated entry name to a File under dirPath. Each segment is re-decoded from
     * its ISO-8859-1 bytes as GB2312, and every segment but the last becomes a folder created with
     * mkdirs. For example, ("d", "Template-V1.2/img/a.png") creates d/Template-V1.2/img and
     * returns d/Template-V1.2/img/a.png, while a name without "/" yields d/name and creates
     * nothing. If a charset is unsupported, the segment is kept unchanged.
     */
    public File createDownloadFile(String dirPath, String fileName) {
        File resultFile;
        String[] files = fileName.split("/");
        File myFile = new File(dirPath);
        if (files.length > 1) {
            for (int i = 0; i < files.length - 1; i++) {
                String a = files[i];
                try {
                    a = new String(a.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                myFile = new File(myFile, a);
            }
            if (!myFile.exists()) {
                myFile.mkdirs();
            }

            String m = files[files.length - 1];
            try {
                m = new String(m.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            resultFile = new File(myFile, m);
        } else {
            String m = fileName;
            try {
                m = new String(m.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            resultFile = new File(myFile, m);
        }
        return resultFile;
    }

    /**
     * Stores the bean, starts one download per URL in its upgrade list, and returns this for
     * chaining. A null bean or a null or empty list starts nothing and leaves the counters
     * untouched, which also keeps the division below from using zero. Each file is named after the
     * last path segment of its URL, so ".../Template-V1.2.zip" is saved as
     * downloadSource/Template-V1.2.zip.
     */
    public DownloadResourceDialog downloadUpgrades(DownloadSourceBean sourceBean) {
        this.sourceBean = sourceBean;
        if (sourceBean == null) {
            return this;
        }
        // Passed to each listener, which saves it only after the whole batch completes.
        String lastVersion = sourceBean.getLastVersion();
        List<String> upgrades = this.sourceBean.getUpgradeList();
        if (upgrades != null && upgrades.size() != 0) {
            remainingFiles = upgrades.size();
            totalFiles = upgrades.size();
            progressPerFile = 100 / totalFiles;

            for (int i = 0; i < upgrades.size(); i++) {
                String folder = upgrades.get(i);
                String[] files = folder.split("/");
                String resultName = files[files.length - 1];

                DownloadRequest request;
                request = new DownloadRequest(this.activity);
                request.method = HttpMethod.GET;
                request.file(new File(this.activity.getExternalFilesDir(ScratchPaths.picturesDir),
                        "downloadSource" + File.separator + resultName));
                request.url(folder);
                request.listener = new TemplateDownloadListener(this, lastVersion);
                request.start();
            }
        }
        return this;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

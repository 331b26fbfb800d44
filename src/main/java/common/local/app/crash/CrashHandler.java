package common.local.app.crash;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Logs an uncaught exception and then hands it to the handler that was installed before, so the
 * process ends as it would without this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Application application;
    public final Thread.UncaughtExceptionHandler nextHandler;

    public CrashHandler(Application application) {
        this.application = application;
        this.nextHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        Log.e("CrashHandler", application.getPackageName() + " crashed in " + thread.getName(), throwable);
        if (nextHandler != null && nextHandler != this) {
            nextHandler.uncaughtException(thread, throwable);
        }
    }
}

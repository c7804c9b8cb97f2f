/*
 * Downloads an update package to a fixed file and hands it to the system installer. initTask must
 * run before startTask: it builds the single DownloadTask that startTask then either enqueues or
 * cancels, using the task's tag as a running flag. Download events go to the optional
 * IOnUpdatingListener as progress, the finished file or an error message, and the caller passes
 * that file to installApk.
 */
package com.norderia.teachers.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jimi.network.MyDownLoadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.norderia.teachers.R;
import com.norderia.teachers.tools.utils.FileUtil;
import com.norderia.teachers.tools.utils.ToastUtil;

import java.io.File;

public class AppUpdateHelper {

    /**
     * Null until initTask runs; while it is null, startTask only logs and returns.
     */
    public DownloadTask downloadTask;

    public Context context;

    public IOnUpdatingListener listener;

    public interface IOnUpdatingListener {
        void onProgress(long current, long total, int progress);
        void onDownloaded(File file);
        void onError(String error);
    }

    /**
     * The listener may be null; each relay in startTask checks it first, so a download still runs
     * without one.
     */
    public AppUpdateHelper(Context context, @Nullable IOnUpdatingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void initTask(String downloadURL){
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Every task built here targets this same name in the app's external Downloads folder.
        File downloadedFile = new File(parent, "teacher.apk");
        DownloadTask.Builder builder = new DownloadTask.Builder(downloadURL, downloadedFile);
        builder.setConnectionCount(1);
        // Progress callbacks come at most once every 16 ms, and setPassIfAlreadyCompleted(false)
        // makes an already finished file download again instead of ending at once as completed.
        builder.setMinIntervalMillisCallbackProcess(16);
        builder.setPassIfAlreadyCompleted(false);
        downloadTask = builder.build();
    }

    public void startTask() {
        if (downloadTask == null) {
            Log.e("AppUpdateHelper", "startTask: DownloadTask no initialize.call initTask() before startTask().");
            return;
        }

        // A non-null getTag() is taken as "already running". The call then toggles the task off instead
        // of enqueueing a second listener.
        final boolean isRunning = (downloadTask.getTag() != null);
        if (isRunning) {
            downloadTask.cancel(); // 若已经在下载中，则停止。
        } else {
            downloadTask.enqueue(new MyDownLoadListener() {

                public long totalLength;

                @Override
                public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint,
                        @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                    super.infoReady(task, info, fromBreakpoint, model);
                    // Kept in a field because progress needs the total to compute a percentage,
                    // and infoReady is reported before progress.
                    totalLength = info.getTotalLength();
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset,
                        @NonNull SpeedCalculator taskSpeed) {
                    // This is the share of bytes received, e.g. 5,000,000 of 20,000,000 bytes
                    // gives 25.0, which is truncated to 25 when passed on.
                    float progress = (float) currentOffset / totalLength * 100;
                    Log.d("AppUpdateHelper", "progress: "+progress);
                    if (listener != null) {
                        listener.onProgress(currentOffset, totalLength, (int) progress);
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                        @Nullable Exception realCause,
                        @NonNull SpeedCalculator taskSpeed) {
                    if (listener != null) {
                        // Any other end cause, such as a cancel or an error, goes to onError with
                        // the exception message or "unknown exception".
                        if (cause == EndCause.COMPLETED) {
                            listener.onDownloaded(task.getFile());
                        } else {
                            Log.d("AppUpdateHelper", "taskEnd: ERROR "+(realCause != null ? realCause.getMessage() : "unknown exception"));
                            listener.onError(realCause != null ? realCause.getMessage() : "unknown exception");
                        }
                    }
                    // Clearing the tag marks the task idle, so the next startTask enqueues it
                    // again instead of cancelling it.
                    task.setTag(null);
                }
            }); // 监听整个下载过程
        }
        downloadTask.setTag("task_started_mark"); // 设置备注，方便检查是否已开启。
    }

    public void installApk(File file){
        // A missing file only shows a toast, and no installer is opened.
        if(!file.exists()){
            ToastUtil.show(context.getResources().getString(R.string.helper_not_found_install_package));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileUtil.getUriForFile(context, file);
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

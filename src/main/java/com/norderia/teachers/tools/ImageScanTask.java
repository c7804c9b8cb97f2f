/*
 * Scans the device's images on a background thread, groups them into Folder objects and delivers
 * the list on the main thread through OnScanCallback.
 */
package com.norderia.teachers.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.norderia.teachers.pages.entity.multiple.Folder;
import com.norderia.teachers.tools.utils.MultipleImageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageScanTask extends AsyncTask<Void, Void, List<Folder>> {

    /**
     * Held weakly so a pending scan does not keep its screen alive; if the context has been
     * collected, the scan returns null.
     */
    public WeakReference<Context> contextRef;

    public interface OnScanCallback {
        void onScanCompleted(List<Folder> folders);
    }

    public OnScanCallback callback;

    public ImageScanTask(Context context, OnScanCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public List<Folder> doInBackground(Void... voids) {
        // Locking on the class lets only one scan run at a time across all instances.
        synchronized (ImageScanTask.class){
            Context context = contextRef.get();
            if(context != null) {
                return MultipleImageUtil.buildFolders(context, MultipleImageUtil.loadImages(context));
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(List<Folder> folders) {
        super.onPostExecute(folders);
        // The callback also receives null when no context was left to scan with.
        if(callback != null){
            callback.onScanCompleted(folders);
        }
    }

}

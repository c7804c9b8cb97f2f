/*
 * Caches each HomeworkNoticeBean's create time by list index so a position can be turned into a
 * section label. setData clears the cache before reloading, so entries from a longer earlier list
 * do not linger.
 */
package com.norderia.teachers.pages.adapter.decoration;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.norderia.teachers.pages.entity.HomeworkNoticeBean;

import java.util.List;

public class StickySectionHelper {
    public SparseArray<String> createTimes = new SparseArray<>();

    public StickySectionHelper(Context ctx) {
    }

    public final void loadCreateTimes(@NonNull List<HomeworkNoticeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            createTimes.put(i, list.get(i).getCreateTime());
        }
    }

    public void setData(@NonNull List<HomeworkNoticeBean> list) {

        createTimes.clear();
        loadCreateTimes(list);
    }

    public String getCreateTime(int position) {
        if (position >= 0 && position <= createTimes.size()) {
            // SparseArray returns null for a missing key, and TextUtils.isEmpty turns both null
            // and empty times into an empty string.
            return TextUtils.isEmpty(createTimes.get(position)) ? "" : createTimes.get(position);
        }
        return "";
    }

}

/*
 * Sets the detail page's eleven view fields to views found by id in the given root, and sets all
 * eleven back to null on unbind. Each lookup fails with the quoted field name when its view is
 * missing or has another type, so the layout must contain every id listed here.
 */
package com.norderia.teachers.pages.main.home.homework.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

/*******************************************************************************
 * Description: ButterKnife binding class for DetailActivity
 *
 *******************************************************************************/
public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. Null marks a binding already
     * cleared.
     */
    public DetailActivity activity;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity activity, View view) {
        this.activity = activity;

        // The quoted field name appears only in the error raised when the lookup fails.
        activity.tvDetailTime = Utils.findRequiredViewAsType(view, R.id.tv_detail_time, "field 'tvDetailTime'", AppCompatTextView.class);
        activity.tvDetailTitle = Utils.findRequiredViewAsType(view, R.id.tv_detail_title, "field 'tvDetailTitle'", AppCompatTextView.class);
        activity.tvDetailPublisher = Utils.findRequiredViewAsType(view, R.id.tv_detail_publisher, "field 'tvDetailPublisher'", AppCompatTextView.class);
        activity.tvDetailContent = Utils.findRequiredViewAsType(view, R.id.tv_detail_content, "field 'tvDetailContent'", AppCompatTextView.class);
        activity.rvDetailPictures = Utils.findRequiredViewAsType(view, R.id.rv_detail_pictures, "field 'rvDetailPictures'", RecyclerView.class);
        activity.tvDetailRead = Utils.findRequiredViewAsType(view, R.id.tv_detail_read, "field 'tvDetailRead'", AppCompatTextView.class);
        activity.tvDetailReadNum = Utils.findRequiredViewAsType(view, R.id.tv_detail_read_num, "field 'tvDetailReadNum'", AppCompatTextView.class);
        activity.tvDetailUnread = Utils.findRequiredViewAsType(view, R.id.tv_detail_unread, "field 'tvDetailUnread'", AppCompatTextView.class);
        activity.tvDetailUnreadNum = Utils.findRequiredViewAsType(view, R.id.tv_detail_unread_num, "field 'tvDetailUnreadNum'", AppCompatTextView.class);
        activity.ivDetailDel = Utils.findRequiredViewAsType(view, R.id.iv_detail_del, "field 'ivDetailDel'", AppCompatImageView.class);
        // Looked up last, but each field is set on its own, so the order of lookups has no effect.
        activity.tvDetailClass = Utils.findRequiredViewAsType(view, R.id.tv_detail_class, "field 'tvDetailClass'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity activity = this.activity;
        // A second unbind throws, because the first one set the reference to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call is caught by the check above.
        this.activity = null;

        // Clears the same eleven fields the constructor set, so no view is still referenced after
        // unbind.
        activity.tvDetailTime = null;
        activity.tvDetailTitle = null;
        activity.tvDetailPublisher = null;
        activity.tvDetailContent = null;
        activity.rvDetailPictures = null;
        activity.tvDetailRead = null;
        activity.tvDetailReadNum = null;
        activity.tvDetailUnread = null;
        activity.tvDetailUnreadNum = null;
        activity.ivDetailDel = null;
        activity.tvDetailClass = null;
    }
}

/*
 * Binds region entries into a single-choice list in which each row shows the area name with a
 * location icon at its start, and only the selected row also shows the icon_list_sel drawable at
 * its end. The selectedPosition field holds the chosen adapter position, with -1 meaning none. A
 * row click and selectByAreaUrl both go through updateSelectedPosition, which moves the end icon
 * and keeps that field current. convert re-applies the icon from the field whenever a row is
 * bound, and a click updates the selection before it reports the position and bean to the
 * listener.
 */
package com.norderia.teachers.pages.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.entity.RegionBean;
import com.norderia.teachers.tools.NonFastClickListener;

public class SelectRegionListRecyclerAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

    public IOnRegionClickListener regionClickListener;
    /**
     * Adapter position of the row that shows the end icon, -1 until something is selected;
     * updateItemIcon reads it on every bind, so it must hold the new value before any scheduled
     * rebind runs.
     */
    public int selectedPosition = -1;

    public SelectRegionListRecyclerAdapter() {
        super(R.layout.adapter_select_region);
    }

    public void setOnRegionClickListener(IOnRegionClickListener listener) {
        regionClickListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RegionBean region) {
        ((AppCompatTextView) holder.getView(R.id.tv_select_region_item)).setText(region.getAreaName());
        // Row views are recycled, so the end icon is reset from selectedPosition on every bind;
        // otherwise a reused view could keep a stale mark.
        updateItemIcon(holder);
        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read at tap time rather than captured at bind, so it follows any
                // moves since the row was bound.
                int position = holder.getAdapterPosition();
                updateSelectedPosition(position);
                if (regionClickListener != null) {
                    regionClickListener.onRegionClick(position, region);
                }
            }
        });
    }

    /**
     * Sets both drawables every time: the start icon is always the location icon, and the end icon
     * appears only when this holder's position equals selectedPosition.
     */
    public final void updateItemIcon(BaseViewHolder holder) {
        if (holder.getAdapterPosition() == selectedPosition) {
            ((TextView) holder.getView(R.id.tv_select_region_item))
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_location, 0,
                            R.drawable.icon_list_sel, 0);
        } else {
            ((TextView) holder.getView(R.id.tv_select_region_item))
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_location, 0,
                            0, 0);
        }
    }

    // Updates the visible holders directly; items off screen are refreshed through notifyItemChanged
    public final void updateSelectedPosition(int position) {
        // First selection, so there is no earlier row to clear.
        if (selectedPosition == -1) {
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            // Assigned before the fallback notifyItemChanged below, so the later rebind through
            // updateItemIcon sees the new value and draws the end icon.
            selectedPosition = position;
            if (holder != null) {
                ((TextView) holder.getView(R.id.tv_select_region_item))
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_location, 0,
                                R.drawable.icon_list_sel, 0);
            } else {
                notifyItemChanged(position);
            }
        } else if (selectedPosition != position) {
            // Switching rows clears the old row while selectedPosition still names it. Selecting
            // the current position again matches neither branch and changes nothing.
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null) {
                ((TextView) holder.getView(R.id.tv_select_region_item))
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_location, 0,
                                0, 0);
            } else {
                // The rebind runs later, after selectedPosition has moved, so this row then
                // compares unequal and loses its end icon.
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ((TextView) holder.getView(R.id.tv_select_region_item))
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_location, 0,
                                R.drawable.icon_list_sel, 0);
            } else {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * A null or empty argument, or no matching item, leaves the selection unchanged. Only the
     * first item that ApiManager.containsEither accepts is selected: if items 2 and 5 both match,
     * the loop breaks at 2.
     */
    public void selectByAreaUrl(String areaUrl) {
        if (TextUtils.isEmpty(areaUrl)) {
            return;
        }
        for (int i =0; i< getData().size(); i++){
            RegionBean bean = getItem(i);
            if(ApiManager.containsEither(bean.getAreaUrl(), areaUrl)){
                updateSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Called with the tapped row's position and bean after the selection has already moved to that
     * row.
     */
    public interface IOnRegionClickListener {
        void onRegionClick(int position, RegionBean bean);
    }
}

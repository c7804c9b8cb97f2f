package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Stand-in for LoadSir's service (served by no registry): the target view is put in a frame in its
 * place; showCallback shows a registered callback's layout over it, showSuccess the target again.
 */
public class LoadService {
    private final View target;
    private final FrameLayout layout;
    private final Callback.OnReloadListener listener;
    private final List<Callback> callbacks;
    private View current;

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> callbacks) {
        this.target = target;
        this.listener = listener;
        this.callbacks = callbacks;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
    }

    /**
     * This stub changes the views on whatever thread calls it, whereas LoadSir posts a call made
     * off the main thread to the main thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        for (Callback c : callbacks) {
            if (c.getClass() == callback) {
                if (current != null) {
                    layout.removeView(current);
                }
                current = c.createView(layout.getContext(), listener);
                layout.addView(current);
                target.setVisibility(View.INVISIBLE);
                return;
            }
        }
        throw new IllegalArgumentException("callback not registered: " + callback.getName());
    }

    public void showSuccess() {
        if (current != null) {
            layout.removeView(current);
            current = null;
        }
        target.setVisibility(View.VISIBLE);
    }
}

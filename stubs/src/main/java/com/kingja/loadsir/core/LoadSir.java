package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (served by no registry): the app registers its state callbacks once, then
 * wraps views whose place a callback layout can take.
 */
public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    final List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.addAll(callbacks);
        }
    }
}

package com.jimi.common.base;

/**
 * Stand-in for the outside library's MVP presenter (com.jimi, served by no registry):
 * the base activity and fragment attach their view to it.
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }
}

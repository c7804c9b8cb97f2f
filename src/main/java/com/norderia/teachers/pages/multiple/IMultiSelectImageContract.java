/*
 * Declares empty view and presenter interfaces that pair the image picker screen with its
 * presenter.
 */
package com.norderia.teachers.pages.multiple;

import com.jimi.common.base.BaseView;

public class IMultiSelectImageContract {
    public interface IView extends BaseView {
    }

    public interface IPresenter {

    }
}

/*
 * Presenter for the picker screen; it adds nothing to BasePresenter over the contract's view.
 */
package com.norderia.teachers.pages.multiple;

import com.jimi.common.base.BasePresenter;

public class MultiSelectImagePresenter extends BasePresenter<IMultiSelectImageContract.IView> {
}

/*
 * Presenter for the change-account page; adds nothing to BasePresenter.
 */
package com.norderia.teachers.pages.main.mine.account;

import com.jimi.common.base.BasePresenter;

public class AccountPresenter extends BasePresenter<IAccountContract.IView> implements IAccountContract.IPresenter {
}

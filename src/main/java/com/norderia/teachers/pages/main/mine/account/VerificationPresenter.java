/*
 * Presenter for the verification-method page; adds nothing to BasePresenter.
 */
package com.norderia.teachers.pages.main.mine.account;

import com.jimi.common.base.BasePresenter;

public class VerificationPresenter extends BasePresenter<IVerificationContract.IView> implements IVerificationContract.IPresenter {
}

/*
 * Empty view and presenter interfaces linking AccountActivity to AccountPresenter.
 */
package com.norderia.teachers.pages.main.mine.account;

import com.jimi.common.base.BaseView;

public class IAccountContract {

    public interface IView extends BaseView {

    }

    public interface IPresenter {
    }
}

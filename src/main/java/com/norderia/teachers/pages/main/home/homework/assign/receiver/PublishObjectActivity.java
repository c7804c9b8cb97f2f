/*
 * Lets the user pick students of one class from a three-column grid and hands the picks back to
 * the calling page. Every start asks the presenter for the class's students, and the presenter
 * answers through showStudents or showError. The students passed in through the intent become the
 * starting selection once. After any change the select-all box is set again from the adapter.
 * Tapping the title bar's right text returns the chosen list and an all-selected flag with
 * RESULT_OK, then closes the page.
 */
package com.norderia.teachers.pages.main.home.homework.assign.receiver;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.EmptyCallback;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.PublishObjectRecyclerAdapter;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Description: Page of publish object
 *
 *******************************************************************************/
public class PublishObjectActivity extends BaseActivity<PublishObjectPresenter> implements IPublishObjectContract.IView, PublishObjectRecyclerAdapter.OnItemChooseListener {
    @BindView(R.id.rv_publish_object_list)
    public RecyclerView rvPublishObjectList;
    @BindView(R.id.ckb_publish_object_choose)
    public AppCompatCheckBox ckbPublishObjectChoose;

    /**
     * Read once in initView. Sent, together with classId, with every load from onStart and
     * onNetReload.
     */
    public String token;
    public String classId;

    /**
     * Selection passed in by the caller. It may be null when the intent carries no list, and
     * showStudents sets it to null after it first applies it.
     */
    public List<StudentBean> students;

    public PublishObjectRecyclerAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.home_publish_object);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setText(R.string.save);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.blue_5096FF));

        token = Hawk.get("token");
        Intent intent = getIntent();
        classId = intent.getStringExtra(Constant.classIdKey);
        // Returns null when the extra is absent. showStudents treats null and empty alike: nothing
        // is preselected.
        students = intent.getParcelableArrayListExtra(Constant.studentsKey);

        adapter = new PublishObjectRecyclerAdapter();
        adapter.setOnItemChooseListener(this);
        // Three students per row.
        rvPublishObjectList.setLayoutManager(new GridLayoutManager(this, 3));
        rvPublishObjectList.setAdapter(adapter);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_publish_object;
    }

    @Override
    public void setListener() {
        // The box's new state is pushed to every row, so unchecking it clears the whole selection,
        // not just what select-all added.
        ckbPublishObjectChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ckbPublishObjectChoose.isChecked()) {
                    adapter.selectAll(true);
                } else {
                    adapter.selectAll(false);
                }
            }
        });
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Repeats the same load as onStart, behind the loading layout.
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(token, classId);
    }

    /**
     * The list reloads on every start. Only the first showStudents applies the incoming selection,
     * so choices made before the page stopped are kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(token, classId);
    }

    @Override
    public void onClickRightCtv() {
        Intent intent = new Intent();
        // Copied into an ArrayList because putParcelableArrayListExtra only accepts that type.
        ArrayList<StudentBean> chosenStudents = new ArrayList<>(adapter.getSelectedStudents());
        intent.putParcelableArrayListExtra(Constant.studentsKey, chosenStudents);
        // Tells the caller whether the whole class was picked. For example, 30 of 30 gives true
        // and 29 of 30 gives false.
        if(adapter.isAllSelected()) {
            intent.putExtra(Constant.studentsNumberKey, true);
        } else {
            intent.putExtra(Constant.studentsNumberKey, false);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public PublishObjectPresenter createPresenter() {
        return new PublishObjectPresenter();
    }

    @Override
    public void showError(int code, String msg) {
        // code 400 is shown as an empty list
        if(code == HttpStatus.EMPTY_LIST) {
            showLayout(EmptyCallback.class);
            // In the empty case the adapter is given null instead of a list.
            adapter.setList(null);
        } else {
            // Every code other than the empty-list one shows the error layout and toasts the
            // server's message.
            showLayout(ErrorCallback.class);
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showStudents(List<StudentBean> beans) {
        // The rows must be set before selectStudents, which works on the loaded list.
        adapter.setList(beans);

        // If nothing was chosen on entry, or it was applied already, nothing is restored and the
        // select-all box is left unchanged.
        if(null == students || students.size() == 0) {
            showSuccess();
            return;
        }
        // Marks the loaded rows that match the incoming students. It depends on the rows already
        // being set above.
        adapter.selectStudents(students);
        // Dropping the reference makes the null check above return early on every later load. The
        // incoming selection is therefore applied once only.
        students = null;

        // If the incoming students cover every loaded row, the box is checked. For example, 5
        // incoming of 5 loaded gives checked, and 4 of 5 gives unchecked.
        if(adapter.isAllSelected()) {
            ckbPublishObjectChoose.setChecked(true);
        } else {
            ckbPublishObjectChoose.setChecked(false);
        }

        showSuccess();
    }

    @Override
    public void onItemChoose(StudentBean bean, boolean isChosen, int position) {
        // A single toggle can complete or break the full set. So the box is recomputed from the
        // adapter each time instead of being flipped.
        if(adapter.isAllSelected()) {
            ckbPublishObjectChoose.setChecked(true);
        } else {
            ckbPublishObjectChoose.setChecked(false);
        }
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}

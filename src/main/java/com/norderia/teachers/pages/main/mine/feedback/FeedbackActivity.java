/*
 * Lets the user write feedback of up to 100 characters, choose between a problem report and a
 * product suggestion, and send it through the presenter. A text watcher keeps a character counter
 * current and turns the submit button on and off, while the radio group sets feedbackType.
 * Submitting shows a waiting dialog and sends the trimmed text with the stored token and the
 * chosen type. Success closes the screen with a toast, failure shows the server's message, and
 * onDestroy dismisses any dialog still open.
 */
package com.norderia.teachers.pages.main.mine.feedback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.EditUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackContract.IView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_feedback_group)
    public RadioGroup rgFeedbackGroup;
    @BindView(R.id.rbtn_feedback_feedback)
    public AppCompatRadioButton rbtnFeedbackFeedback;
    @BindView(R.id.rbtn_feedback_suggestions)
    public AppCompatRadioButton rbtnFeedbackSuggestions;

    @BindView(R.id.edt_feedback_content)
    public AppCompatEditText edtFeedbackContent;
    @BindView(R.id.tv_feedback_worlds)
    public AppCompatTextView tvFeedbackWorlds;


    @BindView(R.id.btn_feedback_submit)
    public AppCompatButton btnFeedbackSubmit;

    public String token;
    /**
     * Starts as problem_feedback and is changed only in onCheckedChanged; the string is sent to
     * the server as the type field.
     */
    public String feedbackType = "problem_feedback";

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The counter shows the raw length with spaces included, so "  ab " reads 5 even
            // though only "ab" would be sent.
            tvFeedbackWorlds.setText(getString(R.string.mine_feedback_proportion, charSequence.length()));
            // Submit is enabled only while the field holds at least one character other than
            // spaces.
            if (charSequence.toString().trim().length() > 0) {
                btnFeedbackSubmit.setEnabled(true);
            } else {
                btnFeedbackSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_feedback_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        token = Hawk.get("token");
    }

    @Override
    public void setListener() {
        edtFeedbackContent.addTextChangedListener(textWatcher);
        // Caps input at 100 characters, so the counter tops out at 100.
        limitInputLength(edtFeedbackContent, 100);
        rgFeedbackGroup.setOnCheckedChangeListener(this);
        // Clicks arrive in onSingleClick, which runs submitFeedback.
        btnFeedbackSubmit.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitFeedback();

            }
        });
    }

    /**
     * 提交意见
     */
    public final void submitFeedback() {
        // Null text is sent as an empty string, and leading and trailing spaces are removed before
        // sending.
        String content = edtFeedbackContent.getText() != null ? edtFeedbackContent.getText().toString().trim() : "";
        // The dialog stays open until onSubmitSuccess or showError dismisses it.
        WaitingDialog.getInstance().show(this, getString(R.string.dialog_feedback_submit));
        mPresenter.sendFeedback(token, content, feedbackType);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_feedback_feedback:
                feedbackType = "problem_feedback";
                break;
            case R.id.rbtn_feedback_suggestions:
                feedbackType = "product_suggestion";
                break;
            // Any other id, including -1 when the group is cleared, keeps the previous type.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared dialog if the screen is destroyed while a submission is still pending.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void showError(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void onSubmitSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(getString(R.string.mine_feedback_submit_success));
        // The screen closes only on success; on failure the typed text stays so the user can
        // submit again.
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }


    public void limitInputLength(EditText et, int maxLength) {
        // setFilters replaces any filters set earlier; EditUtil's filter runs first and the length
        // cap second, in array order.
        et.setFilters(new InputFilter[]{EditUtil.getInputFilter(), new InputFilter.LengthFilter(maxLength)});
    }
}

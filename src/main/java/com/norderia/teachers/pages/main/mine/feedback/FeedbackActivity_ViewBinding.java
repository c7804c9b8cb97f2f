/*
 * Connects the six views of the feedback layout (the radio group, both radio buttons, the content
 * field, the counter and the submit button) to the activity's fields, and disconnects them again.
 * The constructor looks up each view by id and type in the given root view. If a view is missing
 * or has another type, it fails with an exception that names the field. unbind works once: it
 * clears the stored target and then sets every view field back to null.
 */
package com.norderia.teachers.pages.main.mine.feedback;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.rgFeedbackGroup = Utils.findRequiredViewAsType(source, R.id.rg_feedback_group, "field 'rgFeedbackGroup'", RadioGroup.class);
    target.rbtnFeedbackFeedback = Utils.findRequiredViewAsType(source, R.id.rbtn_feedback_feedback, "field 'rbtnFeedbackFeedback'", AppCompatRadioButton.class);
    target.rbtnFeedbackSuggestions = Utils.findRequiredViewAsType(source, R.id.rbtn_feedback_suggestions, "field 'rbtnFeedbackSuggestions'", AppCompatRadioButton.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", AppCompatEditText.class);
    target.tvFeedbackWorlds = Utils.findRequiredViewAsType(source, R.id.tv_feedback_worlds, "field 'tvFeedbackWorlds'", AppCompatTextView.class);
    target.btnFeedbackSubmit = Utils.findRequiredViewAsType(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.rgFeedbackGroup = null;
    target.rbtnFeedbackFeedback = null;
    target.rbtnFeedbackSuggestions = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWorlds = null;
    target.btnFeedbackSubmit = null;
  }
}

/*
 * Fetches the "risk" questionnaire and shows each question as an always-expanded group whose
 * children are its answer options, each drawn as a checkbox. Checked states come from the answers
 * map, keyed by question number. The child-click and submit listeners are same-package classes
 * built with this activity, so they can reach the package-private fields. The content area stays
 * hidden until the questions arrive. A "commitDetail" result opens DoctorSelectedActivity, and a
 * RESULT_OK return from it closes this screen as well.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.customview.MyExpandableListView;
import com.nf.health.app.models.AppraisalQuestion;
import com.nf.health.app.models.Praise;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风险评估
 */
public class RiskEvaluationActivity extends BaseActivity {

    private View contentView;
    List<AppraisalQuestion> questions;
    QuestionAdapter adapter;
    private MyExpandableListView questionList;
    EditText usernameEdit;
    EditText phoneEdit;
    EditText messageEdit;
    private Button submitButton;
    /**
     * Maps a question's getQnumber() to the key of its chosen answer; getChildView compares each
     * option's key against this.
     */
    Map<String, String> answers = new HashMap<String, String>();

    List<Integer> selectedIds;
    List<Integer> selectedValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        ViewUtils.setText(this, R.id.titlebar_title_tv, "风险评估");
        inflateContent(R.layout.activity_risk_evaluation);
        selectedIds = new ArrayList<Integer>();
        selectedValues = new ArrayList<Integer>();

        initViews();
        // Only sends the request; the adapter is built in logVerbose when the "risk" result
        // arrives.
        healthApi.getMajorEvaluationQuestions("risk");
    }

    private void initViews() {
        contentView = ViewUtils.findView(this, R.id.ll_content);
        questionList = (MyExpandableListView) ViewUtils.findView(this, R.id.lv_expandable);
        usernameEdit = (EditText) ViewUtils.findView(this, R.id.et_username);
        phoneEdit = (EditText) ViewUtils.findView(this, R.id.et_phonenum);
        messageEdit = (EditText) ViewUtils.findView(this, R.id.et_msg);
        submitButton = (Button) ViewUtils.findView(this, R.id.btn_submit);

        questionList.setOnChildClickListener(new RiskChildClickListener(this));
        submitButton.setOnClickListener(new RiskSubmitListener(this));
    }

    @Override
    public void logVerbose(String reqCode, Object result) {
        if ("risk".equals(reqCode)) {
            // questions stays null until here, and getGroupCount returns 0 while it is null.
            questions = (List<AppraisalQuestion>) result;
            adapter = new QuestionAdapter();
            questionList.setAdapter(adapter);
            // Prefills name and phone from the "usernick" and "username" preferences, or "" when
            // they are absent.
            usernameEdit.setText(PrefsUtil.getString("usernick", ""));
            phoneEdit.setText(PrefsUtil.getString("username", ""));
            contentView.setVisibility(View.VISIBLE);

        } else if ("commitDetail".equals(reqCode)) {
            List<Praise> praises = (List<Praise>) result;
            // Only the first Praise's major id is passed on. An empty list opens nothing.
            if (praises.size() > 0) {
                Bundle extras = new Bundle();
                extras.putString("majorid", praises.get(0).getMajor_id());
                // 100 is the same request code that onActivityResult checks.
                ActivityNavigator.startActivityForResult(this, DoctorSelectedActivity.class, extras, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    class QuestionAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return questions == null ? 0 : questions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each answer option is one map, so the number of maps is the child count. A null list
            // gives 0 children.
            List<Map<String, String>> q = questions.get(groupPosition).getAnswer();
            return q == null ? 0 : q.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return questions.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return questions.get(groupPosition).getAnswer().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            CommonViewHolder h = CommonViewHolder.get(parent, convertView, R.layout.item_risk_evaluation,
                    groupPosition);
            // Numbering starts at 1: group 0 is titled "1. " followed by its title.
            h.setText(R.id.tv_question_title, new StringBuilder().append(groupPosition + 1).append(". ").append(
                    questions.get(groupPosition).getTitle()).toString());
            // Expands each group as it is drawn, so every option shows without a tap.
            questionList.expandGroup(groupPosition);
            return h.getItemView();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            CommonViewHolder h = CommonViewHolder.get(parent, convertView, R.layout.item_evaluation_answer,
                    childPosition);
            CheckBox answerBox = (CheckBox) h.findView(R.id.tv_title);
            Map<String, String> answer = (Map<String, String>) getChild(groupPosition, childPosition);
            AppraisalQuestion question = (AppraisalQuestion) getGroup(groupPosition);
            // With a one-entry map such as {k: label}, the box is checked when answers holds k for
            // this question and shows label. With several entries, only the last one decides both
            // the state and the text.
            for (Map.Entry<String, String> entry : answer.entrySet()) {
                if (entry.getKey().equals(answers.get(question.getQnumber()))) {
                    answerBox.setChecked(true);
                } else {
                    // Explicit unchecking is needed because a recycled convertView may still carry
                    // an earlier check.
                    answerBox.setChecked(false);
                }
                answerBox.setText(entry.getValue());
            }

            return h.getItemView();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}

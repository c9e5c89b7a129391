/*
 * Shows the answers of an EvaluationQuestion as check box rows whose checked state comes from a
 * caller-supplied map keyed by row position. The row count follows getAnswer, while the label text
 * comes from getAnswerList at the same position. The adapter only reads the map, so a change to it
 * appears when the row is next bound.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nf.health.app.R;
import com.nf.health.app.models.EvaluationQuestion;

import java.util.Map;

public class EvaluationQuestionAdapter extends BaseAdapter {
    private EvaluationQuestion question;
    /**
     * Holds the caller's map reference, not a copy. A position mapped to true means checked, and
     * null or any other value means unchecked.
     */
    private Map<Integer, Boolean> checkedStates;
    private Context context;

    public EvaluationQuestionAdapter(Context context,
            EvaluationQuestion question, Map<Integer, Boolean> stateMap) {
        super();
        this.context = context;
        this.question = question;
        this.checkedStates = stateMap;
    }

    @Override
    public int getCount() {
        // A null question gives zero rows.
        if (question != null) {
            return question.getAnswer().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return question.getAnswer().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionItemHolder holder;
        if (convertView == null) {
            holder = new QuestionItemHolder(this);
            convertView = View.inflate(context,
                    R.layout.evaluation_question_more_list_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.rl_question_list_item);
            convertView.setTag(holder);
        } else {
            holder = (QuestionItemHolder) convertView.getTag();
        }
        holder.checkBox.setText(question.getAnswerList().get(position).getValue());
        // a missing state entry counts as unchecked
        try {
            // The box is set on both branches so a recycled row cannot keep the previous row's
            // tick. For a map {0=true, 1=false} only row 0 is checked, and a null map unchecks
            // every row. Any exception thrown in this block is caught and ignored.
            if(checkedStates!=null&&Boolean.TRUE.equals(checkedStates.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } catch (Exception e) {}
        return convertView;
    }

}

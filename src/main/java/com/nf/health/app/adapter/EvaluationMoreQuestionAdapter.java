/*
 * Shows each answer of an EvaluationQuestion as a check box row and marks the question's selected
 * answer by painting its row yellow, with all others white. The answer entries are taken from the
 * question once, in the constructor, while the selected number is read from the question on every
 * bind.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.nf.health.app.R;
import com.nf.health.app.models.EvaluationQuestion;

import java.util.List;
import java.util.Map;

public class EvaluationMoreQuestionAdapter extends BaseAdapter {
    private EvaluationQuestion question;
    private Context context;
    private List<Map.Entry<String, String>> entries;

    public EvaluationMoreQuestionAdapter(Context context, EvaluationQuestion question) {
        this.context = context;
        this.entries = question.getAnswerList();
        this.question = question;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreQuestionHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.evaluation_question_more_list_item, null);
            holder = new MoreQuestionHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (MoreQuestionHolder) convertView.getTag();
        }
        // Appending "" turns the entry's value into text, so a null value shows as the word null
        // rather than failing.
        holder.checkBox.setText(entries.get(position).getValue() + "");
        // Both colours are set every time because a recycled row may still carry the previous
        // row's highlight. With selected number 2 only position 2 is yellow, and a selected number
        // outside 0 to count minus 1 leaves every row white.
        if (question.getSelectedNo() == position) {
            convertView.setBackgroundColor(Color.YELLOW);
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

}

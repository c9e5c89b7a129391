/*
 * Lists the answer options of one EvaluationQuestion, each as a checkbox labelled with the entry's
 * value. The question's selected option is painted yellow and every other row white. The answer
 * list is taken once in the constructor, but the selection is read from the question on every
 * bind, so after changing the selection a notifyDataSetChanged call recolours the rows.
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

public class
        EvaluationAnswerAdapter extends BaseAdapter {

    private Context context;
    private List<Map.Entry<String, String>> answers;
    private int selected = -1;
    private EvaluationQuestion question;

    public EvaluationAnswerAdapter(Context context, EvaluationQuestion question) {
        this.context = context;
        this.answers = question.getAnswerList();
        this.question = question;


    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to BaseAdapter, which reports type 0 for every position, so all rows share one
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AnswerViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_evaluation_answer, null);
            holder = new AnswerViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (AnswerViewHolder) view.getTag();
        }
        // Concatenating with an empty string turns a null value into the text null rather than
        // failing.
        holder.checkBox.setText("" + answers.get(position).getValue());
        // Example: a selectedNo of 2 colours the third row yellow. Both branches set a colour, so
        // a reused row never keeps an old highlight.
        if (question.getSelectedNo() == position ) {
            view.setBackgroundColor(Color.YELLOW);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }

        return view;
    }

    class AnswerViewHolder {
        CheckBox checkBox;
    }
}

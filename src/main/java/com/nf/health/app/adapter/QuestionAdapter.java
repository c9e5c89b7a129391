/*
 * Shows yes/no questions as rows, each with a title and two radio buttons labelled from the option
 * map's "1" and "2" entries. A question that already has an answer is shown checked, with both
 * buttons made unclickable; an unanswered one is cleared and clickable. Each bind attaches a
 * CheckedChangeListener that reports the choice through itemDeleteListener. setItemDeleteListener
 * therefore has to be called before the user picks an answer.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Question;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private Context context;
    private List<Question> questions;
    OnItemDeleteListener itemDeleteListener;
    String answer;

    public QuestionAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is created only when a new view is inflated; recycled views return their
        // cached holder from the tag.
        QuestionHolder qh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_question, null);
            qh = new QuestionHolder();
            qh.titleView = (TextView) convertView.findViewById(R.id.question_title);


            qh.yesRadio = (RadioButton) convertView.findViewById(R.id.yes_radio);

            qh.noRadio = (RadioButton) convertView.findViewById(R.id.no_radio);

            qh.genderGroup = (RadioGroup) convertView.findViewById(R.id.gendergroup);

            convertView.setTag(qh);
        } else {
            qh = (QuestionHolder) convertView.getTag();
        }
        // getAnswer must not be null; an empty string means unanswered.
        if(!questions.get(position).getAnswer().equals("")){
            if(questions.get(position).getAnswer().equals("1")){
                // "1" checks yes and "2" checks no. Any other non-empty value checks neither
                // button but still makes both unclickable.
                qh.yesRadio.setChecked(true);
            }
            if(questions.get(position).getAnswer().equals("2")){
                qh.noRadio.setChecked(true);

            }
            qh.yesRadio.setClickable(false);
            qh.noRadio.setClickable(false);
        } else {
            // A recycled group may still show an earlier row's choice, so it is cleared. The
            // listener from the previous bind receives id -1 here, which it ignores.
            qh.genderGroup.clearCheck();
            qh.yesRadio.setClickable(true);
            qh.noRadio.setClickable(true);
        }
        qh.titleView.setText(questions.get(position).getQuestion());
        // Two spaces pad the label away from the radio circle. A missing option key shows as
        // "null".
        qh.yesRadio.setText("  "+questions.get(position).getOption().get("1"));
        qh.noRadio.setText("  "+questions.get(position).getOption().get("2"));
        qh.genderGroup.setTag(questions.get(position).getNum());
        // A fresh listener on every bind carries this row's position, because recycled groups move
        // between positions.
        qh.genderGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        return convertView;
    }
    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener){
        this.itemDeleteListener = itemDeleteListener;
    }

    public class QuestionHolder{
        TextView  titleView;
        RadioButton yesRadio;
        RadioButton noRadio;
        RadioGroup genderGroup;
    }


}

/*
 * Shows evaluation results, one row each with title, score, result text and update time. A holder
 * kept in the row's tag means an inflated row's child views are looked up once and then rebound on
 * reuse. Tapping a row's result icon hands the adapter and position to CheckResultClickListener,
 * which reads the activity and results fields directly, so both stay package-visible.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.EvaluationResult;

import java.util.List;

public class CheckResultAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and, through CheckResultClickListener, to start EvaluationActivity for
     * a result.
     */
    MainActivity activity;

    List<EvaluationResult> results;
    public CheckResultAdapter(MainActivity activity, List<EvaluationResult> results) {
        this.activity=activity;
        this.results = results;
    }

    @Override
    public int getCount() {
        // Expects a non-null list; there is no null check here.
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CheckResultViewHolder holder;

        // A null convert view means a fresh row: inflate it, look up the child views once and keep
        // them in the tag. Otherwise reuse the tagged holder.
        if(null==view){
            view=View.inflate(activity,R.layout.cell_checkresult_item,null);
            //初始化控件
            holder=new CheckResultViewHolder();
            holder.titleView=(TextView)view.findViewById(R.id.title_tv);
            holder.resultIcon=(ImageView)view.findViewById(R.id.evaluation_iv);
            holder.scoreView=(TextView)view.findViewById(R.id.score_tv);
            holder.resultView=(TextView)view.findViewById(R.id.result_tv);
            holder.timeView=(TextView)view.findViewById(R.id.time_tv);
            holder.colorLine= view.findViewById(R.id.view_color_line);

            view.setTag(holder);
        }else {
            holder=(CheckResultViewHolder) view.getTag();
        }

        holder.titleView.setText(results.get(position).getTitle());
        // The score gets the suffix 分, so a score of 85 becomes 85分.
        holder.scoreView.setText(results.get(position).getDisplayresult().getScore()+"分");
        holder.resultView.setText(results.get(position).getDisplayresult().getResult());
        holder.timeView.setText(results.get(position).getUpdatetime());
        // A new listener is set on every bind, so a recycled icon always carries the position it
        // currently shows.
        holder.resultIcon.setOnClickListener(new CheckResultClickListener(this,position));

        return view;
    }

    class CheckResultViewHolder{
        TextView titleView;
        ImageView resultIcon;
        TextView scoreView;
        TextView resultView;
        TextView timeView;
        View colorLine;
    }
}

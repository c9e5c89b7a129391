/*
 * Lists subjects with an image, a name, and a text block made of the values of each subject's map,
 * one value per line. The constructor copies into its own list only the subjects whose map is
 * non-null. This lets getView iterate the map without a null check.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.Subject;
import com.nf.health.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubjectAdapter extends BaseAdapter {

    List<Subject> subjects = new ArrayList<Subject>();
    public SubjectAdapter(List<Subject> subjects) {
        // For example, three subjects where the second has a null map leave two rows. A null
        // argument throws.
        for (int i = 0; i< subjects.size(); i++){
            if (subjects.get(i).getMap() != null){
                this.subjects.add(subjects.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Subject subject = subjects.get(i);
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_subject, i);
        ImageView img = (ImageView) holder.findView(R.id.iv_title);
        ImageLoader.getInstance(viewGroup.getContext()).displayImage(img, subject.getImg());
        holder.setText(R.id.tv_title_name, subject.getName());
        StringBuilder builder = new StringBuilder();
        // Lines follow the map's iteration order. Each value ends with CRLF, so the text has a
        // trailing line break.
        for (Map.Entry<String, String> entry : subject.getMap().entrySet()) {
            builder.append(entry.getValue());
            builder.append("\r\n");
        }
        holder.setText(R.id.tv_subject_content, builder.toString());
        return holder.getItemView();
    }
}

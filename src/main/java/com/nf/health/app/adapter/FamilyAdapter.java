/*
 * Fills a grid of family members with CommonViewHolder and the item_grid_family layout; each cell
 * shows an avatar chosen by the member's type and a display name.
 */
package com.nf.health.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.Family;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class FamilyAdapter extends BaseAdapter {

    private List<Family> families;

    public FamilyAdapter(List<Family> families) {
        this.families = families;
    }

    @Override
    public int getCount() {
        return families != null ? families.size() : 0;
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
        Family family = families.get(i);
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_grid_family, i);
        ImageView imageView = (ImageView) holder.findView(R.id.iv_head);
        // Members of type simple load their himg URL through ImageLoader along with
        // my_family_icon. Types family and oldMobile get fixed device icons, and any other type,
        // including null, gets default_head.
        if ("simple".equals(family.getType())) {
            ImageLoader.with(viewGroup.getContext()).load(imageView, family.getHimg(), R.drawable.my_family_icon);
        } else if ("family".equals(family.getType())) {
            imageView.setImageResource(R.drawable.myfamily_equip);
        } else if ("oldMobile".equals(family.getType())) {
            imageView.setImageResource(R.drawable.myfamily_oldphone);
        }
        else {
            imageView.setImageResource(R.drawable.default_head);
        }
        // TextUtils.isEmpty is true for a null or empty nick; in that case the account string is
        // shown instead.
        if(TextUtils.isEmpty(family.getNick())){
            holder.setText(R.id.tv_name, family.getAccount());
        }else{
            holder.setText(R.id.tv_name, family.getNick());
        }

        return holder.getItemView();
    }
}

/*
 * Opens sport info for a tapped plan row, passing the sport's id and name as string extras under
 * "id" and "name".
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class HealthyPlanItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyHealthyPlanActivity activity;
	
	HealthyPlanItemClickListener(MyHealthyPlanActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		
	
		// With a non-empty sports list, the adapter position is shifted down by one before
		// indexing. For example, position 1 maps to sports.get(0) and position 3 maps to
		// sports.get(2).
		if(activity.sports!=null&&activity.sports.size()>0){
			
				bundle.putString("id", activity.sports.get(position-1).getId());
				bundle.putString("name", activity.sports.get(position-1).getName());
			
			ActivityNavigator.startActivity(activity, SportInfosActivity.class, bundle);
		}else if(activity.sports!=null&&position>=0&&position<activity.sports.size()){
			bundle.putString("id", activity.sports.get(position).getId());
			bundle.putString("name", activity.sports.get(position).getName());
			ActivityNavigator.startActivity(activity, SportInfosActivity.class, bundle);
		}
		
	}

}

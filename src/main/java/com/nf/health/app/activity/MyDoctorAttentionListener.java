/*
 * Follows or unfollows a recommended doctor. The row is saved in position; the flag
 * "cancelAttention" sends deleteMyDoctor tagged "cancelAttention1", and any other flag sends
 * addMyDoctor tagged "attention1".
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class MyDoctorAttentionListener implements OnItemDeleteListener {

	final AddDoctorActivity activity;
	MyDoctorAttentionListener(AddDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int pos, String flag) {

		this.activity.position = pos;
		if (flag.equals("cancelAttention"))
			this.activity.healthApi.deleteMyDoctor(this.activity.recommendDoctors.get(pos).getDoctorid(), "cancelAttention1");
		else
			this.activity.healthApi.addMyDoctor(this.activity.recommendDoctors.get(pos).getDoctorid(), "attention1");
	}

}

/*
 * Searches for doctors on every edit of the search field. It shows the clear icon while the field
 * has focus, reveals the result list if it is gone, and sends the field's text to searchDoctors
 * when the text is non-empty.
 */
package com.nf.health.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DoctorSearchTextWatcher implements TextWatcher {
	final AddDoctorActivity activity;
	DoctorSearchTextWatcher(AddDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable edit) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

		if (this.activity.searchEdit.isHasFoucs())
			this.activity.searchEdit.setClearIconVisible(s.length() > 0);

		if (this.activity.searchListView.getVisibility() == View.GONE)
			this.activity.searchListView.setVisibility(View.VISIBLE);

		// Clearing the field sends no request, and the list is not emptied here.
		if (s.length() > 0) 
			this.activity.healthApi.searchDoctors(
					this.activity.searchEdit.getText().toString(),
					"searchDoctor");
	}


}

/*
 * Closes the login screen when its close control is tapped, by finishing the activity with no
 * result set.
 */
package com.nf.health.app.activity;

import android.view.View;

class LoginCloseClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

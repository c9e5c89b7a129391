package com.nf.health.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class LoginPhoneTextWatcher
    implements TextWatcher
{
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Reads accountEdit rather than the Editable passed in. It shows deleteAccountView when
     * there is text and hides it when the text is empty or null.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        if(!TextUtils.isEmpty(activity.accountEdit.getText()))
        {
            activity.deleteAccountView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.deleteAccountView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}

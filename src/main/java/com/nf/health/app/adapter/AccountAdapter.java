/*
 * Lists a user's linked accounts, one row per Account, each showing a type label, the account
 * string and a cancel button. Rows come from CommonViewHolder. Each cancel button gets a
 * CallbackClickListener that holds this adapter and the row position, and the OnItemDeleteListener
 * stored by setCancelListener stays on the adapter in package scope.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Account;

import java.util.List;

/**
 * 功能：解绑账号列表
 */
public class AccountAdapter extends BaseAdapter {
    /**
     * Set through setCancelListener and null until then. It is package-visible, and each row's
     * CallbackClickListener is handed this adapter.
     */
    OnItemDeleteListener listener;
    private List<Account> accounts;

    public AccountAdapter(List<Account> accounts) {
        this.accounts = accounts;
    }

    public int getCount() {
        // A null list counts as empty.
        return accounts != null ? accounts.size() : 0;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_cancel_bind_account, i);
        Account account = accounts.get(i);
        // The type string picks a fixed label. An account whose type matches none of family,
        // simple, oldMobile or doctor sets neither text field.
        if ("family".equals(account.getType())) {
            holder.setText(R.id.tv_account_key, "健管机账户:");
            holder.setText(R.id.tv_account_value, account.getAccount());
        }

        if ("simple".equals(account.getType())) {
            holder.setText(R.id.tv_account_key, "爱尚康账户:");
            holder.setText(R.id.tv_account_value, account.getAccount());
        }

        if ("oldMobile".equals(account.getType())) {
            holder.setText(R.id.tv_account_key, "老年手机账户:");
            holder.setText(R.id.tv_account_value, account.getAccount());
        }

        if ("doctor".equals(account.getType())) {
            holder.setText(R.id.tv_account_key, "医生账户:");
            holder.setText(R.id.tv_account_value, account.getAccount());
        }
        ((TextView) holder.findView(R.id.btn_cancel)).setOnClickListener(new CallbackClickListener(this, i));
        return holder.getItemView();
    }


    public void setCancelListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }
}

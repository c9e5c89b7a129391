/*
 * Opens the tapped advice as a web page in WebViewActivity, with sharing turned off. The page
 * address is built from the advice's autoid.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class MyDocAdviceItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MyDocAdviceActivity activity;

    MyDocAdviceItemClickListener(MyDocAdviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        // Rows are offset by one from advices, so position 3 reads advices.get(2). The URL is the
        // fixed base followed by that autoid and then "/index.html".
        bundle.putString("httpUrl", (new StringBuilder("http://mbank.example/")).append(activity.advices.get(position - 1).getAutoid()).append("/index.html").toString());
        bundle.putString("title", "\u68C0\u6D4B\u62A5\u544A");
        bundle.putBoolean("isshare", false);
        ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
    }
}

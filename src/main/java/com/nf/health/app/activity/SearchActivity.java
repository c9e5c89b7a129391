/*
 * Searches articles for the text in the search field and keeps a local search history. If the
 * opening intent carries a non-empty "Search" extra, a search runs at once and the term is
 * recorded in history. The history list shows until results arrive, and every result hides it.
 * loadData sends the page, the page size and a request code. "refresh" results replace the list
 * and rebuild the adapter, and "more" results are appended. The listeners are same-package classes
 * built with this activity and use its package-private fields.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.BluetoothDeviceAdapter;
import com.nf.health.app.adapter.RegimenAdapter;
import com.nf.health.app.customview.ClearEditText;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.models.SQLite_Vo;
import com.nf.health.app.util.SearchHistoryDb;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    ListView resultListView;

    private ImageView backIcon;
    private TextView searchLabel;
    private ImageView emptyImage;

    ClearEditText searchEdit;
    Button clearButton;
    private DragListView listView;
    /**
     * The single list the result adapter wraps: "refresh" clears and refills it, and "more"
     * appends to it.
     */
    List<RegimenContent> results = new ArrayList<RegimenContent>();
    List<SQLite_Vo> history;
    BluetoothDeviceAdapter historyAdapter;
    RegimenAdapter resultAdapter;

    /**
     * Sent as a string with each request; this class only reads it.
     */
    int page = 1;
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_search);
        inflateContent(R.layout.activity_search);
        initViews();
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        searchLabel = (TextView) findViewById(R.id.tv_search);
        searchEdit = (ClearEditText) findViewById(R.id.et_search);
        emptyImage = (ImageView) findViewById(R.id.Search_no_image);
        resultListView = (ListView) findViewById(R.id.listView2);
        clearButton = (Button) findViewById(R.id.del_btn);
        listView = (DragListView) findViewById(R.id.listview_collection);
        listView.setRefreshableAndLoadMoreable(true, true);

        Intent intent = getIntent();
        String search_name = intent.getStringExtra("Search_name");
        if (!TextUtils.isEmpty(search_name)) {
            searchEdit.setText(search_name);
            // Puts the cursor after the prefilled text.
            searchEdit.setSelection(search_name.length());
        }

        // Only whether "Search" is non-empty matters here; its value is not otherwise used.
        if (!TextUtils.isEmpty(intent.getStringExtra("Search"))) {
            loadData("refresh");

            SearchHistoryDb searchHistoryDb = new SearchHistoryDb(this);
            List<SQLite_Vo> list = searchHistoryDb.queryAll();
            String result = list.toString();
            // This is a substring check against the history list's string form, so a term found
            // anywhere in that text is not inserted again.
            if (!result.contains(searchEdit.getText().toString())) {
                searchHistoryDb.insert(new SQLite_Vo(0, searchEdit.getText().toString(), "1"));
            }
        }

        backIcon.setOnClickListener(new SearchCloseListener(this));
        searchLabel.setOnClickListener(new SearchAddKeywordListener(this));

        // 历史记录
        SearchHistoryDb searchHistoryDb = new SearchHistoryDb(SearchActivity.this);
        // Queried after any insert above, so a term just recorded already appears.
        history = searchHistoryDb.queryAll();
        historyAdapter = new BluetoothDeviceAdapter(this, history);
        resultListView.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        // The clear button is hidden when there is no history.
        if (history.size() == 0) {
            clearButton.setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(new SearchHistoryClickListener(this));
        resultListView.setOnItemClickListener(new SearchItemClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

    }

    @Override
    public void logVerbose(String reqCode, Object result) {
        super.logVerbose(reqCode, result);

        // Any search result hides the history list.
        resultListView.setVisibility(View.GONE);
        if (reqCode.equals("refresh")) {
            listView.completeRefresh();
            RegimenContentExtra regimenContentExtra = (RegimenContentExtra) result;
            List<RegimenContent> regimenContentList = regimenContentExtra.getList();
            results.clear();
            results.addAll(regimenContentList);
            // An empty refresh shows the no-result image instead of the list.
            if (results.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
            }
            resultAdapter = new RegimenAdapter(this, results);
            listView.setAdapter(resultAdapter);

        } else if ("more".equals(reqCode)) {
            listView.completeLoadMore();
            RegimenContentExtra regimenContentExtra = (RegimenContentExtra) result;
            List<RegimenContent> regimenContentList = regimenContentExtra.getList();
            // An empty page only shows a toast and leaves the current results unchanged.
            if (regimenContentList.size() == 0) {
                showToast("没有更多数据");
            } else {
                results.addAll(regimenContentList);
                if (results.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                }
                resultAdapter.notifyDataSetChanged();
            }
        }

        // The item and refresh/load-more listeners are attached here, so they only exist once a
        // first result has arrived.
        listView.setOnItemClickListener(new RegimenItemClickListener(this));
        listView.setOnRefreshAndLoadMoreListener(new SearchRefreshLoadListener(this));
    }


    /**
     * 获取列表
     */
    void loadData(String reqCode) {
        healthApi.searchArticles(
                String.valueOf(page), String.valueOf(pageSize), searchEdit.getText().toString(),
                reqCode);
        // Starting a search hides the history and its clear button.
        resultListView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }
}

/*
 * Runs a keyword goods search screen. A typed keyword, or one picked from the history popup,
 * becomes a page/keyword map that SearchByKeyAsync posts to searchByKeyWords. The GoodsBean page
 * it gets back is appended to beans and shown in a grid inside the pull-to-refresh scroll view.
 * Refresh resets pageNum to 1 and clears beans, while load-more bumps pageNum; both reuse the
 * param map that an earlier search built. History is saved under SearchHIstory/keys with the
 * newest entry first, and the popup shows a trailing clear-history entry that is removed before
 * each save.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.CommoityAdapter;
import com.example.zuibazi.bean.GoodsBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.util.PreferenceUtils;
import com.example.zuibazi.view.CustomGridView;
import com.example.zuibazi.view.SearchHistoryPop;
import com.example.zuibazi.view.XScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, scroll-view refresh/load listener and history-popup
 * callback, so onClick, onRefresh, onLoadMore, onitemClick and setFocusable are all invoked from
 * those views.
 */
public class A_sousuoGoods2 extends Activity implements View.OnClickListener, XScrollView.IXScrollViewListener, SearchHistoryPop.SearchPopImp {
    @InjectView(R.id.keyword)
    EditText keyword;
    @InjectView(R.id.seacrh)
    TextView seacrh;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.scroll_view)
    XScrollView scroll_view;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.delete)
    ImageView delete;
    /**
     * The grid comes from a separately inflated layout that is handed to scroll_view in initData,
     * so it is looked up by hand rather than injected.
     */
    CustomGridView lv_listview;
    /**
     * beans is the single list the adapter shows. Each new search or refresh clears it, and every
     * returned page is appended to it.
     */
    List<GoodsBean> beans;
    private CommoityAdapter adapter;
    /**
     * Holds the keyword last read from the input by the search button. A history pick sends its
     * key without updating this field.
     */
    String keywordStr;
    private ProgressDialog dialog_proDialog;
    /**
     * One map is shared by the first request and by later refresh and load-more calls, which only
     * rewrite page. A new map is built for each new keyword.
     */
    private Map<String, String> param;
    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on refresh or a
     * history pick, and grows by one on each load-more (and shrinks back when that page fails).
     */
    int pageNum = 1;
    /**
     * 历史搜索弹窗
     */
    private SearchHistoryPop historyPop;
    /**
     * Passed to the popup when it is built, and written back to preferences on each search.
     */
    List<String> historyKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sousuogoods2);
        // Injection has to come before initData and initView, because both of them use the
        // injected views.
        ButterKnife.inject(this);
        // initData runs first so that historyPop and the grid exist before initView's listeners
        // can touch them.
        initData();
        initView();
    }
    /**
     * Lets the focus listener open the history popup only on the first focus. Later openings come
     * from taps on keyword.
     */
    boolean isfirst = true;

    private void initView() {

        scroll_view.setPullRefreshEnable(true);
        scroll_view.setPullLoadEnable(true);
        scroll_view.setIXScrollViewListener(this);
        seacrh.setOnClickListener(this);
        delete.setOnClickListener(this);
        back.setOnClickListener(this);
        keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(isfirst) {
                        isfirst=false;
                        if (historyKeys != null && historyKeys.size() > 0) {
                            // The clear-history entry is appended at most once, and the search
                            // button removes it again before saving.
                            if (!historyKeys.contains("清除历史记录")) {
                                historyKeys.add("清除历史记录");
                            }
                            historyPop.showPopupWindow(title);
                        }
                    }
                }
            }
        });
        keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // issearch is false right after a search starts. The first tap after that only
                // brings back the cursor, and the next tap toggles the popup.
                if (!issearch) {
                    issearch = true;
                    keyword.setCursorVisible(true);
                } else {
                    if (historyKeys != null && historyKeys.size() > 0) {
                        if (!historyKeys.contains("清除历史记录")) {
                            historyKeys.add("清除历史记录");
                        }
                        if (!historyPop.isShowing()) {
                            historyPop.showPopupWindow(title);
                        } else {
                            historyPop.dismiss();
                        }
                    }
                }

            }
        });

    }

    private void initData() {
        historyKeys = PreferenceUtils.readListString(this, "SearchHIstory", "keys");
        if (historyKeys == null) {
            historyKeys = new ArrayList<String>();
        }
        historyPop = new SearchHistoryPop(this, historyKeys, this);

        beans = new ArrayList<GoodsBean>();
        // Inflated with no parent and then placed inside scroll_view, which is why the grid is
        // found on content and not on the activity.
        View content = LayoutInflater.from(this).inflate(R.layout.view_commonity_home, null);
        if (content != null) {
            lv_listview = (CustomGridView) content.findViewById(R.id.lv_listview);
            lv_listview.setFocusable(false);
            lv_listview.setFocusableInTouchMode(false);
            adapter = new CommoityAdapter(this, beans);
            lv_listview.setAdapter(adapter);
        }
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beans directly, because the adapter is built on that same list.
                U_constant.jumpGthird(beans.get(position).id,A_sousuoGoods2.this);
            }
        });
        scroll_view.setView(content);
    }

    @Override
    public void onClick(View v) {
        // Every click shakes the tapped view before the click is handled.
        AnimUtils.shakeAnim(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.seacrh:
                keywordStr = keyword.getText().toString();
                // An empty keyword only shows a toast; no request is sent and the current results
                // stay on screen.
                if (keywordStr.length() > 0) {
                    // A new search starts over at page 1 and clears the old results. It also turns
                    // load-more back on in case an earlier empty page had switched it off.
                    pageNum = 1;
                    scroll_view.setPullLoadEnable(true);
                    beans.clear();
                    dialog_proDialog = ProgressDialog.show(this, null, "搜索中......", true, true);
                    param = new HashMap<String, String>();
                    param.put("page", "" + pageNum);
                    param.put("keyword", keywordStr);
                    // 去掉列表末尾的“清除历史记录”项再保存
                    historyKeys.remove("清除历史记录");
                    if (!historyKeys.contains(keywordStr)) {
                        historyKeys.add(0, keywordStr);
                    }
                    PreferenceUtils.writeListString(A_sousuoGoods2.this, "SearchHIstory", "keys", historyKeys);
                    new SearchByKeyAsync().execute(param);
                } else {
                    Toast.makeText(A_sousuoGoods2.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.delete:
                keyword.setText("");
                // param is left untouched, so a later pull-to-refresh still repeats the previous
                // keyword.
                keywordStr = "";
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Fetches page 1 again for the keyword already in param. beans is cleared before the reply
        // arrives, so the grid empties when onPreExecute notifies the adapter.
        pageNum = 1;
        param.put("page", "" + pageNum);
        scroll_view.setPullLoadEnable(true);
        beans.clear();
        new SearchByKeyAsync().execute(param);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with the same keyword. For example, pageNum goes from 2 to 3, and
        // if page 3 fails, onPostExecute sets it back to 2.
        pageNum++;
        param.put("page", "" + pageNum);
        new SearchByKeyAsync().execute(param);
    }

    /**
     * Each instance runs one request, so every search, refresh or load-more creates a new one with
     * the shared param map.
     */
    class SearchByKeyAsync extends AsyncTask<Map<String, String>, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides view and the keyboard while the request runs, and notifies the adapter so a
            // just-cleared beans shows as empty.
            view.setVisibility(View.INVISIBLE);
            issearch = false;
            setFocusable(false);
            adapter.notifyDataSetChanged();
        }



        @Override
        protected String doInBackground(Map<String, String>... params) {
            String res = null;
            try {
                // Any exception from the post is printed and leaves res null, which onPostExecute
                // treats as an unanswered page.
                res = NetWorkUtil.doPost(U_http.base_url + "searchByKeyWords", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog_proDialog.dismiss();
            if (historyPop.isShowing()) {
                historyPop.dismiss();
            }
            // Both indicators are stopped whatever the result is, because the task may have come
            // from either a refresh or a load-more.
            scroll_view.stopRefresh();
            scroll_view.stopLoadMore();
            // The response is expected as {"state": bool, "data": [GoodsBean...]}; state false shows
            // errorMsg. A page that fails is asked for again by the next load-more.
            boolean answered = false;
            if (result != null) {
                scroll_view.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean state = jsonObject.getBoolean("state");
                    if (state) {
                        List<GoodsBean> temp = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<GoodsBean>>() {
                        }.getType());
                        answered = true;
                        // An empty page means there are no more results, so load-more stays off
                        // until a new search or a refresh turns it on.
                        if (temp.size() == 0) {
                            scroll_view.setPullLoadEnable(false);
                            Toast.makeText(A_sousuoGoods2.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            scroll_view.setPullLoadEnable(false);
                        } else {
                            beans.addAll(temp);
                            // The adapter is rebuilt on the same beans list and attached again
                            // after each non-empty page.
                            adapter = new CommoityAdapter(A_sousuoGoods2.this, beans);
                            lv_listview.setAdapter(adapter);
                        }
                    } else {
                        Toast.makeText(A_sousuoGoods2.this, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // An empty page counts as answered, so pageNum stays on it. Only unanswered pages
            // above 1 are rolled back, and a failed page 1 stays at 1.
            if (!answered && pageNum > 1) {
                pageNum--;
            }
            super.onPostExecute(result);
        }

    }

    @Override
    public void onitemClick(String key) {//替换数据
        // Picking the clear-history entry wipes both the saved and the in-memory history and
        // rebuilds the popup on the empty list. Any other entry runs a fresh page-1 search for
        // that key.
        if (key.equals("清除历史记录")) {
            PreferenceUtils.cleanListString(this, "SearchHIstory", "keys", new ArrayList<String>());
            historyKeys.clear();
            historyPop = new SearchHistoryPop(this, historyKeys, this);
        } else {
            dialog_proDialog = ProgressDialog.show(this, null, "搜索中......", true, true);
            pageNum = 1;
            param = new HashMap<String, String>();
            param.put("page", "" + pageNum);
            // The picked key goes into the request only; the keyword field and keywordStr are left
            // as they were.
            param.put("keyword", key);
            scroll_view.setPullLoadEnable(true);
            beans.clear();
            new SearchByKeyAsync().execute(param);
        }
    }
    /**
     * Decides whether the next tap on keyword toggles the history popup; onPreExecute sets it to
     * false.
     */
    boolean issearch=true;
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for whichever view has focus when the activity leaves the foreground.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void setFocusable(boolean flag) {
        if (flag) { // 显示软键盘
            keyword.setCursorVisible(true);
            keyword.setFocusable(true);
            keyword.setFocusableInTouchMode(true);
            keyword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, so the keyboard appears only if it was
            // hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {// 隐藏软键盘
            keyword.setCursorVisible(false);
            //消除焦点
            historyPop.setFocusable(true);
            InputMethodManager   imm   = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyword.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}

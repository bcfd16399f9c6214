/*
 * Runs a goods search screen that sends searchByKeyWords requests through U_http with a U_Handler
 * and fills a GridView from list_data. A search can come from the sousuoname intent extra, from
 * afterTextChanged or from the keyboard action key. Except for the intent extra, each of these
 * resets page_now to 1 and clears list_data. Scrolling near the end asks for the next page, and
 * is_thread_need_work allows only one page request to be pending at a time. handle_json, the
 * I_handleMsg callback, appends each returned page and decides whether paging goes on.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zuibazi.adapter.Ad_sousuogoods_grid;
import com.example.zuibazi.adapter.Goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A_sousuogoods extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,AbsListView.OnScrollListener,I_handleMsg,TextWatcher{

	ImageView iv_back;
	EditText et_input;
	GridView gv_goods;
	Ad_sousuogoods_grid adapter;
	Handler handler;
	U_init uinit;
	boolean is_thread_need_work=true;//可以请求下一页：请求发出后为false，直到有结果的一页返回
	String key_now="";//当前的搜索关键词
	int page_now=1;//当前的页数
	List<Goods>list_data=new ArrayList<Goods>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sousuogoods);
		iv_back=(ImageView)findViewById(R.id.imageView_sousuogoods_back);
		iv_back.setOnClickListener(this);	
		et_input=(EditText)findViewById(R.id.editText_sousuogoods_name);
		et_input.setOnEditorActionListener(new MyOnEditorActionListener());
		
	    gv_goods=(GridView)findViewById(R.id.gridView_sousuogoods_content);
	    adapter=new Ad_sousuogoods_grid(this, list_data);
	    gv_goods.setAdapter(adapter);
	    gv_goods.setOnItemClickListener(this);
	    gv_goods.setOnScrollListener(this);
	    handler=new U_Handler(this);
	    /*一进来直接搜索点东西*/
	    Intent intent=getIntent();
	    if(intent!=null){
	    	String sousuoname=intent.getStringExtra("sousuoname");
	    	// Only a non-blank extra starts a search. list_data is not cleared here because it is
	    	// still empty at creation.
	    	if(!U_String.isNull(sousuoname)){
	    		U_Param param=new U_Param().page("1").keyword(sousuoname);
	    		U_http.http(handler, "searchByKeyWords", param);
	    		key_now=sousuoname;
	    		Log.e("sousuogoods", "intent搜索"+key_now);
	    	} 
	    }    
		
	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// goodId comes from each item's id field, which handle_json copies.
		U_constant.jumpGthird(list_data.get(position).goodId, this);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		
		if(v==iv_back){
			// Back opens A_sousuo with a slide animation instead of finishing, so this activity
			// stays on the back stack.
			Intent intent=new Intent(A_sousuogoods.this,A_sousuo.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}
	

	/**
	 * Each item in "data" needs views, name, price, image and id. A missing key throws JSONException
	 * partway through the loop, and the rows already added stay without a notify. Rows are
	 * appended here, and clearing is up to the caller.
	 */
	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if("searchByKeyWords".equals(flag)){
			JSONArray data=json.getJSONArray("data");
			int num=data.length();
			// A non-empty page reopens paging and an empty one closes it, so scrolling stops
			// asking for pages after the last one.
			is_thread_need_work=num>0;
			for(int i=0;i<num;i++){
				String views=data.getJSONObject(i).getString("views");
				String name=data.getJSONObject(i).getString("name");
				String price=data.getJSONObject(i).getString("price");
				String imgurl=data.getJSONObject(i).getString("image");
				Goods  goods=new Goods().sousuogoods(views, price, name, imgurl);
				goods.goodId=data.getJSONObject(i).getString("id");
				list_data.add(goods);
			}
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.e("beforeTextChanged", "s为"+s+"start为"+start+"count为"+count+"after为"+after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
		
	}

	@Override
	public void afterTextChanged(Editable input) {
		if(input!=null &&  input.length()>0){
			key_now=input.toString();
			// Each non-empty edit restarts at page 1 with the whole text as keyword. list_data is
			// cleared after the request is sent.
			page_now=1;
			U_Param param=new U_Param().page("1").keyword(key_now);
			U_http.http(handler, "searchByKeyWords", param);
			Log.e("sousuogoods", "修改后搜索"+key_now);
			// Only texts of two or more characters are stored through U_spf.setNextSousuo.
			if(input.length()>1){
				U_spf.setNextSousuo(this, key_now);
			}
			list_data.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount,int totalItemCount) {
		//接近列表底部时请求下一页
		if(is_thread_need_work && firstVisibleItem+visibleItemCount>totalItemCount-3 && !U_String.isNull(key_now) && totalItemCount>8){
			is_thread_need_work=false;
			U_Param param=new U_Param().page(""+(++page_now)).keyword(key_now);
			U_http.http(handler, "searchByKeyWords", param);
			Log.e("当前页", ""+page_now);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
	

	/*搜索完成按钮监听*/
	class MyOnEditorActionListener implements TextView.OnEditorActionListener{

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Any of these ids runs the search, including IME_NULL from a hardware Enter.
			// Returning false lets the editor's default handling continue.
			if(actionId==EditorInfo.IME_NULL  || actionId==EditorInfo.IME_ACTION_NONE || actionId==EditorInfo.IME_ACTION_DONE
					|| actionId ==EditorInfo.IME_ACTION_GO || actionId ==EditorInfo.IME_ACTION_SEARCH ){
				Log.e("editorAction", "editorAction");
				
				// Surrounding spaces are trimmed, so blank input does nothing. Unlike
				// afterTextChanged, this path saves every accepted keyword, including
				// one-character ones.
				String input=et_input.getText().toString().trim();
				if(input!=null &&  input.length()>0){
					key_now=input.toString();
					page_now=1;
					U_Param param=new U_Param().page("1").keyword(key_now);
					U_http.http(handler, "searchByKeyWords", param);
					Log.e("sousuogoods", "修改后搜索"+key_now);
					if(input.length()>0){
						U_spf.setNextSousuo(A_sousuogoods.this, key_now);
					}
					list_data.clear();
					adapter.notifyDataSetChanged();
				}
			}
	
			return false;
		}
		
	}
}

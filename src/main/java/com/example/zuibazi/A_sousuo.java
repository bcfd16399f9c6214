/*
 * Shows the saved search history as a grid and leads into the goods search screen. The history is
 * read through U_spf.getAllSousuo and turned into rows by Goods.sousuo. Tapping the clear area
 * calls U_spf.deleteNumSousuo and rebuilds the grid from a fresh read. Tapping the input box or a
 * history entry opens A_sousuogoods and finishes this screen, and a history entry also passes its
 * first field as the search term.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.zuibazi.adapter.Ad_sousuo_history_grid;
import com.example.zuibazi.adapter.Goods;

import java.util.List;

public class A_sousuo extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{
	GridView gv_history;
	EditText et_input;
	View  rl_clean;
	Ad_sousuo_history_grid adapter;
	List<Goods> list_data;
	ImageView iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a_sousuo);
		gv_history=(GridView)this.findViewById(R.id.gridView_sousuo_history);
		gv_history.setOnItemClickListener(this);
		list_data=Goods.sousuo(U_spf.getAllSousuo(this,"0"));
		adapter=new Ad_sousuo_history_grid(this, list_data);
		gv_history.setAdapter(adapter);
		iv_back=(ImageView)this.findViewById(R.id.imageView_sousuo_back);
		iv_back.setOnClickListener(this);
		et_input=(EditText)this.findViewById(R.id.editText_sousuo_input);
		// Clicking the input box leaves for A_sousuogoods instead of searching on this screen.
		et_input.setOnClickListener(this);
		rl_clean=this.findViewById(R.id.rl_sousuo_clean);
		rl_clean.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==iv_back){
			startActivity(new Intent(this,A_All.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
		}else if(v==rl_clean){
			U_spf.deleteNumSousuo(this);
			// The history is read again after the delete and handed to a new adapter, so the grid
			// shows whatever history remains.
			list_data=Goods.sousuo(U_spf.getAllSousuo(this,"0"));
			adapter=new Ad_sousuo_history_grid(this, list_data);
			gv_history.setAdapter(adapter);
		}
		// This branch uses a separate if, but a view can match at most one of the branches.
		if(v==et_input){
			Intent intent=new Intent(this,A_sousuogoods.class);
			this.startActivity(intent);
			//开启一个子活动，实现搜索
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//将值传递到关键字搜索列表中
		Intent intent=new Intent(this,A_sousuogoods.class);
		// The entry's first array element becomes the sousuoname extra. The other elements are not
		// sent.
		intent.putExtra("sousuoname",list_data.get(position).name_price_views_imgurl_id[0]);
		startActivity(intent);
		//开启一个子活动，实现搜索
		this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		finish();
	}
}

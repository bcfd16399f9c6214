package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.zuibazi.adapter.AppraiseAdapter;
import com.example.zuibazi.bean.OrderItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Comment screen: the order's items (extra "goods", JSON) each with a comment box; a sent comment
 * closes the screen (see AppraiseAdapter).
 */
public class AppraiseAct extends Activity {
	ListView appraiseList;
	ImageView back;
	List<OrderItem> items;
	AppraiseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraise);
		appraiseList = (ListView) findViewById(R.id.appraiseList);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		items = new Gson().fromJson(getIntent().getStringExtra("goods"),
				new TypeToken<List<OrderItem>>() {
				}.getType());
		adapter = new AppraiseAdapter(items, this, this);
		appraiseList.setAdapter(adapter);
	}
}

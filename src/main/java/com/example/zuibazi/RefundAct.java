/*
 * Lists the goods of one order for refund: the JSON array in the "goods" extra is parsed into
 * OrderItem objects and handed to RefunAdapter along with this activity.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.RefunAdapter;
import com.example.zuibazi.bean.OrderItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RefundAct extends Activity {

	@InjectView(R.id.refunList)
	ListView refunList;
	@InjectView(R.id.back)
	ImageView back;
	List<OrderItem> items;
	RefunAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refun);
		ButterKnife.inject(this);
		initData();
	}

	private void initData() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The list is parsed once from the extra and is not reloaded while the activity lives.
		items = new Gson().fromJson(getIntent().getStringExtra("goods"),
				new TypeToken<List<OrderItem>>() {
				}.getType());
		adapter = new RefunAdapter(items, this,this);
		refunList.setAdapter(adapter);
	}
}

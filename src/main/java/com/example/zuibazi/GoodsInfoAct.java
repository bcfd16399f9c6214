/*
 * Activity that shows the goods currently chosen in the shopping cart. After inflating goodsinfo
 * and injecting views, initData filters ShopCarGoods.getList_data() down to entries whose
 * is_choose flag is set and shows them through a GoodsInfoAdapter. The back button finishes the
 * activity.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.GoodsInfoAdapter;
import com.example.zuibazi.adapter.ShopCarGoods;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAct extends Activity {

    @InjectView(R.id.goodsList)
    ListView goodsList;
    @InjectView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodsinfo);
        ButterKnife.inject(this);
        initData();
    }

    List<ShopCarGoods> items;
    private void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The filtered list is built once at creation. Items chosen or unchosen afterwards do not
        // change which entries appear until the activity is recreated.
        items = new ArrayList<>();
        for (ShopCarGoods shopCarGoods : ShopCarGoods.getList_data()) {
            if (shopCarGoods.is_choose) {
                items.add(shopCarGoods);
            }
        }
        adapter = new GoodsInfoAdapter(items, this);
        goodsList.setAdapter(adapter);
    }

    GoodsInfoAdapter adapter;
}

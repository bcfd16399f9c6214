/*
 * Grid of the user's collected goods. initView sends the stored user id to the "getCollectionList"
 * endpoint through an AsyncTask, so the POST runs off the main thread while a progress dialog
 * shows. onPostExecute parses the reply: if "state" is true, Gson maps "data" to CollectBean
 * objects, which replace list_data and get a new adapter. Otherwise "errorMsg" is shown as a
 * toast. Tapping a cell opens that item by its goods_id.
 */
package com.example.zuibazi;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zuibazi.adapter.Ad_favorgoods;
import com.example.zuibazi.bean.CollectBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fp_attentionGoods extends Fragment implements android.view.View.OnClickListener
{
	GridView gv_goods;
	ImageView iv_back;
	U_Handler handler;
	List<CollectBean> list_data = new ArrayList<CollectBean>();
	Ad_favorgoods adapter;
	private ProgressDialog dialog_proDialog;
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fp_favor_goods, container,false);
		initView(view);
		return view;
		
	}
	
	void initView(View view)
	{	
		U_init uinit = new U_init(view, this);
		gv_goods = (GridView)uinit.initView(R.id.gridView_favor_goods, false);
		iv_back=(ImageView)uinit.initView(R.id.imageView_back);
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(getActivity()));
		// The map holds one entry, "userId", which becomes the POST parameters in doInBackground.
		new getCollectionList().execute(pair);
		
		gv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list_data, which the successful reply replaced, so it matches
				// the grid's current adapter.
				U_constant.jumpGthird(list_data.get(position).goods_id, getActivity());
			}
		});
	
	}
	
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.imageView_back:
				A_All.replace(new F_person(), true, true, null);
				break;
			default:
				break;
		}
	}
	
	class getCollectionList extends AsyncTask<Map<String, String>, Integer, String>{

		@Override
		protected void onPreExecute() {
			// The last argument makes the dialog cancellable; onPostExecute dismisses it either
			// way.
			dialog_proDialog = ProgressDialog.show(getActivity(), null,
					"加载中......", true, true);
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String result = null;
			try {
				result = NetWorkUtil
						.doPost(U_http.base_url + "getCollectionList",
								params[0]);
			} catch (Exception e) {
				// Any failure of the request leaves result null, so onPostExecute only closes the
				// dialog.
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Dismissing before the checks closes the dialog even when the reply is null or
			// dropped.
			dialog_proDialog.dismiss();
			// A fragment left before the reply has no activity any more, and the reply is dropped.
			if(result != null && getActivity() != null){
				try {
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getBoolean("state")){
						Gson gson = new Gson();
						// The grid has no adapter until this point, so the grid stays empty on
						// failure.
						list_data = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<CollectBean>>(){}.getType());
						
						adapter  = new Ad_favorgoods(getActivity(), list_data);
						gv_goods.setAdapter(adapter);
					}else{
						Toast.makeText(getActivity(), jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				
				} catch (JSONException e) {
					// A missing "state", "data" or "errorMsg" key ends up here. The error is only
					// logged, and the grid keeps whatever it had.
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}
	
}

/*
 * Builds and sends a refund request for one ordered item, passed as JSON in the "orderItem" extra.
 * The user sets a count with the minus and plus buttons, describes the problem, and may attach up
 * to three photos. Each photo is taken with the camera or picked from the gallery, cropped to 150
 * by 150 and saved to a file under FileImage.path. Submitting uploads those files with the item
 * id, problem text and count through UploadService. A reply whose data is "1" broadcasts
 * OrderLIst.Refresh, opens the order list and closes this screen.
 */
package com.example.zuibazi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.bean.OrderItem;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.FileImage;
import com.example.zuibazi.util.UploadService;
import com.google.gson.Gson;
import com.bellara.cascade.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundApplyAct extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.problem)
	EditText problem;
	@InjectView(R.id.plus)
	ImageView plus;
	@InjectView(R.id.back)
	ImageView back;
	@InjectView(R.id.refundgood)
	ImageView refundgood;
	@InjectView(R.id.goodsnum)
	TextView goodsnum;
	@InjectView(R.id.img3)
	ImageView img3;
	@InjectView(R.id.minus)
	ImageView minus;
	@InjectView(R.id.price)
	TextView price;
	@InjectView(R.id.goodsname)
	TextView goodsname;
	@InjectView(R.id.img2)
	ImageView img2;
	@InjectView(R.id.img1)
	ImageView img1;
	@InjectView(R.id.num)
	EditText num;
	@InjectView(R.id.goodImg)
	ImageView goodImg;
	private ProgressDialog dialog_proDialog;

	/**
	 * Photos to upload, at most one per slot, because setPicToView removes a slot's file before
	 * adding it again.
	 */
	private ArrayList<File> files;
	private File tempFile;// 拍照的照片存储位置
	/**
	 * Image slot, 1 to 3, that the current pick fills; set before ShowPickDialog and read later in
	 * setPicToView.
	 */
	int type = 1;
	OrderItem orderItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refundapply);
		ButterKnife.inject(this);
		initData();
		initView();
	}

	private void initData() {
		orderItem = new Gson().fromJson(getIntent().getStringExtra("orderItem"),
				OrderItem.class);
		U_tool.uil_load(orderItem.short_image, goodImg);
		goodsname.setText(orderItem.goods_name);
		goodsnum.setText("x" + orderItem.num);
		price.setText("￥" + orderItem.price);
		files = new ArrayList<File>();
	}

	private void initView() {
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		back.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		refundgood.setOnClickListener(this);
		// This runs while type is still 1, so the camera always writes to img1.png whichever slot
		// is chosen; the slot's own file is written later in setPicToView.
		tempFile = FileImage.getFilePath(FileImage.path, getPhotoFileName());
	}

	@Override
	public void onClick(View v) {
		AnimUtils.shakeAnim(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.minus:
			String minusNumStr = num.getText().toString();
			try {
				// The count stops at 1, for example "3" becomes "2" but "1" stays "1".
				if (!minusNumStr.equals("1"))
					num.setText((Integer.parseInt(minusNumStr) - 1) + "");
			} catch (NumberFormatException e) {
				num.setText("1"); // a cleared or unreadable count starts again at 1
			}
			break;
		case R.id.plus:
			String numStr = num.getText().toString();
			try {
				// The count stops when its text equals the ordered quantity: with orderItem.num
				// "2", "1" becomes "2" and then stays there.
				if (!numStr.equals(orderItem.num))
					num.setText((Integer.parseInt(numStr) + 1) + "");
			} catch (NumberFormatException e) {
				num.setText("1");
			}
			break;
		case R.id.img1:
			type = 1;
			ShowPickDialog();
			break;
		case R.id.img2:
			type = 2;
			ShowPickDialog();
			break;
		case R.id.img3:
			type = 3;
			ShowPickDialog();
			break;
		case R.id.refundgood:
			// Starts the submission in the background; the upload reads the form fields when it
			// runs.
			Map<String, String> pair = new HashMap<String, String>();
			pair.put("subId", orderItem.id);
			pair.put("content", problem.getText().toString());
			pair.put("num", orderItem.num);
			new addGoodsReturn().execute(pair);
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private String getPhotoFileName() {
		String fileName = "";
		if (type == 1) {
			fileName = "img1.png";
		} else if (type == 2) {
			fileName = "img2.png";
		} else if (type == 3) {
			fileName = "img3.png";
		}
		return fileName;
	}

	/**
	 * Request 1 is the camera and request 2 the gallery, and both lead to the crop screen. Request
	 * 3 is the crop result, whose bitmap goes to the current slot.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			Log.i("xiaoqiang", "temFile" + tempFile.length());
			if (resultCode == RESULT_OK) // no photo when the camera was cancelled
				startPhotoZoom(Uri.fromFile(tempFile), 150);
			break;
		case 2:
			// Gallery result: the picked image's URI is cropped the same way; without data nothing
			// happens.
			if (data != null) {
				startPhotoZoom(data.getData(), 150);
			}
			break;
		case 3:
			if (data != null) {
				setPicToView(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	private void startPhotoZoom(Uri uri, int size) {
		// Asks a crop activity for a square image of size by size pixels. Because return-data is
		// true, the bitmap comes back in the "data" extra that setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		Log.i("xiaoqiang", "裁剪");
		// crop为true表示可以进行裁剪
		intent.putExtra("crop", "true");
		// aspectX和aspectY是宽高的比例，这里设置的是正方形
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 
	 * 选择调用相机或相册
	 */
	private void ShowPickDialog() {
		// The camera writes the photo to tempFile under request 1, and the gallery choice picks an
		// image under request 2.
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle("设置头像...")
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						// 调用系统相机
						Intent intentCamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						// 指定调用相机拍照后照片的储存路径
						intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(tempFile));
						startActivityForResult(intentCamera, 1);
					}
				})
				.setNegativeButton("相册", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(intent, 2);
					}
				}).show();
	}

	private void setPicToView(Intent picdata) {

		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The cropped bitmap is shown in the slot, saved under the slot's file name, and that
			// file is queued for upload.
			Bitmap bmBitmap = extras.getParcelable("data");
			try {
				// a slot picked again replaces its file in the upload, not adds it twice
				files.remove(FileImage.getFilePath(FileImage.path, "img" + type + ".png"));
				if (type == 1) {
					img1.setImageBitmap(bmBitmap);
					FileImage.saveMyBitmap("img1.png", bmBitmap);
					files.add(FileImage
							.getFilePath(FileImage.path, "img1.png"));
				} else if (type == 2) {
					img2.setImageBitmap(bmBitmap);
					FileImage.saveMyBitmap("img2.png", bmBitmap);
					files.add(FileImage
							.getFilePath(FileImage.path, "img2.png"));
				} else if (type == 3) {
					img3.setImageBitmap(bmBitmap);
					FileImage.saveMyBitmap("img3.png", bmBitmap);
					files.add(FileImage
							.getFilePath(FileImage.path, "img3.png"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class addGoodsReturn extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(RefundApplyAct.this, null,
					"提交中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				// Sends every queued photo together with the item id, the problem text and the
				// count currently shown; any exception leaves a null result, and then nothing is
				// shown.
				res = UploadService.uploadFiles(U_http.base_url + "addGoodsReturn", files, orderItem.id, problem.getText().toString() ,num.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_proDialog.dismiss();
			if (result != null) {
				try {
					JSONObject jsonObject;
					jsonObject = new JSONObject(result);
					// A data value of "1" marks success. The broadcast makes an existing order
					// list reload from page 1 before a new one is opened and this screen closes.
					if (jsonObject.getString("data").equals("1")) {
						// 申请成功
						Intent intent = new Intent(RefundApplyAct.this,
								OrderListAct.class);
						Toast.makeText(RefundApplyAct.this, "申请成功",
								Toast.LENGTH_SHORT).show();
						Intent mIntent = new Intent("OrderLIst.Refresh");
						sendBroadcast(mIntent);
						startActivity(intent);
						finish();
					}
					Toast.makeText(RefundApplyAct.this,
							jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT)
							.show();
				} catch (JSONException e) {
					// A reply that is not valid JSON is only logged, and the user stays on this
					// screen.
					e.printStackTrace();
				}

			}
			super.onPostExecute(result);
		}
	}
}

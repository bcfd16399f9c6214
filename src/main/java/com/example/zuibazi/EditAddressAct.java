/*
 * Lets the user create a new address or edit an existing one, then saves it to the server. The
 * "type" extra chooses the mode: "add" starts with empty fields, and any other value fills the
 * form from the passed AddressBean and keeps its id. The region is chosen in a CityPop popup,
 * whose onitemClick callback stores the province, city and area values and shows them in the
 * address text. Saving gathers the form into a parameter map and posts it in the background to
 * addAddress or editAddress, again chosen by type. A successful reply ends the screen with
 * RESULT_OK.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.bean.AddressBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.view.CityPop;
import com.bellara.cascade.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressAct extends BaseActivity implements View.OnClickListener, CityPop.CityImp{

    @InjectView(R.id.parent)        RelativeLayout parent;
    @InjectView(R.id.back)          ImageView back;
    @InjectView(R.id.addressinfo)   EditText addressinfo;
    @InjectView(R.id.phone)         EditText phone;
    @InjectView(R.id.receiver)      EditText receiver;
    @InjectView(R.id.saveAddress)   ImageView saveAddress;
    @InjectView(R.id.editAddress)   RelativeLayout editAddress;
    @InjectView(R.id.address)       TextView address;

    CityPop cityPop;

    /**
     * Set from the popup's zip code but not sent with the save request.
     */
    String mCurrentZipCode;
    /**
     * Filled either from the AddressBean in edit mode or by onitemClick; in add mode they stay
     * null until a region is picked.
     */
    String provinceId, cityId, areaId;
    /**
     * The caller must supply the "type" extra, because initData, onClick and the background task
     * all call equals on it.
     */
    String type;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editaddress);

        ButterKnife.inject(this);

        // initData runs after the views are bound because it writes the bean's values into them.
        initData();

        back               .setOnClickListener(this);
        editAddress        .setOnClickListener(this);
        saveAddress        .setOnClickListener(this);

    }

    private void initData() {

        type = getIntent().getStringExtra("type");

        // In edit mode the caller must also pass an AddressBean under "address". Only its id,
        // recipient, phone, region ids and street address are used.
        if (!type.equals("add")) {
            // 接收数据
            AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("address");
            id = addressBean.getID();

            receiver.setText(addressBean.getRECIPIENT());
            phone.setText(addressBean.getTELEPHONE());
            provinceId = addressBean.getPROVINCE_ID();
            cityId = addressBean.getCITY_ID();
            areaId = addressBean.getAREA_ID();

            // When the city id equals the province id, the province part is left out so it is not
            // shown twice; for example province "P1", city "P1", area "A3" shows "P1A3".
            if (addressBean.getCITY_ID().equals(addressBean.getPROVINCE_ID())) {
                address.setText(addressBean.getCITY_ID()+addressBean.getAREA_ID());
            } else {
                address.setText(addressBean.getPROVINCE_ID()+ addressBean.getCITY_ID()+addressBean.getAREA_ID());
            }

            addressinfo.setText(addressBean.getADDRESS());

        }

    }

    @Override
    public void onClick(View v) {
        AnimUtils.shakeAnim(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.saveAddress:
                // The region text is the only check, so receiver, phone and street address may be
                // empty. In edit mode the text is already filled from the bean, so the user can
                // save without picking a region again.
                if (address.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 保存地址
                Map<String, String> params = new HashMap<String ,String>();
                // The id tells the server which address to update; add mode leaves it out.
                if (!type.equals("add")) {
                    params.put("id", id);
                }
                params.put("userId", U_spf.getUserId(this));
                params.put("name", receiver.getText().toString());
                params.put("provinceId", provinceId);
                params.put("cityId", cityId);
                params.put("areaId", areaId);
                params.put("address", addressinfo.getText().toString());
                params.put("phone", phone.getText().toString());
                new AddAddressAsync().execute(params);
                break;
            case R.id.editAddress:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard first so it does not cover the popup; getCurrentFocus must
                // return a view at this point.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The popup is created once and reused; a second tap on the region row closes it
                // if it is open.
                if (cityPop == null) {
                    cityPop = new CityPop(this, this);
                }
                if(cityPop.isShowing()){
                    cityPop.dismiss();
                }else{
                    cityPop.showPopupWindow(parent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * CityPop calls this with the picked region. The displayed text is the three codes joined with
     * no separator, and saveAddress only checks that this text is not empty.
     */
    @Override
    public void onitemClick(String proviceCode, String cityCode, String districtCode, String zipcode) {
        address.setText(proviceCode + cityCode + districtCode);
        provinceId = proviceCode;
        cityId = cityCode;
        areaId = districtCode;
        mCurrentZipCode = zipcode;
    }

    private ProgressDialog dialog_proDialog;
    class AddAddressAsync extends AsyncTask<Map<String ,String>,Integer, String> {
        @Override
        protected void onPreExecute() {
            dialog_proDialog = ProgressDialog.show(EditAddressAct.this, null, "添加中......", true, true);
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Map<String, String>... params) {
            String res = null;
            try {
                // type is read again on the worker thread; it is assigned only in initData, so
                // this matches the mode chosen at start.
                if (type.equals("add")) {
                    res = NetWorkUtil.doPost(U_http.base_url + "addAddress", params[0]);
                } else {
                    res = NetWorkUtil.doPost(U_http.base_url + "editAddress", params[0]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing so the dialog closes on every outcome, including a null
            // reply.
            dialog_proDialog.dismiss();
            if (s!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any reply that parses and carries errorMsg is shown; only state true closes the
                    // screen with RESULT_OK. A null or unparseable reply leaves the screen open with
                    // no message.
                    Toast.makeText(EditAddressAct.this,jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    if (jsonObject.getBoolean("state")) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

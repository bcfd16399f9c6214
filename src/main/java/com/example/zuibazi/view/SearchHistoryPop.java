/*
 * Shows search keywords in a drop-down PopupWindow. Tapping a row hands that keyword to the
 * SearchPopImp callback and closes the popup. Showing the popup tells the callback to turn its
 * focus off, and every dismiss turns it back on, so the owner's focus follows the popup's
 * visibility.
 */
package com.example.zuibazi.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.zuibazi.R;
import com.example.zuibazi.adapter.SearchHistoryAdapter;

import java.util.List;

public class SearchHistoryPop extends PopupWindow {

    private View contentView;
    private Context context;
    private SearchHistoryAdapter adapter;

    public SearchHistoryPop(final Context context, final List<String> keywords,final SearchPopImp searchPopImp) {
        // 初始化布局
        contentView = (LayoutInflater.from(context)
                .inflate(R.layout.searchhistory, null));
        this.context = context;
        // Must be non-null, because showPopupWindow, dismiss and the item click call it unchecked.
        this.searchPopImp = searchPopImp;

        // The caller adds the clear entry to its list when it has keywords to show.
        // 设置View
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.update();
        // ARGB value: black with alpha 0xb0, so content behind the popup shows through.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        ListView keys = (ListView) contentView.findViewById(R.id.keys);
        adapter = new SearchHistoryAdapter(keywords, context);
        keys.setAdapter(adapter);

        keys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The keyword is read from the list passed to the constructor, by the clicked
                // row's position.
                searchPopImp.onitemClick(keywords.get(position));
                dismiss();
            }
        });

    }

    public interface SearchPopImp {

        public void onitemClick(String name);

        public void setFocusable(boolean focusable);
    }

    private SearchPopImp searchPopImp;

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it while the popup is showing closes it.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
            searchPopImp.setFocusable(false);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, including the one after an item click, so focus always comes
        // back.
        searchPopImp.setFocusable(true);
    }
}

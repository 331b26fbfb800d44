/*
 * Backs a category list in which one row is highlighted. The selectedPosition field holds the
 * highlighted index, setSelectedPosition moves it and refreshes both the old and the new row, and
 * each CategoryHolder picks its colours at bind time by comparing its own position with that
 * field.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.ProductMenuBean;

public class CategaryAdapter extends AppAdapter<ProductMenuBean>{

    /**
     * Starts at 0, so the first category is highlighted before any selection call. onBindView
     * reads it on every bind, so it must hold the index that should look selected by the time rows
     * are redrawn.
     */
    public int selectedPosition = 0 ;

    public CategaryAdapter(@NonNull Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        //刷新本次选中的条目
        setItem(selectedPosition,data.get(selectedPosition));
        //防止越界,刷新上一个条目的选中状态
        if (this.selectedPosition >= 0){
              // The previous index is read here, before the field is overwritten below, so the old
              // row is refreshed too; refreshing only the new row would leave the old one drawn as
              // selected.
              setItem(this.selectedPosition,getItem(this.selectedPosition));
        }
        // 记录这一次被点击的条目
        this.selectedPosition = selectedPosition;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder();
    }

    public final class CategoryHolder extends ViewHolder {

        public RelativeLayout container;
        public TextView nameText;

        public CategoryHolder() {
            super(R.layout.item_category);
            container = findViewById(R.id.rl_category_item);
            nameText = findViewById(R.id.tv_category);
        }

        @Override
        public void onBindView(int position) {
            nameText.setText(data.get(position).getName());
            // A selected row gets the selected drawable and white text; every other row swaps to
            // the plain backgrounds and black text.
            if (selectedPosition == position){
                container.setBackgroundResource(R.drawable.category_selected_bg);
                nameText.setTextColor(context.getResources().getColor(R.color.white));
                nameText.setBackgroundResource(R.color.category_bg_select);
            }else{
                container.setBackgroundResource(R.color.category_bg_select);
                nameText.setTextColor(context.getResources().getColor(R.color.black));
                nameText.setBackgroundResource(R.drawable.category_bg);
            }
        }

    }


}

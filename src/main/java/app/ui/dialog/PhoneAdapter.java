/*
 * RecyclerView adapter in which each row shows the my_service label followed by one phone number
 * from data. Every row except the last shows a divider, so separators appear only between entries.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;

public class PhoneAdapter extends AppAdapter {

    public PhoneAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return  new PhoneViewHolder();
    }

    public class PhoneViewHolder extends BaseAdapter.ViewHolder{
        public TextView titleView;
        public View divider;

        public PhoneViewHolder(){
            super(R.layout.phone_list_item);

            titleView = findViewById(R.id.tv_phone_title);
            divider = findViewById(R.id.divider);
        }

        @Override
        public void onBindView(int position) {
            // Each element of data is cast to String, so the list must hold strings. The row reads
            // data at its own position.
            titleView.setText(getString(R.string.my_service)+" "+(String) data.get(position));
            // With three numbers, rows 0 and 1 show the divider. Row 2 equals getItemCount() - 1,
            // so its divider is hidden.
            if(!(position==getItemCount()-1)){
                divider.setVisibility(View.VISIBLE);
            }else {
                divider.setVisibility(View.GONE);
            }
        }
    }
}

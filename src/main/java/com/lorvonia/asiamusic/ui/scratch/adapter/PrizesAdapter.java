/*
 * Shows prize lines from plain strings, each split into a name and an amount, and colours rows 0,
 * 2 and 4 with the highlight colour while the other rows use the menu text colour.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;

import app.util2.AppUtils;

public class PrizesAdapter extends AppAdapter<String> {

    public PrizesAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrizeHolder();
    }

    public final class PrizeHolder extends ViewHolder {

        public TextView prizeNameText;
        public TextView prizeAmountText;

        public PrizeHolder() {
            super(R.layout.item_scratch_prize);
            prizeNameText = findViewById(R.id.tv_prize_name);
            prizeAmountText = findViewById(R.id.tv_prize_amount);
        }

        @Override
        public void onBindView(int position) {
            String prize = data.get(position);
            // Each string must contain "-" with text after it. For example, "First-500" gives the
            // name "First" and the amount "500" before formatting; a string with no dash makes
            // p[1] throw ArrayIndexOutOfBoundsException.
            String[] p = prize.split("-");
            prizeNameText.setText(p[0]);
            prizeAmountText.setText(AppUtils.formatAmount(p[1]));
            // Both branches set the colours, so a recycled holder does not keep the highlight of
            // its previous position.
            if (position == 0 || position == 2 || position == 4) {
                prizeNameText.setTextColor(getResources().getColor(R.color.highlight_text));
                prizeAmountText.setTextColor(getResources().getColor(R.color.highlight_text));
            } else {
                prizeNameText.setTextColor(getResources().getColor(R.color.home_menu_txt));
                prizeAmountText.setTextColor(getResources().getColor(R.color.home_menu_txt));
            }
        }

    }

}

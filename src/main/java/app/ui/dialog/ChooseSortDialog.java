/*
 * Shows a bottom sheet listing four fixed sort orders, each with a numeric sortIndex from 1 to 4,
 * through a SortAdapter. setSelectedSort marks one order as checked and clears the others. The
 * confirm label only dismisses the dialog. The adapter receives a SortHandler holding this builder
 * as its listener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.dialog.SortAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class ChooseSortDialog extends BaseDialog.Builder<ChooseSortDialog>{
    public RecyclerView sortList;
    public TextView confirmView;

    public SortListener listener;

    public List<SortItem> sortItems;
    public SortAdapter adapter;

    public ChooseSortDialog(Activity activity){
        super(activity);

        setContentView(R.layout.choose_sort_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        // Either a tap outside the sheet or the back key closes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setGravity(Gravity.BOTTOM);

        // Every item starts unchecked, so no row appears selected until setSelectedSort runs.
        sortItems = new ArrayList<>();
        sortItems.add(new SortItem(1,"Time descending",false));
        sortItems.add(new SortItem(2,"Time Ascending",false));
        sortItems.add(new SortItem(3,"Play times",false));
        sortItems.add(new SortItem(4,"Singer",false));

        sortList = findViewById(R.id.rv_sort);
        sortList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SortAdapter(activity, sortItems);
        sortList.setAdapter(adapter);
        adapter.listener = new SortHandler(this);

        confirmView = findViewById(R.id.tv_sort_confirm);
        setOnClickListener(confirmView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.tv_sort_confirm){
            dismiss();
        }
    }

    /**
     * Matches on the sortIndex value, not the list position. For example, setSelectedSort(3)
     * checks "Play times" and unchecks the other three. A value outside 1 to 4 leaves every item
     * unchecked. Returns this for chaining.
     */
    public ChooseSortDialog setSelectedSort(int sortIndex) {
        for(int i=0;i<sortItems.size();i++){
            if(sortIndex==sortItems.get(i).sortIndex){
                sortItems.get(i).checked = true;
            }else {
                sortItems.get(i).checked = false;
            }
        }

        adapter.notifyDataSetChanged();
        return this;
    }

    /** The adapter's source: a tapped row reaches this dialog's listener through builder. */
    public static final class SortHandler implements SortSource {
        public final ChooseSortDialog builder;

        public SortHandler(ChooseSortDialog builder) {
            this.builder = builder;
        }
    }
}

package app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import c.k.b.e.c_2;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.dialog.ChooseSortDialog$SortAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sort picker with four fixed options. Confirm only calls c(); nothing here reads the
 * chosen sort.
 */
@NBSInstrumented
public final class ChooseSortDialog extends BaseDialog.Builder<ChooseSortDialog>{
    public RecyclerView sortList;
    public TextView confirmView;

    public SortListener listener;

    public List<SortItem> sortItems;
    public ChooseSortDialog$SortAdapter adapter;

    public ChooseSortDialog(Activity activity){
        super(activity);

        l(R.layout.choose_sort_dialog);
        h(c_2.P);
        k(true);
        j(true);

        m(Gravity.BOTTOM);

        sortItems = new ArrayList<>();
        // The sortIndex values 1 to 4 are the ones setSelectedSort matches against.
        sortItems.add(new SortItem(1,"Time descending",false));
        sortItems.add(new SortItem(2,"Time Ascending",false));
        sortItems.add(new SortItem(3,"Play times",false));
        sortItems.add(new SortItem(4,"Singer",false));

        sortList = findViewById(R.id.rv_sort);
        sortList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChooseSortDialog$SortAdapter(activity, sortItems);
        sortList.setAdapter(adapter);
        adapter.listener = new SortSource() {};

        confirmView = findViewById(R.id.tv_sort_confirm);
        setOnClickListener(confirmView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.tv_sort_confirm){
            c();
        }
    }

    /**
     * Checks only the item whose sortIndex equals the argument and clears the rest.
     * setSelectedSort(3) checks only "Play times"; an index outside 1 to 4 leaves nothing checked.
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
}

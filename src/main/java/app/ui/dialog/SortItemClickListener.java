package app.ui.dialog;

import android.view.View;

import com.lorvonia.asiamusic.ui.dialog.SortAdapter;

/**
 * DESC：排序项点击监听
 */
public class SortItemClickListener implements View.OnClickListener {
    public final SortAdapter adapter;
    public final SortItem sortItem;

    public SortItemClickListener(SortAdapter adapter, SortItem sortItem) {
        this.adapter = adapter;
        this.sortItem = sortItem;
    }

    @Override
    public void onClick(View v) {
        // With no listener on the adapter, the click does nothing and the dialog stays open.
        SortSource source = adapter.listener;
        SortItem item = sortItem;

        // Precondition: adapter.listener must be a ChooseSortDialog.SortHandler; any other
        // SortSource throws ClassCastException at the cast.
        if (source != null){
            int sortIndex = item.sortIndex;
            String sortName = item.sortName;
            // the adapter's source is the handler of the sort dialog builder that owns it
            ChooseSortDialog dialog = ((ChooseSortDialog.SortHandler) source).builder;
            SortListener sortListener = dialog.listener;
            // A null sortListener skips the callback but still reaches dialog.c().
            if (sortListener != null){
                sortListener.onSelect(sortIndex,sortName);
            }
            dialog.dismiss();
        }
    }
}

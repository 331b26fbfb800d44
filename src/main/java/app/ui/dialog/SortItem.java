/*
 * One sort option, holding its index, its display name and whether it is selected, and filled by
 * either constructor.
 */
package app.ui.dialog;

public class SortItem{
    public int sortIndex;//排序索引
    public String sortName;//排序名称
    public boolean checked;//是否选择

    public SortItem(){
    }

    public SortItem(int sortIndex, String sortName,boolean checked) {
        this.sortIndex = sortIndex;
        this.sortName = sortName;
        this.checked = checked;
    }
}

/*
 * Receives the tapped sort option's index and its name, which arrives as sortType.
 */
package app.ui.dialog;

public interface SortListener {
    /**
     * 排序索引和类型
     */
    void onSelect(int sortIndex,String sortType);
}

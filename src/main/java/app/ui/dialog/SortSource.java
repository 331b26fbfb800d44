package app.ui.dialog;

/**
 * DESC：排序选择接口
 */
public interface SortSource {
}

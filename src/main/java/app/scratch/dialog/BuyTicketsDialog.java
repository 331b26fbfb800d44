/*
 * Builds a card-style purchase dialog. It lists price options in a two-column grid and prize names
 * in a second grid, and has a pair of tabs that switch between a prize preview and a rules/record
 * panel. Callers fill it through the chained setters: setCommodity, setPrices, setPrizes and
 * setPreviewImage. setCommodity must run before a price is tapped, because the tap handler reads
 * the commodity. Tapping a price's add control marks that option selected, updates the total and
 * old-price labels, and records the position. The buy button later reports that position's id to
 * the BuyTicketsListener.
 */
package app.scratch.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.scratch.resource.ScratchResourceLoader;
import app.ui.dialog.CardBaseDialog;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.scratch.adapter.PricesAdapter;
import com.lorvonia.asiamusic.ui.scratch.adapter.PrizesAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.util2.AppUtils;

import java.util.List;

/**
 *  购买弹窗
 */
@SuppressWarnings("unused")
public final class BuyTicketsDialog extends CardBaseDialog<BuyTicketsDialog> {
    public Context context;
    public ConstraintLayout buyButton;
    public RecyclerView priceList,prizeList;
    public LinearLayout recordContainer,prizeContainer,emptyLayout;
    public TextView oldPriceText,totalPriceText,leftTabText,rightTabText,timesText,titleText;
    public RelativeLayout leftTab,rightTab,timesLayout;
    public ImageView leftTabIcon,rightTabIcon,prizeImage;
    public PrizesAdapter prizesAdapter;
    public View oldPriceLine;
    /**
     * Set by setCommodity and shared with pricesAdapter; the price tap handler reads its info list
     * and its old amount.
     */
    public CommodityBean commodity;
    public PricesAdapter pricesAdapter;
    /**
     * Optional: each callback is skipped when this is null, but the buy and cancel handlers still
     * call dismissIfAutoDismiss.
     */
    public BuyTicketsListener buyListener;
    /** The ticket's rules, shown on the rules tab (recordContainer). */
    public TextView rulesView;


    public BuyTicketsDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_buy_tickets);
        setCardStyle();
        // With cancel and outside touch disabled, the dialog closes through the buy and cancel
        // click handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        prizeList = findViewById(R.id.prizeList);
        titleText = findViewById(R.id.titleText);
        // Hands the title text view to the inherited titleView field of the card base dialog.
        titleView = titleText;
        priceList = findViewById(R.id.priceList);
        totalPriceText = findViewById(R.id.totalPriceText);
        oldPriceText = findViewById(R.id.oldPriceText);
        oldPriceLine = findViewById(R.id.oldPriceLine);
        buyButton = findViewById(R.id.button);
        leftTab = findViewById(R.id.leftTab);
        leftTabText = findViewById(R.id.leftText);
        leftTabIcon = findViewById(R.id.leftIcon);
        rightTab = findViewById(R.id.rightTab);
        rightTabText = findViewById(R.id.rightText);
        rightTabIcon = findViewById(R.id.rightIcon);
        timesLayout = findViewById(R.id.timesLayout);
        timesText = findViewById(R.id.timesText);
        prizeContainer = findViewById(R.id.prizeContainer);
        prizeImage = findViewById(R.id.previewImage);
        recordContainer = findViewById(R.id.recordContainer);
        emptyLayout = findViewById(R.id.emptyLayout);
        rulesView = findViewById(R.id.tv_rules_buyTicketD);

        // 创建一个 2 列的 GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(context,2);
        prizeList.setLayoutManager(manager);
        prizesAdapter = new PrizesAdapter(context);
        prizeList.setAdapter(prizesAdapter);

        // 创建一个 2 列的 GridLayoutManager
        GridLayoutManager priceManager = new GridLayoutManager(context,2);
        // With an odd item count the last option spans both columns; for example, 3 items put
        // positions 0 and 1 side by side and position 2 on its own full row, while 4 items fill
        // two rows of 1-span cells.
        priceManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Read lazily during layout; the adapter is created and attached below before the
                // grid first lays out, so the field is set by then.
                int itemCount = pricesAdapter.getItemCount();
                if ((itemCount % 2) == 0){
                    return 1;
                }
                // 如果是最后一项，则占满一行
                if (position==pricesAdapter.getItemCount()-1){
                    return priceManager.getSpanCount();
                }else {
                    return 1;
                }
            }
        });
        priceList.setLayoutManager(priceManager);
        pricesAdapter = new PricesAdapter(context);
        // Handles a tap on an option's add control; it acts as single selection and refreshes the
        // price labels for the tapped position.
        pricesAdapter.setOnChildClickListener(R.id.action_add, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                List<CommodityBean.InfoBean.ListBean> list = commodity.getInfo().getList();
                // Clears every option in the commodity's list except the tapped index, so exactly
                // one option carries the selected flag before the redraw.
                for (int i=0;i<list.size();i++){
                    if (i==position){
                        list.get(i).setSelect(true);
                    }else {
                        list.get(i).setSelect(false);
                    }
                }
                pricesAdapter.notifyDataSetChanged();
                // 总价
                totalPriceText.setText(getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(pricesAdapter.data.get(position).getAmount()));
                // 选中的价格项
                CommodityBean.InfoBean.ListBean listBean = pricesAdapter.data.get(position);
                // 记录选中位置
                pricesAdapter.selectedPosition = position;

                // 购买数量
                String count = listBean.getBuy();
                // 赠送数量
                String bonus = listBean.getSend();

                // With no bonus ("send") value, discount_type decides: "0" hides the old price and
                // its strike line, and any other value shows the commodity-level old amount.
                if (AppUtils.isEmpty(bonus)){
                    // 根据不同的优惠类型处理原价显示
                    if ("0".equals(listBean.getDiscount_type())) {
                        // 第一条：不显示原价和删除线
                        oldPriceText.setVisibility(View.GONE);
                        oldPriceLine.setVisibility(View.GONE);
                    } else {
                        // 第二条：显示具体的原价
                        try {
                            // Here the old amount comes from the commodity, not the option; if a
                            // NumberFormatException is thrown, the old-price views keep their
                            // previous state.
                            oldPriceText.setText(getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(commodity.getOld_amount()));
                            oldPriceText.setVisibility(View.VISIBLE);
                            oldPriceLine.setVisibility(View.VISIBLE);
                        } catch (NumberFormatException e) {
                            // 数字解析异常时不显示原价
                        }
                    }
                }else {
                    try {
                        // All three values must parse as integers before the old price is touched;
                        // if any parse fails, the catch leaves the old-price text and line as they
                        // were.
                        int firstPrice = Integer.parseInt(pricesAdapter.getItem(0).getAmount());
                        int totalTickets = Integer.parseInt(count);
                        int bonusTickets = Integer.parseInt(bonus);
                        // With a bonus present, the tapped option's own old amount is shown;
                        // appending "" turns it into a string for formatAmount.
                        oldPriceText.setText(getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(pricesAdapter.data.get(position).getOld_amount()+""));
                        oldPriceText.setVisibility(View.VISIBLE);
                        oldPriceLine.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        // 如果转换失败，打印错误信息
                        e.printStackTrace();
                    }
                }
            }
        });
        priceList.setAdapter(pricesAdapter);
        // The buy button and both tabs route to onClick; the cancel control is registered by view
        // id below.
        setOnClickListener(buyButton, rightTab,leftTab);
        setOnClickListener(R.id.action_cancel);
    }


    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.button:
               if (buyListener!=null) {
                   // Uses the position stored by the last add tap, so the id reported is that of
                   // the option last selected by the user.
                   buyListener.onBuy(getDialog(), pricesAdapter.getItem(pricesAdapter.selectedPosition).getId());
               }
               dismissIfAutoDismiss();
               break;
           // Left tab: dark text and a visible icon mark it active, and the prize preview replaces
           // the record/rules panel.
           case R.id.leftTab:
               // 更改 leftText 和 leftIcon 的颜色
               leftTabText.setTextColor(Color.parseColor("#323232"));
               leftTabIcon.setVisibility(View.VISIBLE);

               // 更改 rightText 和 rightIcon 的颜色
               rightTabText.setTextColor(Color.parseColor("#D1D1D1"));
               rightTabIcon.setVisibility(View.GONE);
               prizeContainer.setVisibility(View.VISIBLE);
               recordContainer.setVisibility(View.GONE);
               break;
           // Right tab: the mirror of the left tab, showing the record/rules panel and hiding the
           // prize preview.
           case R.id.rightTab:
               // 更改 leftText 和 leftIcon 的颜色
               leftTabText.setTextColor(Color.parseColor("#D1D1D1"));
               leftTabIcon.setVisibility(View.GONE);

               // 更改 rightText 和 rightIcon 的颜色
               rightTabText.setTextColor(Color.parseColor("#323232"));
               rightTabIcon.setVisibility(View.VISIBLE);
               prizeContainer.setVisibility(View.GONE);
               recordContainer.setVisibility(View.VISIBLE);
               break;
           case R.id.action_cancel:
               if (buyListener!=null) {
                  buyListener.onCancel(getDialog());
               }
               dismissIfAutoDismiss();
               break;
       }
    }


    public BuyTicketsDialog setCommodity(CommodityBean commodity){
        this.commodity = commodity;
        pricesAdapter.commodity = commodity;
        // "0" and "-1" both hide the play-count badge; any other value must parse as an integer,
        // as must use_times, or parseInt throws.
        if ("0".equals(commodity.getAll_times()) || "-1".equals(commodity.getAll_times())){
            timesLayout.setVisibility(View.GONE);
        }else {
            timesLayout.setVisibility(View.VISIBLE);
            int totalTimes = Integer.parseInt(commodity.getAll_times());
            int usedTimes = Integer.parseInt(commodity.getUse_times());
            // For example, all_times "5" with use_times "2" leaves 3, which selects the available
            // background and formats the text with 5 and 3; 5 with 5 leaves 0 and shows the
            // exhausted style with only the total.
            int finalTimes = totalTimes-usedTimes;
            if (finalTimes>0){
                timesLayout.setBackgroundResource(R.drawable.purchase_time);
                timesText.setText(String.format(getString(R.string.play_can_time),totalTimes,finalTimes));
            }else {
                timesLayout.setBackgroundResource(R.drawable.purchase_time_none);
                timesText.setText(String.format(getString(R.string.play_can_time_none),totalTimes));
            }
        }
        return this;
    }

    public BuyTicketsDialog setPreviewImage(String path){
        // 首先重建完整路径
        String fullPath = ScratchResourceLoader.getInstance().findScratchDir(context, path);
        // 加载预览图
        Bitmap bitmap = ScratchResourceLoader.getInstance().loadBitmap(path+"_pre", fullPath);
        prizeImage.setImageBitmap(bitmap);
        return this;
    }

    public BuyTicketsDialog setPrizes(List<String> list){
        // Replaces the whole prize list and redraws; nothing is merged.
        prizesAdapter.data = list;
        prizesAdapter.notifyDataSetChanged();
        return this;
    }
    public BuyTicketsDialog setPrices(List<CommodityBean.InfoBean.ListBean>list){
        // Replaces the options and redraws; the initial total shows the first option's amount, so
        // the list must hold at least one item when this runs.
        pricesAdapter.data = list;
        pricesAdapter.notifyDataSetChanged();
        // 总价
        totalPriceText.setText(getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(pricesAdapter.getItem(0).getAmount()));
        String json = list.toString();
        // 设置原始金额
        if (list.size()>0) {
            // 获取优惠金额类型
            CommodityBean.InfoBean.ListBean listBean = list.get(0);
            String bonus = listBean.getSend();
            // Only the first option drives the initial old-price display; when it has a bonus
            // value the old-price views are left as they were.
            if (AppUtils.isEmpty(bonus)) {
                // 根据不同的优惠类型处理原价显示
                if ("0".equals(listBean.getDiscount_type())) {
                    // 第一条：不显示原价和删除线
                    oldPriceText.setVisibility(View.GONE);
                    oldPriceLine.setVisibility(View.GONE);
                } else {
                    // 第二条：显示具体的原价
                    try {
                        oldPriceText.setText(getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(listBean.getOld_amount()));
                        oldPriceText.setVisibility(View.VISIBLE);
                        oldPriceLine.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        // 数字解析异常时不显示原价
                        e.printStackTrace();
                    }
                }
            }
        }
        return this;
    }

    /**
     * Turns the dialog into a read-only record view: the price grid, buy button, count badge,
     * empty view and prize preview are hidden, and only the record/rules panel shows.
     */
    public BuyTicketsDialog showRecords(){
        emptyLayout.setVisibility(View.GONE);
        timesLayout.setVisibility(View.GONE);
        priceList.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);
        prizeContainer.setVisibility(View.GONE);
        recordContainer.setVisibility(View.VISIBLE);
        return this;
    }

}

/*
 * Shows a promotions hub with four category rows, each visible only when the server reports items
 * for it, and opens a category screen when a row is tapped. initView binds the views and registers
 * click listeners, and initData posts PromotionListApi. On success it maps each returned group by
 * its title code "1" to "4" to a count field, then shows or hides each row and swaps the content
 * and empty layouts based on those counts. onClick first runs a same-view repeat-click check whose
 * state lives in the shared ClickGuard instance, then dispatches on the view id.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.PromotionListApi;
import com.lorvonia.asiamusic.http.response.PromotionListBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.List;
import com.hjq.http.listener.HttpCallback;
import app.util.Helpers;

@NBSInstrumented
public class PromotionActivity extends AppActivity{

    public static Annotation clickAnnotation;
    /**
     * Built once in the static block below; onClick wraps it into a per-call join point whose
     * arguments supply the clicked view.
     */
    public static final JoinPoint.StaticPart clickJoinPoint;

    public ImageView backButton;
    public LinearLayout newUserLayout;
    public TextView newUserCountText;
    public LinearLayout productDiscountLayout;
    public TextView productDiscountCountText;
    public LinearLayout topupOffersLayout;
    public TextView topupOffersCountText;
    public LinearLayout onlyForYouLayout;
    public TextView onlyForYouCountText;
    public LinearLayout contentLayout, emptyLayout;

    /**
     * Item counts per category, 0 until a response sets them; initData assigns them from group
     * list sizes, so a category missing from a response keeps its previous value.
     */
    public int newUserItems, productDiscountItems, topupOffersItems, onlyForYouItems;

    // Static join point describing onClick for the single-click check
    static {
        Factory factory = new Factory("PromotionActivity.java", PromotionActivity.class);
        // The signature describes public void onClick(View v), so the join point made from it
        // carries exactly one argument, the view.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.PromotionActivity", "android.view.View",
                        "v", "", "void"), 132);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_promotion_back);
        newUserLayout = findViewById(R.id.ll_new_users);
        newUserCountText = findViewById(R.id.tv_new_user_items);
        productDiscountLayout = findViewById(R.id.ll_product_discount);
        productDiscountCountText = findViewById(R.id.tv_product_discount_items);
        topupOffersLayout = findViewById(R.id.ll_topup_offers);
        topupOffersCountText = findViewById(R.id.tv_topup_offers_items);
        onlyForYouLayout = findViewById(R.id.ll_only_for_you);
        onlyForYouCountText = findViewById(R.id.tv_only_for_you_items);
        contentLayout = findViewById(R.id.ll_promotion_content_layout);
        emptyLayout = findViewById(R.id.ll_promotion_empty_layout);

        // Only the back button and the four category rows react to clicks; the count texts and the
        // content or empty layouts do not.
        setOnClickListener(backButton, newUserLayout, productDiscountLayout, topupOffersLayout, onlyForYouLayout);
    }

    @Override
    public void initData() {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new PromotionListApi());
        httpRequest.request(new HttpCallback<HttpData<List<PromotionListBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<PromotionListBean>> data) {
                // The raw HttpData type makes getData return a plain Object, which is why the list
                // is cast back below.
                HttpData result = (HttpData) data;
                // A null result or null data leaves every row and layout exactly as it was.
                if (result != null && result.getData() != null){
                    List<PromotionListBean> list = (List<PromotionListBean>) result.getData();
                    // Titles are compared as "1".equals(...), so a null title is skipped rather
                    // than throwing; titles other than "1" to "4" are ignored, and if two groups
                    // share a title the later group's size wins.
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getTitle())){
                            newUserItems = list.get(i).getList().size();
                        }else if ("2".equals(list.get(i).getTitle())){
                            productDiscountItems = list.get(i).getList().size();
                        }else if ("3".equals(list.get(i).getTitle())){
                            topupOffersItems = list.get(i).getList().size();
                        }else if ("4".equals(list.get(i).getTitle())){
                            onlyForYouItems = list.get(i).getList().size();
                        }
                    }
                    // Example: a group titled "1" with 3 entries gives newUserItems = 3, so the
                    // row is shown and its text reads "3"; a count of 0 removes the row from
                    // layout with GONE.
                    if (newUserItems == 0){
                        newUserLayout.setVisibility(View.GONE);
                    }else {
                        newUserLayout.setVisibility(View.VISIBLE);
                        newUserCountText.setText(Helpers.newBuilder("").append(newUserItems).toString());
                    }

                    if (productDiscountItems == 0){
                        productDiscountLayout.setVisibility(View.GONE);
                    }else {
                        productDiscountLayout.setVisibility(View.VISIBLE);
                        productDiscountCountText.setText(Helpers.newBuilder("").append(productDiscountItems).toString());
                    }

                    if (topupOffersItems == 0){
                        topupOffersLayout.setVisibility(View.GONE);
                    }else {
                        topupOffersLayout.setVisibility(View.VISIBLE);
                        topupOffersCountText.setText(Helpers.newBuilder("").append(topupOffersItems).toString());
                    }

                    if (onlyForYouItems == 0){
                        onlyForYouLayout.setVisibility(View.GONE);
                    }else {
                        onlyForYouLayout.setVisibility(View.VISIBLE);
                        onlyForYouCountText.setText(Helpers.newBuilder("").append(onlyForYouItems).toString());
                    }

                    // The empty layout replaces the content only when all four counts are zero;
                    // counts 0, 0, 2, 0 keep the content visible with just the top-up row.
                    boolean isEmpty = newUserItems == 0 && productDiscountItems == 0 && topupOffersItems == 0 && onlyForYouItems == 0;
                    if (isEmpty){
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // Pairs with the onClickEventExit call at the end of the try block, bracketing the
            // handling of this click.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The activity is passed as both this and target, and v as the only argument, so the
            // loop below finds v.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickGuard clickAspect = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // Reflection runs only while the static cache is empty; later clicks reuse the cached
            // annotation.
            if (annotation == null) {
                annotation = PromotionActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            // The last View argument wins; with the single argument built above, clickedView is v.
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Example: with an interval of 500, a last click at 1000 ms and now at 1300 ms,
                // the same view id is ignored but a different id goes through.
                long now = Calendar.getInstance().getTimeInMillis();
                // A second click on the same view within the annotated interval is ignored
                if (now - clickAspect.lastClickTime < singleClick.value() && clickedView.getId() == clickAspect.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    // Time and id are recorded before dispatch, so the next click is measured from
                    // this accepted one; ClickGuard.aspectOf returns the shared aspect instance,
                    // so this state also covers the other screens' onClick.
                    clickAspect.lastClickTime = now;
                    clickAspect.lastClickViewId = clickedView.getId();
                    // Dispatch uses v's id; any other id passes the click check but does nothing.
                    if (v.getId() == R.id.iv_promotion_back){
                        finish();
                    }else if (v.getId() == R.id.ll_new_users){
                        startActivity(new Intent(this, PromotionNewUserActivity.class));
                    }else if (v.getId() == R.id.ll_product_discount){
                        startActivity(new Intent(this, PromotionProductDiscountActivity.class));
                    }else if (v.getId() == R.id.ll_topup_offers){
                        startActivity(new Intent(this, PromotionTopupOffersActivity.class));
                    }else if (v.getId() == R.id.ll_only_for_you){
                        startActivity(new Intent(this, PromotionOnlyForYouActivity.class));
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // Rethrows reflection failures such as NoSuchMethodException, and anything else,
            // unchanged; the method does not return normally.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end hook runs after it, bracketing
        // the base activity's setup.
        NBSTraceEngine.startTracing(PromotionActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only recorded; the base class still decides whether it is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket super.onRestart, as with onResume below.
        NBSAppInstrumentation.activityRestartBeginIns(PromotionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The started and stopped notices sent here and in onStop let the monitor track whether
        // this screen is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionActivity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // as-is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

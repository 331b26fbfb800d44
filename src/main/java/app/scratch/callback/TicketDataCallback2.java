/*
 * Handles a successful ticket-data response by rebuilding the scratch ticket on the owning
 * activity's drawLayer. It stores the bean on the activity and resets the activity's circle list,
 * drawLayer children and circleView. It then finds the ticket's resource folder by scratch_key and
 * reads its JSON template and bitmaps. From these it builds up to four stacked layers: a rounded
 * background from the "_open" bitmap, a body FrameLayout that one of the activity's draw methods
 * fills according to the template type, a SerialCodeView and a RedCircleView. Last, it animates a
 * scale of the layer so the ticket fits the activity's content area, while missing resources or an
 * unparsable template stop the build with a failure toast.
 */
package app.scratch.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.ui.input.RoundedCornersTransformation;

import app.scratch.resource.ScratchResourceLoader;
import app.util.Helpers;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.TicketDataShowActivity;
import com.lorvonia.asiamusic.ui.scratch.response.TicketDataBean;
import com.lorvonia.asiamusic.ui.scratch.widget.RedCircleView;
import com.lorvonia.asiamusic.ui.scratch.widget.SerialCodeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the owning activity explicitly because every step writes into its public fields and calls
 * its draw methods.
 */
public class TicketDataCallback2 extends HttpCallback<HttpData<TicketDataBean>> {

    public final TicketDataShowActivity activity;

    public TicketDataCallback2(TicketDataShowActivity activity, OnHttpListener config){
        super(config);
        this.activity=activity;
    }

    @Override
    public void onSucceed(HttpData<TicketDataBean> o) {
        HttpData data = (HttpData) o;

        activity.ticketData = (TicketDataBean) data.getData();
        activity.setTitle(((TicketDataBean) data.getData()).getName());


        // Clearing the old state first means that a later call starts from an empty layer instead
        // of drawing the new ticket over the previous views and circles.
        activity.circlePositions.clear();
        activity.drawLayer.removeAllViews();
        activity.circleView = null;

        String scratch_key = activity.ticketData.getScratch_key();
        // A null folder means there are no resources for this scratch_key, so a toast is shown and
        // the layer stays empty after the reset above.
        String path = ScratchResourceLoader.getInstance().findScratchDir(activity,scratch_key);
        String templateStr;
        if (path == null) {
            ToastUtils.show(R.string.load_scratch_fail);
            return;
        }
        templateStr = ScratchResourceLoader.getInstance().loadTemplate(path);
        if (AppUtils.isEmpty(templateStr)) {
            ToastUtils.show(R.string.load_scratch_fail);
            return;
        }
        // scratch_info is turned back into JSON text so the draw methods and the type 3 branch can
        // parse it with org.json; the Gson instance is created lazily on the shared loader and
        // reused by later calls.
        Object scratch_info = activity.ticketData.getScratch_info();
        ScratchResourceLoader loader = ScratchResourceLoader.getInstance();
        if (loader.gson == null) {
            loader.gson = new Gson();
        }
        String scratchInfoStr = loader.gson.toJson(scratch_info);
        HashMap<String, Bitmap> mapImg = ScratchResourceLoader.getInstance().loadBitmaps(path);
        // The background bitmap is keyed by scratch_key plus "_open"; its pixel size is the
        // ticket's natural size, used both for the layer size and for the final scale.
        Bitmap ivOpenBitmap = mapImg.get(scratch_key + "_open");
        if (ivOpenBitmap == null) {
            ToastUtils.show(R.string.load_scratch_fail);
            return;
        }
        int ivOpenW = ivOpenBitmap.getWidth();
        int ivOpenH = ivOpenBitmap.getHeight();
        // The layer is 4dp larger than the bitmap in each dimension, which the 2dp margin on every
        // child takes back, so each child covers exactly the bitmap's area; e.g. a 300x400 bitmap
        // at density 2 gives a 308x408 layer with 4px margins.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ivOpenW + AppUtils.dpToPx(activity.getContext(), 4), ivOpenH + AppUtils.dpToPx(activity.getContext(), 4));
        flp.gravity = Gravity.CENTER;
        activity.drawLayer.setLayoutParams(flp);

        ImageView bgIv = new ImageView(activity.getContext());
        //设置圆角角度
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity.getContext(), AppUtils.dpToPx(activity.getContext(), 10));
        //设置需要圆角的角
        transformation.setSquareCorners(true, true, true, true);

        // Glide draws the in-memory bitmap with all four corners rounded by 10dp, showing the
        // loading drawable until it is applied.
        GlideApp.with(activity)
                .load(ivOpenBitmap)
                .apply(((RequestOptions) Helpers.placeholderRequest(R.drawable.img_loading)).transform(transformation))
                .into(bgIv);
        FrameLayout.LayoutParams drawableLp = new FrameLayout.LayoutParams(-1, -1);
        drawableLp.setMargins(AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2));
        bgIv.setLayoutParams(drawableLp);
        activity.drawLayer.addView(bgIv);

        // This container is handed to whichever draw method the template selects; it sits above
        // the background and below the serial and circle overlays because views added later draw
        // on top.
        FrameLayout frameLayout = new FrameLayout(activity.getContext());
        FrameLayout.LayoutParams bodyLp = new FrameLayout.LayoutParams(-1, -1);
        bodyLp.setMargins(AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2));
        activity.drawLayer.addView(frameLayout, bodyLp);

        String serial_number = "";

        JSONObject jObject;

        try {
            jObject = new JSONObject(templateStr);
            serial_number = (String) jObject.get("serial_number");
            String scratch_type = (String) jObject.get("type");
            // Types "1" and "2" pick a drawing method from the form of the list entries; a type
            // other than these and "3" draws no cells but still gets the overlays and the scaling.
            if ("1".equals(scratch_type) || "2".equals(scratch_type)) {
                JSONArray jsonlist = jObject.getJSONArray("list");
                int length = jsonlist.length();
                String jsonString = jsonlist.toString();
                // An empty list returns silently, with no toast and no serial, circle or scaling
                // step.
                if (jsonlist.length() == 0) {
                    // 没有单元格数据
                    return;
                }
                // The loop stops at the first entry it recognizes: a string selects
                // drawSimpleList, an object whose data is a string selects drawDifferentRegion,
                // and one whose data is an array selects drawTicketJson. An entry of any other
                // kind ends the loop without drawing, while an object whose data is neither form
                // moves on to the next entry.
                for (int j = 0; j < jsonlist.length(); j++) {
                    Object obj = jsonlist.get(j);
                    String string = obj.toString();
                    if (obj instanceof String) {
                        activity.drawSimpleList(templateStr, scratchInfoStr, scratch_key, mapImg, frameLayout);

                        break;
                    } else if (obj instanceof JSONObject) {
                        JSONObject jsonObject = new JSONObject(jsonlist.getString(j));
                        // Both data and money must exist, because get throws JSONException on a
                        // missing key, which sends control to the outer catch and its failure
                        // toast.
                        Object dataobj = jsonObject.get("data");
                        String money = (String) jsonObject.get("money");


                        String dataString = dataobj.toString();
                        if (dataobj instanceof String) {

                            String dataStr = "---》模板List中 data是字符串" + dataobj;

                            activity.drawDifferentRegion(templateStr, scratchInfoStr, scratch_key, mapImg, frameLayout);
                            break;

                        } else if (dataobj instanceof JSONArray) {
                            ArrayList<String> list = new ArrayList<>();
                            for (int k = 0; k < ((JSONArray) dataobj).length(); k++) {
                                String str = ((JSONArray) dataobj).getString(k);
                                list.add(str);
                            }
                            String dataStr = list.toString();


                            activity.drawTicketJson(templateStr, scratchInfoStr, scratch_key, mapImg, frameLayout);
                            break;
                        }
                    } else {
                        String dataObjStr = obj.toString();
                        break;
                    }
                }

            } else if ("3".equals(scratch_type)) {
                try {
                    // Cells pair by position: template data[i] goes with scratch info[i], and the
                    // count comes from the scratch info. A template array shorter than the info
                    // therefore throws here, and the remaining cells are skipped.
                    JSONArray info = new JSONObject(templateStr).getJSONArray("data");
                    JSONArray jsonInfo = new JSONArray(scratchInfoStr);
                    String s = jsonInfo.toString();
                    for (int i = 0; i < jsonInfo.length(); i++) {

                        JSONObject object = info.getJSONObject(i);
                        activity.drawTicketLayout(path, object, jsonInfo.getJSONObject(i), scratch_key, mapImg, frameLayout);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String s = e.getMessage().toString();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            String s = e.getMessage();
            ToastUtils.show(R.string.load_scratch_fail);
            return;
        }
        String serial_number2 = activity.ticketData.getSerial_number();
        // The template's serial_number is split on single spaces and passed with the ticket's own
        // serial number; a value without spaces becomes a one-element array.
        SerialCodeView serialCodeView = new SerialCodeView(activity, serial_number2, serial_number.split(" "));

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-1, -1);
        lp2.setMargins(AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2));
        activity.drawLayer.addView(serialCodeView, lp2);

        // The circle overlay is added last so it draws above everything else; it receives
        // activity.circlePositions, which was emptied at the start of this call.
        activity.circleView = new RedCircleView(activity, activity.circlePositions);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(-1, -1);
        lp3.setMargins(AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2), AppUtils.dpToPx(activity.getContext(), 2));
        activity.circleView.setVisibility(View.VISIBLE);
        activity.drawLayer.addView(activity.circleView, lp3);

        float contentW = activity.contentWidth;
        float contentH = activity.contentHeight;
        // newH is the height the bitmap would have if scaled to the content width. If that
        // overflows the content height, the width shrinks by contentH/newH; otherwise the height
        // becomes newH. Example: content 1000x1500 and bitmap 500x1000 give newH 2000 and width
        // 750, so both rates are 1.5; a 500x500 bitmap gives newH 1000 and both rates 2.
        float newH = contentW / ivOpenW * ivOpenH;
        boolean conLessShow = newH > contentH;

        if (conLessShow) {
            contentW *= contentH / newH;
        } else {
            contentH = newH;
        }
        float rateX = contentW / ivOpenW;
        float rateY = contentH / ivOpenH;
        String fdafd = rateX + "HORIZON" + rateY;
        float rateXx = Float.parseFloat(fdafd.split("HORIZON")[0]);
        float rateYy = Float.parseFloat(fdafd.split("HORIZON")[1]);

        // Both axes animate together from 1 on a decelerating curve, around the view's default
        // pivot at its centre, so the centred layer stays centred while it grows or shrinks.
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(activity.drawLayer, "scaleX", 1, rateXx);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(activity.drawLayer, "scaleY", 1, rateYy);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.play(xAnimator).with(yAnimator);
        animSet.start();

    }


}

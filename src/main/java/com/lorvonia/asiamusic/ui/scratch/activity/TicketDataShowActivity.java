/*
 * Fetches one ticket for the id passed through start() and lays out its values, icons and money
 * images as absolutely positioned views on a FrameLayout. drawTicketLayout picks one drawing
 * routine from the layout JSON's "type" and the shape of its "list" entries. Each routine reads a
 * layout object and a data object side by side. Layout strings hold space-separated pixel numbers:
 * "x y size" for text, "x y w h" for images, and an optional fifth number for rotation. Bitmaps
 * are looked up by fileFlag plus "_icon_" or "_money_" plus the data value. On a won ticket the
 * routines also append boxes around winning items to the shared circlePositions list, so the
 * ticketData field must be set before any routine that reads its prize level runs.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.scratch.callback.TicketDataCallback2;
import com.google.gson.Gson;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.ui.scratch.request.GetTicketDataApi;
import com.lorvonia.asiamusic.ui.scratch.response.CirclePositionBean;
import com.lorvonia.asiamusic.ui.scratch.response.TicketDataBean;
import com.lorvonia.asiamusic.ui.scratch.widget.RedCircleView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose drawing routines append box corners, in drawLayer pixel coordinates, to
 * circlePositions. No method in this class removes entries, so repeated drawing calls keep adding
 * boxes to the same list.
 */
@NBSInstrumented
public class TicketDataShowActivity extends AppActivity {
    /**
     * Container found as R.id.frameLayout in initView. drawLabel adds its views to this field
     * directly; the other routines add theirs to the drawLayer argument they are given.
     */
    public FrameLayout drawLayer;
    /**
     * drawDifferentRegion, drawPlayMethod, drawSimpleList and drawType4Tickets each call
     * getPrize_level() on this object and treat a non-empty value as a won ticket. It must
     * therefore be assigned before any of them runs.
     */
    public TicketDataBean ticketData;
    public String tag = TicketDataShowActivity.class.getSimpleName();
    public int contentWidth = 0;
    public int contentHeight = 0;
    public RedCircleView circleView = null;
    //红圈位置集合
    public ArrayList<CirclePositionBean> circlePositions = new ArrayList<>();
    /**
     * Filled in initData from the "ticketId" extra and sent as the request id. start() writes the
     * extra under the same key, so the two strings must stay in step.
     */
    public String ticketId;

    /**
     * Builds the launch intent with id stored under "ticketId", the key initData reads back. A
     * null id is carried as null and later sent in the request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TicketDataShowActivity.class);
        intent.putExtra("ticketId", id);
        context.startActivity(intent);
    }

    /**
     * Entry point that chooses a drawing routine. An empty layout "list" draws nothing. Type "4"
     * and type "5" go to their own routines. For any other type, the first decisive list entry
     * decides: a plain string entry selects drawSimpleList, an object whose "data" is a string
     * selects drawDifferentRegion, and an object whose "data" is an array selects drawPlayMethod.
     * A missing key throws JSONException, which is printed and ends the call.
     */
    public final void drawTicketLayout(String pic, JSONObject layout, JSONObject data, String fileFlag, HashMap<String, Bitmap> dType2BitmapHashMap, FrameLayout drawLayer) {
        new Gson();
        try {
            JSONArray jsonArrayLayout = layout.getJSONArray("list");
            jsonArrayLayout.length();
            NBSJSONArrayInstrumentation.toString(jsonArrayLayout);
            if (jsonArrayLayout.length() == 0) {
                return;
            }
            // "type" must exist and be a JSON string. A missing key is caught below; a non-string
            // value fails the cast.
            String type = (String) layout.get("type");
            if ("4".equals(type)) {
                // Layout and data are serialized here and parsed again by the callee, so the
                // callee works on fresh JSON objects rather than on these instances.
                // drawPlayMethod, further down, receives the objects themselves.
                drawType4Tickets(NBSJSONObjectInstrumentation.toString(layout), (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) data) : data.toString()), fileFlag, dType2BitmapHashMap, drawLayer);
            } else if ("5".equals(type)) {
                drawType5Tickets(NBSJSONObjectInstrumentation.toString(layout), (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) data) : data.toString()), fileFlag, dType2BitmapHashMap, drawLayer);
            } else {
                // Every branch below returns, except the one for an object whose "data" is neither
                // a string nor an array. Only that case moves the loop on to the next entry.
                // Example: with a first entry whose data is a number and a second whose data is
                // ["1","2"], the first is passed over and the second hands the ticket to
                // drawPlayMethod.
                for (int j = 0; j < jsonArrayLayout.length(); j++) {
                    Object layObj = jsonArrayLayout.get(j);
                    layObj.toString();
                    if (layObj instanceof String) {
                        drawSimpleList(NBSJSONObjectInstrumentation.toString(layout), (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) data) : data.toString()), fileFlag, dType2BitmapHashMap, drawLayer);
                        return;
                    } else if (layObj instanceof JSONObject) {
                        // The entry is parsed again from its text. Its "money" must be present, or
                        // JSONException ends the call before "data" is examined.
                        JSONObject layoutObj = new JSONObject(jsonArrayLayout.getString(j));
                        Object layoutData = layoutObj.get("data");
                        String layoutMoney = (String) layoutObj.get("money");
                        layoutData.toString();
                        if (layoutData instanceof String) {
                            String tag = "---》drawDifferentRegionPlayMethod模板List中 data是字符串" + layoutData;
                            drawDifferentRegion(NBSJSONObjectInstrumentation.toString(layout), (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) data) : data.toString()), fileFlag, dType2BitmapHashMap, drawLayer);
                            return;
                        } else if (layoutData instanceof JSONArray) {
                            ArrayList<String> datas = new ArrayList<>();
                            for (int k = 0; k < ((JSONArray) layoutData).length(); k++) {
                                datas.add(((JSONArray) layoutData).getString(k));
                            }
                            datas.toString();
                            drawPlayMethod(layout, data, fileFlag, dType2BitmapHashMap, drawLayer);
                            return;
                        }
                    } else {
                        layObj.toString();
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 画金额背景
     *
     * @param amount
     * @param mlayout
     * @param fileFlag
     */
    public final void drawMoneyImage(String amount, String mlayout, String fileFlag, HashMap<String, Bitmap> dType2BitmapHashMap, FrameLayout drawLayer) {
        //画金额背景
        Bitmap bgBitmap = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_money_" + amount);
        // The bitmap key is fileFlag + "_money_" + amount: fileFlag "t1" with amount "50" looks up
        // "t1_money_50". An absent key yields a null bitmap, but the view is still added. mlayout
        // is "x y w h" with (x, y) as the centre, optionally followed by a rotation in degrees.
        // Any other part count draws nothing.
        String mArr[] = mlayout.split(" ");
        if (mArr.length == 4) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bgBitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // For "100 200 60 40" the view is 60x40 with leftMargin 100 - 30 = 70 and topMargin
            // 200 - 20 = 180. The halves use integer division, so an odd width of 61 shifts the
            // view left by 30.
            FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(Integer.parseInt(mArr[2]),
                    Integer.parseInt(mArr[3]));
            mlp.leftMargin = Integer.parseInt(mArr[0]) - Integer.parseInt(mArr[2]) / 2;
            mlp.topMargin = Integer.parseInt(mArr[1]) - Integer.parseInt(mArr[3]) / 2;
            drawLayer.addView(imageView, mlp);
        } else if (mArr.length == 5) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bgBitmap);
            // The rotated form scales with CENTER_INSIDE instead of FIT_CENTER. Its angle is
            // applied through the view's property animator, so the view animates to that angle
            // rather than appearing already turned.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.animate().rotation(Float.parseFloat(mArr[4]));
            FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(Integer.parseInt(mArr[2]),
                    Integer.parseInt(mArr[3]));
            mlp.leftMargin = Integer.parseInt(mArr[0]) - Integer.parseInt(mArr[2]) / 2;
            mlp.topMargin = Integer.parseInt(mArr[1]) - Integer.parseInt(mArr[3]) / 2;
            drawLayer.addView(imageView, mlp);
        }
    }

    /**
     * 画 a 区域的数信息
     *
     * @param layout
     * @param data
     * @param stypeLayBitmap
     * @param fileFlag
     */
    public final void drawAreaItems(JSONObject layout, JSONObject data, HashMap<String, Bitmap> stypeLayBitmap, String fileFlag, FrameLayout drawLayer) {
        // Layout "a" and data "a" are read as a pair. Either both are strings, or a layout array
        // is matched by index against a data array.
        try {
            // get throws JSONException when "a" is absent, so a layout without it prints a trace
            // and draws nothing here.
            Object objOfLayout = layout.get("a");
            if (objOfLayout != null && objOfLayout instanceof String) {
                String aLayout = (String) layout.get("a");
                if (!AppUtils.isEmpty(aLayout)) {
                    // Runs only when the layout string is non-empty, and data "a" must then be a
                    // string. drawLabel adds to the drawLayer field, not to the drawLayer argument
                    // of this method.
                    String aData = (String) data.get("a");
                    drawLabel(aLayout, aData, stypeLayBitmap, fileFlag);
                }
            } else if (objOfLayout != null && objOfLayout instanceof JSONArray) {
                JSONArray aArrData = (JSONArray) data.get("a");
                // Layout entries are matched by position with data entries. Example: layout ["100
                // 50 24", "", "300 50 40 40"] with data ["A","B","C"] draws "A" as text, skips
                // index 1 and draws the icon for "C". If the data array is shorter, JSONArray.get
                // throws at the first missing index and the remaining entries are skipped.
                for (int i = 0; i < ((JSONArray) objOfLayout).length(); i++) {
                    String aLayoutStr = (String) ((JSONArray) objOfLayout).get(i);
                    if (!AppUtils.isEmpty(aLayoutStr)) {
                        String aVal = (String) aArrData.get(i);
                        drawLabel(aLayoutStr, aVal, stypeLayBitmap, fileFlag);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one value at a layout position. "x y size" gives black text at that pixel size. "x y w
     * h" gives the bitmap keyed fileFlag + "_icon_" + name, centred on (x, y). Other part counts
     * draw nothing, and both kinds of view go to the drawLayer field.
     */
    public final void drawLabel(String layoutStr, String name, HashMap s, String fileFlag) {
        String mArr[] = layoutStr.split(" ");
        if (mArr.length == 3) {
            String[] mAs = layoutStr.split(" ");
            TextView tv = new TextView(this);
            tv.setTextColor(0xFF000000);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(mAs[2]));
            tv.setText(name);
            Rect bounds = new Rect();
            Paint textPaint = tv.getPaint();
            // The bounds come from the Paint's getTextBounds, so they measure the glyph extent and
            // not the TextView's padded size.
            textPaint.getTextBounds(name, 0, name.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Text is centred on x with its measured bottom at y. At "100 200 24" with bounds 50
            // wide and 18 high, leftMargin is 75 and topMargin is 182.
            lp1.leftMargin = Integer.parseInt(mAs[0]) - textWidth / 2;
            lp1.topMargin = Integer.parseInt(mAs[1]) - textHeight;
            drawLayer.addView(tv, lp1);
        } else if (mArr.length == 4) {
            Bitmap bitmap = (Bitmap) s.get(fileFlag + "_icon_" + name);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(mArr[2]),
                    Integer.parseInt(mArr[3]));
            lp.leftMargin = Integer.parseInt(mArr[0]) - Integer.parseInt(mArr[2]) / 2;
            lp.topMargin = Integer.parseInt(mArr[1]) - Integer.parseInt(mArr[3]) / 2;
            drawLayer.addView(imageView, lp);
        }
    }

    //画对手的名字
    public final CirclePositionBean drawNameLabel(String name, String dLayout, String fileFlag, HashMap<String, Bitmap> s, FrameLayout drawLayer) {

        // Only the bottom of the returned bean is filled in; callers use it to stretch a win box
        // down past this label. A layout with neither 3 nor 4 parts draws nothing and returns the
        // bean as constructed.
        CirclePositionBean circlePositionBean = new CirclePositionBean();

        String rArr[] = dLayout.split(" ");
        if (rArr.length == 3) {
            TextView tv = new TextView(this);
            tv.setTextColor(0xFF000000);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(rArr[2]));
            tv.setText(name);
            Rect bounds = new Rect();
            Paint textPaint = tv.getPaint();
            textPaint.getTextBounds(name, 0, name.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = Integer.parseInt(rArr[0]) - textWidth / 2;
            lp1.topMargin = Integer.parseInt(rArr[1]) - textHeight;
            drawLayer.addView(tv, lp1);

            // For text, the bottom is y + textHeight / 2 + 30. At y 300 with a glyph height of 20
            // this gives 300 + 10 + 20 + 10 = 340.
            circlePositionBean.setBottom(Integer.parseInt(rArr[1]) + textHeight / 2 + 20 + 10);
        } else if (rArr.length == 4) {
            Bitmap bitmap = (Bitmap) s.get(fileFlag + "_icon_" + name);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(rArr[2]),
                    Integer.parseInt(rArr[3]));
            lp.leftMargin = Integer.parseInt(rArr[0]) - Integer.parseInt(rArr[2]) / 2;
            lp.topMargin = Integer.parseInt(rArr[1]) - Integer.parseInt(rArr[3]) / 2;
            drawLayer.addView(imageView, lp);

            // For an image, the bottom is the image's lower edge, top plus h. "100 200 60 40"
            // gives 180 + 40 = 220.
            circlePositionBean.setBottom(lp.topMargin + Integer.parseInt(rArr[3]));

        }
        return circlePositionBean;
    }

    /**
     * Draws a layout whose list entries pair a single "data" value with a "money" position. The
     * data "list" is read at the same index as the layout "list", so it must be at least as long;
     * otherwise JSONException stops the loop and the earlier regions stay drawn. Each value is
     * drawn as an icon (4 parts) or as text (3 parts), and its money bitmap is then placed. On a
     * won ticket, every value found among the collected win items gets a box of win_size.
     */
    public final void drawDifferentRegion(String ticketLayout, String ticketData, String fileFlag, HashMap dType2BitmapHashMap, FrameLayout drawLayer) {
        try {
            JSONObject layout = new JSONObject(ticketLayout);
            JSONArray listLayout = (JSONArray) layout.getJSONArray("list");

            JSONObject dataObj = new JSONObject(ticketData);
            JSONArray list = (JSONArray) dataObj.getJSONArray("list");

            List<String> winDatas = null;
            boolean isTicketWin = false;// 网络请求上来的 prize_level是否有值来判断是否中奖
            // The win list is built only when prize_level is non-empty. winDatas therefore stays
            // null on a lost ticket, and it is read only under isTicketWin.
            if (!AppUtils.isEmpty(this.ticketData.getPrize_level())) {
                isTicketWin = true;
                winDatas = collectWinItems(layout, dataObj);
                winDatas.toString();
            }

            // The layout must contain "m" as a string, because a missing key throws. An empty
            // value skips the title.
            String titleLayout = (String) layout.get("m");
            if (!AppUtils.isEmpty(titleLayout))
                drawMessageText(titleLayout, dataObj, drawLayer);

            drawAreaItems(layout, dataObj, dType2BitmapHashMap, fileFlag, drawLayer);

            for (int i = 0; i < listLayout.length(); i++) {

                JSONObject dobj1 = new JSONObject(list.getString(i));
                String data_data = (String) dobj1.get("data");
                String data_money = (String) dobj1.get("money");

                JSONObject layobj1 = new JSONObject(listLayout.getString(i));
                String layout_data = (String) layobj1.get("data");
                String layout_money = (String) layobj1.get("money");

                // An absent icon or money key gives a null bitmap, and the view is added
                // regardless.
                Bitmap dataBitmap = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_icon_" + data_data);
                Bitmap moneyBitmap = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_money_" + data_money);

                String orc[] = layout_data.split(" ");
                String mrc[] = layout_money.split(" ");

                if (orc.length == 4) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageBitmap(dataBitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(orc[2]),
                            Integer.parseInt(orc[3]));
                    lp.leftMargin = Integer.parseInt(orc[0]) - Integer.parseInt(orc[2]) / 2;
                    lp.topMargin = Integer.parseInt(orc[1]) - Integer.parseInt(orc[3]) / 2;
                    drawLayer.addView(imageView, lp);
                    int cw = Integer.parseInt(orc[2]);
                    int ch = Integer.parseInt(orc[3]);
                } else if (orc.length == 3) {
                    TextView tv = new TextView(this);
                    tv.setTextColor(0xFF000000);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(orc[2]));
                    tv.setText(data_data);

                    Rect bounds = new Rect();
                    Paint textPaint = tv.getPaint();
                    textPaint.getTextBounds(data_data, 0, data_data.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = Integer.parseInt(orc[0]) - textWidth / 2;
                    lp.topMargin = Integer.parseInt(orc[1]) - textHeight;
                    drawLayer.addView(tv, lp);
                }
                //画金额背景
                ImageView mImageView = new ImageView(this);
                // The money bitmap is added after the value, so where the two overlap the
                // FrameLayout draws it on top. FIT_XY stretches it to exactly w by h. mrc is not
                // length-checked: fewer than four numbers throws ArrayIndexOutOfBoundsException,
                // which the JSONException handler does not catch.
                mImageView.setImageBitmap(moneyBitmap);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
                        Integer.parseInt(mrc[2]),
                        Integer.parseInt(mrc[3])

                );
                mlp.leftMargin = Integer.parseInt(mrc[0]) - Integer.parseInt(mrc[2]) / 2;
                mlp.topMargin = Integer.parseInt(mrc[1]) - Integer.parseInt(mrc[3]) / 2;
                drawLayer.addView(mImageView, mlp);

                if (isTicketWin)//只有在中奖之后才画红圈
                    if (winDatas.contains(data_data)) {
                        int cy = Integer.parseInt(orc[1]);
                        int cx = Integer.parseInt(orc[0]);

                        int mcy = Integer.parseInt(mrc[1]);
                        int mcx = Integer.parseInt(mrc[0]);

                        int mcw = Integer.parseInt(mrc[2]);
                        int mch = Integer.parseInt(mrc[3]);

                        String[] mStrs = ((String) layout.get("win_size")).split(" ");
                        int w = Integer.parseInt(mStrs[0]);
                        int h = Integer.parseInt(mStrs[1]);

                        // The box is centred on the value's point. win_size "80 60" at (200, 300)
                        // gives the corners (160, 270) and (240, 330). A win value that appears in
                        // several regions gets one box per region.
                        circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                    }
                circlePositions.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }


    /**
     * Parses both JSON strings and passes them to drawPlayMethod. A parse failure prints the trace
     * and draws nothing.
     */
    public final void drawTicketJson(String ticketLayout, String ticketData, String fileFlag, HashMap stypeLayBitmap, FrameLayout drawLayer) {
        try {
            JSONObject ticketLayoutObj = new JSONObject(ticketLayout);
            JSONObject ticketDataObj = new JSONObject(ticketData);

            drawPlayMethod(ticketLayoutObj, ticketDataObj, fileFlag, stypeLayBitmap, drawLayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws regions that each hold an array of values plus a money position, and decides which
     * cells get boxes on a won ticket. Without min counts, every win item is boxed. With type "1"
     * and min counts, a region's win items are boxed only when enough copies appear. With type "2"
     * and is_group "1", a region is boxed as a whole when it holds every win item. Extra win icons
     * from a nested min array are boxed only once their total across all regions reaches a
     * threshold.
     */
    public final void drawPlayMethod(JSONObject layout, JSONObject screenData, String fileFlag, HashMap<String, Bitmap> s, FrameLayout drawLayer) {

        // Only the data object is checked for null.
        if (screenData == null) {
            return;
        }

        try {
            JSONArray datas = screenData.getJSONArray("list");

            JSONArray screenLayouts = layout.getJSONArray("list");

            String play = (String) layout.get("type");
            Object mO = layout.get("min");

            //中阶条件可能为组
            ArrayList<String> minArrays = new ArrayList<>();

            ArrayList<String> winTypes = new ArrayList<>();
            boolean needWinType = false;

            // For type "1", min may be an array. Example: min [["3","2"],["5"]] gives minArrays
            // ["3","2"] from the first inner array and winTypes ["5"] from the second, and sets
            // needWinType. A plain string entry goes into minArrays as it is. Inner arrays after
            // index 1 are ignored but still set needWinType. For any other type, an array min
            // fills nothing.
            if (mO instanceof JSONArray) {
                JSONArray min = layout.getJSONArray("min");
                if ("1".equals(play) && min != null && min.length() > 0) {
                    for (int i = 0; i < min.length(); i++) {
                        Object objItem = min.get(i);
                        if (objItem instanceof String) {
                            minArrays.add(min.getString(i));
                        } else if (objItem instanceof JSONArray) {
                            int index = i;

                            if (index == 0) {
                                for (int j = 0; j < ((JSONArray) objItem).length(); j++) {
                                    minArrays.add(((JSONArray) objItem).getString(j));
                                }
                            } else if (index == 1) {
                                for (int j = 0; j < ((JSONArray) objItem).length(); j++) {
                                    winTypes.add(((JSONArray) objItem).getString(j));
                                }
                            }
                            needWinType = true;
                        }
                    }
                }
            } else if (!AppUtils.isEmpty((String) mO)) {
                minArrays.add((String) mO);
            }
            minArrays.toString();
            winTypes.toString();

            // Grouped mode means type "2" with is_group "1". is_group is read only for type "2",
            // and there it must exist.
            boolean isGdb = "2".equals(play);
            boolean isGdb_1row = false;
            if (isGdb) {
                String isGroup = layout.getString("is_group");
                if ("1".equals(isGroup)) {
                    isGdb_1row = true;
                }
            }

            ArrayList<String> datasArray = null;
            boolean isCashTigerTypeWin = false;// 网络请求上来的 prize_level是否有值来判断是否中奖
            List<String> winDatas = null;// 如果中奖的话，中奖的数据
            // Without nested min arrays, the win items come from collectWinItems. With them, a_w
            // must be an array of two arrays: the first becomes winDatas and the second becomes
            // datasArray, which is paired with winTypes. Example: a_w [["7","8"],["9"]] gives
            // winDatas ["7","8"] and datasArray ["9"].
            if (!AppUtils.isEmpty(ticketData.getPrize_level())) {
                isCashTigerTypeWin = true;
                if (!needWinType) {
                    winDatas = collectWinItems(layout, screenData);
                } else {
                    winDatas = new ArrayList<>();
                    datasArray = new ArrayList<>();
                    JSONArray winItems = layout.getJSONArray("a_w");
                    JSONArray minWin = winItems.getJSONArray(0);
                    for (int i = 0; i < minWin.length(); i++) {
                        winDatas.add(minWin.getString(i));
                    }

                    JSONArray gdbWin = winItems.getJSONArray(1);
                    for (int i = 0; i < gdbWin.length(); i++) {
                        datasArray.add(gdbWin.getString(i));
                    }
                    datasArray.toString();
                }
                winDatas.toString();
            }

            String titleLayout = (String) layout.get("m");
            if (!AppUtils.isEmpty(titleLayout))
                drawMessageText(titleLayout, screenData, drawLayer);

            drawAreaItems(layout, screenData, s, fileFlag, drawLayer);

            // For each extra win icon, these maps hold its running count over all regions and the
            // boxes of its cells. Those boxes are committed only after the last region, once the
            // total count is known.
            HashMap<String, Integer> gdbType_AllTimes = new HashMap<>();//记录某个icon的总数
            HashMap<String, ArrayList<CirclePositionBean>> gdbType_RedCircleList = new HashMap<>();
            // winDatas is non-null whenever isCashTigerTypeWin holds, so this flag means a won
            // type "1" ticket with min counts but an empty win list. In that case each region
            // boxes whichever value first reaches minArrays.get(0) copies.
            boolean isCashTigerTypeWin_minArray = (isCashTigerTypeWin && "1".equals(play) && minArrays.size() > 0 && (winDatas == null || winDatas.size() == 0));

            //遍历分区
            for (int i = 0; i < screenLayouts.length(); i++) {
                // Data "data" and layout "data" are cast straight to JSONArray. Data "money" is
                // concatenated into a string, so numbers are accepted, while layout "money" must
                // be a string. The data list is indexed up to the layout list's length, so a
                // shorter data list throws.
                JSONObject dobj1 = new JSONObject(datas.getString(i));
                Object data_data = dobj1.get("data");
                String data_money = "" + dobj1.get("money");
                ArrayList datas_data = new ArrayList<String>();
                for (int k = 0; k < ((JSONArray) data_data).length(); k++) {
                    datas_data.add(((JSONArray) data_data).getString(k));
                }
                String datasValue00 = "---->drawableTicketData2   data_data:" + data_data + "   money_data:" + data_money + "   datas_data:" + datas_data;

                JSONObject layobj1 = new JSONObject(screenLayouts.getString(i));
                Object layout_data = layobj1.get("data");
                String layout_money = (String) layobj1.get("money");
                ArrayList datas_layout = new ArrayList<String>();
                for (int k = 0; k < ((JSONArray) layout_data).length(); k++) {
                    datas_layout.add(((JSONArray) layout_data).getString(k));
                }
                String layoutValue00 = "---->drawableTicketData2   data_layout:" + layout_data + "   money_layout:" + layout_money + "   datas_layout:" + datas_layout;

                boolean isMinCount = false;
                // Min counts and win items are paired by position, and the check runs only when
                // both lists have the same length. A region qualifies if any pair is met. Example:
                // min ["3"], win ["7"] and region ["7","2","7","7"] hold three 7s, so the 7s in
                // that region get boxes.
                if (isCashTigerTypeWin && "1".equals(play) && minArrays.size() > 0 && minArrays.size() == winDatas.size()) {
                    for (int k = 0; k < minArrays.size(); k++) {
                        //区域需要的全中个数
                        int fromCount = Integer.parseInt(minArrays.get(k));
                        String icon = winDatas.get(k);
                        int targetCount = 0;
                        for (int j = 0; j < datas_data.size(); j++) {
                            if (((String) datas_data.get(j)).equals(icon)) {
                                targetCount++;
                            }
                        }

                        if (targetCount >= fromCount) {
                            isMinCount = true;
                        }
                    }
                }

                // 累计每个中奖标识在所有分区出现的次数
                if (isCashTigerTypeWin && needWinType) {
                    // datasArray is non-null here, because a won ticket with needWinType builds
                    // it. The put also runs for a count of zero, so every extra icon has an entry
                    // after the first region.
                    for (int k = 0; k < datasArray.size(); k++) {
                        String icon = datasArray.get(k);

                        String tag = "---->winIcon:" + icon + "   gdbType_AllTimes:" + gdbType_AllTimes;

                        int targetCountTotal = 0;
                        if (gdbType_AllTimes.containsKey(icon)) {
                            targetCountTotal = gdbType_AllTimes.get(icon);
                        }

                        for (int j = 0; j < datas_data.size(); j++) {
                            if (((String) datas_data.get(j)).equals(icon)) {
                                targetCountTotal++;
                            }
                        }
                        gdbType_AllTimes.put(icon, targetCountTotal);
                    }
                }

                // 一行中包含全部中奖数据时整行画一个红框
                CirclePositionBean circleGroup = null;
                int oneRowSize = 0;
                // Counts how many distinct win items appear in the region, stopping at the first
                // match of each. Win ["A","B"] with region ["A","C","B"] gives 2, which equals the
                // list size, so the whole region is boxed. An empty win list gives 0 == 0, so
                // every region qualifies. circleGroup is non-null exactly when isMinCount and
                // isGdb_1row both hold, because the type "1" count above never runs for type "2".
                if (isCashTigerTypeWin && isGdb_1row) {
                    for (int m = 0; m < winDatas.size(); m++) {
                        String icon = winDatas.get(m);
                        for (int n = 0; n < datas_data.size(); n++) {
                            if (((String) datas_data.get(n)).equals(icon)) {
                                oneRowSize++;
                                break;
                            }
                        }
                    }
                    if (oneRowSize == winDatas.size()) {
                        circleGroup = new CirclePositionBean();
                        isMinCount = true;
                    }
                }

                // 分区中第一个出现次数达到 min 的图案
                String minMatchIcon = null;
                // The first value, in region order, whose own count reaches the first min count is
                // chosen; later values are not checked. With min "3" and region ["2","5","5","5"],
                // "2" occurs once and "5" three times, so all three 5s get boxes.
                if (isCashTigerTypeWin_minArray) {
                    String tag = "---->isCashTigerTypeWin:" + isCashTigerTypeWin_minArray + "  datas_data:" + datas_data + "   minArrays.get(0):" + minArrays.get(0);

                    for (int k = 0; k < datas_data.size(); k++) {
                        String icon = (String) datas_data.get(k);
                        int targetCount = 0;
                        for (int j = 0; j < datas_data.size(); j++) {
                            if (((String) datas_data.get(j)).equals(icon)) {
                                targetCount++;
                            }
                        }

                        if (targetCount >= Integer.parseInt(minArrays.get(0))) {
                            minMatchIcon = icon;
                            break;
                        }
                    }
                }

                // datas_layout.get(k) needs at least as many layout positions as there are data
                // values, or it throws IndexOutOfBoundsException.
                for (int k = 0; k < datas_data.size(); k++) {
                    boolean is2Win = false;
                    String winIcon = null;
                    // is2Win marks a cell whose value equals an extra win icon. winIcon then names
                    // that icon and keys its list of deferred boxes.
                    if (isCashTigerTypeWin && needWinType) {
                        for (int u = 0; u < datasArray.size(); u++) {
                            winIcon = datasArray.get(u);
                            if (((String) datas_data.get(k)).equals(winIcon)) {
                                is2Win = true;
                                break;
                            }
                        }
                    }

                    //画 数字/图片
                    String string = datas_layout.get(k).toString();
                    String mArr[] = string.split(" ");
                    if (mArr.length == 3) {
                        String name = (String) datas_data.get(k);
                        TextView tv = new TextView(this);
                        tv.setTextColor(0xFF000000);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(mArr[2]));
                        tv.setText(name);
                        Rect bounds = new Rect();
                        Paint textPaint = tv.getPaint();
                        textPaint.getTextBounds(name, 0, name.length(), bounds);
                        int textWidth = bounds.width();
                        int textHeight = bounds.height();
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp1.leftMargin = Integer.parseInt(mArr[0]) - textWidth / 2;
                        lp1.topMargin = Integer.parseInt(mArr[1]) - textHeight;
                        drawLayer.addView(tv, lp1);

                        // Java precedence reads this as (won and no min counts) or isMinCount.
                        // Grouped regions are excluded because they get one box for the whole row
                        // instead.
                        if (!isGdb_1row && (isCashTigerTypeWin && minArrays.size() == 0 || isMinCount)) {
                            if (winDatas.contains(name)) {
                                int cy = Integer.parseInt(mArr[1]);
                                int cx = Integer.parseInt(mArr[0]);
                                String[] mStrs = ((String) layout.get("win_size")).split(" ");
                                int w = Integer.parseInt(mStrs[0]);
                                int h = Integer.parseInt(mStrs[1]);
                                circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                            }
                        }

                        // The row box takes its left, top and bottom from the first cell: left
                        // moves 5 pixels outward, and bottom sits two text heights below the top.
                        // Its right edge is set later from the money image.
                        if (isMinCount && isGdb_1row && k == 0) {
                            circleGroup.setLeft(lp1.leftMargin - 5);
                            circleGroup.setTop(lp1.topMargin);
                            circleGroup.setBottom(textHeight * 2 + lp1.topMargin);
                        }

                        // Boxes every copy of the chosen value in this region, not only the copies
                        // that were counted.
                        if (isCashTigerTypeWin_minArray && name.equals(minMatchIcon)) {
                            int cy = Integer.parseInt(mArr[1]);
                            int cx = Integer.parseInt(mArr[0]);

                            String[] mStrs = ((String) layout.get("win_size")).split(" ");
                            int w = Integer.parseInt(mStrs[0]);
                            int h = Integer.parseInt(mStrs[1]);
                            circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                        }

                        // The box is only recorded here. It reaches circlePositions after all
                        // regions, and only if this icon's total meets its threshold.
                        if (is2Win) {
                            ArrayList<CirclePositionBean> bonusPlus_circlePositions = null;
                            if (gdbType_RedCircleList.containsKey(winIcon))
                                bonusPlus_circlePositions = gdbType_RedCircleList.get(winIcon);
                            if (bonusPlus_circlePositions == null)
                                bonusPlus_circlePositions = new ArrayList<>();

                            int cy = Integer.parseInt(mArr[1]);
                            int cx = Integer.parseInt(mArr[0]);

                            String[] mStrs = ((String) layout.get("win_size")).split(" ");
                            int w = Integer.parseInt(mStrs[0]);
                            int h = Integer.parseInt(mStrs[1]);

                            bonusPlus_circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                            gdbType_RedCircleList.put(winIcon, bonusPlus_circlePositions);
                        }

                    } else if (mArr.length == 4) {
                        // Image cells follow the same four box rules as text cells, but the row
                        // box takes the image's own top and bottom edges.
                        String name = (String) datas_data.get(k);
                        Bitmap bitmap = s.get(fileFlag + "_icon_" + name);
                        ImageView imageView = new ImageView(this);
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(mArr[2]),
                                Integer.parseInt(mArr[3]));
                        lp.leftMargin = Integer.parseInt(mArr[0]) - Integer.parseInt(mArr[2]) / 2;
                        lp.topMargin = Integer.parseInt(mArr[1]) - Integer.parseInt(mArr[3]) / 2;
                        drawLayer.addView(imageView, lp);

                        if (!isGdb_1row && (isCashTigerTypeWin && minArrays.size() == 0 || isMinCount)) {
                            if (winDatas.contains(name)) {
                                int cy = Integer.parseInt(mArr[1]);
                                int cx = Integer.parseInt(mArr[0]);

                                String[] mStrs = ((String) layout.get("win_size")).split(" ");
                                int w = Integer.parseInt(mStrs[0]);
                                int h = Integer.parseInt(mStrs[1]);
                                circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                            }
                        }

                        if (isMinCount && isGdb_1row && k == 0) {
                            circleGroup.setLeft(lp.leftMargin);
                            circleGroup.setTop(lp.topMargin);
                            circleGroup.setBottom(lp.topMargin + Integer.parseInt(mArr[3]));
                        }

                        if (isCashTigerTypeWin_minArray && name.equals(minMatchIcon)) {
                            int cy = Integer.parseInt(mArr[1]);
                            int cx = Integer.parseInt(mArr[0]);

                            String[] mStrs = ((String) layout.get("win_size")).split(" ");
                            int w = Integer.parseInt(mStrs[0]);
                            int h = Integer.parseInt(mStrs[1]);
                            circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                        }

                        if (is2Win) {
                            ArrayList<CirclePositionBean> bonusPlus_circlePositions = null;
                            if (gdbType_RedCircleList.containsKey(winIcon))
                                bonusPlus_circlePositions = gdbType_RedCircleList.get(winIcon);
                            if (bonusPlus_circlePositions == null)
                                bonusPlus_circlePositions = new ArrayList<>();

                            int cy = Integer.parseInt(mArr[1]);
                            int cx = Integer.parseInt(mArr[0]);

                            String[] mStrs = ((String) layout.get("win_size")).split(" ");
                            int w = Integer.parseInt(mStrs[0]);
                            int h = Integer.parseInt(mStrs[1]);

                            bonusPlus_circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                            gdbType_RedCircleList.put(winIcon, bonusPlus_circlePositions);
                        }
                    }
                }

                // The region's money bitmap is keyed by its data money. 4- and 5-part layouts
                // behave as in drawMoneyImage; any other count draws nothing and leaves the row
                // box without a right edge.
                Bitmap mBitmap = (Bitmap) s.get(fileFlag + "_money_" + data_money);

                String moneyLayoutStr = layout_money;
                String mArr2[] = moneyLayoutStr.split(" ");
                if (mArr2.length == 4) {
                    ImageView imageView2 = new ImageView(this);
                    imageView2.setImageBitmap(mBitmap);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                            Integer.parseInt(mArr2[2]),
                            Integer.parseInt(mArr2[3])
                    );
                    lp2.leftMargin = Integer.parseInt(mArr2[0]) - Integer.parseInt(mArr2[2]) / 2;
                    lp2.topMargin = Integer.parseInt(mArr2[1]) - Integer.parseInt(mArr2[3]) / 2;
                    drawLayer.addView(imageView2, lp2);

                    if (isMinCount && isGdb_1row) {
                        // The row box ends at the money image's right side. For "500 200 60 40",
                        // leftMargin is 470 and the right edge is 530.
                        circleGroup.setRight(lp2.leftMargin + Integer.parseInt(mArr2[2]));

                    }
                } else if (mArr2.length == 5) {
                    ImageView imageView2 = new ImageView(this);
                    imageView2.setImageBitmap(mBitmap);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView2.animate().rotation(Float.parseFloat(mArr2[4]));
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                            Integer.parseInt(mArr2[2]),
                            Integer.parseInt(mArr2[3])
                    );
                    lp2.leftMargin = Integer.parseInt(mArr2[0]) - Integer.parseInt(mArr2[2]) / 2;
                    lp2.topMargin = Integer.parseInt(mArr2[1]) - Integer.parseInt(mArr2[3]) / 2;
                    drawLayer.addView(imageView2, lp2);

                    if (isMinCount && isGdb_1row) {
                        circleGroup.setRight(lp2.leftMargin + Integer.parseInt(mArr2[2]));
                    }

                }

                // Each qualifying region adds its row box once, after the box's right edge has
                // been set.
                if (isMinCount && isGdb_1row) {
                    circlePositions.add(circleGroup);
                }

            }

            // winTypes[i] is the threshold for datasArray[i], so datasArray must be at least as
            // long. Example: threshold "5" for icon "9", seen 2 times in one region and 3 in
            // another, gives a total of 5, so all five deferred boxes are added.
            if (isCashTigerTypeWin && needWinType) {
                // 某个中奖标识总数达到要求时，画出它所在的全部红圈
                for (int i = 0; i < winTypes.size(); i++) {
                    int icon_Min = Integer.parseInt(winTypes.get(i));
                    String iconMatch = datasArray.get(i);

                    int iconAllTimes = 0;
                    if (gdbType_AllTimes.containsKey(iconMatch)) {
                        iconAllTimes = gdbType_AllTimes.get(iconMatch);
                    }

                    if (iconAllTimes >= icon_Min) {
                        ArrayList<CirclePositionBean> bonusPlus_circlePositions = gdbType_RedCircleList.get(iconMatch);
                        bonusPlus_circlePositions.toString();
                        if (bonusPlus_circlePositions.size() == 0)
                            continue;
                        circlePositions.addAll(bonusPlus_circlePositions);

                    }
                }
            }

            circlePositions.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }

    /**
     * Draws a layout whose list holds plain position strings. Each position is paired by index
     * with a data string that names a money bitmap and must be "x y w h", centred on (x, y). On a
     * won ticket, each cell whose value is among the collected win items gets a box of win_size.
     */
    public final void drawSimpleList(String ticketLayout, String ticketData, String fileFlag, HashMap dType2BitmapHashMap, FrameLayout drawLayer) {
        try {
            JSONObject layout = new JSONObject(ticketLayout);
            JSONArray listLayout = layout.getJSONArray("list");

            JSONObject dataObj = new JSONObject(ticketData);
            JSONArray list = dataObj.getJSONArray("list");

            String play = (String) layout.get("type");
            Object mO = layout.get("min");

            ArrayList<String> minArrays = new ArrayList<>();
            if (mO instanceof JSONArray) {
                JSONArray min = layout.getJSONArray("min");
                if ("1".equals(play) && min != null && min.length() > 0) {
                    for (int i = 0; i < min.length(); i++) {
                        minArrays.add(min.getString(i));
                    }
                }
            } else if (!AppUtils.isEmpty((String) mO)) {
                minArrays.add((String) mO);
            }

            List<String> winDatas = null;
            boolean isTicketWin = false;// 网络请求上来的 prize_level是否有值来判断是否中奖
            if (!AppUtils.isEmpty(this.ticketData.getPrize_level())) {
                isTicketWin = true;
                winDatas = collectWinItems(layout, dataObj);
                winDatas.toString();
            }

            String titleLayout = (String) layout.get("m");
            if (!AppUtils.isEmpty(titleLayout))
                drawMessageText(titleLayout, dataObj, drawLayer);

            // Iterates over the layout list's length, so the data list must be at least as long.
            for (int i = 0; i < listLayout.length(); i++) {
                String data_data = list.getString(i);

                String layout_data = listLayout.getString(i);

                Bitmap mBitmap = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_money_" + data_data);
                // orc needs at least four parts. A shorter string throws
                // ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
                String orc[] = layout_data.split(" ");
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(mBitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(orc[2]),
                        Integer.parseInt(orc[3]));
                lp.leftMargin = Integer.parseInt(orc[0]) - Integer.parseInt(orc[2]) / 2;
                lp.topMargin = Integer.parseInt(orc[1]) - Integer.parseInt(orc[3]) / 2;
                drawLayer.addView(imageView, lp);

                if (isTicketWin) {
                    if (winDatas.contains(data_data)) {
                        int cy = Integer.parseInt(orc[1]);
                        int cx = Integer.parseInt(orc[0]);

                        String[] mStrs = ((String) layout.get("win_size")).split(" ");
                        int w = Integer.parseInt(mStrs[0]);
                        int h = Integer.parseInt(mStrs[1]);

                        circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                    }
                }

                circlePositions.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }

    /**
     * Draws regions that pair an array of "me" values with a money image and, optionally, a rival
     * label, and scores each region against a rival number. On a won ticket, battle_type "1" makes
     * a region win when its values sum above the rival, and "2" when they sum below. Each winning
     * region gets one box that runs from its first cell down to its rival label. When the number
     * of winning regions reaches "min", the award image is boxed as well.
     */
    public final void drawType4Tickets(String ticketLayout, String ticketData, String fileFlag, HashMap s, FrameLayout drawLayer) {
        try {
            JSONObject ticketLayoutObj = new JSONObject(ticketLayout);
            JSONArray listLayout = ticketLayoutObj.getJSONArray("list");

            JSONObject ticketDataObj = new JSONObject(ticketData);
            JSONArray list = ticketDataObj.getJSONArray("list");
            if (!(listLayout instanceof JSONArray)) {
                listLayout.toString();
            } else {
                NBSJSONArrayInstrumentation.toString(listLayout);
            }

            if (!(list instanceof JSONArray)) {
                list.toString();
            } else {
                NBSJSONArrayInstrumentation.toString(list);
            }

            ArrayList<String> datas = null;
            ArrayList<String> winDatas = null;// 如果中奖的话，中奖的数据
            boolean isPlus = false;// 网络请求上来的 prize_level是否有值来判断是否中奖
            // a_w is read as two arrays into datas and winDatas. Its own try lets drawing continue
            // with whatever was collected if a_w is missing or malformed.
            if (!AppUtils.isEmpty(this.ticketData.getPrize_level())) {
                isPlus = true;
                datas = new ArrayList<>();
                winDatas = new ArrayList<>();
                try {
                    JSONArray tData = ticketLayoutObj.getJSONArray("a_w");
                    JSONArray datasJa = (JSONArray) tData.getJSONArray(0);
                    for (int i = 0; i < datasJa.length(); i++) {
                        datas.add(datasJa.getString(i));
                    }
                    JSONArray winDatasJa = (JSONArray) tData.getJSONArray(1);
                    for (int i = 0; i < winDatasJa.length(); i++) {
                        winDatas.add(winDatasJa.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                winDatas.toString();
                datas.toString();
            }

            String titleLayout = (String) ticketLayoutObj.get("m");
            if (!AppUtils.isEmpty(titleLayout))
                drawMessageText(titleLayout, ticketDataObj, drawLayer);

            drawAreaItems(ticketLayoutObj, ticketDataObj, s, fileFlag, drawLayer);

            //对手信息
            String rLayout = null;
            // rData holds the layout string and rLayout the data value, which matches
            // drawNameLabel's (name, layout) order. When rLayout is set, that single rival value
            // is compared with every region; otherwise each region's own rival is used.
            String rData = (String) ticketLayoutObj.get("rival");
            if (!AppUtils.isEmpty(rData)) {
                rLayout = (String) ticketDataObj.get("rival");
                drawNameLabel(rLayout, rData, fileFlag, s, drawLayer);
            }

            // "min" and "battle_type" must both be present as strings; otherwise JSONException
            // ends the call before any region is drawn.
            String minStr = (String) ticketLayoutObj.get("min");
            String battleType = (String) ticketLayoutObj.get("battle_type");
            int winCount = 0;
            for (int i = 0; i < listLayout.length(); i++) {
                JSONObject dobj1 = new JSONObject(list.getString(i));
                // Data money and rival are concatenated into strings, so numbers are accepted, but
                // a missing key still throws.
                Object data_data = dobj1.get("me");
                String data_money = dobj1.get("money") + "";
                String data_rival = dobj1.get("rival") + "";

                ArrayList datas_data = new ArrayList<String>();
                for (int k = 0; k < ((JSONArray) data_data).length(); k++) {
                    datas_data.add(((JSONArray) data_data).getString(k));
                }

                String tag = "---->drawType4TicketDatas   data_data:" + data_data + "   money_data:" + data_money + "   rival_data:" + data_rival + "   datas_data:" + datas_data;

                JSONObject lobj1 = new JSONObject(listLayout.getString(i));
                Object layout_data = lobj1.get("me");
                String layout_money = (String) lobj1.get("money");
                String layout_rival = (String) lobj1.get("rival");

                ArrayList datas_layout = new ArrayList<String>();
                for (int k = 0; k < ((JSONArray) layout_data).length(); k++) {
                    datas_layout.add(((JSONArray) layout_data).getString(k));
                }

                String layoutValue = "---->drawType4TicketDatas   data_layout:" + layout_data + "   money_layout:" + layout_money + "   rival_layout:" + layout_rival + "   datas_layout:" + datas_layout;

                CirclePositionBean bean = null;
                boolean isWinGroup = false;
                // Values are summed as integers, so each must parse; a non-numeric value throws
                // NumberFormatException, which escapes the JSONException handler. Example: me
                // ["3","4","5"] sums to 12, and against rival 10 battle_type "1" wins while "2"
                // does not. Any other battle_type never wins. winCount feeds the award check
                // below.
                if (isPlus) {
                    int add = 0;
                    for (int k = 0; k < datas_data.size(); k++) {
                        String icon = (String) datas_data.get(k);
                        add += Integer.parseInt(icon);
                    }

                    int rv;
                    if (!AppUtils.isEmpty(rLayout)) {
                        rv = Integer.parseInt(rLayout);
                    } else {
                        rv = Integer.parseInt(data_rival);
                    }
                    if ("1".equals(battleType)) {
                        if (add > rv) {
                            isWinGroup = true;
                            bean = new CirclePositionBean();
                            winCount++;
                        }
                    } else if ("2".equals(battleType))
                    {
                        if (add < rv) {
                            isWinGroup = true;
                            bean = new CirclePositionBean();
                            winCount++;
                        }
                    }
                }

                for (int k = 0; k < datas_data.size(); k++) {
                    //画 数字/图片
                    String string = datas_layout.get(k).toString();
                    String mArr[] = string.split(" ");
                    if (mArr.length == 3) {
                        String name = (String) datas_data.get(k);
                        TextView tv = new TextView(this);
                        tv.setTextColor(0xFF000000);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(mArr[2]));
                        tv.setText(name);
                        Rect bounds = new Rect();
                        Paint textPaint = tv.getPaint();
                        textPaint.getTextBounds(name, 0, name.length(), bounds);
                        int textWidth = bounds.width();
                        int textHeight = bounds.height();
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp1.leftMargin = Integer.parseInt(mArr[0]) - textWidth / 2;
                        lp1.topMargin = Integer.parseInt(mArr[1]) - textHeight;
                        drawLayer.addView(tv, lp1);

                        // The text box starts 20 pixels before the text and 30 pixels above y
                        // minus half the text height. Example: "100 200 24" with a 50x18 text
                        // gives left 55, top 161 and right 145. Without a rival the bottom is y;
                        // with one, the rival label sets the bottom further down.
                        if (isWinGroup && k == 0) {
                            bean.setLeft(lp1.leftMargin - 20);
                            bean.setTop(Integer.parseInt(mArr[1]) - textHeight / 2 - 20 - 10);
                            if (AppUtils.isEmpty(data_rival)) {
                                bean.setBottom(lp1.topMargin + textHeight);
                                bean.setRight(lp1.leftMargin + textWidth + 20);
                            } else {
                                bean.setRight(lp1.leftMargin + textWidth + 20);
                            }
                        }

                    } else if (mArr.length == 4) {
                        Bitmap bitmap = (Bitmap) s.get(fileFlag + "_icon_" + (String) datas_data.get(k));
                        ImageView imageView = new ImageView(this);
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(mArr[2]),
                                Integer.parseInt(mArr[3]));
                        lp.leftMargin = Integer.parseInt(mArr[0]) - Integer.parseInt(mArr[2]) / 2;
                        lp.topMargin = Integer.parseInt(mArr[1]) - Integer.parseInt(mArr[3]) / 2;
                        drawLayer.addView(imageView, lp);

                        // The image box fits the first image. With a rival, only left, top and
                        // right are set here.
                        if (isWinGroup && k == 0) {
                            bean.setLeft(lp.leftMargin);
                            bean.setTop(lp.topMargin);
                            if (AppUtils.isEmpty(data_rival)) {
                                bean.setBottom(lp.topMargin + Integer.parseInt(mArr[3]));
                                bean.setRight(lp.leftMargin + Integer.parseInt(mArr[2]));
                            } else {
                                bean.setRight(lp.leftMargin + Integer.parseInt(mArr[2]));
                            }
                        }
                    }
                }

                CirclePositionBean circleGroup_md = null;
                // drawNameLabel draws this region's rival label and returns its bottom, which
                // closes the win box. A text label at y 300 with height 20 ends the box at 340.
                if (!AppUtils.isEmpty(data_rival)) {
                    circleGroup_md = drawNameLabel(data_rival, layout_rival, fileFlag, s, drawLayer);
                    if (isWinGroup) {
                        bean.setBottom(circleGroup_md.getBottom());
                    }
                }

                if (!AppUtils.isEmpty(data_money)) {
                    drawMoneyImage(data_money, layout_money, fileFlag, s, drawLayer);
                }

                if (isWinGroup) {
                    circlePositions.add(bean);
                }
            }

            //画奖金图片
            String awardStr = (String) ticketLayoutObj.get("award");
            if (!AppUtils.isEmpty(awardStr)) {
                String awardData = (String) ticketDataObj.get("award");
                drawMoneyImage(awardData, awardStr, fileFlag, s, drawLayer);

                // The award box is a box of award_win_size centred on the award position. Example:
                // award "300 800 120 60" with award_win_size "140 80" gives left 230, top 760,
                // right 370 and bottom 840. Only a four-part award layout gets a box, and a bad
                // size number is caught and skipped.
                if (isPlus && !AppUtils.isEmpty(minStr) && winCount >= Integer.parseInt(minStr)) {
                    CirclePositionBean circleGroup_award = new CirclePositionBean();
                    String[] oStrs = awardStr.split(" ");
                    String[] aStrs = ((String) ticketLayoutObj.get("award_win_size")).split(" ");
                    try {
                        int w = Integer.parseInt(aStrs[0]);
                        int h = Integer.parseInt(aStrs[1]);

                        if (oStrs.length == 4) {
                            circleGroup_award.setLeft(Integer.parseInt(oStrs[0]) - w / 2);
                            circleGroup_award.setTop(Integer.parseInt(oStrs[1]) - h / 2);
                            circleGroup_award.setRight(Integer.parseInt(oStrs[0]) + w / 2);
                            circleGroup_award.setBottom(Integer.parseInt(oStrs[1]) + h / 2);

                            circlePositions.add(circleGroup_award);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Draws position strings paired by index with data strings. Winning cells come from region
     * indexes in data "a" rather than from prize_level. The same "a" also feeds drawAreaItems, so
     * it serves both as area values and as win indexes. This path draws no "m" title.
     */
    public final void drawType5Tickets(String ticketLayout, String ticketData, String fileFlag, HashMap dType2BitmapHashMap, FrameLayout drawLayer) {
        try {
            JSONObject layout = new JSONObject(ticketLayout);
            JSONArray listLayout = layout.getJSONArray("list");

            JSONObject dataObj = new JSONObject(ticketData);
            JSONArray list = dataObj.getJSONArray("list");
            if (!(listLayout instanceof JSONArray)) {
                listLayout.toString();
            } else {
                NBSJSONArrayInstrumentation.toString(listLayout);
            }

            if (!(list instanceof JSONArray)) {
                list.toString();
            } else {
                NBSJSONArrayInstrumentation.toString(list);
            }

            JSONArray tData = dataObj.getJSONArray("a");
            // Any entry in data "a" makes the ticket count as won; an empty array draws no boxes.
            boolean isPlus = tData.length() > 0;

            drawAreaItems(layout, dataObj, dType2BitmapHashMap, fileFlag, drawLayer);

            for (int i = 0; i < listLayout.length(); i++) {
                String data_data = list.getString(i);

                String layout_data = listLayout.getString(i);

                Bitmap mBitmap = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_icon_" + data_data);
                Bitmap mBitmap2 = null;
                // A value starting with "#" also draws a money bitmap keyed with every "#"
                // removed. With fileFlag "t1", "#20" looks up "t1_money_20" besides "t1_icon_#20".
                // That bitmap is laid over the same box, so its layout needs four parts.
                if (data_data.startsWith("#")) {
                    String newKey = data_data.replace("#", "");
                    mBitmap2 = (Bitmap) dType2BitmapHashMap.get(fileFlag + "_money_" + newKey);
                }

                String orc[] = layout_data.split(" ");
                if (orc.length == 4) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageBitmap(mBitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Integer.parseInt(orc[2]),
                            Integer.parseInt(orc[3]));
                    lp.leftMargin = Integer.parseInt(orc[0]) - Integer.parseInt(orc[2]) / 2;
                    lp.topMargin = Integer.parseInt(orc[1]) - Integer.parseInt(orc[3]) / 2;
                    drawLayer.addView(imageView, lp);

                    int cw = Integer.parseInt(orc[2]);
                    int ch = Integer.parseInt(orc[3]);
                } else if (orc.length == 3) {
                    TextView tv = new TextView(this);
                    tv.setTextColor(0xFF000000);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(orc[2]));
                    tv.setText(data_data);
                    Rect bounds = new Rect();
                    Paint textPaint = tv.getPaint();
                    textPaint.getTextBounds(data_data, 0, data_data.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = Integer.parseInt(orc[0]) - textWidth / 2;
                    lp.topMargin = Integer.parseInt(orc[1]) - textHeight;
                    drawLayer.addView(tv, lp);
                }

                if (mBitmap2 != null) {
                    ImageView bImageView = new ImageView(this);
                    bImageView.setImageBitmap(mBitmap2);
                    bImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            Integer.parseInt(orc[2]),
                            Integer.parseInt(orc[3])
                    );
                    lp.leftMargin = Integer.parseInt(orc[0]) - Integer.parseInt(orc[2]) / 2;
                    lp.topMargin = Integer.parseInt(orc[1]) - Integer.parseInt(orc[3]) / 2;
                    drawLayer.addView(bImageView, lp);
                }

                if (isPlus)//只有在中奖之后才画红圈
                {
                    // Each entry of "a" is parsed as a region index: ["0","2"] boxes regions 0 and
                    // 2. A repeated index adds a repeated box, and an index beyond the list is
                    // never matched.
                    for (int k = 0; k < tData.length(); k++) {

                        String tIndexStr = (String) tData.get(k);
                        int tIndex = Integer.parseInt(tIndexStr);
                        if (i == tIndex) {
                            int cy = Integer.parseInt(orc[1]);
                            int cx = Integer.parseInt(orc[0]);

                            String[] mStrs = ((String) layout.get("win_size")).split(" ");
                            int w = Integer.parseInt(mStrs[0]);
                            int h = Integer.parseInt(mStrs[1]);
                            circlePositions.add(new CirclePositionBean(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
                        }
                    }
                }

                circlePositions.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws data "m" as black text at an "x y size" layout, centred on x with its bottom at y. A
     * missing data "m" prints the trace and draws nothing.
     */
    public final void drawMessageText(String mLayout, JSONObject data, FrameLayout drawLayer) {
        try {
            String tData = (String) data.get("m");
            String mArr2[] = mLayout.split(" ");
            TextView tv2 = new TextView(this);
            tv2.setTextColor(0xFF000000);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(mArr2[2]));
            tv2.setText(tData);
            Rect bounds2 = new Rect();
            Paint textPaint2 = tv2.getPaint();
            textPaint2.getTextBounds(tData, 0, tData.length(), bounds2);
            int textWidth2 = bounds2.width();
            int textHeight2 = bounds2.height();
            FrameLayout.LayoutParams lp22 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lp22.leftMargin = Integer.parseInt(mArr2[0]) - textWidth2 / 2;
            lp22.topMargin = Integer.parseInt(mArr2[1]) - textHeight2;
            drawLayer.addView(tv2, lp22);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list of win items and never returns null. A non-empty a_w takes precedence: a
     * string becomes one item, and an array gives its entries. When a_w is an empty string, the
     * data's "a" is used instead, as one string or an array of strings; a_w "" with data a
     * ["7","9"] gives ["7","9"]. A missing key prints the trace and returns what was collected so
     * far, and an a_w of another type gives an empty list.
     */
    public final List<String> collectWinItems(JSONObject layout, JSONObject data) {
        ArrayList<String> winDatas = new ArrayList<>();
        try {
            Object aw = layout.get("a_w");
            if (aw instanceof String && AppUtils.isEmpty((String) aw)) {
                Object dataA = data.get("a");
                if (dataA instanceof String) {
                    winDatas.add((String) dataA);
                } else if (dataA instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) dataA).length(); i++) {
                        String icon = (String) ((JSONArray) dataA).get(i);
                        winDatas.add(icon);
                    }
                }
            } else {
                if (aw instanceof String)
                    winDatas.add((String) aw);
                else if (aw instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) aw).length(); i++) {
                        String icon = ((JSONArray) aw).getString(i);
                        winDatas.add(icon);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return winDatas;
    }


    /**
     * Layout resource for this screen. initView expects it to contain fl_ticket_content and
     * frameLayout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_data_show;
    }

    @Override
    public void initView() {
        FrameLayout content = findViewById(R.id.fl_ticket_content);
        // drawLabel depends on this field, while the other routines take the layer as an argument.
        drawLayer = findViewById(R.id.frameLayout);

        // Width keeps AppUtils.dpToPx(this, 18) off each side; height removes the two other d_2.s amounts.
        contentWidth = getResources().getDisplayMetrics().widthPixels
                - AppUtils.dpToPx(this, 18.0F) * 2;
        // Example: on a 1080 by 2340 display where dpToPx returns 54, 240 and 60 for 18, 80 and
        // 20, contentWidth is 1080 - 108 = 972 and contentHeight is 2340 - 240 - 60 = 2040.
        contentHeight = getResources().getDisplayMetrics().heightPixels
                - AppUtils.dpToPx(this, 80.0F) - AppUtils.dpToPx(this, 20.0F);
    }

    /**
     * Reads the id and posts the ticket query with from "2", handing the response to
     * TicketDataCallback2, which receives this activity in both arguments. A missing extra leaves
     * ticketId null, and the request is still sent.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticketId = intent.getStringExtra("ticketId");
        }

        String ticketId = this.ticketId;
        PostRequest request = new PostRequest(this);
        request.api(new GetTicketDataApi().setId(ticketId).setFrom("2"));
        request.request(new TicketDataCallback2(this, this));
    }

    /**
     * Only the instrumentation enter and exit hooks run; no view action is handled here.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tracing starts before super.onCreate so that the base class setup falls inside the measured
     * span, which ends right after it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(TicketDataShowActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press, then returns the base handling's result unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TicketDataShowActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The begin and end hooks bracket the super call, so the recorded span covers only the base
     * class work.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TicketDataShowActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Same bracketing as onRestart: begin before super, end after it.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TicketDataShowActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Reports the start to the application state monitor before super, then marks the end.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TicketDataShowActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop before super; this method has no end hook.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TicketDataShowActivity.class.getName());
        super.onStop();
    }
}

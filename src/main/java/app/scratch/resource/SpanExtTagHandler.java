/*
 * Android Html.TagHandler that styles text wrapped in <spanExt> tags. For each tag it reads the
 * current element's attributes by reflection from the HTML parser. On a closing spanExt it applies
 * bold or italic, color and size spans, first from a CSS-like "style" attribute and then from
 * plain "color" and "size" attributes, over the offsets recorded at the opening and closing tags.
 * Sizes are scaled by the screen's scaled density, and an unparsable color falls back to textColor
 * or a fixed gray.
 */
package app.scratch.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class SpanExtTagHandler implements Html.TagHandler {

    // 标签的开始标记和结束标记的下标
    public int spanStart = 0;
    public int spanEnd = 0;

    public Context context;

    /**
     * Used by applyDefaultColor when a color string cannot be parsed; null selects a fixed color
     * instead.
     */
    public ColorStateList textColor;

    /**
     * Filled for every tag, opening or closing, and cleared only after a closing spanExt, so
     * attributes from other tags in between stay in the map until then.
     */
    public final HashMap<String, String> attributes = new HashMap<>();//存放标签属性

    public SpanExtTagHandler(Context context, ColorStateList textColor){
        this.context = context;
        this.textColor=textColor;
    }

    /**
     * Scaling for rich text label font
     *
     * @param px
     * @return 返回当前缩放比例下的px
     */
    private int dpToPx(String px) {
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().scaledDensity;//屏幕密度
            return (int) (Float.parseFloat(px) * scale + 0.5f);

        }
        return 16;
    }

    public final void applyDefaultColor(int spanStart, int spanEnd, Editable output) {
        if (textColor != null) {
            // A TextAppearanceSpan with only a color state list keeps the current typeface and
            // size and changes only the color.
            output.setSpan(new TextAppearanceSpan(null, 0, 0, textColor, null), spanStart,
                    spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            output.setSpan(new ForegroundColorSpan(0xFF2B2B2B), spanStart, spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
        try {
            // Reaches into the parser's private fields to get the attribute array of the element
            // being processed. Each attribute takes five slots, and slot i*5+1 is stored as the
            // name and slot i*5+4 as the value. Any reflection failure is only printed, and the
            // tag is still handled with whatever the map already holds.
            Field f = xmlReader.getClass().getDeclaredField("theNewElement");
            f.setAccessible(true);
            Object element = f.get(xmlReader);
            Field alist = element.getClass().getDeclaredField("theAtts");
            alist.setAccessible(true);
            Object attlist = alist.get(element);
            Field mLength = attlist.getClass().getDeclaredField("length");
            mLength.setAccessible(true);
            int len = (int) mLength.get(attlist);
            Field mData = attlist.getClass().getDeclaredField("data");
            mData.setAccessible(true);
            String[] data = (String[]) mData.get(attlist);
            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag name is matched case-insensitively; other tags only add to attributes.
        if (tag.equalsIgnoreCase("spanExt")) {
            if (opening) {
                spanStart = editable.length();
            } else {
                spanEnd = editable.length();
                String colorStr = attributes.get("color");//Color
                String sizeStr = attributes.get("size");//font size

                String styleStr = attributes.get("style");

                // The style value is split on ";" into pairs and each pair on ":". "color:#ff0000;
                // font-size:14px" gives two entries, while "a:b:c" has three parts and is dropped.
                if (!TextUtils.isEmpty(styleStr)) {
                    int start = spanStart;
                    int end = spanEnd;
                    Log.e("CustomTagHandler", "style：" + styleStr);
                    String[] styleAttrArr = styleStr.split(";");
                    Map<String, String> attrMap = new HashMap<>();
                    if (styleAttrArr != null) {
                        for (int i = 0; i < styleAttrArr.length; i++) {
                            String attr = styleAttrArr[i];
                            String[] attrArr = attr.split(":");
                            if (attrArr != null && attrArr.length == 2) {
                                attrMap.put(attrArr[0].trim(), attrArr[1].trim());
                            }
                        }
                    }
                    Log.e("CustomTagHandler", "attrMap：" + attrMap.toString());
                    String fontSize = null;
                    String fontColor = null;
                    String fontWeight = null;
                    fontColor = attrMap.get("color");
                    fontSize = attrMap.get("font-size");
                    fontWeight = attrMap.get("font-weight");
                    // Only "bold" or "italic" in font-weight adds a style span; any other value is
                    // ignored.
                    if (!TextUtils.isEmpty(fontWeight) && "bold".equalsIgnoreCase(fontWeight)) {
                        editable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (!TextUtils.isEmpty(fontWeight) && "italic".equalsIgnoreCase(fontWeight)) {
                        editable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!TextUtils.isEmpty(fontSize)) {
                        // "14px" becomes "14"; a value without "px" is kept as is and must still
                        // parse as a number later.
                        fontSize = fontSize.split("px")[0];
                    }
                    if (!TextUtils.isEmpty(fontColor)) {
                        // A value like "@black" looks up the named color among android's system
                        // resources; an unknown name returns id 0 and no span is added.
                        if(fontColor.startsWith("@")){
                            int id = Resources.getSystem().getIdentifier(fontColor.substring(1), "color", "android");
                            if (id != 0) {
                                editable.setSpan(new ForegroundColorSpan(Resources.getSystem().getColor(id)), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else{
                            try {
                                editable.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An unparsable color gets the default color instead, so the text
                                // still has a color span.
                                applyDefaultColor(start, end, editable);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(fontSize)) {
                        editable.setSpan(new AbsoluteSizeSpan(dpToPx(fontSize)), start, end
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                //If there is sizeStr in HTML, deal with the SizeStr
                if (!TextUtils.isEmpty(sizeStr)) {
                    sizeStr = sizeStr.split("px")[0];
                }
                if (!TextUtils.isEmpty(colorStr)) {
                    if(colorStr.startsWith("@")){
                        int id = Resources.getSystem().getIdentifier(colorStr.substring(1), "color", "android");
                        if (id != 0) {
                            editable.setSpan(new ForegroundColorSpan(Resources.getSystem().getColor(id)), spanStart, spanEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        try {
                            editable.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), spanStart, spanEnd,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            applyDefaultColor(spanStart, spanEnd, editable);
                        }
                    }
                }
                if (!TextUtils.isEmpty(sizeStr)) {
                    editable.setSpan(new AbsoluteSizeSpan(dpToPx(sizeStr)), spanStart, spanEnd
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Clearing here keeps one spanExt's attributes from carrying over to the next.
                attributes.clear();
            }
        }

    }

}

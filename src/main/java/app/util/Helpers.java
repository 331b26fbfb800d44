/*
 * Static one-line helpers that build strings, log messages, do small arithmetic, and wrap Glide,
 * TypedValue, RenderScript and Kotlin null-check calls. No state is shared and no call order is
 * needed, since every method depends only on its arguments. Several methods append to a
 * StringBuilder the caller passes in and return its whole content, so anything already in that
 * builder comes before the new text. Null arguments are not checked, so a null object that a
 * method dereferences throws NullPointerException.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;

import com.bumptech.glide.request.RequestOptions;
import app.ui.input.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.widget.layout.SettingBar;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.request.AddCollectionApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.networkbench.agent.impl.f.f_2;
import com.networkbench.agent.impl.util.u;
import com.umeng.commonsdk.debug.UMLogUtils;

import kotlin.jvm.internal.Intrinsics;

import i.b.e.a.c_2;
import i.b.f.b.i.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Helpers {

    /**
     * append(int) writes the decimal digits, so buildIntString(3, "px") holds "3px"; the builder
     * is returned for further appends.
     */
    public static StringBuilder buildIntString(int a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder buildStringIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder buildMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concat2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder concat3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Three effects in order: sb is changed in place, sb2 gets a copy of all of sb, and a new
     * builder holding only second is returned. With sb "a", append "b" and sb2 "x", sb becomes
     * "ab", sb2 becomes "xab" and the result holds just second.
     */
    public static StringBuilder appendAndCopy(StringBuilder sb, String append, StringBuilder sb2, String second) {
        sb.append(append);
        sb2.append(sb.toString());
        return new StringBuilder().append(second);
    }

    /**
     * Returns a new raw ArrayList that holds only item, and the caller can still add to it; a null
     * item is stored as an element.
     */
    public static ArrayList singletonList(String item) {
        ArrayList list = new ArrayList();
        list.add(item);
        return list;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static c_2 combineTriple(c_2 first, c_2 second, c_2 third) {
        return first.n().a(second).a(third);
    }

    /**
     * HashMap.put replaces any value already stored under key, so a duplicate key keeps only the
     * newest item.
     */
    public static void putDataItem(int type, String text, HashMap map, String key) {
        map.put(key, new d_2(type, text));
    }

    /**
     * The text shown is the builder's full content, so anything already in builder stays in front
     * of the count. A reply without data leaves the text as it is.
     */
    public static void setCountText(MediaBean item, StringBuilder builder, String suffix, TextView textView) {
        // The early return also leaves builder unappended, so the caller's builder keeps its old
        // content.
        if (item == null) return;
        builder.append(item.getTotal());
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    public static void setTextColorFromRes(Register2Activity activity, int colorRes, TextView textView) {
        // Resources.getColor throws Resources.NotFoundException when colorRes does not name a
        // color resource.
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    /**
     * The exception is concatenated into the message, so only its toString() (class name and
     * message) reaches the log, not a stack trace.
     */
    public static void logError(String msg, Exception e, String tag) {
        Log.e(tag, msg + e);
    }

    public static void logInfo(String msg, String data, com.networkbench.agent.impl.f.c_2 logger) {
        logger.a(msg + data);
    }

    public static void logWarning(String msg, String data, String tag) {
        Log.w(tag, msg + data);
    }

    public static void logThrowable(String msg, Throwable e) {
        f_2.k(msg + e);
    }

    public static void logErrorThrowable(String msg, Throwable e, String tag) {
        Log.e(tag, msg + e);
    }

    public static void appendWithChar(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    /**
     * Int arithmetic wraps on overflow. Example: "a".hashCode() is 97, so base 3 and mult 2 give
     * (97 + 3) * 2 = 200.
     */
    public static int hashMix(String str, int base, int mult) {
        return (str.hashCode() + base) * mult;
    }

    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendToList(StringBuilder sb, String str, ArrayList list) {
        sb.append(str);
        list.add(sb.toString());
    }

    /**
     * The element of the allocation's type is compared, not the allocation itself.
     */
    public static boolean isCompatibleElement(Allocation obj, Element other) {
        return obj.getType().getElement().isCompatible(other);
    }

    /**
     * Only the end of the promotion's date range is passed on with a; the start of the range is
     * not read here.
     */
    public static boolean isDateInRange(PromotionInfoBean info, String a) {
        return app.util2.AppUtils.isInTimeRange(a, info.getDate_range().getEnd());
    }

    /**
     * Calling equals on a means a null type in info gives false, while a null a throws.
     */
    public static boolean isTypeEqual(WindowBean info, String a) {
        return a.equals(info.getInfo().getType());
    }

    /**
     * The list gets the builder's full content after the append, and the sum is independent of
     * both, e.g. v1 2 and v2 5 give 7.
     */
    public static int appendAndAddSum(StringBuilder sb, String str, ArrayList list, int v1, int v2) {
        sb.append(str);
        list.add(sb.toString());
        return v1 + v2;
    }

    /**
     * Example: raw 10, base 4, scale 2 and offset 1 give (10 - 4) * 2 + 1 = 13.
     */
    public static float scaleOffset(float raw, float base, float scale, float offset) {
        return (raw - base) * scale + offset;
    }


    /**
     * Integer division truncates: size 7, divisor 2 and offset 1 give 3 + 1 = 4; a divisor of 0
     * throws ArithmeticException.
     */
    public static int sizeDivOffset(java.util.List list, int divisor, int offset) {
        return list.size() / divisor + offset;
    }

    /**
     * Float division by zero gives Infinity or NaN instead of throwing.
     */
    public static float scaleDivOffset(float raw, float base, float divisor, float offset) {
        return (raw - base) / divisor + offset;
    }

    /**
     * a * b is done in long and wraps on overflow before c and d are added.
     */
    public static long mulAddLong(long a, long b, long c, long d) {
        return a * b + c + d;
    }

    /**
     * With force true Glide bypasses its memory cache for this load; with false the default
     * caching is kept.
     */
    public static RequestBuilder<Drawable> loadImageNoMemCache(Context ctx, String url, boolean force) {
        return Glide.with(ctx).load(url).skipMemoryCache(force);
    }

    public static RequestOptions placeholderRequest(int placeholderRes) {
        return new RequestOptions().placeholder(placeholderRes);
    }

    /**
     * The rounded-corner transform is added to imageOptions, those options are applied to the
     * request, and errorRes is then set as the drawable shown when loading fails.
     */
    public static GlideRequest applyTransformError(RequestOptions imageOptions, RoundedCornersTransformation transform, GlideRequest glideRequest, int errorRes) {
        return glideRequest.apply(imageOptions.transform(transform)).error(errorRes);
    }

    public static AddCollectionApi addCollectionApi(int id) {
        return new AddCollectionApi().setType(id);
    }

    /**
     * An offset of 1 gives the last element; 0 or more than the size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String appendFormattedNumber(double number, boolean abbreviated, StringBuilder builder, String postfix) {
        builder.append(app.util2.AppUtils.formatDouble(number, abbreviated));
        builder.append(postfix);
        return builder.toString();
    }

    public static String appendExceptionLabel(RecyclerView rv, StringBuilder builder) {
        builder.append(rv.exceptionLabel());
        return builder.toString();
    }

    public static String appendVideoId(VideoBean bean, StringBuilder builder, String postfix) {
        builder.append(bean.getId());
        builder.append(postfix);
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntSuffix(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * value is read in whatever TypedValue unit is passed in and converted to pixels. For example,
     * COMPLEX_UNIT_DIP with 8 on a screen with density 2.0 gives 16.
     */
    public static float dpToPx(Context ctx, int unit, float value) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, metrics);
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * The fragment is added through its toString(), and a null fragment is written as "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object object) {
        return prefix + object;
    }

    public static String concatString(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat3Strings(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendMakeUrl(String host, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(host));
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendDeviceInfo(StringBuilder builder, String content) {
        builder.append(u.b());
        builder.append(content);
        return builder.toString();
    }

    /**
     * Both chars are appended as characters, not as their numeric codes.
     */
    public static String appendWithChars(StringBuilder builder, String base, char c1, char c2) {
        builder.append(base);
        builder.append(c1);
        builder.append(c2);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Same conversion as dpToPx, but it uses the display metrics from the view's resources.
     */
    public static float barDimension(com.hjq.widget.layout.SettingBar view, int unit, float value) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, metrics);
    }

    /**
     * Only the first length args are passed to format. If length is larger than the array, the
     * extra slots are null. tag is used only as the expression text in the NullPointerException
     * that Kotlin's check would throw.
     */
    public static String formatAndLog(Object[] args, int length, String pattern, String tag) {
        String result = String.format(pattern, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(result, tag);
        return result;
    }

    /**
     * The char is appended as a character, so 'a' gives "a", not "97".
     */
    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }
}

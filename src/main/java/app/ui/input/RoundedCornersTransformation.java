/*
 * Glide bitmap transformation that crops the source around its centre to the output view's aspect
 * ratio and draws it with rounded corners. transform sizes the crop, scales the radius by the
 * ratio of crop height to view height, takes a target bitmap from the Glide pool or creates one,
 * and paints the source through a shader shifted to the crop's centre. The corner flags set by
 * setSquareCorners are read on each transform call.
 */
package app.ui.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /** 图片缓存池 */
    public BitmapPool mBitmapPool;
    /** 圆角大小 */
    public float mRadius;

    /** 左上角 */
    public boolean mSquareTopLeft;
    /** 右上角 */
    public boolean mSquareTopRight;
    /** 左下角 */
    public boolean mSquareBottomLeft;
    /** 右下角 */
    public boolean mSquareBottomRight;

    /**
     * The bitmap pool comes from Glide's singleton for the given context. The corner flags start
     * false, so until setSquareCorners is called every corner is drawn square.
     */
    public RoundedCornersTransformation(Context context, float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        int outWH;
        int width;
        int height;
        Bitmap source = resource.get();

        // 如果控件的宽度 > 控件的高度
        if (outWidth > outHeight) {
            // 优先保证图片的宽度符合控件，缩放图片的高度
            float scaleRate = (float) outHeight / (float) outWidth;
            // Example: a 400x200 view and a 300x300 source give scaleRate 0.5 and a 300x150 crop,
            // which fits, so the fallback is not used.
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * scaleRate);
            // 缩放后，还是发现图片的高度不够，那么再保证图片的高度，缩放图片的宽度
            if (height > source.getHeight()) {
                // Example: a 300x100 source in a 400x200 view first gives height 150, which is too
                // tall, so the ratio becomes 2 and the crop becomes 200x100.
                scaleRate = (float) outWidth / (float) outHeight;
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * scaleRate);
            }
        }
        // 如果控件的宽度 < 控件的高度
        else if (outWidth < outHeight) {
            // 优先保证图片的高度符合控件，缩放图片的宽度
            float scaleRate = (float) outWidth / (float) outHeight;
            // Mirror of the wide case: a 200x400 view with a 300x300 source gives a 150x300 crop.
            height = source.getHeight();
            width = (int) ((float) source.getHeight() * scaleRate);
            // 缩放后，还是发现图片的宽度不够，那么再保证图片的宽度，缩放图片的高度
            if (width > source.getWidth()) {
                scaleRate = (float) outHeight / (float) outWidth;
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * scaleRate);
            }
        }
        // 如果控件的宽高相等
        else {
            // A square output uses the shorter source side for both sides.
            outWH = Math.min(source.getWidth(), source.getHeight());
            width = outWH;
            height = outWH;
        }

        // 对圆角的尺寸进行缩放
        float scale = (float) height / (float) outHeight;
        // The radius is given in view pixels and converted to crop pixels: a 400x200 view with a
        // 300x150 crop gives scale 0.75, so a radius of 20 becomes 15.
        float mRadius = scale * this.mRadius;

        // 获取一个符合图片的bitmap对象
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // A new bitmap is created only when the pool returns null.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // 对画布和画笔进行初始化操作
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 用原始图片创建着色器
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 计算伸缩后的偏移值
        int offsetX = (source.getWidth() - width) / 2;
        int offsetY = (source.getHeight() - height) / 2;

        // 设置偏移坐标，确保原始图片绘制到控件中间，而不是左上角
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
        }

        // 设置给画笔，然后将背景图片绘制到画布中
        paint.setShader(shader);
        // 开启抗锯齿
        paint.setAntiAlias(true);

        // 在画布上绘制圆角矩形
        RectF bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The whole crop is drawn as a rounded rectangle. Each corner square below repaints the
        // same shader over a radius-sized square, filling in the rounded cut-out of each corner
        // whose flag is false.
        canvas.drawRoundRect(bounds, mRadius, mRadius, paint);

        // 绘制左上角直角
        if (!mSquareTopLeft) {
            canvas.drawRect(0, 0, mRadius, mRadius, paint);
        }

        // 绘制右上角直角
        if (!mSquareTopRight) {
            canvas.drawRect(canvas.getWidth() - mRadius, 0, canvas.getWidth(), mRadius, paint);
        }

        // 绘制左下角直角
        if (!mSquareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - mRadius, mRadius, canvas.getHeight(), paint);
        }

        // 绘制右下角直角
        if (!mSquareBottomRight) {
            canvas.drawRect(canvas.getWidth() - mRadius, canvas.getHeight() - mRadius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }

        // The bitmap is wrapped together with the pool, so Glide can return it to the pool when
        // the resource is released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    /**
     * 设置各个角是否保留圆角（为 false 的角绘制为直角）
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight,
                                 boolean squareBottomLeft, boolean squareBottomRight) {
        mSquareTopLeft = squareTopLeft;
        mSquareTopRight = squareTopRight;
        mSquareBottomLeft = squareBottomLeft;
        mSquareBottomRight = squareBottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}
}

/*
 * Starts the looping scan-line animation on ScanActivity. It reads the window positions of the
 * right and left corner views. It then moves scanLineView from its start by the horizontal and
 * vertical distance between them, repeating forever, and stores the resulting AnimatorSet on the
 * activity as scanAnimator.
 */
package app.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.lorvonia.asiamusic.ui.activity.ScanActivity;

/**
 * Positions are read inside run(), so it must run after the corner views are laid out, or the
 * measured offsets may not match the frame.
 */
public class ScanLineAnimator implements Runnable {
    public final ScanActivity activity;

    public ScanLineAnimator(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] rightArr = new int[2];
        activity.scanCornerRight.getLocationInWindow(rightArr);//获得该view的坐标

        int[] leftArr = new int[2];
        activity.scanCornerLeft.getLocationInWindow(leftArr);//获得该view的坐标
        // 计算纵坐标的偏移量。
        int vdiff = rightArr[1] - leftArr[1];
        // 计算横坐标的偏移量。
        int hdiff = rightArr[0] - leftArr[0];

        ObjectAnimator valueAnimA = ObjectAnimator.ofFloat(activity.scanLineView, "translationX", new float[]{0f, hdiff});
        ObjectAnimator valueAnimB = ObjectAnimator.ofFloat(activity.scanLineView, "translationY", new float[]{0f, vdiff});
        // 设置动画时长
        int duration = 3500;

        valueAnimA.setRepeatCount(ObjectAnimator.INFINITE);  //无限循环
        valueAnimA.setRepeatMode(ValueAnimator.RESTART);//每次从头开始重复
        valueAnimA.setDuration(duration);
        valueAnimA.start();

        valueAnimB.setRepeatCount(ObjectAnimator.INFINITE);
        valueAnimB.setRepeatMode(ValueAnimator.RESTART);
        valueAnimB.setDuration(duration);
        valueAnimB.start();

        activity.scanAnimator = new AnimatorSet();
        // 同时启动x,y 的动画才是我们需要的
        activity.scanAnimator.play(valueAnimA).with(valueAnimB);
        activity.scanAnimator.start();

        // The line is made visible only after its animations have started.
        activity.scanLineView.setVisibility(View.VISIBLE);

    }
}

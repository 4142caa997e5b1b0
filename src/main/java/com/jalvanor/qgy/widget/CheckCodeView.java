/*
 * Draws a four-digit check code over a background color, with the digits at random heights, plus
 * four random lines and 100 random dots, all placed through RandomUtils. The digits come from
 * setCheckNum. refresh only triggers a redraw, so the random positions change but the digits stay
 * until setCheckNum is called again.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvanor.qgy.config.UiConstants;
import com.jalvanor.qgy.utils.RandomUtils;

/**
 * 验证码视图
 */
public class CheckCodeView extends View {

    /**
     * 生成的验证码
     */
    int[] checkNum = null;
    Paint mPaint = new Paint();
    Context mContext;

    public CheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(UiConstants.CHECK_CODE_TEXT_SIZE);
        mPaint.setStrokeWidth(3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(UiConstants.CHECK_CODE_BG_COLOR);
        int height = this.getHeight();
        int width = this.getWidth();
        int offsetX = 30;

        /**
         * 绘制四位验证码
         */
        for (int i = 0; i < 4; i++) {
            // checkNum must hold at least four values before the first draw. Digits sit at x = 30
            // plus steps of width/5, e.g. 30, 70, 110 and 150 in a 200 px view.
            canvas.drawText(checkNum[i] + "", offsetX,
                    RandomUtils.randomAtLeastThirty(height - 30), mPaint);
            offsetX += width / 5;
        }
        // 绘制干扰线
        for (int i = 0; i < 4; i++) {
            int[] pair = RandomUtils.randomPairs(height, width);
            canvas.drawLine(pair[0], pair[1], pair[2], pair[3], mPaint);
        }
        // 绘制干扰点
        for (int i = 0; i < 100; i++) {
            int[] point = RandomUtils.randomPair(height, width);
            canvas.drawCircle(point[0], point[1], 1, mPaint);
        }
    }

    public void setCheckNum(int[] num) {
        checkNum = num;
    }

    public int[] getCheckNum() {
        return checkNum;
    }

    /**
     * 刷新验证码
     */
    public void refresh() {
        invalidate();
    }
}

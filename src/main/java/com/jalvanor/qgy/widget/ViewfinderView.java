/*
 * Draws a barcode scanner overlay: a mask around the framing rectangle supplied by CameraManager,
 * corner marks, a scan line stepping down the frame, a hint caption and candidate points fed in
 * through addPossibleResultPoint. While no result bitmap is set, each onDraw schedules a redraw of
 * the frame area 10 ms later, and that loop drives the animation. setResultBitmap switches to the
 * result tint, draws the bitmap inside the frame and ends the loop. clearResultBitmap restarts it.
 */
package com.jalvanor.qgy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * 二维码扫描 扫描区域
 */
@SuppressLint("DrawAllocation")
public final class ViewfinderView extends View {

  /**
   * 刷新界面的时间
   */
  private static final long REFRESH_DELAY_MS = 10L;

  private Paint paint;
  private Bitmap resultBitmap;
  private final int cornerColor;
  private final int maskColor;
  private final int resultColor;
  private final int resultPointColor;
  /**
   * Set on the first draw that has a frame, so the scan line is placed at the frame top only once.
   */
  boolean frameInitialized;
  /**
   * Static, so each new instance overwrites the density shared by all instances.
   */
  private static float density;
  /**
   * Points gathered since the last animated draw; onDraw moves this set into
   * lastPossibleResultPoints and starts a fresh one.
   */
  private Collection<com.google.zxing.ResultPoint> possibleResultPoints;
  private Collection<com.google.zxing.ResultPoint> lastPossibleResultPoints;
  private int cornerLength;
  private int frameBottom;
  private int scanLineY;

  private static final int OPAQUE = 0xFF;//不透明度
  private static final int ANIMATION_STEP = 16;
  private static final int CORNER_SHORT = 10;//四个角的短边的长度
  private static final int RESULT_POINT_BIG_RADIUS = 6;//点的半径
  private static final int SCAN_LINE_STEP = 5;//扫描线的运动单位
  private static final int SCAN_LINE_MARGIN = 5;//横扫条距边框的间距
  private static final int TEXT_OFFSET_DP = 40;//扫描框底部提示文字距离底框的间距
  private static final int TEXT_SHADOW_OFFSET = 15;//文字下方阴影距离扫描框的间距
  private static final int TEXT_PADDING = 5;//文字阴影到文字的距离
  private static final int TEXT_BOTTOM_OFFSET = 55;//文字阴影遮盖区域到扫描框的间距

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;

    //将dp转换成像素
    cornerLength = (int) (20 * density);//扫描框 四角 角的长度

    paint = new Paint();
    Resources resources = getResources();
    cornerColor = resources.getColor(R.color.red_color);//扫描框 四角 角的颜色
    maskColor = resources.getColor(R.color.viewfinder_mask);//扫描提部分阴影颜色
    resultColor = resources.getColor(R.color.result_view);//扫描成功后的阴影颜色
    resultPointColor = resources.getColor(R.color.possible_result_points);
    possibleResultPoints = new HashSet<com.google.zxing.ResultPoint>(5);
  }

  @Override
  public void onDraw(Canvas canvas) {
    //这里为中间区域的矩形框，由自定义的CameraManager类中获得
    Rect frame = CameraManager.get().getFramingRect();

    // With no framing rectangle, nothing is drawn and no redraw is scheduled, so the view stays
    // blank until something else invalidates it.
    if (frame == null) {
      return;
    }

    if (!frameInitialized) {
      frameInitialized = true;
      scanLineY = frame.top;
      frameBottom = frame.bottom;
    }

    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // 绘制扫描区合成效果
    paint.setColor(resultBitmap != null ? resultColor :maskColor);//扫描成功与不成功阴影颜色

    // 绘制中间的矩形区域的外围四条边
    canvas.drawRect(0, 0, width, frame.top, paint);
    // The four bands tile the view around the frame: the top and bottom bands span the full width,
    // and the left and right bands cover the frame's height.
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
        paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (resultBitmap != null) {
      // 画扫描结果显示成功效果，参数为结果位图，位图开始的X坐标，Y坐标
      paint.setAlpha(OPAQUE);// 设定透明度，取值为0~255
      canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {
      // 画四个扫描区角
      paint.setColor(cornerColor);// 设置角的颜色
      // Each corner is two rects: a cornerLength by 10 px bar along the top or bottom edge and a
      // 10 px by cornerLength bar along the side. cornerLength scales with density, while
      // CORNER_SHORT is raw pixels.
      canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_SHORT, paint);
      canvas.drawRect(frame.left, frame.top, frame.left + CORNER_SHORT, frame.top + cornerLength, paint);
      canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_SHORT, paint);
      canvas.drawRect(frame.right - CORNER_SHORT, frame.top, frame.right, frame.top + cornerLength, paint);
      canvas.drawRect(frame.left, frame.bottom - CORNER_SHORT, frame.left + cornerLength, frame.bottom, paint);
      canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_SHORT, frame.bottom, paint);
      canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_SHORT, frame.right, frame.bottom, paint);
      canvas.drawRect(frame.right - CORNER_SHORT, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
      // The line moves 5 px per frame and wraps to the top: with frame.top 300 and frame.bottom
      // 800, it returns to 300 after 100 frames.
      scanLineY += SCAN_LINE_STEP;
      if (scanLineY >= frame.bottom) {//赋值横扫条的y坐标
        scanLineY = frame.top;
      }
      // A 6 px tall line inset 5 px from each side, still drawn in the corner colour.
      canvas.drawRect(frame.left + SCAN_LINE_MARGIN, scanLineY - 3,frame.right - SCAN_LINE_MARGIN, scanLineY + 3, paint);

      //画底部提示文字
      paint.setColor(Color.WHITE);
      paint.setTextSize(16 * density);
      paint.setTypeface(Typeface.create("System", Typeface.BOLD));
      // The y value is the text baseline, 40 dp below the frame.
      canvas.drawText(getResources().getString(R.string.scan_text), frame.left, (frame.bottom + TEXT_OFFSET_DP * density), paint);//参数1为要画出的词，参数2参数3为左下角的坐标

      //画文字下方阴影
      paint.setColor(Color.BLACK);
      // Alpha must be set after setColor, because setColor replaces it with the colour's own
      // alpha.
      paint.setAlpha(60);
      float textWidth = paint.measureText(getResources().getString(R.string.scan_text));//获取字符串的长度
      // The backdrop spans from 15 dp to 55 dp below the frame and is the measured text width plus
      // 5 dp on each side; it is drawn after the text, so it lies over the text at alpha 60.
      canvas.drawRect(frame.left - TEXT_PADDING * density, frame.bottom + TEXT_SHADOW_OFFSET * density, frame.left + textWidth + TEXT_PADDING * density, frame.bottom + TEXT_BOTTOM_OFFSET * density, paint);//画矩形（x0,y0,x1,y1）是左上角和右下角的坐标

      // Both sets are copied into locals before the swap, so this frame draws the set just
      // collected and the one from the previous frame.
      Collection<com.google.zxing.ResultPoint> currentPossible = possibleResultPoints;
      Collection<com.google.zxing.ResultPoint> currentLast = lastPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        // With no new points, the older round is dropped for the next frame, though currentLast is
        // still drawn once below.
        lastPossibleResultPoints = null;
      } else {//画扫描框边上的小点
        possibleResultPoints = new HashSet<com.google.zxing.ResultPoint>(5);
        lastPossibleResultPoints = currentPossible;
        paint.setAlpha(OPAQUE);
        paint.setColor(resultPointColor);
        for (com.google.zxing.ResultPoint point : currentPossible) {
          // Point coordinates are offsets inside the frame.
          canvas.drawCircle(frame.left + point.getX(), frame.top+ point.getY(), RESULT_POINT_BIG_RADIUS, paint);//以后两个参数为圆心画圆，指定半径参数为RESULT_POINT_BIG_RADIUS
        }
      }


      // The previous round of points is drawn at half radius.
      if (currentLast != null) {//上一次的点，半透明、半径减半
        paint.setAlpha(OPAQUE / 2);
        paint.setColor(resultPointColor);
        float radius = RESULT_POINT_BIG_RADIUS /2.0f;
        for (com.google.zxing.ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top
              + point.getY(), radius, paint);
        }
      }

      // 只刷新扫描框的内容，其他地方不刷新
      postInvalidateDelayed(REFRESH_DELAY_MS, frame.left, frame.top,frame.right, frame.bottom);
    }
  }

  /**
   * Clearing the bitmap brings back the animated overlay, because the redraw loop runs only in the
   * branch without a bitmap.
   */
  public void clearResultBitmap() {//清除结果位图
    resultBitmap = null;
    invalidate();
  }
  
  /**
   * 设置扫描成功后效果显示位图
   */
  public void setResultBitmap(Bitmap barcode) {
    // With a bitmap set, the next draw shows it and schedules no further redraws.
    this.resultBitmap = barcode;
    invalidate();
  }

  public void addPossibleResultPoint(com.google.zxing.ResultPoint point) {
    // The HashSet collapses points that are equal; new points appear on the next animated draw.
    possibleResultPoints.add(point);
  }
}

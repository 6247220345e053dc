/*
 * Draws the barcode scanner's viewfinder overlay and supplies its framing rectangle through
 * IViewFinder. The constructor inflates the camera layout and derives frameRect from the
 * scanner_frame view's layout params. onDraw dims everything outside that rectangle, draws four
 * corner brackets and a caption below the frame, then moves a gradient scan line one step
 * downward. Each frame it schedules another redraw of the frame area after 10 ms, which keeps the
 * line moving.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;

import me.dm7.barcodescanner.core.IViewFinder;

public final class QrCodeFinderView extends RelativeLayout implements
		IViewFinder {
	/** 取景框相关变量 */
	/** 边框四角的颜色 */
	private final int cornerColor;
	/** 四角线的长度 */
	private int cornerLength;
	/** 四角线的厚度 */
	private int cornerThickness;
	/** 扫描线的位置 */
	private int scanLineY;
	/** 扫描线梯度颜色 */
	private int gradientColor;
	/** 描述文字颜色 */
	private int textColor;
	private int maskColor;
	/** 取景框的矩形大小 */
	private Rect frameRect;
	/** 画笔 */
	private Paint paint;
	private Context context;
	public QrCodeFinderView(Context context) {
		this(context, null);
	}
	public QrCodeFinderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public QrCodeFinderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		paint = new Paint();

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_yin);
		resources.getColor(R.color.result_view);
		gradientColor = resources.getColor(R.color.gradient_color);
		cornerColor = resources.getColor(R.color.scanning_frame_corners);
		textColor = resources.getColor(R.color.viewfinder_text);// 描述文字的颜色
		// These are raw pixels and are not scaled by screen density.
		cornerThickness = 8;
		cornerLength = 40;

		// 需要自己绘制
		if (!isInEditMode()) {
			// In edit mode the constructor returns before inflating, so frameRect stays null and
			// onDraw draws nothing.
			setWillNotDraw(false);
		} else {
			return;
		}

		// 加载取景框布局
		RelativeLayout container = (RelativeLayout) LayoutInflater
				.from(context).inflate(R.layout.camera, this);

		// 这个View作为扫描区域
		FrameLayout scanFrameLayout = (FrameLayout) container
				.findViewById(R.id.scanner_frame);

		// 取景框矩形
		frameRect = new Rect();
		// The frame is centred across the screen width. Example: a screen width of 1080 and a
		// layout width of 600 give left 240 and right 840. The top comes from topMargin, so the
		// layout params need explicit pixel sizes for this arithmetic.
		LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanFrameLayout.getLayoutParams();
		frameRect.left = (AppUtils.getScreenWidth(context) - layoutParams.width) / 2;
		frameRect.top = layoutParams.topMargin;
		frameRect.right = frameRect.left + layoutParams.width;
		frameRect.bottom = frameRect.top
				+ layoutParams.height;
	}
	@Override
	public final void setupViewFinder() {
	}
	/** 取景框矩形 */
	@Override
	public final Rect getFramingRect() {
		// Returns null in edit mode.
		return frameRect;
	}

	/** 这里对取景框外的背景进行灰色覆盖,并绘制四个角 */
	@Override
	public final void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			return;
		}

		if (frameRect == null) {
			return;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// 绘制取景框之外的暗灰色的表面
		paint.setColor(maskColor);
		// Four rectangles cover the areas above, left of, right of and below the frame; the right
		// and bottom ones start one pixel past the frame edge.
		canvas.drawRect(0, 0, width, frameRect.top, paint);
		canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1,
				paint);
		canvas.drawRect(frameRect.right + 1, frameRect.top, width,
				frameRect.bottom + 1, paint);
		canvas.drawRect(0, frameRect.bottom + 1, width, height, paint);

		// 绘制取景框四个边角
		paint.setColor(cornerColor);
		paint.setAlpha(0xFF);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(cornerThickness);
		// Left-Top
		canvas.drawRect(frameRect.left, frameRect.top, frameRect.left
				+ cornerLength, frameRect.top + cornerThickness, paint);
		// Each corner is two rectangles drawn just inside the frame edges: one horizontal,
		// cornerLength by cornerThickness, and one vertical of the same size.
		canvas.drawRect(frameRect.left, frameRect.top, frameRect.left
				+ cornerThickness, frameRect.top + cornerLength, paint);
		// Right-Top
		canvas.drawRect(frameRect.right - cornerLength, frameRect.top,
				frameRect.right, frameRect.top + cornerThickness, paint);
		canvas.drawRect(frameRect.right - cornerThickness, frameRect.top,
				frameRect.right, frameRect.top + cornerLength, paint);
		// Left-Bottom
		canvas.drawRect(frameRect.left, frameRect.bottom - cornerLength,
				frameRect.left + cornerThickness, frameRect.bottom, paint);
		canvas.drawRect(frameRect.left, frameRect.bottom - cornerThickness,
				frameRect.left + cornerLength, frameRect.bottom, paint);
		// Right-Bottom
		canvas.drawRect(frameRect.right - cornerLength, frameRect.bottom
				- cornerThickness, frameRect.right, frameRect.bottom, paint);
		canvas.drawRect(frameRect.right - cornerThickness, frameRect.bottom
				- cornerLength, frameRect.right, frameRect.bottom, paint);

		/*** 取景框下增加描述文字 **/
		int descriptionMarginTop = (int) (20 * getContext().getResources()
				.getDisplayMetrics().density);
		paint.setColor(textColor);//设置描述文字属性
        paint.setTextSize(getResources().getDimension(R.dimen.scanning_text_size));
		String text = getResources().getString(R.string.scanning_text);
		
		Paint.FontMetrics fontMetrics =paint.getFontMetrics();   
		float fontHeight = fontMetrics.bottom - fontMetrics.top;   
		// Example: font top -30 and bottom 8 give a height of 38 and a baseline offset of 19 - 8 =
		// 11. That offset is added below the 20 dp margin under the frame.
		float textBaseY = fontHeight / 2 - fontMetrics.bottom;   
		
		// Centred by the measured width of the text.
		canvas.drawText(text, (AppUtils.getScreenWidth(context) - paint.measureText(text)) / 2,
				descriptionMarginTop + frameRect.bottom + textBaseY, paint);// 在画布上绘制文字，参数限制描述文字

		// 扫描线动画
		int scanlineLeft = frameRect.left + 2;
        // At density 3, the line is 6 px thick and moves 4 px per frame, and the margins are 60 px
        // each.
        int lineThickness = (int) (2 * getResources().getDisplayMetrics().density);
        int scanTopMargin = (int) (20 * getResources().getDisplayMetrics().density);
        int scanBottomMargin = (int) (20 * getResources().getDisplayMetrics().density);
		int moveStep = lineThickness * 2 / 3;
		// This also catches the first draw, when scanLineY is still 0. The line restarts at the
		// top margin once the next step would pass the bottom margin.
		if (scanLineY < frameRect.top + scanTopMargin
				|| scanLineY + moveStep > frameRect.bottom
						- scanBottomMargin) {// 表示扫完一次，从头开始
			scanLineY = frameRect.top + scanTopMargin;
		}
		scanLineY += moveStep;// 每次绘制一条线，移动的步长

		// The gradient runs from fully transparent at the left edge to gradientColor at the
		// midpoint, and MIRROR repeats it in reverse, so the line fades out at both ends.
		LinearGradient mLinearGradient = new LinearGradient(scanlineLeft,
				scanLineY, (scanlineLeft + frameRect.right - 1) / 2, scanLineY,
				Color.argb(0, 252, 145, 82), gradientColor, Shader.TileMode.MIRROR);

		// 设置画笔的渐变
		paint.setShader(mLinearGradient);
		// The shader is cleared afterwards because the same paint draws the mask on the next
		// frame.
		canvas.drawRect(scanlineLeft, scanLineY, frameRect.right - 1, scanLineY
						+ lineThickness, paint);
		// 恢复没有渐变的画笔，免得影响其他绘图对象
		paint.setShader(null);

		// 下次更新的区域
		postInvalidateDelayed(10, frameRect.left, frameRect.top,
				frameRect.right, frameRect.bottom);

	}
}

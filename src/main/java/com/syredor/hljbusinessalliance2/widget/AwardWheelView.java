package com.syredor.hljbusinessalliance2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 抽奖转盘：按奖项名称和图标平分扇区。stopAt 记下抽中的奖项（抽奖结果已取到，isLoaded 为 true），
 * start 让转盘转几圈后停在该奖项上（指针在正上方），停下后结果用掉，isLoaded 复为 false。
 */
public class AwardWheelView extends View {

	// 转动时长（毫秒）与圈数
	private static final int SPIN_DURATION = 4000;
	private static final int SPIN_ROUNDS = 6;

	private static final int[] SECTOR_COLORS = { Color.parseColor("#FFC300"), Color.parseColor("#F17E01") };

	private String[] names;
	private Bitmap[] icons;
	private Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF wheelRect = new RectF();

	// 转盘当前转过的角度
	private float rotation;
	private int targetIndex = -1;
	private boolean loaded;
	private boolean running;

	public AwardWheelView(Context context, String[] names, int[] icons) {
		super(context);
		this.names = names;
		this.icons = new Bitmap[icons.length];
		for (int i = 0; i < icons.length; i++) {
			this.icons[i] = BitmapFactory.decodeResource(getResources(), icons[i]);
		}
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * 是否已取到抽奖结果（stopAt 之后、转盘停下之前）
	 */
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * 转盘是否正在转
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * 记下抽中的奖项下标，转盘将停在这一项上
	 */
	public void stopAt(int index) {
		targetIndex = index;
		loaded = true;
	}

	/**
	 * 开始转动，转几圈后停在 stopAt 给出的奖项上
	 */
	public void start() {
		float sweep = 360f / names.length;
		// 扇区 i 的中线在正上方（-90 度）时的转角
		float wanted = -90f - targetIndex * sweep - sweep / 2;
		float delta = ((wanted - rotation) % 360 + 360) % 360;
		ValueAnimator animator = ValueAnimator.ofFloat(rotation, rotation + SPIN_ROUNDS * 360 + delta);
		animator.setDuration(SPIN_DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rotation = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				rotation = rotation % 360;
				running = false;
				loaded = false;
			}
		});
		running = true;
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 正方形，边长取可用宽高中较小的一个
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int size = Math.min(w, h);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			size = w;
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		float radius = size / 2f - getPaddingLeft();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float sweep = 360f / names.length;
		for (int i = 0; i < names.length; i++) {
			float startAngle = rotation + i * sweep;
			sectorPaint.setColor(SECTOR_COLORS[i % 2]);
			canvas.drawArc(wheelRect, startAngle, sweep, true, sectorPaint);

			// 名称和图标沿扇区中线摆放，文字朝向圆心
			canvas.save();
			canvas.rotate(startAngle + sweep / 2 + 90, cx, cy);
			canvas.drawText(names[i], cx, cy - radius * 0.75f, textPaint);
			if (i < icons.length && icons[i] != null) {
				float iconSize = radius / 3;
				RectF iconRect = new RectF(cx - iconSize / 2, cy - radius * 0.65f, cx + iconSize / 2,
						cy - radius * 0.65f + iconSize);
				canvas.drawBitmap(icons[i], null, iconRect, null);
			}
			canvas.restore();
		}
	}
}

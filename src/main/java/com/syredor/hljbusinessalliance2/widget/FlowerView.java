package com.syredor.hljbusinessalliance2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syredor.hljbusinessalliance2.R;

import java.util.Random;

/**
 * 抢红包页面的飘花背景：init 给出屏幕宽高和密度，loadFlower 读花朵图片，addRect 随机摆放花朵，
 * 之后每次 update 让花朵下落一步并重画，落出屏幕的从顶部重新落下。
 */
public class FlowerView extends View {

	// 花朵数量
	private static final int FLOWER_COUNT = 30;

	private int width;
	private int height;
	private float density;
	private Bitmap flowerBitmap;
	private float[] flowerX = new float[FLOWER_COUNT];
	private float[] flowerY = new float[FLOWER_COUNT];
	private float[] flowerSpeed = new float[FLOWER_COUNT];
	private Random random = new Random();

	public FlowerView(Context context) {
		super(context);
	}

	public FlowerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 屏幕宽、高、密度
	 */
	public void init(int w, int h, float density) {
		this.width = w;
		this.height = h;
		this.density = density;
	}

	/**
	 * 读入花朵图片
	 */
	public void loadFlower() {
		flowerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.snow);
	}

	/**
	 * 随机摆放花朵
	 */
	public void addRect() {
		for (int i = 0; i < FLOWER_COUNT; i++) {
			flowerX[i] = random.nextInt(width);
			flowerY[i] = random.nextInt(height);
			// 每 10 毫秒下落 1~3 dp
			flowerSpeed[i] = (1 + random.nextInt(3)) * density;
		}
	}

	/**
	 * 下落一步并重画
	 */
	public void update() {
		for (int i = 0; i < FLOWER_COUNT; i++) {
			flowerY[i] += flowerSpeed[i];
			if (flowerY[i] > height) {
				flowerY[i] = 0;
				flowerX[i] = random.nextInt(width);
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (flowerBitmap == null) {
			return;
		}
		for (int i = 0; i < FLOWER_COUNT; i++) {
			canvas.drawBitmap(flowerBitmap, flowerX[i], flowerY[i] - flowerBitmap.getHeight(), null);
		}
	}
}

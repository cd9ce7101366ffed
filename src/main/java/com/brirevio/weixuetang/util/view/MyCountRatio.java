/*
 * Shows a five-row rating distribution: each row has a count label, a bar split into a filled and
 * an unfilled part, and a fixed row of star icons. Callers set the five per-level counts and the
 * star size through the setters, then call setViews, which derives the total and the per-row
 * remainders and then updates icons, bar weights and labels in that order. The setters only store
 * values, so nothing on screen changes until setViews runs. The child views are inflated and
 * looked up once in initView, which both constructors call, so the update methods can run right
 * after construction.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.R;

public class MyCountRatio extends LinearLayout {

	private Context mContext;
	
	/**
	 * Values accepted by setStarsImageSize; the int field defaults to 0, so a view whose size is
	 * never set uses the small drawables.
	 */
	public static final int SMALL_STARS = 0;
	public static final int BIG_STARS = 1;

	/**
	 * Any value other than SMALL_STARS or BIG_STARS makes setStarSize change no icons, leaving
	 * whatever images the layout declares.
	 */
	private int starsImageSize;

	private int oneStarsCount;// 1星级数目
	private int twoStarsCount;// 2星级数目
	private int threeStarsCount;// 3星级数目
	private int fourStarsCount;// 4星级数目
	private int fiveStarsCount;// 5星级数目

	/**
	 * Recomputed on every setViews call from the five counts; setRatio depends on it through the
	 * *Out fields.
	 */
	private int allStarsCount;// 所有数目的数量
	/**
	 * Each *Out value is allStarsCount minus that level's own count, so a row's filled and
	 * unfilled weights always add up to allStarsCount.
	 */
	private int oneStarsOut;// 1星级减去获得的数量
	private int twoStarsOut;// 2星级减去获得的数量
	private int threeStarsOut;// 3星级减去获得的数量
	private int fourStarsOut;// 4星级减去获得的数量
	private int fiveStarsOut;// 5星级减去获得的数量

	private TextView starCount1;// 显示1星级数目
	private TextView starCount2;// 显示2星级数目
	private TextView starCount3;// 显示3星级数目
	private TextView starCount4;// 显示4星级数目
	private TextView starCount5;// 显示5星级数目

	public void setStarsImageSize(int starsImageSize) {
		this.starsImageSize = starsImageSize;
	}

	public void setOneStarsCount(int oneStarsCount) {
		this.oneStarsCount = oneStarsCount;
	}

	public void setTwoStarsCount(int twoStarsCount) {
		this.twoStarsCount = twoStarsCount;
	}

	public void setThreeStarsCount(int threeStarsCount) {
		this.threeStarsCount = threeStarsCount;
	}

	public void setFourStarsCount(int fourStarsCount) {
		this.fourStarsCount = fourStarsCount;
	}

	public void setFiveStarsCount(int fiveStarsCount) {
		this.fiveStarsCount = fiveStarsCount;
	}

	/**
	 * The context is stored before initView because initView inflates through mContext.
	 */
	public MyCountRatio(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public MyCountRatio(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	/**
	 * Call this after the setters. Example: counts 3, 1, 0, 4, 2 give allStarsCount 10 and out
	 * values 7, 9, 10, 6, 8.
	 */
	public void setViews() {
		allStarsCount = oneStarsCount + twoStarsCount + threeStarsCount + fourStarsCount + fiveStarsCount;
		oneStarsOut = allStarsCount - oneStarsCount;
		twoStarsOut = allStarsCount - twoStarsCount;
		threeStarsOut = allStarsCount - threeStarsCount;
		fourStarsOut = allStarsCount - fourStarsCount;
		fiveStarsOut = allStarsCount - fiveStarsCount;
		// The remainders above must be computed first because setRatio reads them; setStarSize and
		// setText read only the stored size and counts.
		setStarSize();
		setRatio();
		setText();
	}

	/**
	 * Each get/out pair forms one bar; setRatio gives both parts zero width plus a weight, so the
	 * bar's width is shared between them by weight.
	 */
	private LinearLayout starsCountBar1_get;// 1星级中获得的比例
	private LinearLayout starsCountBar1_out;// 1星级中未获得的比例
	private LinearLayout starsCountBar2_get;// 2星级中获得的比例
	private LinearLayout starsCountBar2_out;// 2星级中未获得的比例
	private LinearLayout starsCountBar3_get;// 3星级中获得的比例
	private LinearLayout starsCountBar3_out;// 3星级中未获得的比例
	private LinearLayout starsCountBar4_get;// 4星级中获得的比例
	private LinearLayout starsCountBar4_out;// 4星级中未获得的比例
	private LinearLayout starsCountBar5_get;// 5星级中获得的比例
	private LinearLayout starsCountBar5_out;// 5星级中未获得的比例

	// 设置星星的比例
	public void setRatio() {
		// The filled part gets the level's count as weight and the unfilled part the remainder, so
		// the filled share is count divided by total; with counts 3, 1, 0, 4, 2 the one-star bar
		// is 3 of 10 filled, and the three-star bar's filled part has weight 0.
		starsCountBar1_get.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, oneStarsCount));
		starsCountBar1_out.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, oneStarsOut));

		starsCountBar2_get.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, twoStarsCount));
		starsCountBar2_out.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, twoStarsOut));

		starsCountBar3_get.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, threeStarsCount));
		starsCountBar3_out.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, threeStarsOut));

		starsCountBar4_get.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, fourStarsCount));
		starsCountBar4_out.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, fourStarsOut));

		starsCountBar5_get.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, fiveStarsCount));
		starsCountBar5_out.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, fiveStarsOut));
	}

	// 设置每个星级的数目
	public void setText() {
		// Labels show raw counts; String.valueOf is needed because TextView.setText(int) would
		// treat an int as a string resource id.
		starCount1.setText(String.valueOf(oneStarsCount));
		starCount2.setText(String.valueOf(twoStarsCount));
		starCount3.setText(String.valueOf(threeStarsCount));
		starCount4.setText(String.valueOf(fourStarsCount));
		starCount5.setText(String.valueOf(fiveStarsCount));
	}

	private ImageView iv1_one;
	private ImageView iv2_one;
	private ImageView iv3_one;
	private ImageView iv4_one;
	private ImageView iv5_one;
	private ImageView iv1_two;
	private ImageView iv2_two;
	private ImageView iv3_two;
	private ImageView iv4_two;
	private ImageView iv5_two;
	private ImageView iv1_three;
	private ImageView iv2_three;
	private ImageView iv3_three;
	private ImageView iv4_three;
	private ImageView iv5_three;
	private ImageView iv1_four;
	private ImageView iv2_four;
	private ImageView iv3_four;
	private ImageView iv4_four;
	private ImageView iv5_four;
	private ImageView iv1_five;
	private ImageView iv2_five;
	private ImageView iv3_five;
	private ImageView iv4_five;
	private ImageView iv5_five;

	public void initView() {
		// Inflated with a null parent, so the root's XML layout params are not applied; after
		// adding it, the next line sets MATCH_PARENT both ways so it fills this view.
		LinearLayout linear=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.count_ratio, null);
		addView(linear);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		// The ivN_row icons form five rows of five stars; each lookup needs its id in count_ratio,
		// since findViewById returns null for a missing id and the later update methods would then
		// dereference null.
		iv1_one = (ImageView) linear.findViewById(R.id.iv1_one);
		iv2_one = (ImageView) linear.findViewById(R.id.iv2_one);
		iv3_one = (ImageView) linear.findViewById(R.id.iv3_one);
		iv4_one = (ImageView) linear.findViewById(R.id.iv4_one);
		iv5_one = (ImageView) linear.findViewById(R.id.iv5_one);

		iv1_two = (ImageView) linear.findViewById(R.id.iv1_two);
		iv2_two = (ImageView) linear.findViewById(R.id.iv2_two);
		iv3_two = (ImageView) linear.findViewById(R.id.iv3_two);
		iv4_two = (ImageView) linear.findViewById(R.id.iv4_two);
		iv5_two = (ImageView) linear.findViewById(R.id.iv5_two);

		iv1_three = (ImageView) linear.findViewById(R.id.iv1_three);
		iv2_three = (ImageView) linear.findViewById(R.id.iv2_three);
		iv3_three = (ImageView) linear.findViewById(R.id.iv3_three);
		iv4_three = (ImageView) linear.findViewById(R.id.iv4_three);
		iv5_three = (ImageView) linear.findViewById(R.id.iv5_three);

		iv1_four = (ImageView) linear.findViewById(R.id.iv1_four);
		iv2_four = (ImageView) linear.findViewById(R.id.iv2_four);
		iv3_four = (ImageView) linear.findViewById(R.id.iv3_four);
		iv4_four = (ImageView) linear.findViewById(R.id.iv4_four);
		iv5_four = (ImageView) linear.findViewById(R.id.iv5_four);

		iv1_five = (ImageView) linear.findViewById(R.id.iv1_five);
		iv2_five = (ImageView) linear.findViewById(R.id.iv2_five);
		iv3_five = (ImageView) linear.findViewById(R.id.iv3_five);
		iv4_five = (ImageView) linear.findViewById(R.id.iv4_five);
		iv5_five = (ImageView) linear.findViewById(R.id.iv5_five);

		// Filled and unfilled halves of the five bars, resized on every setRatio call.
		starsCountBar1_get = (LinearLayout) linear.findViewById(R.id.starsCountBar1_get);
		starsCountBar1_out = (LinearLayout) linear.findViewById(R.id.starsCountBar1_out);
		starsCountBar2_get = (LinearLayout) linear.findViewById(R.id.starsCountBar2_get);
		starsCountBar2_out = (LinearLayout) linear.findViewById(R.id.starsCountBar2_out);
		starsCountBar3_get = (LinearLayout) linear.findViewById(R.id.starsCountBar3_get);
		starsCountBar3_out = (LinearLayout) linear.findViewById(R.id.starsCountBar3_out);
		starsCountBar4_get = (LinearLayout) linear.findViewById(R.id.starsCountBar4_get);
		starsCountBar4_out = (LinearLayout) linear.findViewById(R.id.starsCountBar4_out);
		starsCountBar5_get = (LinearLayout) linear.findViewById(R.id.starsCountBar5_get);
		starsCountBar5_out = (LinearLayout) linear.findViewById(R.id.starsCountBar5_out);

		starCount1 = (TextView) linear.findViewById(R.id.starCount1);
		starCount2 = (TextView) linear.findViewById(R.id.starCount2);
		starCount3 = (TextView) linear.findViewById(R.id.starCount3);
		starCount4 = (TextView) linear.findViewById(R.id.starCount4);
		starCount5 = (TextView) linear.findViewById(R.id.starCount5);
	}

	/**
	 * The icons do not depend on the counts: every call paints the same fixed pattern and only the
	 * drawable size changes.
	 */
	public void setStarSize() {
		switch (starsImageSize) {
		// Row _one gets five filled stars, _two four, _three three, _four two and _five one, the
		// rest of each row using the outline drawable.
		case SMALL_STARS:
			iv1_one.setImageResource(R.drawable.star_fill_small);
			iv2_one.setImageResource(R.drawable.star_fill_small);
			iv3_one.setImageResource(R.drawable.star_fill_small);
			iv4_one.setImageResource(R.drawable.star_fill_small);
			iv5_one.setImageResource(R.drawable.star_fill_small);

			iv1_two.setImageResource(R.drawable.star_fill_small);
			iv2_two.setImageResource(R.drawable.star_fill_small);
			iv3_two.setImageResource(R.drawable.star_fill_small);
			iv4_two.setImageResource(R.drawable.star_fill_small);
			iv5_two.setImageResource(R.drawable.star_out_small);

			iv1_three.setImageResource(R.drawable.star_fill_small);
			iv2_three.setImageResource(R.drawable.star_fill_small);
			iv3_three.setImageResource(R.drawable.star_fill_small);
			iv4_three.setImageResource(R.drawable.star_out_small);
			iv5_three.setImageResource(R.drawable.star_out_small);

			iv1_four.setImageResource(R.drawable.star_fill_small);
			iv2_four.setImageResource(R.drawable.star_fill_small);
			iv3_four.setImageResource(R.drawable.star_out_small);
			iv4_four.setImageResource(R.drawable.star_out_small);
			iv5_four.setImageResource(R.drawable.star_out_small);

			iv1_five.setImageResource(R.drawable.star_fill_small);
			iv2_five.setImageResource(R.drawable.star_out_small);
			iv3_five.setImageResource(R.drawable.star_out_small);
			iv4_five.setImageResource(R.drawable.star_out_small);
			iv5_five.setImageResource(R.drawable.star_out_small);
			break;
		// Same pattern as the small case but with the big drawables; a change to one case has to
		// be mirrored in the other to keep both sizes matching.
		case BIG_STARS:
			iv1_one.setImageResource(R.drawable.star_fill_big);
			iv2_one.setImageResource(R.drawable.star_fill_big);
			iv3_one.setImageResource(R.drawable.star_fill_big);
			iv4_one.setImageResource(R.drawable.star_fill_big);
			iv5_one.setImageResource(R.drawable.star_fill_big);

			iv1_two.setImageResource(R.drawable.star_fill_big);
			iv2_two.setImageResource(R.drawable.star_fill_big);
			iv3_two.setImageResource(R.drawable.star_fill_big);
			iv4_two.setImageResource(R.drawable.star_fill_big);
			iv5_two.setImageResource(R.drawable.star_out_big);

			iv1_three.setImageResource(R.drawable.star_fill_big);
			iv2_three.setImageResource(R.drawable.star_fill_big);
			iv3_three.setImageResource(R.drawable.star_fill_big);
			iv4_three.setImageResource(R.drawable.star_out_big);
			iv5_three.setImageResource(R.drawable.star_out_big);

			iv1_four.setImageResource(R.drawable.star_fill_big);
			iv2_four.setImageResource(R.drawable.star_fill_big);
			iv3_four.setImageResource(R.drawable.star_out_big);
			iv4_four.setImageResource(R.drawable.star_out_big);
			iv5_four.setImageResource(R.drawable.star_out_big);

			iv1_five.setImageResource(R.drawable.star_fill_big);
			iv2_five.setImageResource(R.drawable.star_out_big);
			iv3_five.setImageResource(R.drawable.star_out_big);
			iv4_five.setImageResource(R.drawable.star_out_big);
			iv5_five.setImageResource(R.drawable.star_out_big);
			break;
		}
	}

}

/*
 * Draws a five-star rating from an integer holding the score times ten, with an optional verbal
 * label and an optional numeric score. The setters only store size, score and visibility flags;
 * setViews turns them into full, half and empty star icons, then shows or hides the label and the
 * score text. initViews, called from both constructors, inflates the layout, collects the five
 * icons in order and runs setViews once with the defaults, so a fresh view shows five empty stars
 * with both texts hidden; after using a setter the caller has to call setViews again.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 自定义星级评分效果
public class MyStars extends LinearLayout {
	
	private Context mContext;
	
	public static final int BIG_STARS = 0;// 大星星
	public static final int Mid_STARS = 1;// 中星
	public static final int SMALL_STARS = 2;// 小星星
	private int starsSize;// 选择星星大小的标志
	/**
	 * Score times ten, for example 35 for 3.5 stars; setViews, setText and setCountText all read
	 * it this way.
	 */
	private int starsCount;// 设置几个星

	private boolean hasText = false;// 是否要设置后面的文本
	private boolean hasCount = false;// 是否要在后面显示分数

	private ImageView iv1;// 五个星
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;

	private TextView tv;// 显示评价文字
	private TextView tvCount;// 显示多少分

	/**
	 * The star painters index this list with the star number minus one.
	 */
	private List<ImageView> ivs = new ArrayList<ImageView>();// 将五个星放入list中方便改变

	public void setStarsSize(int starsSize){
		this.starsSize = starsSize;
	}
	
	public void setHasText(boolean hasText){
		this.hasText = hasText;
	}
	
	public void setStarsCount(int starsCount){
		this.starsCount = starsCount;
	}
	
	public void setHasCount(boolean hasCount){
		this.hasCount = hasCount;
	}

	public MyStars(Context context) {
		super(context);
		this.mContext = context;
		initViews();
	}
	
	public MyStars(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initViews();
	}
	
	public void initViews(){
		LinearLayout linear=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.stars_myview, null);
		addView(linear);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		iv1 = (ImageView) linear.findViewById(R.id.iv1);
		iv2 = (ImageView) linear.findViewById(R.id.iv2);
		iv3 = (ImageView) linear.findViewById(R.id.iv3);
		iv4 = (ImageView) linear.findViewById(R.id.iv4);
		iv5 = (ImageView) linear.findViewById(R.id.iv5);

		//顺序从1-5不能改变
		ivs.add(iv1);
		ivs.add(iv2);
		ivs.add(iv3);
		ivs.add(iv4);
		ivs.add(iv5);

		tv = (TextView) linear.findViewById(R.id.tv);
		tvCount = (TextView) linear.findViewById(R.id.tvCount);
		
		setViews();
	}

	// 根据传进来的数值判断显示几个实心的，空心的，半空的
	public void setViews() {
		// i carries over between the three steps, so the half and empty steps start where the
		// previous one stopped. Example 35: stars 1 to 3 full, remainder 5 makes star 4 half, star
		// 5 empty. Any non-zero remainder gives a half star, so 31 and 39 draw the same.
		int i = 1;
		for (; i <= starsCount / 10; i++) {
			setFillStars(i);
		}
		if (i <= 5 && starsCount % 10 != 0) {
			setHalfStars(i);
			i++;
		}
		for (; i <= 5; i++) {
			setNotSelectedStars(i);
		}
		
		setTextToHidden();
		setCountToHidden();
	}

	// 传进来的参数为第几个星星
	// 设置实心的星星，starsSize为0，1，2控制星星的样式
	public void setFillStars(int i) {
		switch (starsSize) {
		case BIG_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_fill_big);
			break;
		// Mid_STARS uses the same big drawables as BIG_STARS.
		case Mid_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_fill_big);
			break;
		case SMALL_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_fill_small);
			break;
		}
	}

	// 设置半空心的星星，starsSize为0，1，2控制星星的样式
	public void setHalfStars(int i) {
		switch (starsSize) {
		case BIG_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_half_big);
			break;
		case Mid_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_half_big);
			break;
		case SMALL_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_half_small);
			break;
		}
	}

	// 设置空心的星星，starsSize为0，1，2控制星星的样式
	public void setNotSelectedStars(int i) {
		switch (starsSize) {
		case BIG_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_out_big);
			break;
		case Mid_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_out_big);
			break;
		case SMALL_STARS:
			ivs.get(i - 1).setImageResource(R.drawable.star_out_small);
			break;
		}
	}

	// 是否显示评价文字，跟随隐藏和显示
	public void setTextToHidden() {
		if (hasText) {
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
		setText();
	}

	// 根据星级设置评价文字
	public void setText() {
		// Integer division picks the label by whole stars, so 49 still shows the label for 4.
		switch (starsCount / 10) {
		case 0:
			tv.setText("未评价");
			break;
		case 1:
			tv.setText("极差");
			break;
		case 2:
			tv.setText("较差");
			break;
		case 3:
			tv.setText("一般");
			break;
		case 4:
			tv.setText("较好");
			break;
		case 5:
			tv.setText("很好");
			break;
		}
	}

	// 是否显示总分数，跟随隐藏和显示
	public void setCountToHidden() {
		if (hasCount) {
			tvCount.setVisibility(View.VISIBLE);
		} else {
			tvCount.setVisibility(View.GONE);
		}
		setCountText();
	}

	// 设置总分数
	public void setCountText() {
		// Example: 35 gives 3.5 and shows "3.5"; 50 gives 5.0, which String.valueOf prints as
		// "5.0".
		tvCount.setText(String.valueOf(doubleToDecimal((double) starsCount / 10, 1)));
	}

	// -------------------------------—------------通用方法---------------------------—————

	/**
	 * 功能：使double小数点后最多保留num位
	 * 
	 * @param time
	 *            浮点数
	 * @param num
	 *            保留位数
	 * */
	public double doubleToDecimal(double time, int num) {

		// For num 1 the pattern is "#.#", keeping at most one decimal; DecimalFormat rounds
		// half-even by default, so 2.25 becomes 2.2.
		StringBuffer scaleStr = new StringBuffer();
		scaleStr.append("#.");
		for (int i = 1; i <= num; i++) {
			scaleStr.append("#");
		}
		// US symbols make the formatted string use a dot, so Double.parseDouble accepts it under
		// any device locale.
		DecimalFormat df = new DecimalFormat(scaleStr.toString(), new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(time));
	}
}

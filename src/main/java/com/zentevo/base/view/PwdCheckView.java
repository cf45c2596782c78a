/*
 * Compound view that lights up five password hints as a password meets them. The constructor
 * inflates the hint layout, finds its five TextViews and loads both colours, then checks an empty
 * string to set the starting look. checkPwd asks PwdCheckUtil for a result string and tests it for
 * each marker constant. It then recolours and selects each hint, and reports whether the password
 * passes.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentevo.base.R;
import com.zentevo.base.util.PwdCheckUtil;

/**
 * 密码强度提示：不少于6位、数字、小写字母、大写字母、特殊字符，满足的项点亮
 */
public class PwdCheckView extends LinearLayout {

	/** 至少需满足的字符类型数（数字、小写字母、大写字母、特殊字符） */
	public static final int MIN_TYPE_COUNT = 2;

	private TextView tvCount;
	private TextView tvNumber;
	private TextView tvLower;
	private TextView tvUpper;
	private TextView tvSpecial;

	private int checkedColor;
	private int uncheckedColor;

	public PwdCheckView(Context context) {
		this(context, null);
	}

	public PwdCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.base_pwd_check_view, this, true);
		tvCount = findViewById(R.id.base_tv_pwd_count);
		tvNumber = findViewById(R.id.base_tv_pwd_number);
		tvLower = findViewById(R.id.base_tv_pwd_lower);
		tvUpper = findViewById(R.id.base_tv_pwd_upper);
		tvSpecial = findViewById(R.id.base_tv_pwd_special);
		checkedColor = ContextCompat.getColor(context, R.color.base_pwd_checked);
		uncheckedColor = ContextCompat.getColor(context, R.color.base_pwd_unchecked);
		checkPwd("");
	}

	/**
	 * 检查密码并点亮满足的提示项
	 *
	 * @param pwd 密码
	 * @return 长度不少于6位且至少满足 MIN_TYPE_COUNT 种字符类型时返回 true
	 */
	public boolean checkPwd(String pwd) {
		// A null password is checked as an empty string instead of being passed on.
		String result = PwdCheckUtil.getResult(pwd == null ? "" : pwd);
		// The length hint is tracked apart from the four type hints. Every light call runs, so
		// each hint is refreshed even when an earlier one fails.
		boolean count = light(tvCount, result.contains(PwdCheckUtil.COUNT));
		int types = 0;
		if (light(tvNumber, result.contains(PwdCheckUtil.NUMBER))) types++;
		if (light(tvLower, result.contains(PwdCheckUtil.LOWER_CASE_LETTERS))) types++;
		if (light(tvUpper, result.contains(PwdCheckUtil.UPPER_CASE_LETTERS))) types++;
		if (light(tvSpecial, result.contains(PwdCheckUtil.SPECIAL_CHARACTER))) types++;
		// If the result marks length, number and lower case, types is 2 and the check passes.
		// Length with only lower case gives 1 and fails.
		return count && types >= MIN_TYPE_COUNT;
	}

	private boolean light(TextView textView, boolean checked) {
		textView.setTextColor(checked ? checkedColor : uncheckedColor);
		// The selected state mirrors the check, so any state-based resource on the hint follows it
		// along with the text colour.
		textView.setSelected(checked);
		return checked;
	}
}

/*
 * API response whose data wraps an SMS code string in Code.
 */
package com.norrevan.pengqiao.domain.bean;

import com.norrevan.pengqiao.base.ApiResponse;

public class SmsCodeInfo extends ApiResponse {
	public Code data;

	public class Code {
		public String code;
	}
}

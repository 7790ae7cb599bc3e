/*
 * Reuses PasswordWatcher unchanged; every edit calls updateNextButton on the step-one fragment.
 */
package com.norrevan.pengqiao.fragment.register;

/**
 * 验证码输入框：内容变化后更新下一步按钮，与密码输入框相同。
 */
class CodeWatcher extends PasswordWatcher {
	CodeWatcher(RegisterStep1Fragment fragment) {
		super(fragment);
	}
}

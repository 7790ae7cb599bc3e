/*
 * Reuses PasswordWatcher unchanged; every edit calls updateNextButton on the step-one fragment.
 */
package com.norrevan.pengqiao.fragment.register;

/**
 * 手机号输入框：内容变化后更新下一步按钮，与密码输入框相同。
 */
class MobileWatcher extends PasswordWatcher {
	MobileWatcher(RegisterStep1Fragment fragment) {
		super(fragment);
	}
}

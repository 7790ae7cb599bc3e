package com.norrevan.pengqiao;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void registeredUserLogsInToTheMainScreen() throws Exception {
		App.newUser("13900000001", "secret1", "阿一", "男");
		MainActivity main = App.login("13900000001", "secret1");
		assertTrue(ConfigUtil.isLogined(main));
		System.out.println("SCREEN: " + App.screen(main));
	}
}

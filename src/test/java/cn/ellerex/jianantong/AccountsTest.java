package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ellerex.jianantong.fragment.ProjectMessageFragment;
import standin.StandInServer;

/** Log in, the main screen and its menus, reset password, log out (against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
	}

	@After
	public void tearDown() throws Exception {
		StandInServer.stop();
		AppDriver.reset();
	}

	@Test
	public void login_opensTheMainScreen_andAGridItemOpensItsScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		assertEquals(9, ((android.widget.GridView) main.findViewById(R.id.homepageFuncGridView)).getAdapter().getCount());
		assertNotNull(AppDriver.tapGridItem(main, "项目消息", ProjectMessageFragment.class));
	}
}

/*
 * Drives the account screens through their own views under Robolectric, against the content
 * server, and checks what a user sees (toasts, labels, which screen is on top) and what the app
 * stores in shared preferences. Each test gets a new Host in setUp: launch puts a screen up, top
 * returns the topmost one, and runUntil waits for a condition that assertTrue then requires. Phone
 * numbers come from the SEQ counter, and SMS codes are read from the server's request log. Every
 * test shares that log, so counts are tied to a unique phone or text, or compared with a count
 * taken earlier.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolor.peoplevideo.activity.AboutActivity;
import com.calnolor.peoplevideo.activity.ForgetSecretActivity;
import com.calnolor.peoplevideo.activity.LoginActivity;
import com.calnolor.peoplevideo.activity.RegisterActivity;
import com.calnolor.peoplevideo.activity.SettingActivity;
import com.calnolor.peoplevideo.activity.SuggestionActivity;
import com.calnolor.peoplevideo.activity.UserInfoChangeActivity;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.welritra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ContentServer;

/** The account screens (login, register, forgotten password, profile, settings, about, feedback) against the content server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Seeded from the clock so each run starts at another number, and every incrementAndGet hands
	 * out a fresh one; with a seed of 12345678 the first newPhone returns 15012345679.
	 */
	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000000L);

	private Host h;

	@Before
	public void setUp() {
		// A new Host per test, so each test starts with its own activity stack.
		h = new Host();
	}

	// ---- jobs ----

	/** A new user registers from settings (via login) with the code the server "texted"; the app logs in and closes both screens. */
	@Test
	public void registerWithSmsCodeLogsIn() {
		SettingActivity settings = h.launch(SettingActivity.class, new Intent());
		// The test starts logged out: the button then reads 登录, and tapping it opens the login
		// screen instead of logging out.
		assertEquals("登录", text(settings, R.id.logout_button));
		click(settings, R.id.logout_button);
		waitTop(LoginActivity.class);
		click(h.top(), R.id.register_button);
		RegisterActivity r = waitTop(RegisterActivity.class);
		String phone = newPhone();
		type(r, R.id.account_edit, phone);
		String code = smsCode(r, phone);
		assertTrue(h.runUntil(5000, () -> "验证码已发送，请注意查收".equals(toast())));
		assertEquals(View.GONE, r.findViewById(R.id.get_validate_button).getVisibility());
		// Once a code is sent the button hides and a countdown from 60 shows; accepting anything
		// above 50 allows for the time spent waiting for the toast.
		int left = Integer.parseInt(text(r, R.id.timeleft));
		assertTrue(left > 50 && left <= 60);
		// Advancing the main looper by one second must lower the label by exactly one, e.g. 58
		// becomes 57.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(String.valueOf(left - 1), text(r, R.id.timeleft));
		// A nickname with a space, '&' and '#' must come back unchanged in the username
		// preference, so these characters must not cut or alter the request.
		type(r, R.id.nickname_edit, "小明 A&B#1");
		type(r, R.id.validate_edit, code);
		type(r, R.id.secret_edit, "p&ss%1");
		type(r, R.id.secret_confirm_edit, "p&ss%1");
		click(r, R.id.register_button);
		// Registering closes both the register and the login screen, so settings is on top again
		// and is the only screen on the stack.
		assertTrue(h.runUntil(5000, () -> h.top() == settings));
		assertEquals(1, h.stack.size());
		assertEquals("注册成功", toast());
		assertEquals("注销", text(settings, R.id.logout_button));
		assertEquals("小明 A&B#1", pref("username"));
		assertEquals(phone, pref("account"));
		// Their values are not known to the test, so only their presence is checked.
		assertFalse(pref("userid").isEmpty());
		assertFalse(pref("usertoken").isEmpty());
	}

	/** Log out in settings, then log in with a wrong and then the right password. */
	@Test
	public void logoutThenLoginWrongAndRightPassword() {
		SettingActivity settings = h.launch(SettingActivity.class, new Intent());
		// newUser registers over settings and leaves the app logged in, so settings now offers
		// logout.
		String phone = newUser("登录者", "pw&1");
		assertEquals("注销", text(settings, R.id.logout_button));
		click(settings, R.id.logout_button);
		// Logging out changes the label at once and empties the stored id and account, so no wait
		// is needed.
		assertEquals("登录", text(settings, R.id.logout_button));
		assertEquals("", pref("userid"));
		assertEquals("", pref("account"));
		click(settings, R.id.logout_button);
		LoginActivity l = waitTop(LoginActivity.class);
		type(l, R.id.account_edit, phone);
		type(l, R.id.secret_edit, "pw&2");
		click(l, R.id.login_button);
		// The server rejects the wrong password; the login screen stays on top and no user id is
		// stored.
		assertTrue(h.runUntil(5000, () -> "用户名或密码错误".equals(toast())));
		assertTrue(h.top() == l);
		assertEquals("", pref("userid"));
		type(l, R.id.secret_edit, "pw&1");
		click(l, R.id.login_button);
		assertTrue(h.runUntil(5000, () -> h.top() == settings));
		assertEquals("登录成功", toast());
		assertEquals("注销", text(settings, R.id.logout_button));
		assertEquals("登录者", pref("username"));
		assertEquals(phone, pref("account"));
		assertFalse(pref("userid").isEmpty());
		assertFalse(pref("usertoken").isEmpty());
	}

	/** Forgotten password: a new code and a new password; the old one stops working, the new one logs in. */
	@Test
	public void forgottenPasswordSetsNewOne() {
		h.launch(SettingActivity.class, new Intent());
		String phone = newUser("忘记者", "old1");
		// The login screen is launched directly on top, even though newUser has already logged the
		// app in.
		LoginActivity l = h.launch(LoginActivity.class, new Intent());
		click(l, R.id.forget_secret_btn);
		ForgetSecretActivity f = waitTop(ForgetSecretActivity.class);
		type(f, R.id.account_edit, phone);
		type(f, R.id.validate_edit, smsCode(f, phone));
		type(f, R.id.secret_edit, "new#1");
		type(f, R.id.secret_confirm_edit, "new#1");
		click(f, R.id.ok_button);
		// A changed password sends the user back to the login screen, which asks them to log in
		// again.
		assertTrue(h.runUntil(5000, () -> h.top() == l));
		assertEquals("密码修改成功，请重新登录", toast());
		type(l, R.id.account_edit, phone);
		type(l, R.id.secret_edit, "old1");
		click(l, R.id.login_button);
		assertTrue(h.runUntil(5000, () -> "用户名或密码错误".equals(toast())));
		type(l, R.id.secret_edit, "new#1");
		click(l, R.id.login_button);
		// Either check counts as closed, because finish may already have been called before the
		// screen leaves the stack.
		assertTrue(h.runUntil(5000, () -> l.isFinishing() || h.top() != l));
		assertEquals("登录成功", toast());
	}

	/** Profile: a new nickname is stored by the server and in the app, and a login answers it. */
	@Test
	public void changeNickname() {
		h.launch(SettingActivity.class, new Intent());
		String phone = newUser("旧昵称", "pw1");
		UserInfoChangeActivity u = h.launch(UserInfoChangeActivity.class, new Intent().putExtra("sname", pref("username")));
		// Only the first seven characters of the phone are shown, e.g. 15012345679 shows as
		// 1501234.
		assertEquals(phone.substring(0, 7), text(u, R.id.account_show));
		type(u, R.id.nickname_edit, "新昵称 & 好");
		click(u, R.id.ok_button);
		assertTrue(h.runUntil(5000, () -> u.isFinishing() || h.top() != u));
		assertEquals("修改成功", toast());
		assertEquals("新昵称 & 好", pref("username"));
		assertEquals(phone, pref("account"));
		// A fresh login stores the name the server now holds, so the second check shows the server
		// kept the change and not just the app.
		login(phone, "pw1");
		assertEquals("新昵称 & 好", pref("username"));
	}

	/** Settings: the 2G/3G switch flips its pref and image; about opens the about page. */
	@Test
	public void settingsSwitchAndAbout() {
		SettingActivity s = h.launch(SettingActivity.class, new Intent());
		// Each tap flips the stored switch_2g_3g value between "1" and "0" and swaps the button
		// image; getCreatedFromResId tells which drawable resource was set.
		click(s, R.id.switchbutton);
		assertEquals("1", pref("switch_2g_3g"));
		assertEquals(R.drawable.on, shadowOf(((android.widget.ImageButton) s.findViewById(R.id.switchbutton)).getDrawable()).getCreatedFromResId());
		click(s, R.id.switchbutton);
		assertEquals("0", pref("switch_2g_3g"));
		assertEquals(R.drawable.off, shadowOf(((android.widget.ImageButton) s.findViewById(R.id.switchbutton)).getDrawable()).getCreatedFromResId());
		click(s, R.id.aboutbutton);
		AboutActivity a = waitTop(AboutActivity.class);
		assertTrue(Host.texts(a.getWindow().getDecorView()).contains("感谢您的使用！"));
		click(a, R.id.back_image_button);
		// The back arrow returns to the same settings screen.
		assertTrue(h.runUntil(2000, () -> h.top() == s));
	}

	/** Feedback from settings: the chosen type, the text (with '%' and '&') and the contact reach the server; the text box empties. */
	@Test
	public void sendFeedback() {
		SettingActivity settings = h.launch(SettingActivity.class, new Intent());
		click(settings, R.id.suggestbutton);
		SuggestionActivity s = waitTop(SuggestionActivity.class);
		// An empty suggestion is rejected at once with a toast.
		click(s, R.id.submit_button);
		assertEquals("建议内容不能为空", toast());
		// This type sends infoType=3, as the log check at the end expects.
		click(s, R.id.contentdemand);
		// The SEQ suffix makes the text unique in the shared log, so exactly one matching line can
		// be expected.
		String content = "希望画质100%清晰 & 多些纪录片" + SEQ.incrementAndGet();
		type(s, R.id.editcontent, content);
		type(s, R.id.editaddress, "qq 12345");
		click(s, R.id.submit_button);
		assertTrue(h.runUntil(5000, () -> "提交成功，感谢您的反馈".equals(toast())));
		assertEquals("", text(s, R.id.editcontent));
		// The log line shows the decoded query and the response status, so '%' and '&' arriving
		// unchanged there means the app encoded them in the request.
		assertEquals(1, count("userSuggest.msp?infoType=3&content=" + content + "&contact=qq 12345 -> 200"));
	}

	// ---- error paths ----

	/** Register checks: empty phone sends no code request; empty nickname, code or password and differing passwords send no register request; a wrong code shows the server's answer; the countdown gives the button back after 60 s. */
	@Test
	public void registerRejectsBadInput() {
		h.launch(SettingActivity.class, new Intent());
		RegisterActivity r = h.launch(RegisterActivity.class, new Intent());
		click(r, R.id.get_validate_button);
		assertEquals("账号不能为空", toast());
		String phone = newPhone();
		type(r, R.id.account_edit, phone);
		// The checks run in a fixed order (nickname, code, password, then the match), each
		// stopping at the first empty or wrong field, as the toast after each newly filled field
		// shows.
		click(r, R.id.register_button);
		assertEquals("昵称不能为空", toast());
		type(r, R.id.nickname_edit, "小刚");
		click(r, R.id.register_button);
		assertEquals("验证码不能为空", toast());
		type(r, R.id.validate_edit, "000000");
		click(r, R.id.register_button);
		assertEquals("密码不能为空", toast());
		type(r, R.id.secret_edit, "abc1");
		type(r, R.id.secret_confirm_edit, "abc2");
		click(r, R.id.register_button);
		assertEquals("两次输入的密码不一致", toast());
		// None of the rejected attempts reached the server for this phone.
		assertEquals(0, count("register.msp?loginName=" + phone));
		String code = smsCode(r, phone);
		assertTrue(h.runUntil(5000, () -> r.findViewById(R.id.vericodegetlayout).getVisibility() == View.VISIBLE));
		// Any six-digit code but the real one: 111111 when the real one happens to be 000000.
		type(r, R.id.validate_edit, code.equals("000000") ? "111111" : "000000");
		type(r, R.id.secret_confirm_edit, "abc1");
		click(r, R.id.register_button);
		assertTrue(h.runUntil(5000, () -> "验证码错误或已过期".equals(toast())));
		assertTrue(h.top() == r);
		assertEquals("", pref("userid"));
		// Sixty-one one-second steps run the countdown past its 60 seconds; after that the
		// get-code button is back and the code layout is hidden.
		for (int i = 0; i < 61; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals(View.VISIBLE, r.findViewById(R.id.get_validate_button).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.vericodegetlayout).getVisibility());
	}

	/** Login checks: empty phone or password sends nothing; an unknown phone shows the server's answer. */
	@Test
	public void loginRejectsEmptyFields() {
		h.launch(SettingActivity.class, new Intent());
		LoginActivity l = h.launch(LoginActivity.class, new Intent());
		click(l, R.id.login_button);
		assertEquals("账号不能为空", toast());
		String phone = newPhone();
		type(l, R.id.account_edit, phone);
		click(l, R.id.login_button);
		assertEquals("密码不能为空", toast());
		// Neither empty-field attempt sent a login request for this phone.
		assertEquals(0, count("login.msp?loginName=" + phone));
		type(l, R.id.secret_edit, "abc");
		click(l, R.id.login_button);
		// The unknown phone reaches the server and gets its error, and the login screen stays
		// open.
		assertTrue(h.runUntil(5000, () -> "用户名或密码错误".equals(toast())));
		assertFalse(l.isFinishing());
	}

	/** Forgotten password and profile checks: differing passwords send nothing; a wrong current password shows the server's answer and keeps the old one. */
	@Test
	public void passwordChangesRejectMismatch() {
		h.launch(SettingActivity.class, new Intent());
		String phone = newUser("改密者", "pw1");
		ForgetSecretActivity f = h.launch(ForgetSecretActivity.class, new Intent());
		type(f, R.id.account_edit, phone);
		// Any code will do, because the password mismatch is caught before a request is made.
		type(f, R.id.validate_edit, "123456");
		type(f, R.id.secret_edit, "a1");
		type(f, R.id.secret_confirm_edit, "a2");
		click(f, R.id.ok_button);
		assertEquals("两次输入的密码不一致", toast());
		assertEquals(0, count("findPassword.msp?loginName=" + phone));
		UserInfoChangeActivity u = h.launch(UserInfoChangeActivity.class, new Intent().putExtra("sname", "改密者"));
		click(u, R.id.ok_button);
		assertEquals("修改的内容不能为空", toast());
		type(u, R.id.secret_current_edit, "pw1");
		type(u, R.id.secret_edit, "b1");
		click(u, R.id.ok_button);
		assertEquals("密码确认不能为空", toast());
		type(u, R.id.secret_confirm_edit, "b2");
		click(u, R.id.ok_button);
		assertEquals("密码不一致", toast());
		// None of the three rejected profile attempts sent a save request.
		assertEquals(0, count("userSave.msp?loginName=" + phone));
		// Only the server catches a wrong current password; its answer becomes the toast and the
		// screen stays open.
		type(u, R.id.secret_current_edit, "wrong");
		type(u, R.id.secret_confirm_edit, "b1");
		click(u, R.id.ok_button);
		assertTrue(h.runUntil(5000, () -> "当前密码错误".equals(toast())));
		assertFalse(u.isFinishing());
		// Logging in with the first password shows the failed change left it in place.
		login(phone, "pw1");
	}

	// ---- helpers ----

	/** Registers a new phone through RegisterActivity on top of the current screen; the app is then logged in as it. */
	private String newUser(String nick, String psw) {
		// The current top screen is kept, because a successful register closes RegisterActivity
		// and the wait ends when that screen is on top again.
		Activity below = h.top();
		RegisterActivity r = h.launch(RegisterActivity.class, new Intent());
		String phone = newPhone();
		type(r, R.id.account_edit, phone);
		type(r, R.id.nickname_edit, nick);
		type(r, R.id.validate_edit, smsCode(r, phone));
		type(r, R.id.secret_edit, psw);
		type(r, R.id.secret_confirm_edit, psw);
		click(r, R.id.register_button);
		assertTrue(h.runUntil(5000, () -> h.top() == below));
		assertEquals(phone, pref("account"));
		return phone;
	}

	/** Logs in through LoginActivity and waits until it closes. */
	private void login(String phone, String psw) {
		LoginActivity l = h.launch(LoginActivity.class, new Intent());
		type(l, R.id.account_edit, phone);
		type(l, R.id.secret_edit, psw);
		click(l, R.id.login_button);
		// Either check counts as closed, because finish may come before the screen leaves the
		// stack.
		assertTrue(h.runUntil(5000, () -> l.isFinishing() || h.top() != l));
		assertEquals(phone, pref("account"));
	}

	private static String newPhone() {
		// '15' followed by the counter padded to nine digits gives eleven digits, e.g. counter 42
		// gives 15000000042; the modulo keeps the counter within nine digits.
		return "15" + String.format("%09d", SEQ.incrementAndGet() % 1000000000L);
	}

	/** Taps "获取验证码" for the phone typed in a and returns the code of the server's new "SMS" log line. */
	private String smsCode(Activity a, String phone) {
		String sms = "SMS to " + phone + ": ";
		// Log lines for this phone start with this prefix, and counting them first lets the wait
		// notice the new one.
		int before = count(sms);
		click(a, R.id.get_validate_button);
		assertTrue(h.runUntil(5000, () -> count(sms) > before));
		String code = null;
		// The whole log is scanned and the last match kept, so the newest code wins when the phone
		// got several; code stays null if no line holds six digits after the prefix.
		for (String line : ContentServer.requestLog()) {
			// After the prefix, any non-digits are skipped and the next six digits are taken as
			// the code.
			Matcher m = Pattern.compile(sms + "\\D*(\\d{6})").matcher(line);
			if (m.find()) {
				code = m.group(1);
			}
		}
		return code;
	}

	/**
	 * Counts over the whole log since the server started, across all tests, so callers use a
	 * unique phone or text or compare with an earlier count.
	 */
	private static int count(String part) {
		int n = 0;
		for (String line : ContentServer.requestLog()) {
			if (line.contains(part)) {
				n++;
			}
		}
		return n;
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T waitTop(Class<T> cls) {
		// The cast matches the isInstance check the wait asserted.
		assertTrue(h.runUntil(3000, () -> cls.isInstance(h.top())));
		return (T) h.top();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		// A missing view fails here as a plain assertion rather than as a NullPointerException in
		// performClick.
		assertNotNull(a.findViewById(id));
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Only the latest toast is seen, so a toast from before an action still matches if the
		// action shows none.
		return ShadowToast.getTextOfLatestToast();
	}

	private static String pref(String key) {
		// Logout leaves the id and account as empty strings, as the tests check.
		return SharedPreferenceUtil.getInfoFromShared(key);
	}
}

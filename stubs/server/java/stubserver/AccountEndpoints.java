package stubserver;

import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.data;

import org.json.JSONObject;

/** Content server stand-in. Accounts: SMS codes, login, register, forgotten password, changing the user, feedback. */
final class AccountEndpoints {

	private AccountEndpoints() {
	}

	static void register() {
		ContentServer.on(MSP + "sendVeriCode.msp", AccountEndpoints::sendVeriCode);
		ContentServer.on(MSP + "login.msp", AccountEndpoints::login);
		ContentServer.on(MSP + "register.msp", AccountEndpoints::register);
		ContentServer.on(MSP + "findPassword.msp", AccountEndpoints::findPassword);
		ContentServer.on(MSP + "userSave.msp", AccountEndpoints::userSave);
		ContentServer.on(MSP + "userSuggest.msp", AccountEndpoints::userSuggest);
	}

	/** Issues a 6-digit code for the phone; the log line stands for the SMS. */
	static void sendVeriCode(Http h) throws Exception {
		String phone = h.p("loginName");
		if (!phone.matches("1\\d{10}")) {
			h.result(false, "请输入正确的手机号码");
			return;
		}
		String code = data.issueCode(phone);
		ContentServer.log("SMS to " + phone + ": 您的验证码是" + code + "，10分钟内有效。");
		h.result(true, "验证码已发送，请注意查收");
	}

	/** Checks name and password; on success opens a session (cookie) and answers the user in resultMsg. */
	static void login(Http h) throws Exception {
		JSONObject u = data.users.get(h.p("loginName"));
		if (u == null || !J.s(u, "psw").equals(h.p("psw"))) {
			h.result(false, "用户名或密码错误");
			return;
		}
		String token = data.login(u);
		h.setSession(token);
		h.json(J.o("resultCode", "1", "resultMsg", UserData.userInfo(u, token)));
	}

	/** Creates the user when the code issued to the phone matches; logs the new user in. */
	static void register(Http h) throws Exception {
		String phone = h.p("loginName");
		String psw = h.p("psw");
		if (!phone.matches("1\\d{10}")) {
			h.result(false, "请输入正确的手机号码");
		} else if (data.users.containsKey(phone)) {
			h.result(false, "该手机号已注册");
		} else if (h.p("sname").isEmpty()) {
			h.result(false, "昵称不能为空");
		} else if (psw.isEmpty() || !psw.equals(h.p("psw1"))) {
			h.result(false, "两次输入的密码不一致");
		} else if (!data.useCode(phone, h.p("veriCode"))) {
			h.result(false, "验证码错误或已过期");
		} else {
			JSONObject u = data.addUser(phone, psw, h.p("sname"), null);
			String token = data.login(u);
			h.setSession(token);
			h.json(J.o("resultCode", "1", "resultMsg", "注册成功", "userInfo", UserData.userInfo(u, token)));
		}
	}

	/** Sets a new password when the code issued to the phone matches. */
	static void findPassword(Http h) throws Exception {
		JSONObject u = data.users.get(h.p("loginName"));
		String psw = h.p("password");
		if (u == null) {
			h.result(false, "该手机号尚未注册");
		} else if (psw.isEmpty() || !psw.equals(h.p("newPassword"))) {
			h.result(false, "两次输入的密码不一致");
		} else if (!data.useCode(h.p("loginName"), h.p("veriCode"))) {
			h.result(false, "验证码错误或已过期");
		} else {
			J.put(u, "psw", psw);
			h.result(true, "密码修改成功，请重新登录");
		}
	}

	/** Changes the logged-in user's nickname and/or password (the current one must match). */
	static void userSave(Http h) throws Exception {
		JSONObject u = h.user();
		if (u == null || !J.s(u, "name").equals(h.p("loginName"))) {
			h.result(false, "请先登录");
			return;
		}
		String psw = h.p("password");
		if (!psw.isEmpty() || !h.p("oldPassword").isEmpty()) {
			if (!J.s(u, "psw").equals(h.p("oldPassword"))) {
				h.result(false, "当前密码错误");
				return;
			}
			if (psw.isEmpty() || !psw.equals(h.p("password1"))) {
				h.result(false, "两次输入的密码不一致");
				return;
			}
		}
		if (psw.isEmpty() && h.p("sname").isEmpty()) {
			h.result(false, "修改的内容不能为空");
			return;
		}
		if (!psw.isEmpty()) {
			J.put(u, "psw", psw);
		}
		if (!h.p("sname").isEmpty()) {
			J.put(u, "sname", h.p("sname"));
		}
		h.json(J.o("resultCode", "1", "resultMsg", UserData.userInfo(u, h.cookie(Http.SESSION_COOKIE))));
	}

	/** Stores a feedback message (infoType 1..5, content, optional contact). */
	static void userSuggest(Http h) throws Exception {
		int type = h.pInt("infoType", 0);
		if (type < 1 || type > 5 || h.p("content").isEmpty()) {
			h.result(false, "请选择问题类型并填写反馈内容");
			return;
		}
		JSONObject u = h.user();
		data.feedback.add(J.o("id", data.newId(), "infoType", type, "content", h.p("content"), "contact", h.p("contact"),
				"userId", u == null ? "" : J.s(u, "userId"), "time", Catalogue.now()));
		h.result(true, "提交成功，感谢您的反馈");
	}
}

package stubserver;

import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.cat;

import org.json.JSONObject;

/** Content server stand-in. Push: where the MQTT broker is and which topic the app subscribes to. */
final class PushEndpoints {

	private PushEndpoints() {
	}

	static void register() {
		ContentServer.on(MSP + "getBrokerUrl.msp", PushEndpoints::brokerUrl);
	}

	static void brokerUrl(Http h) throws Exception {
		JSONObject push = cat.raw.optJSONObject("push");
		h.json(J.o("resultCode", "1", "resultMsg", "", "data",
				J.o("brokerURL", J.s(push, "brokerURL"), "pushTopicName", J.s(push, "pushTopicName"))));
	}
}

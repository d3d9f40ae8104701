package stubserver;

import static stubserver.ContentServer.cat;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONObject;

/**
 * Content server stand-in.
 * Files under /clt/publish/: placeholder images (a small PNG, one solid colour per name, whatever
 * the extension), videos (publish/v1/QUALITY/ID_gq.3gp, publish/live/ID_gq.3gp) and APKs
 * (publish/apk/PACKAGE_VERSION.apk, and the app's own update). Their bytes are generated: a short
 * text header naming the file, then deterministic noise; Range requests are honoured.
 * Test hook: ContentServer.set("mediaBytesPerSecond", "N") sends these bytes at N bytes a second, like a slow
 * network ("0", the default, as fast as it can).
 */
final class MediaEndpoints {

	static final String PREFIX = "/clt/publish/";
	/** video bytes per second of running time and quality step (a 90-minute film in quality 3 is about 1 MB) */
	static final int BYTES_PER_SECOND = 64;
	static final int LIVE_BYTES = 256 * 1024;
	static final int UPDATE_BYTES = 300 * 1024;
	static final int IMAGE_WIDTH = 32, IMAGE_HEIGHT = 18;

	private static final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

	private MediaEndpoints() {
	}

	static void register() {
		ContentServer.onPrefix(PREFIX, MediaEndpoints::publish);
	}

	static void publish(Http h) throws Exception {
		String rest = h.path.substring(PREFIX.length());
		String name = rest.substring(rest.lastIndexOf('/') + 1);
		if (name.endsWith(".jpg") || name.endsWith(".png")) {
			byte[] png = images.get(name);
			if (png == null) {
				png = png(name);
				images.put(name, png);
			}
			h.file("image/png", Http.bytes(png));
		} else if (rest.startsWith("v1/") && name.endsWith("_gq.3gp")) {
			String[] parts = rest.split("/");
			JSONObject it = cat.item(name.substring(0, name.length() - "_gq.3gp".length()));
			int quality = parts.length == 3 && parts[1].matches("[123]") ? Integer.parseInt(parts[1]) : 0;
			if (it == null || quality == 0 || !(Catalogue.isSingle(it) || "ep".equals(Catalogue.type(it)))) {
				h.notFound("视频不存在");
				return;
			}
			int seconds = it.optInt("length", 60);
			h.file("video/3gpp", generated("STUB VIDEO contId=" + J.s(it, "id") + " quality=" + quality + " duration=" + seconds + "s\n",
					(long) seconds * BYTES_PER_SECOND * quality));
		} else if (rest.startsWith("live/") && name.endsWith("_gq.3gp")) {
			JSONObject it = cat.item(name.substring(0, name.length() - "_gq.3gp".length()));
			if (it == null || !Catalogue.isLive(it)) {
				h.notFound("频道不存在");
				return;
			}
			h.file("video/3gpp", generated("STUB LIVE contId=" + J.s(it, "id") + "\n", LIVE_BYTES));
		} else if (rest.startsWith("apk/") && name.endsWith(".apk")) {
			for (JSONObject app : cat.apps.values()) {
				if (Catalogue.apk(app).endsWith("/" + name)) {
					h.file("application/vnd.android.package-archive", StoreEndpoints.paced(
							generated("STUB APK " + J.s(app, "package") + " " + J.s(app, "version") + "\n", app.optLong("bytes"))));
					return;
				}
			}
			JSONObject update = cat.raw.optJSONObject("update");
			if (name.equals("peoplevideo_" + J.s(update, "version") + ".apk")) {
				h.file("application/vnd.android.package-archive",
						generated("STUB APK peoplevideo " + J.s(update, "version") + "\n", update.optLong("bytes", UPDATE_BYTES)));
				return;
			}
			h.notFound("安装包不存在");
		} else {
			h.notFound("文件不存在");
		}
	}

	/** length bytes: the header, then noise that depends only on the header and the offset. */
	static Http.Body generated(String header, final long length) {
		final byte[] head = header.getBytes(StandardCharsets.UTF_8);
		final long seed = header.hashCode();
		return new Http.Body() {
			public long length() {
				return length;
			}

			public void read(long pos, byte[] buf, int len) {
				long rate = cat.raw.optLong("mediaBytesPerSecond", 0);
				if (rate > 0) {
					try {
						Thread.sleep(len * 1000L / rate);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				for (int i = 0; i < len; i++) {
					long p = pos + i;
					buf[i] = p < head.length ? head[(int) p] : (byte) (mix(seed ^ (p >>> 3)) >>> ((p & 7) << 3));
				}
			}
		};
	}

	private static long mix(long z) {
		z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
		z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
		return z ^ (z >>> 33);
	}

	/** A small PNG of one colour chosen from the name. */
	static byte[] png(String name) throws IOException {
		int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		byte[] raw = new byte[IMAGE_HEIGHT * (1 + IMAGE_WIDTH * 3)];
		for (int y = 0, i = 0; y < IMAGE_HEIGHT; y++) {
			raw[i++] = 0; // filter: none
			for (int x = 0; x < IMAGE_WIDTH; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buf = new byte[raw.length + 64];
		int zlen = deflater.deflate(buf);
		deflater.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(IMAGE_WIDTH);
		d.writeInt(IMAGE_HEIGHT);
		d.write(new byte[] { 8, 2, 0, 0, 0 }); // 8-bit RGB
		chunk(out, "IHDR", ihdr.toByteArray(), ihdr.size());
		chunk(out, "IDAT", buf, zlen);
		chunk(out, "IEND", new byte[0], 0);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(len);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		d.write(t);
		d.write(data, 0, len);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data, 0, len);
		d.writeInt((int) crc.getValue());
	}
}

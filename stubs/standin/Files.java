package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in server endpoints for files: UploadFileService.svc/uploadimg stores an uploaded file
 * (the app's packet: one length byte, the JSON parameters, then the file's bytes) under its
 * FileName and FileExtName, and any path under /uploads/ serves a stored file back.
 */
final class Files implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (route.equals("uploadimg") && method.equals("POST")) {
			byte[] packet = s.lastBytes;
			// The length byte holds only the low 8 bits, so the JSON's end is found by its braces.
			int end = 1, depth = 0;
			do {
				if (packet[end] == '{') {
					depth++;
				} else if (packet[end] == '}') {
					depth--;
				}
				end++;
			} while (depth > 0 && end < packet.length);
			JSONObject params = JSON.parseObject(new String(packet, 1, end - 1, StandardCharsets.UTF_8));
			String name = "/uploads/" + params.getString("FileName") + "." + params.getString("FileExtName");
			s.files.put(name, Arrays.copyOfRange(packet, end, packet.length));
			s.uploadParams.put(name, params);
			return StandInServer.result(true, "", "http://files.example" + name);
		}
		return null;
	}
}

package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in server: uploadFile (multipart: a userId field and "files" parts) keeps each file in state.files under a
 * new name and answers its URL; images carry ?width=&height= as the app's beans read sizes from URLs. It also draws
 * a plain placeholder PNG for every "{base}files/seed-*.png" that the seed data names.
 */
final class FileEndpoints {
    private static final Pattern SEED_FILE = Pattern.compile("\\{base}files/(seed-[A-Za-z0-9_-]+\\.png)(?:\\?width=(\\d+)&height=(\\d+))?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private FileEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("uploadFile", FileEndpoints::upload);
        for (List<JsonObject> rows : server.state().tables.values()) {
            for (JsonObject row : rows) {
                drawSeedImages(server.state(), row);
            }
        }
    }

    private static Object upload(Call call) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            throw new StandInServer.ApiException(400, "请使用 multipart/form-data 上传");
        }
        byte[] body = call.rawBody;
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String userId = null;
        JsonArray urls = new JsonArray();
        // The body starts with "--boundary"; seen as "\r\n--boundary" after a virtual leading CRLF.
        int pos = indexOf(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), 0) - 2;
        while (pos >= -2) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                throw new StandInServer.ApiException(400, "上传内容不完整");
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find() && "userId".equals(name.group(1)) && !filename.find()) {
                userId = new String(content, StandardCharsets.UTF_8).trim();
            } else if (name.find(0) && "files".equals(name.group(1))) {
                urls.add(store(call.state(), filename.find(0) ? filename.group(1) : "", content));
            }
            pos = next;
        }
        if (call.state().find("users", "id", userId) == null) {
            throw new StandInServer.ApiException(1000, "请先登录");
        }
        if (urls.size() == 0) {
            throw new StandInServer.ApiException(400, "请选择要上传的文件");
        }
        return urls;
    }

    /** Keeps the bytes under a new name (with the sent file's extension) and answers their URL. */
    private static String store(State state, String filename, byte[] content) {
        Matcher ext = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(filename);
        String name = "up-" + state.newId() + (ext.find() ? "." + ext.group(1).toLowerCase() : "");
        state.files.put(name, content);
        String url = "{base}" + Call.FILES + name;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
            if (image != null) {
                url += "?width=" + image.getWidth() + "&height=" + image.getHeight();
            }
        } catch (IOException | RuntimeException ignore) {
            // not an image (a video): no size in the URL
        }
        return url;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A placeholder PNG (a tenth of the named size, coloured by name) for each seed file a row names. */
    private static void drawSeedImages(State state, JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                drawSeedImages(state, e.getValue());
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> drawSeedImages(state, e));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = SEED_FILE.matcher(element.getAsString());
            while (m.find()) {
                if (!state.files.containsKey(m.group(1))) {
                    int w = m.group(2) == null ? 60 : Math.max(1, Integer.parseInt(m.group(2)) / 10);
                    int h = m.group(3) == null ? 60 : Math.max(1, Integer.parseInt(m.group(3)) / 10);
                    state.files.put(m.group(1), placeholder(m.group(1), w, h));
                }
            }
        }
    }

    private static byte[] placeholder(String name, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float hue = 0.15f + (Math.abs(name.hashCode()) % 100) / 400f;
        int top = Color.HSBtoRGB(hue, 0.35f, 0.95f);
        int bottom = Color.HSBtoRGB(hue, 0.6f, 0.7f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, y < h * 2 / 3 ? top : bottom);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

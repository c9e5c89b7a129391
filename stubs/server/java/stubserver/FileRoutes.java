package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Image upload (POST /simg/upload, file field "userfile", answered with an HTML page whose first
 * link is the stored file), images under /simg/ (uploads, else a generated PNG so every image
 * URL loads), and the app download under /download/.
 */
final class FileRoutes {
	private FileRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		routes.put("/simg/upload", r -> {
			Forms.Part file = r.files.get("userfile");
			if (file == null || file.data.length == 0) {
				return Resp.html("<html><body><p>上传失败：没有收到文件</p></body></html>");
			}
			if (StubServer.uploadsRefused()) {
				return Resp.html("<html><body><p>上传失败：服务器拒绝了这个文件</p></body></html>");
			}
			String name = "u" + s.id() + ".jpg";
			s.images.put(name, file.data);
			return Resp.html("<html><body><p>上传成功</p><a href=\"/" + name + "\">" + name + "</a></body></html>");
		});
	}

	static Route prefixRoute(String path, Store s) {
		if (path.startsWith("/simg/")) {
			String name = path.substring(6);
			return r -> {
				byte[] img = s.images.get(name);
				if (img != null) {
					return new Resp(200, name.endsWith(".png") ? "image/png" : "image/jpeg", img);
				}
				return new Resp(200, "image/png", png(name));
			};
		}
		if (path.startsWith("/download/")) {
			return r -> StubServer.downloadsMissing() ? new Resp(404, "text/plain", new byte[0])
					: new Resp(200, "application/vnd.android.package-archive", apk());
		}
		return null;
	}

	/** A 64x64 PNG of one colour picked from the name, so different images look different. */
	static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.45f, 0.85f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A small zip standing in for the app package. */
	private static byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write("stand-in package from the stand-in server".getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}

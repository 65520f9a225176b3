/*
 * Part of the replacement back end (see StubServer): placeholder images for every /media/ URL the
 * server hands out. Each is one solid colour taken from the path, at the size the URL names
 * ("56x56" anywhere in it) or 96x96.
 */
package com.zenvara.stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Media {
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    private Media() { }

    static byte[] png(String url) {
        int w = 96, h = 96;
        Matcher m = SIZE.matcher(url);
        if (m.find()) {
            w = Math.max(1, Math.min(1024, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(1024, Integer.parseInt(m.group(2))));
        }
        String key = url.replaceAll("[?].*$", "").replaceAll("/\\d{1,4}x\\d{1,4}", "");
        // Mid-tone colours, so that white and black text both stay readable on them.
        float hue = (key.hashCode() & 0xffff) / 65536f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.55f, 0.75f);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

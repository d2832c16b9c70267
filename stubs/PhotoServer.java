// Stand-in for the photo-sharing server (service.example/fun/fun.aspx): a small in-memory HTTP
// server on 127.0.0.1 that answers every action the app sends, in the KeyValueReader format.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class PhotoServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Thumbnail side (the app tiles list pictures to 80x80) and the box the big picture fits in. */
    static final int THUMB = 80, AVATAR = 80, BIG_W = 220, BIG_H = 200;

    static class User {
        int id;
        String name;
        byte[] picture;
        Set<Integer> follows = new LinkedHashSet<Integer>();
    }

    static class Photo {
        int id;
        User owner;
        byte[] png;
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<Integer>();
        List<String[]> comments = new ArrayList<String[]>(); // {writer's name, text}
    }

    private final Map<Integer, User> users = new HashMap<Integer, User>();
    private final List<Photo> photos = new ArrayList<Photo>(); // oldest first
    private int nextUser = 1;
    private final HttpServer http;

    private PhotoServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // no lambdas here: MicroEmulator's class loader (ASM 3) fails on invokedynamic
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                answer(ex);
            }
        });
        http.start();
    }

    /** Starts a server on the port (0 = any free one); see port() and stop(). */
    public static PhotoServer start(int port) throws IOException {
        return new PhotoServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port());
    }

    private synchronized void answer(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "text/plain; charset=UTF-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("/img/")) {
                body = image(path.substring(5));
                type = "image/png";
            } else if (path.equals("/fun/fun.aspx")) {
                body = action(p, base, read(ex.getRequestBody())).getBytes("UTF-8");
            } else {
                throw new IllegalArgumentException("no such path");
            }
        } catch (Exception e) { // a bad or unknown id, action or picture
            status = 404;
            body = String.valueOf(e.getMessage()).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** One action, picked by sc; the answer as "key=value" lines. */
    private String action(Map<String, String> p, String base, byte[] upload) throws IOException {
        StringBuilder a = new StringBuilder();
        String sc = p.get("sc");
        if ("1".equals(sc)) { // registration; a taken name gives that user's id
            String name = p.get("us_nm");
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("empty name");
            }
            User u = null;
            for (User x : users.values()) {
                if (x.name.equals(name)) {
                    u = x;
                }
            }
            if (u == null) {
                u = user(String.valueOf(nextUser));
                u.name = name;
            }
            put(a, "us_id", u.id);
        } else if ("2".equals(sc)) { // profile
            User u = user(p.get("us_id"));
            int followers = 0, likes = 0, comments = 0;
            for (User x : users.values()) {
                followers += x.follows.contains(u.id) ? 1 : 0;
            }
            for (Photo ph : photos) {
                if (ph.owner == u) {
                    likes += ph.likes.size();
                    comments += ph.comments.size();
                }
            }
            put(a, "us_nm", u.name);
            put(a, "us_id", u.id);
            put(a, "total_follower", followers);
            put(a, "total_following", u.follows.size());
            put(a, "tot_com", comments);
            put(a, "total_like", likes);
            put(a, "user_pic", base + "/img/u" + u.id + ".png");
        } else if ("22".equals(sc) || "10".equals(sc) || "9".equals(sc) || "8".equals(sc)) { // lists
            List<Photo> list = new ArrayList<Photo>();
            User u = "22".equals(sc) || "10".equals(sc) ? user(p.get("us_id")) : null;
            for (int i = photos.size() - 1; i >= 0; i--) { // newest first
                Photo ph = photos.get(i);
                if ("22".equals(sc) ? ph.owner == u
                        : "10".equals(sc) ? ph.owner == u || u.follows.contains(ph.owner.id)
                        : "9".equals(sc) || !ph.likes.isEmpty()) {
                    list.add(ph);
                }
            }
            if ("8".equals(sc)) {
                Collections.sort(list, new Comparator<Photo>() { // stable: ties stay newest first
                    public int compare(Photo x, Photo y) {
                        return y.likes.size() - x.likes.size();
                    }
                });
            }
            list = list.subList(0, Math.min(10, list.size())); // the app holds ten (initItemLayout)
            put(a, "showlist", list.size());
            for (int c = 0; c < list.size(); c++) {
                Photo ph = list.get(c);
                put(a, "small_icon" + c, base + "/img/t" + ph.id + ".png");
                put(a, "us_nm" + c, ph.owner.name);
                put(a, "us_id" + c, ph.owner.id);
                put(a, "ph_id" + c, ph.id);
                put(a, "likes" + c, ph.likes.size());
                put(a, "like" + c, ph.likes.size());
                put(a, "total_likes" + c, ph.likes.size());
                put(a, "com_us" + c, ph.comments.size());
                put(a, "tot_com" + c, ph.comments.size());
                put(a, "current_dd" + c, age(ph.time));
            }
        } else if ("13".equals(sc)) { // the big picture
            Photo ph = photo(p.get("ph_id"));
            put(a, "bigimg", base + "/img/b" + ph.id + ".png");
            put(a, "ph_nm", "Photo " + ph.id);
        } else if ("5".equals(sc)) { // like, once per user
            boolean added = photo(p.get("ph_id")).likes.add(user(p.get("c_u_id")).id);
            put(a, "popup", added ? "You liked this photo" : "0");
        } else if ("6".equals(sc) && "6".equals(p.get("act"))) { // comment list, oldest first
            List<String[]> list = photo(p.get("ph_id")).comments;
            put(a, "showlist", list.size());
            for (int c = 0; c < list.size(); c++) {
                put(a, "comm" + c, list.get(c)[1]);
                put(a, "c_u_n" + c, list.get(c)[0]);
            }
        } else if ("6".equals(sc)) { // write a comment
            Photo ph = photo(p.get("ph_id"));
            String text = p.get("com_us");
            if (text == null || text.isEmpty()) {
                throw new IllegalArgumentException("empty comment");
            }
            ph.comments.add(new String[] {user(p.get("c_u_id")).name, text});
            put(a, "popup", "Your comment was posted");
        } else if ("15".equals(sc)) { // a photo owner's picture and the follow state
            User u = user(p.get("us_id")), owner = user(p.get("c_u_id"));
            put(a, "small_icon", base + "/img/u" + owner.id + ".png");
            put(a, "follow", u == owner ? 2 : u.follows.contains(owner.id) ? 1 : 0);
        } else if ("7".equals(sc)) { // follow (act=1) or unfollow (act=-1)
            User u = user(p.get("us_id")), f = user(p.get("f_id"));
            if ("1".equals(p.get("act"))) {
                u.follows.add(f.id);
                put(a, "popup", "You now follow " + f.name);
            } else {
                u.follows.remove(f.id);
                put(a, "popup", "You no longer follow " + f.name);
            }
        } else if ("40".equals(sc)) { // upload: the body is the PNG
            if (ImageIO.read(new ByteArrayInputStream(upload)) == null) {
                throw new IllegalArgumentException("not an image");
            }
            Photo ph = new Photo();
            ph.owner = user(p.get("us_id"));
            ph.png = upload;
            ph.id = photos.size() + 1;
            photos.add(ph);
            put(a, "ph_id", ph.id);
        } else {
            throw new IllegalArgumentException("unknown action " + sc);
        }
        return a.toString();
    }

    /**
     * The user with this id; an unknown id is taken on as a new user "User N", so an id the app
     * stored before this server (re)started still works.
     */
    private User user(String id) {
        int n = Integer.parseInt(id);
        User u = users.get(n);
        if (u == null) {
            u = new User();
            u.id = n;
            u.name = "User " + n;
            users.put(n, u);
            nextUser = Math.max(nextUser, n + 1);
        }
        return u;
    }

    private Photo photo(String id) {
        return photos.get(Integer.parseInt(id) - 1);
    }

    /** /img/uN.png: user N's picture, tN.png: photo N's thumbnail, bN.png: its big picture. */
    private byte[] image(String name) throws IOException {
        int n = Integer.parseInt(name.substring(1, name.length() - 4));
        if (name.charAt(0) == 'u') {
            User u = user(String.valueOf(n));
            if (u.picture == null) {
                u.picture = avatar(u);
            }
            return u.picture;
        }
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(photo(String.valueOf(n)).png));
        int w = src.getWidth(), h = src.getHeight();
        if (name.charAt(0) == 't') { // the centre square, scaled to THUMB
            int s = Math.min(w, h);
            return png(scale(src.getSubimage((w - s) / 2, (h - s) / 2, s, s), THUMB, THUMB));
        }
        double f = Math.min((double) BIG_W / w, (double) BIG_H / h);
        return png(scale(src, Math.max(1, (int) (w * f)), Math.max(1, (int) (h * f))));
    }

    /** A flat square in a colour of the user's own with the initial of the name. */
    private static byte[] avatar(User u) {
        BufferedImage img = new BufferedImage(AVATAR, AVATAR, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((u.id * 0.61803f) % 1, 0.55f, 0.8f));
        g.fillRect(0, 0, AVATAR, AVATAR);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, AVATAR / 2));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        String initial = u.name.substring(0, 1).toUpperCase();
        g.drawString(initial, (AVATAR - g.getFontMetrics().stringWidth(initial)) / 2,
                (AVATAR + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        g.dispose();
        return png(img);
    }

    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The age as the app shows it before " ago", e.g. "5 mins". */
    static String age(long time) {
        long s = (System.currentTimeMillis() - time) / 1000;
        long n = s < 60 ? s : s < 3600 ? s / 60 : s < 86400 ? s / 3600 : s / 86400;
        String unit = s < 60 ? "sec" : s < 3600 ? "min" : s < 86400 ? "hour" : "day";
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    private static void put(StringBuilder a, String key, Object value) {
        a.append(key).append('=').append(String.valueOf(value).replace('\n', ' ')).append('\n');
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

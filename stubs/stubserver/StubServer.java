/*
 * Stand-in for the app's inventory backend: one small in-memory HTTP server that serves the URL
 * prefixes the app uses (/InventoryService.svc/..., /ProductService.svc/json/...,
 * /api/preferences/..., /images/...) on one loopback port, seeded with a demo organisation, its
 * stockrooms, products and consumers. Host-side only (tests and the start command); the app's code
 * never names it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class StubServer {

    // ---- seed constants ----
    public static final String ORG_GUID = "11111111-1111-1111-1111-111111111111";
    public static final int ORG_ID = 1;
    public static final String ORG_NAME = "Demo Labs";
    public static final String USERNAME = "demo";
    public static final String PASSWORD = "demo123";
    public static final String USER_EMAIL = "demo.user@example.com";
    public static final String USER_FIRST_NAME = "Dana";
    public static final String USER_LAST_NAME = "Demo";
    /** The demo account's MyMouserGUID. */
    public static final String ACCOUNT_GUID = "aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa";
    /** A second user whose account has no locations: its login fails after E2 returns []. */
    public static final String NO_LOCATIONS_USERNAME = "nolocs";
    public static final String NO_LOCATIONS_PASSWORD = "nolocs123";
    public static final String NO_LOCATIONS_ACCOUNT_GUID = "bbbbbbbb-bbbb-bbbb-bbbb-bbbbbbbbbbbb";
    public static final String LOC1_GUID = "11111111-0000-0000-0000-000000000001";
    public static final String LOC1_NAME = "Main Stockroom";
    public static final String LOC2_GUID = "11111111-0000-0000-0000-000000000002";
    public static final String LOC2_NAME = "Lab 2";
    public static final int P1_ID = 1;
    public static final String P1_GUID = "22222222-0000-0000-0000-000000000001";
    public static final String P1_MFR_NAME = "Texas Instruments";
    public static final String P1_MFR_PART = "LM358P";
    public static final String P1_DIST_PART = "595-LM358P";
    public static final int P1_MAP_L1 = 1;      // bin A1, 40 on hand, no cycle date
    public static final int P1_MAP_L2 = 2;      // bin C3, 12 on hand
    public static final int P2_ID = 2;
    public static final String P2_GUID = "22222222-0000-0000-0000-000000000002";
    public static final String P2_MFR_PART = "ATMEGA328P-PU";
    public static final int P2_MAP_L1 = 3;      // bin B2, 5 on hand, dated
    public static final int P3_ID = 3;          // DistributorID 2 (dimmed in Order mode)
    public static final String P3_GUID = "22222222-0000-0000-0000-000000000003";
    public static final String P3_MFR_PART = "RC0603FR-0710KL";
    public static final int P3_MAP_L1 = 4;      // bin C1, 7 on hand
    /** Filler products have ids 4..33 and MapIDs 5..34, all at L1, MfrPartNumber FILL-001..FILL-030. */
    public static final int FILLER_COUNT = 30;
    public static final int FIRST_FILLER_MAP = 5;
    public static final int L1_ROW_COUNT = 3 + FILLER_COUNT;
    public static final String IBN_STOCKED = "123456";   // -> P1, OrderNumber SO-1001, Quantity 10
    public static final String IBN_NEW = "654321";       // -> a part not in inventory, Quantity 5
    public static final String NEW_PART_MFR_NAME = "Murata Electronics";
    public static final String NEW_PART_MFR_PART = "GRM188R71H104KA93D";
    public static final String NEW_PART_DIST_PART = "81-GRM188R71H104KA93";
    public static final int CLIENT_COUNT = 30;
    public static final int CART_ITEM_ID = 1;             // L1: P2 x 3
    public static final String QR_P1_L1 = LOC1_GUID + "|" + P1_MAP_L1;
    public static final String QR_P1_L2 = LOC2_GUID + "|" + P1_MAP_L2;

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long SEED_TIME = 1704067200000L; // 2024-01-01T00:00:00Z

    // ---- state records; the read methods below hand out copies ----
    public static class Rec implements Cloneable {
        @SuppressWarnings("unchecked")
        <T extends Rec> T copy() {
            try {
                return (T) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class UserRec extends Rec {
        public String username, password, accountGuid, orgGuid, firstName, lastName, email;
        public List<String> locationGuids = new ArrayList<>();
    }

    public static class LocationRec extends Rec {
        public String guid, name, orgGuid, description;
        public int id;
    }

    public static class ProductRec extends Rec {
        public int id, distributorId;
        public String guid, orgGuid, mfrName, mfrPartNumber, distPartNumber, description, notes;
        public double price;
        public byte[] image;
    }

    public static class MappingRec extends Rec {
        public int mapId, productId, onHand, quantityOnLoan, reorderPoint;
        public String locationGuid, bin;
        public Long lastCycleCountDate;
        public boolean active = true;
    }

    public static class CartItemRec extends Rec {
        public int id, productId, quantity;
        public String locationGuid;
    }

    public static class ClientRec extends Rec {
        public int id;
        public String orgGuid, firstName, lastName, email, phone;
    }

    public static class LoanRec extends Rec {
        public int id, clientId, mapId, productId, quantity, nonreturnableQuantity;
        public String dueDate;
        public boolean returnable, isGiveaway;
        public long createdAt;
    }

    /** One request as received: method, decoded path, raw query, body text (empty for GET and uploads). */
    public record Call(String method, String path, String query, String body) {}

    private record Reply(int status, String contentType, byte[] body) {}

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<UserRec> users = new ArrayList<>();
    private final List<LocationRec> locations = new ArrayList<>();
    private final List<ProductRec> products = new ArrayList<>();
    private final List<MappingRec> mappings = new ArrayList<>();
    private final List<CartItemRec> cart = new ArrayList<>();
    private final List<ClientRec> clients = new ArrayList<>();
    private final List<LoanRec> loans = new ArrayList<>();
    private final Map<String, List<JsonObject>> ibns = new HashMap<>();
    private final Map<String, byte[]> scanImages = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private int nextProductId, nextMapId, nextCartId, nextClientId, nextLoanId;

    private HttpServer http;
    private ExecutorService executor;

    private StubServer() {
        seed();
    }

    /** Starts a seeded server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- read methods for tests ----
    public synchronized MappingRec mapping(int mapId) {
        MappingRec m = map(mapId);
        return m == null ? null : m.copy();
    }

    /** On-hand quantity of a product-to-location mapping; throws for an unknown MapID. */
    public synchronized int onHand(int mapId) {
        MappingRec m = map(mapId);
        if (m == null) throw new IllegalArgumentException("no mapping " + mapId);
        return m.onHand;
    }

    /** All mappings (active or not) at a location, in MapID order. */
    public synchronized List<MappingRec> mappingsAt(String locationGuid) {
        return copies(mappings, m -> m.locationGuid.equalsIgnoreCase(locationGuid));
    }

    /** All mappings of one product, in MapID order. */
    public synchronized List<MappingRec> mappingsOf(int productId) {
        return copies(mappings, m -> m.productId == productId);
    }

    public synchronized ProductRec product(int productId) {
        ProductRec p = prod(productId);
        return p == null ? null : p.copy();
    }

    public synchronized ProductRec productByGuid(String productGuid) {
        List<ProductRec> l = copies(products, p -> p.guid.equalsIgnoreCase(productGuid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first product (by id) with this manufacturer part number, case-insensitively. */
    public synchronized ProductRec productByMfrPartNumber(String mfrPartNumber) {
        List<ProductRec> l = copies(products, p -> p.mfrPartNumber.equalsIgnoreCase(mfrPartNumber));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Every client, in ClientID order. */
    public synchronized List<ClientRec> clients() {
        return copies(clients, c -> true);
    }

    /** The cart of one location, in insertion order. */
    public synchronized List<CartItemRec> cart(String locationGuid) {
        return copies(cart, c -> c.locationGuid.equalsIgnoreCase(locationGuid));
    }

    /** Every recorded loan, in the order saved. */
    public synchronized List<LoanRec> loans() {
        return copies(loans, l -> true);
    }

    /** The uploaded JPEG of a product, or null. */
    public synchronized byte[] image(String productGuid) {
        ProductRec p = productByGuid(productGuid);
        return p == null || p.image == null ? null : p.image.clone();
    }

    /** Every request received so far, in order. */
    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    private static <T extends Rec> List<T> copies(List<T> list, Predicate<T> filter) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (filter.test(t)) out.add(t.copy());
        return out;
    }

    // ---- seed ----
    private void seed() {
        UserRec demo = new UserRec();
        demo.username = USERNAME;
        demo.password = PASSWORD;
        demo.accountGuid = ACCOUNT_GUID;
        demo.orgGuid = ORG_GUID;
        demo.firstName = USER_FIRST_NAME;
        demo.lastName = USER_LAST_NAME;
        demo.email = USER_EMAIL;
        demo.locationGuids.add(LOC1_GUID);
        demo.locationGuids.add(LOC2_GUID);
        users.add(demo);
        UserRec nolocs = new UserRec();
        nolocs.username = NO_LOCATIONS_USERNAME;
        nolocs.password = NO_LOCATIONS_PASSWORD;
        nolocs.accountGuid = NO_LOCATIONS_ACCOUNT_GUID;
        nolocs.orgGuid = ORG_GUID;
        nolocs.firstName = "Nora";
        nolocs.lastName = "Nolocs";
        nolocs.email = "nolocs@example.com";
        users.add(nolocs);

        addLocation(LOC1_GUID, 1, LOC1_NAME, "Main parts store");
        addLocation(LOC2_GUID, 2, LOC2_NAME, "Second lab bench stock");

        addProduct(P1_GUID, 1, P1_MFR_NAME, P1_MFR_PART, P1_DIST_PART, "Operational Amplifiers - Op Amps Dual", 0.45);
        addProduct(P2_GUID, 1, "Microchip Technology", P2_MFR_PART, "556-ATMEGA328P-PU", "8-bit Microcontrollers - MCU 32KB Flash", 2.89);
        addProduct(P3_GUID, 2, "Yageo", P3_MFR_PART, "311-10.0KHRCT-ND", "Thick Film Resistors - SMD 10K 1%", 0.10);
        addMapping(P1_ID, LOC1_GUID, "A1", 40, null, 10);
        addMapping(P1_ID, LOC2_GUID, "C3", 12, SEED_TIME + 20 * DAY, 5);
        addMapping(P2_ID, LOC1_GUID, "B2", 5, SEED_TIME + 12 * DAY, 8);
        addMapping(P3_ID, LOC1_GUID, "C1", 7, SEED_TIME + 3 * DAY, 0);
        for (int i = 1; i <= FILLER_COUNT; i++) {
            String n = String.format(Locale.ROOT, "%03d", i);
            ProductRec p = addProduct(String.format(Locale.ROOT, "22222222-0000-0000-0000-%012d", 3 + i), 1,
                    "Generic Parts Co", "FILL-" + n, "999-FILL-" + n, "Filler part " + i, 0.05 * i);
            // Dates are spread out of id order (and every 7th row is undated) so sort direction is visible.
            Long date = i % 7 == 0 ? null : SEED_TIME + (i * 11 % 31) * DAY;
            addMapping(p.id, LOC1_GUID, "F" + n, 10 + i, date, 0);
        }

        JsonObject stocked = scanProduct(IBN_STOCKED, P1_MFR_NAME, P1_MFR_PART, P1_DIST_PART,
                "Operational Amplifiers - Op Amps Dual", "SO-1001", 10, "parts/LM358P.jpg");
        JsonObject fresh = scanProduct(IBN_NEW, NEW_PART_MFR_NAME, NEW_PART_MFR_PART, NEW_PART_DIST_PART,
                "Multilayer Ceramic Capacitors MLCC - SMD/SMT 0603 0.1uF 50V", "SO-1002", 5, "parts/GRM188R71H104KA93D.jpg");
        ibns.put(IBN_STOCKED, List.of(stocked));
        ibns.put(IBN_NEW, List.of(fresh));
        byte[] jpeg = tinyJpeg();
        if (jpeg != null) scanImages.put("parts/LM358P.jpg", jpeg);

        String[][] names = {
                {"Alice", "Anderson"}, {"Ben", "Baker"}, {"Carla", "Castillo"}, {"David", "Dawson"},
                {"Erin", "Eriksen"}, {"Farid", "Fischer"}, {"Grace", "Gallagher"}, {"Hugo", "Hartmann"},
                {"Ines", "Ibarra"}, {"Jonas", "Jensen"}, {"Kira", "Kowalski"}, {"Liam", "Lindqvist"},
                {"Maya", "Moreau"}, {"Nils", "Nakamura"}, {"Olga", "Okafor"}, {"Pavel", "Petrov"},
                {"Quinn", "Quintero"}, {"Rosa", "Rahman"}, {"Sven", "Schulz"}, {"Tara", "Thompson"},
                {"Umar", "Ueda"}, {"Vera", "Vasquez"}, {"Walt", "Whitaker"}, {"Xena", "Xavier"},
                {"Yusuf", "Yilmaz"}, {"Zoe", "Zimmermann"}, {"Aaron", "Albright"}, {"Bianca", "Brennan"},
                {"Caleb", "Cho"}, {"Diana", "Dubois"}};
        for (int i = 0; i < CLIENT_COUNT; i++) {
            String first = names[i][0], last = names[i][1];
            addClient(ORG_GUID, first, last, (first + "." + last).toLowerCase(Locale.ROOT) + "@example.com",
                    String.format(Locale.ROOT, "555-01%02d", i));
        }

        CartItemRec c = new CartItemRec();
        c.id = ++nextCartId;
        c.locationGuid = LOC1_GUID;
        c.productId = P2_ID;
        c.quantity = 3;
        cart.add(c);
    }

    private void addLocation(String guid, int id, String name, String description) {
        LocationRec l = new LocationRec();
        l.guid = guid;
        l.id = id;
        l.name = name;
        l.orgGuid = ORG_GUID;
        l.description = description;
        locations.add(l);
    }

    private ProductRec addProduct(String guid, int distributorId, String mfrName, String mfrPart, String distPart,
                                  String description, double price) {
        ProductRec p = new ProductRec();
        p.id = ++nextProductId;
        p.guid = guid;
        p.orgGuid = ORG_GUID;
        p.distributorId = distributorId;
        p.mfrName = mfrName;
        p.mfrPartNumber = mfrPart;
        p.distPartNumber = distPart;
        p.description = description;
        p.price = price;
        products.add(p);
        return p;
    }

    private MappingRec addMapping(int productId, String locGuid, String bin, int onHand, Long date, int reorderPoint) {
        MappingRec m = new MappingRec();
        m.mapId = ++nextMapId;
        m.productId = productId;
        m.locationGuid = locGuid;
        m.bin = bin;
        m.onHand = onHand;
        m.lastCycleCountDate = date;
        m.reorderPoint = reorderPoint;
        mappings.add(m);
        return m;
    }

    private ClientRec addClient(String orgGuid, String first, String last, String email, String phone) {
        ClientRec c = new ClientRec();
        c.id = ++nextClientId;
        c.orgGuid = orgGuid;
        c.firstName = first;
        c.lastName = last;
        c.email = email;
        c.phone = phone;
        clients.add(c);
        return c;
    }

    private static JsonObject scanProduct(String ibn, String mfr, String mfrPart, String distPart, String desc,
                                          String order, int qty, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("IBNCode", ibn);
        o.addProperty("LifeCycle", "New Product");
        o.addProperty("LineNumber", 1);
        o.addProperty("Manufacturer", mfr);
        o.addProperty("ManufacturerPartnumber", mfrPart);
        o.addProperty("MouserDescription", desc);
        o.addProperty("MouserPartNumber", distPart);
        o.addProperty("OrderNumber", order);
        o.addProperty("ProductImageLink", image);
        o.addProperty("Quantity", qty);
        return o;
    }

    private static byte[] tinyJpeg() {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, (x * 16) << 16 | (y * 16) << 8 | 0x40);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return javax.imageio.ImageIO.write(img, "jpg", out) ? out.toByteArray() : null;
        } catch (Throwable t) {
            return null;
        }
    }

    // ---- transport ----
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
            synchronized (this) {
                calls.add(new Call(method, path, query, multipart ? "" : new String(body, StandardCharsets.UTF_8)));
                reply = route(method, path, parseQuery(query), body, contentType);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        if (reply.body().length > 0) ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k.toLowerCase(Locale.ROOT), v);
        }
        return q;
    }

    private Reply route(String method, String path, Map<String, String> q, byte[] body, String contentType) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.startsWith("/inventoryservice.svc/")) {
            String op = path.substring("/InventoryService.svc/".length());
            String arg = null;
            int slash = op.indexOf('/');
            if (slash >= 0) {
                arg = op.substring(slash + 1);
                op = op.substring(0, slash);
            }
            switch (method + " " + op.toLowerCase(Locale.ROOT)) {
                case "POST authenticate": return authenticate(obj(body));
                case "GET getlocationsbymymouserguid": return accountLocations(q.get("mymouserguid"));
                case "GET getproducts": return products(q, null);
                case "GET searchproducts": return products(q, q.get("keyword") == null ? "" : q.get("keyword").trim());
                case "GET getproductdetails": return productDetails(q.get("qrcode"));
                case "POST saveupdateproductdetails": return saveProduct(obj(body));
                case "POST uploadimage": return uploadImage(arg, body, contentType);
                case "GET getproductimage": return image(arg == null ? null : productImage(arg));
                case "POST getlocationsbyproduct": return locationsByProduct(obj(body));
                case "POST updateproductqty": return updateQuantity(obj(body));
                case "GET getcartitems": return cartItems(q.get("locguid"));
                case "POST insertcartitem": return insertCartItem(obj(body));
                case "POST updatecartitemquantity": return updateCart(obj(body));
                case "POST deletecartitems": return deleteCart(obj(body));
                case "POST saveloan": return saveLoan(obj(body));
                case "GET getclients": return clientPage(q.get("orgguid"), "", intParam(q.get("pageindex"), 0), intParam(q.get("pagesize"), 25));
                case "POST searchclients": return searchClients(obj(body));
                case "POST insertclient": return insertClient(obj(body));
                default: return error(404, "no such endpoint: " + method + " " + path);
            }
        }
        if (lower.startsWith("/productservice.svc/json/getibns/") && method.equals("GET")) {
            List<JsonObject> found = ibns.get(path.substring("/ProductService.svc/json/GetIBNs/".length()).trim());
            JsonArray arr = new JsonArray();
            if (found != null) for (JsonObject o : found) arr.add(o.deepCopy());
            return json(arr);
        }
        if (lower.equals("/api/preferences/getculturepreference")) return culture(q.get("countrycode"));
        if (lower.startsWith("/images/") && method.equals("GET")) return image(scanImages.get(path.substring("/images/".length())));
        return error(404, "no such endpoint: " + method + " " + path);
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply jsonString(boolean ok) {
        return json(new JsonPrimitive(ok ? "true" : "false"));
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply image(byte[] jpeg) {
        return jpeg == null ? error(404, "no image") : new Reply(200, "image/jpeg", jpeg);
    }

    // ---- lenient JSON body access: keys are matched case-insensitively ----
    private static JsonObject obj(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonElement get(JsonObject o, String... names) {
        if (o == null) return null;
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int num(JsonObject o, int def, String... names) {
        JsonElement e = get(o, names);
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return (int) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    private static boolean bool(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : Boolean.parseBoolean(p.getAsString());
    }

    private static int intParam(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    private static String date(Long millis) {
        return millis == null ? null : "/Date(" + millis + ")/";
    }

    private static <T> JsonArray page(List<T> rows, int index, int size, Function<T, JsonElement> toJson) {
        JsonArray arr = new JsonArray();
        if (size <= 0) size = 25;
        for (int i = index * size; index >= 0 && i < rows.size() && i < (index + 1) * size; i++) arr.add(toJson.apply(rows.get(i)));
        return arr;
    }

    // ---- lookups ----
    private LocationRec loc(String guid) {
        for (LocationRec l : locations) if (same(l.guid, guid)) return l;
        return null;
    }

    private ProductRec prod(int id) {
        for (ProductRec p : products) if (p.id == id) return p;
        return null;
    }

    private ProductRec prodByGuid(String guid) {
        for (ProductRec p : products) if (same(p.guid, guid)) return p;
        return null;
    }

    private MappingRec map(int mapId) {
        for (MappingRec m : mappings) if (m.mapId == mapId) return m;
        return null;
    }

    private List<MappingRec> activeAt(String locGuid) {
        List<MappingRec> out = new ArrayList<>();
        for (MappingRec m : mappings) if (m.active && same(m.locationGuid, locGuid)) out.add(m);
        return out;
    }

    private ClientRec client(int id) {
        for (ClientRec c : clients) if (c.id == id) return c;
        return null;
    }

    private byte[] productImage(String guid) {
        ProductRec p = prodByGuid(guid);
        return p == null ? null : p.image;
    }

    // ---- JSON rows ----
    private JsonObject userJson(UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("ContactCountryCode", "US");
        o.addProperty("CustomID", users.indexOf(u) + 1);
        o.addProperty("EmailAddress", u.email);
        o.addProperty("FirstName", u.firstName);
        o.addProperty("FullName", u.firstName + " " + u.lastName);
        o.addProperty("IsAdmin", true);
        o.addProperty("LastName", u.lastName);
        o.addProperty("MyMouserGUID", u.accountGuid);
        o.addProperty("OrgGUID", u.orgGuid);
        o.addProperty("OrgID", ORG_ID);
        o.addProperty("OrgMapID", users.indexOf(u) + 1);
        o.addProperty("SendNotification", false);
        return o;
    }

    private JsonObject locationJson(LocationRec l) {
        JsonObject o = new JsonObject();
        o.addProperty("Active", true);
        o.addProperty("CreateDate", date(SEED_TIME));
        o.addProperty("Description", l.description);
        o.addProperty("LocationGuid", l.guid);
        o.addProperty("LocationID", l.id);
        o.addProperty("ModifiedDate", date(SEED_TIME));
        o.addProperty("Name", l.name);
        o.addProperty("OrgID", ORG_ID);
        o.addProperty("Organization", ORG_NAME);
        o.addProperty("ProductCount", activeAt(l.guid).size());
        return o;
    }

    /** A Product row: mapping joined with its product and location. */
    private JsonObject productJson(MappingRec m) {
        ProductRec p = prod(m.productId);
        LocationRec l = loc(m.locationGuid);
        StringBuilder bins = new StringBuilder();
        for (MappingRec other : activeAt(m.locationGuid)) {
            if (other.productId == p.id) bins.append(bins.length() == 0 ? "" : ", ").append(other.bin);
        }
        String imageUrl = p.image == null ? null : "GetProductImage/" + p.guid;
        JsonObject o = new JsonObject();
        o.addProperty("Active", m.active);
        o.addProperty("Bin", m.bin);
        o.addProperty("Bins", bins.toString());
        o.addProperty("CurrencyID", 1);
        o.addProperty("CurrencyName", "USD");
        o.addProperty("CustRefNumber", (String) null);
        o.addProperty("DataSheet", (String) null);
        o.addProperty("Description", p.description);
        o.addProperty("DetailPage", (String) null);
        o.addProperty("DistPartNumber", p.distPartNumber);
        o.addProperty("DistributorID", p.distributorId);
        o.addProperty("Image", (String) null);
        o.addProperty("IsLoanable", true);
        o.addProperty("LastCycleCountDate", date(m.lastCycleCountDate));
        o.addProperty("LifeCycle", (String) null);
        o.addProperty("LifeCycleImgUrl", (String) null);
        o.addProperty("Location", l == null ? null : l.name);
        o.addProperty("LocationGuid", m.locationGuid);
        o.addProperty("MapID", m.mapId);
        o.addProperty("MfrName", p.mfrName);
        o.addProperty("MfrPartNumber", p.mfrPartNumber);
        o.addProperty("MimeType", imageUrl == null ? null : "image/jpeg");
        o.addProperty("Notes", p.notes);
        o.addProperty("OnHandQuantity", m.onHand);
        o.addProperty("OrganizationGuid", p.orgGuid);
        o.addProperty("Price", p.price);
        o.addProperty("ProductGuid", p.guid);
        o.addProperty("ProductID", p.id);
        o.addProperty("ProductImageUrl", imageUrl);
        if (imageUrl == null) {
            o.add("ProductImage", null);
        } else {
            JsonObject img = new JsonObject();
            img.addProperty("Image", (String) null);
            img.addProperty("MimeType", "image/jpeg");
            img.addProperty("ServiceUrl", imageUrl);
            o.add("ProductImage", img);
        }
        o.addProperty("Quantity", m.onHand);
        o.addProperty("QuantityOnLoan", m.quantityOnLoan);
        o.addProperty("ReorderPoint", m.reorderPoint);
        o.addProperty("ReorderPointQuantity", m.reorderPoint);
        o.addProperty("ResourceLinkID", (String) null);
        o.addProperty("SearchData", p.mfrPartNumber + " " + p.distPartNumber + " " + p.mfrName);
        o.addProperty("StandardReorderQuantity", String.valueOf(m.reorderPoint));
        return o;
    }

    private JsonObject clientJson(ClientRec c) {
        JsonObject o = new JsonObject();
        o.addProperty("ClientID", c.id);
        o.addProperty("FirstName", c.firstName);
        o.addProperty("LastName", c.lastName);
        o.addProperty("Email", c.email);
        o.addProperty("Phone", c.phone);
        return o;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ---- E1, E2 ----
    private Reply authenticate(JsonObject b) {
        String name = str(b, "username", "email");
        String password = str(b, "password");
        UserRec user = null;
        for (UserRec u : users) {
            if ((same(u.username, name) || same(u.email, name)) && u.password.equals(password)) user = u;
        }
        JsonObject r = new JsonObject();
        r.addProperty("Success", user != null);
        r.addProperty("ErrorMessage", user == null ? "Invalid username or password" : null);
        r.add("User", user == null ? null : userJson(user));
        return json(wrap("AuthenticateResult", r));
    }

    private Reply accountLocations(String accountGuid) {
        JsonArray arr = new JsonArray();
        for (UserRec u : users) {
            if (!same(u.accountGuid, accountGuid)) continue;
            for (String g : u.locationGuids) arr.add(locationJson(loc(g)));
        }
        return json(arr);
    }

    // ---- E3, E4: product lists ----
    private Reply products(Map<String, String> q, String keyword) {
        LocationRec l = loc(q.get("locguid"));
        List<MappingRec> rows = l == null ? new ArrayList<>() : activeAt(l.guid);
        if (!empty(keyword)) {
            String k = keyword.toLowerCase(Locale.ROOT);
            rows.removeIf(m -> {
                ProductRec p = prod(m.productId);
                for (String f : new String[]{p.mfrPartNumber, p.mfrName, p.distPartNumber, p.description, m.bin}) {
                    if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) return false;
                }
                return true;
            });
        }
        rows.sort(order(q.get("orderbyparam"), keyword));
        JsonObject w = new JsonObject();
        w.add("Products", page(rows, intParam(q.get("pageindex"), 0), intParam(q.get("pagesize"), 25), this::productJson));
        w.addProperty("TotalCount", rows.size());
        return json(w);
    }

    /** orderByParam is "field[|desc]"; ties break by ProductID then MapID; null dates sort first ascending. */
    private Comparator<MappingRec> order(String param, String keyword) {
        Comparator<MappingRec> tie = Comparator.<MappingRec>comparingInt(m -> m.productId).thenComparingInt(m -> m.mapId);
        if (empty(param)) {
            if (empty(keyword)) return tie;
            return Comparator.<MappingRec, Boolean>comparing(m -> !same(prod(m.productId).mfrPartNumber, keyword)).thenComparing(tie);
        }
        String[] parts = param.split("\\|");
        boolean desc = parts.length > 1 && parts[1].trim().equalsIgnoreCase("desc");
        Comparator<String> text = Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER);
        Comparator<MappingRec> key = switch (parts[0].trim().toLowerCase(Locale.ROOT)) {
            case "lastcyclecountdate" -> Comparator.comparing(m -> m.lastCycleCountDate, Comparator.nullsFirst(Comparator.<Long>naturalOrder()));
            case "mfrpartnumber" -> Comparator.comparing(m -> prod(m.productId).mfrPartNumber, text);
            case "mfrname" -> Comparator.comparing(m -> prod(m.productId).mfrName, text);
            case "distpartnumber" -> Comparator.comparing(m -> prod(m.productId).distPartNumber, text);
            case "description" -> Comparator.comparing(m -> prod(m.productId).description, text);
            case "bin" -> Comparator.comparing(m -> m.bin, text);
            case "onhandquantity", "quantity" -> Comparator.comparingInt(m -> m.onHand);
            case "mapid" -> Comparator.comparingInt(m -> m.mapId);
            default -> Comparator.comparingInt(m -> m.productId);
        };
        return (desc ? key.reversed() : key).thenComparing(tie);
    }

    // ---- E5 ----
    private Reply productDetails(String qr) {
        if (qr == null) return error(404, "no qrcode");
        String[] seg = qr.split("\\|");
        if (seg.length < 2 || loc(seg[0].trim()) == null) return error(404, "unknown location in QR code");
        List<MappingRec> here = activeAt(seg[0].trim());
        String key = seg[1].trim();
        int mapId = key.matches("\\d{1,9}") ? Integer.parseInt(key) : -1;
        for (MappingRec m : here) if (m.mapId == mapId) return json(productJson(m));
        for (MappingRec m : here) if (same(prod(m.productId).guid, key)) return json(productJson(m));
        for (MappingRec m : here) {
            ProductRec p = prod(m.productId);
            if (same(p.distPartNumber, key) || same(p.mfrPartNumber, key)) return json(productJson(m));
        }
        return error(404, "no product for QR code");
    }

    // ---- E6, E7 ----
    private Reply saveProduct(JsonObject body) {
        JsonElement inner = get(body, "product");
        JsonObject p = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : body;
        LocationRec l = loc(str(p, "LocationGuid"));
        String mfrName = str(p, "MfrName"), mfrPart = str(p, "MfrPartNumber");
        if (l == null) return error(400, "unknown LocationGuid");
        if (empty(mfrName) || empty(mfrPart)) return error(400, "MfrName and MfrPartNumber are required");
        mfrName = mfrName.trim();
        mfrPart = mfrPart.trim();
        String dist = str(p, "DistPartNumber"), desc = str(p, "Description"), bin = str(p, "Bin");
        int mapId = num(p, 0, "MapID"), qty = num(p, 0, "Quantity");
        ProductRec prod;
        boolean exists;
        if (mapId > 0) {
            MappingRec m = map(mapId);
            if (m == null) return error(404, "unknown MapID " + mapId);
            prod = prod(m.productId);
            prod.mfrName = mfrName;
            prod.mfrPartNumber = mfrPart;
            if (dist != null) prod.distPartNumber = dist;
            if (desc != null) prod.description = desc;
            if (get(p, "Notes") != null) prod.notes = str(p, "Notes");
            if (bin != null) m.bin = bin;
            m.onHand = qty;
            if (get(p, "Active") != null) m.active = num(p, 1, "Active") != 0;
            exists = true;
        } else {
            prod = null;
            for (ProductRec x : products) {
                if (!same(x.orgGuid, l.orgGuid)) continue;
                if ((same(x.mfrName, mfrName) && same(x.mfrPartNumber, mfrPart)) || (!empty(dist) && same(x.distPartNumber, dist))) {
                    prod = x;
                    break;
                }
            }
            exists = prod != null;
            if (prod == null) {
                prod = addProduct(UUID.randomUUID().toString(), empty(dist) ? 0 : 1, mfrName, mfrPart,
                        dist == null ? "" : dist.trim(), desc, 0);
                prod.orgGuid = l.orgGuid;
                prod.notes = str(p, "Notes");
            }
            String b = bin == null ? "" : bin.trim();
            MappingRec m = null;
            for (MappingRec x : mappings) {
                if (x.productId == prod.id && same(x.locationGuid, l.guid) && same(x.bin == null ? "" : x.bin, b)) m = x;
            }
            if (m != null) {
                m.onHand += qty;
                m.active = true;
            } else {
                addMapping(prod.id, l.guid, b, qty, null, 0);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("Exists", exists);
        r.addProperty("ProductGuid", prod.guid);
        r.addProperty("Success", true);
        return json(wrap("SaveUpdateProductDetailsResult", r));
    }

    private Reply uploadImage(String productGuid, byte[] body, String contentType) {
        ProductRec p = prodByGuid(productGuid);
        if (p == null) return error(404, "unknown product " + productGuid);
        byte[] jpeg = extractJpeg(body, contentType);
        if (jpeg.length == 0) return error(400, "no image data");
        p.image = jpeg;
        return jsonString(true);
    }

    /**
     * Leniently takes the bytes from the first FF D8 FF to the last FF D9, whatever the multipart
     * framing around them; without JPEG markers, strip the framing.
     */
    static byte[] extractJpeg(byte[] body, String contentType) {
        int start = -1, end = -1;
        for (int i = 0; i + 2 < body.length && start < 0; i++) {
            if ((body[i] & 0xff) == 0xFF && (body[i + 1] & 0xff) == 0xD8 && (body[i + 2] & 0xff) == 0xFF) start = i;
        }
        for (int i = body.length - 2; i > start && start >= 0 && end < 0; i--) {
            if ((body[i] & 0xff) == 0xFF && (body[i + 1] & 0xff) == 0xD9) end = i + 2;
        }
        if (start >= 0 && end > start) return java.util.Arrays.copyOfRange(body, start, end);
        String boundary = "*****";
        if (contentType != null && contentType.contains("boundary=")) {
            boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int from = text.indexOf("\r\n\r\n");
        if (from < 0) return body;
        from += 4;
        if (text.startsWith("Content-Type:", from) && text.indexOf("\r\n\r\n", from) >= 0) from = text.indexOf("\r\n\r\n", from) + 4;
        int to = text.lastIndexOf("\r\n--" + boundary);
        if (to < from) to = body.length;
        if (to - 2 >= from && text.startsWith("\r\n", to - 2)) to -= 2;
        return java.util.Arrays.copyOfRange(body, from, to);
    }

    // ---- E9, E10 ----
    private Reply locationsByProduct(JsonObject b) {
        String org = str(b, "orgGuid"), mfr = str(b, "manufacturer"), part = str(b, "partnumber"), dist = str(b, "mouserPartNumber");
        JsonArray arr = new JsonArray();
        for (LocationRec l : locations) {
            if (!same(l.orgGuid, org)) continue;
            for (MappingRec m : activeAt(l.guid)) {
                ProductRec p = prod(m.productId);
                boolean byMfr = same(p.mfrPartNumber, part) && (empty(mfr) || same(p.mfrName, mfr));
                if (!byMfr && !(!empty(dist) && same(p.distPartNumber, dist))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Bin", m.bin);
                o.addProperty("Location", l.name);
                o.addProperty("LocationGuid", l.guid);
                o.addProperty("ProdToLocMappingId", m.mapId);
                o.addProperty("Quantity", m.onHand);
                arr.add(o);
            }
        }
        return json(arr);
    }

    private Reply updateQuantity(JsonObject b) {
        MappingRec m = map(num(b, 0, "prodToLocMappingId"));
        if (m == null) return error(404, "unknown mapping");
        m.onHand = num(b, m.onHand, "newQty");
        if (bool(b, "updateCycleCountDate")) m.lastCycleCountDate = System.currentTimeMillis();
        return jsonString(true);
    }

    // ---- E11-E14: cart ----
    private Reply cartItems(String locGuid) {
        JsonArray arr = new JsonArray();
        LocationRec l = loc(locGuid);
        for (CartItemRec c : cart) {
            if (l == null || !same(c.locationGuid, l.guid)) continue;
            ProductRec p = prod(c.productId);
            int onHand = 0, reorder = 0;
            for (MappingRec m : activeAt(l.guid)) {
                if (m.productId != p.id) continue;
                onHand += m.onHand;
                reorder = Math.max(reorder, m.reorderPoint);
            }
            JsonObject o = new JsonObject();
            o.addProperty("CartItemID", c.id);
            o.addProperty("Description", p.description);
            o.addProperty("DistPartNumber", p.distPartNumber);
            o.addProperty("LocationID", String.valueOf(l.id));
            o.addProperty("MfrName", p.mfrName);
            o.addProperty("MfrPartNumber", p.mfrPartNumber);
            o.addProperty("OnHandQuantity", onHand);
            o.addProperty("ProductGuid", p.guid);
            o.addProperty("ProductID", p.id);
            o.addProperty("Quantity", c.quantity);
            o.addProperty("ReorderPointQty", reorder);
            arr.add(o);
        }
        return json(arr);
    }

    private Reply insertCartItem(JsonObject b) {
        LocationRec l = loc(str(b, "locGuid"));
        ProductRec p = prod(num(b, 0, "productId"));
        int qty = num(b, 0, "quantity");
        if (l == null || p == null || !same(p.orgGuid, l.orgGuid) || qty <= 0) return jsonString(false);
        for (CartItemRec c : cart) {
            if (c.productId == p.id && same(c.locationGuid, l.guid)) {
                c.quantity += qty;
                return jsonString(true);
            }
        }
        CartItemRec c = new CartItemRec();
        c.id = ++nextCartId;
        c.locationGuid = l.guid;
        c.productId = p.id;
        c.quantity = qty;
        cart.add(c);
        return jsonString(true);
    }

    private Reply updateCart(JsonObject b) {
        JsonElement list = get(b, "shortCartItems");
        Map<CartItemRec, Integer> updates = new LinkedHashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) return jsonString(false);
                JsonObject item = e.getAsJsonObject();
                ProductRec p = prodByGuid(str(item, "ProductGuid"));
                CartItemRec found = null;
                for (CartItemRec c : cart) {
                    if (p != null && c.productId == p.id && same(c.locationGuid, str(item, "LocationGuid"))) found = c;
                }
                if (found == null) return jsonString(false);
                updates.put(found, num(item, 0, "NewQuantity"));
            }
        }
        for (Map.Entry<CartItemRec, Integer> u : updates.entrySet()) {
            if (u.getValue() <= 0) cart.remove(u.getKey());
            else u.getKey().quantity = u.getValue();
        }
        return jsonString(true);
    }

    private Reply deleteCart(JsonObject b) {
        JsonElement ids = get(b, "cartItemIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.isJsonPrimitive()) {
                    int id = e.getAsInt();
                    cart.removeIf(c -> c.id == id);
                }
            }
        }
        return jsonString(true);
    }

    // ---- E15 ----
    private Reply saveLoan(JsonObject b) {
        ClientRec c = client(num(b, 0, "clientId"));
        LocationRec l = loc(str(b, "locGuid"));
        JsonElement list = get(b, "loanProductList");
        if (c == null || l == null || !same(c.orgGuid, l.orgGuid)) return error(400, "unknown client or location");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return error(400, "no loan items");
        Map<Integer, Integer> taken = new HashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) return error(400, "bad loan item");
            JsonObject item = e.getAsJsonObject();   // a nested "product" object is tolerated and ignored
            MappingRec m = map(num(item, 0, "ProductToLocationMappingID"));
            int qty = num(item, 0, "CheckOutQuantity");
            if (m == null || !m.active || !same(m.locationGuid, l.guid)) return error(400, "mapping not at this location");
            int total = taken.getOrDefault(m.mapId, 0) + qty;
            if (qty < 1 || total > m.onHand) return error(400, "quantity out of range for mapping " + m.mapId);
            taken.put(m.mapId, total);
            items.add(item);
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            MappingRec m = map(num(item, 0, "ProductToLocationMappingID"));
            LoanRec loan = new LoanRec();
            loan.id = ++nextLoanId;
            loan.clientId = c.id;
            loan.mapId = m.mapId;
            loan.productId = m.productId;
            loan.quantity = num(item, 0, "CheckOutQuantity");
            loan.dueDate = str(item, "DueDate");
            loan.returnable = !empty(loan.dueDate);
            loan.isGiveaway = bool(item, "IsGiveaway");
            loan.nonreturnableQuantity = num(item, 0, "NonreturnableQuantity");
            loan.createdAt = System.currentTimeMillis();
            loans.add(loan);
            m.onHand -= loan.quantity;
            if (loan.returnable) m.quantityOnLoan += loan.quantity;
            JsonObject r = new JsonObject();
            r.addProperty("CurrentQuantity", m.onHand);
            r.addProperty("ErrorMessage", (String) null);
            r.addProperty("ProductToLocationMappingID", m.mapId);
            out.add(r);
        }
        return json(out);
    }

    // ---- E16-E18: clients ----
    private Reply clientPage(String orgGuid, String keyword, int pageIndex, int pageSize) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<ClientRec> rows = new ArrayList<>();
        for (ClientRec c : clients) {
            if (!same(c.orgGuid, orgGuid)) continue;
            boolean hit = k.isEmpty();
            for (String f : new String[]{c.firstName, c.lastName, c.firstName + " " + c.lastName, c.email, c.phone}) {
                if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) hit = true;
            }
            if (hit) rows.add(c);
        }
        rows.sort(Comparator.comparing((ClientRec c) -> c.lastName, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(c -> c.firstName, String.CASE_INSENSITIVE_ORDER).thenComparingInt(c -> c.id));
        JsonObject w = new JsonObject();
        w.add("Consumers", page(rows, pageIndex, pageSize, this::clientJson));
        w.addProperty("TotalCount", rows.size());
        return json(w);
    }

    private Reply searchClients(JsonObject b) {
        return clientPage(str(b, "orgGuid"), str(b, "keyword"), num(b, 0, "pageIndex"), num(b, 25, "pageSize"));
    }

    private Reply insertClient(JsonObject b) {
        String org = str(b, "orgGuid"), email = str(b, "email");
        boolean knownOrg = false;
        for (LocationRec l : locations) knownOrg |= same(l.orgGuid, org);
        for (UserRec u : users) knownOrg |= same(u.orgGuid, org);
        if (!knownOrg) return jsonString(false);
        for (ClientRec c : clients) {
            if (same(c.orgGuid, org) && !empty(email) && same(c.email, email)) return jsonString(false);
        }
        addClient(org.trim(), trim(str(b, "firstName")), trim(str(b, "lastName")), trim(email), trim(str(b, "phone")));
        return jsonString(true);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    // ---- E19 ----
    private Reply culture(String countryCode) {
        String[][] table = {
                {"US", "www", "en-US", "en"}, {"GB", "uk", "en-GB", "en"}, {"DE", "de", "de-DE", "de"},
                {"FR", "fr", "fr-FR", "fr"}, {"IT", "it", "it-IT", "it"}, {"ES", "es", "es-ES", "es"},
                {"NL", "nl", "nl-NL", "nl"}, {"CA", "ca", "en-CA", "en"}, {"IN", "in", "en-IN", "en"},
                {"AU", "au", "en-AU", "en"}, {"JP", "jp", "ja-JP", "ja"}, {"CN", "cn", "zh-CN", "zh"}};
        String[] row = table[0];
        for (String[] r : table) if (r[0].equalsIgnoreCase(trim(countryCode))) row = r;
        JsonObject o = new JsonObject();
        o.addProperty("CultureCode", row[2]);
        o.addProperty("LanguageCode", row[3]);
        o.addProperty("Subdomain", row[1]);
        return json(o);
    }
}

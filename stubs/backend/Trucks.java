// Backend replacement (see BackendServer): truck positions and tracks, precise and grid, generated
// from the waypoints in the data file. Coordinates go out as strings in degrees*600000.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one track per plate once, at construction, by linear interpolation between consecutive
 * waypoints at 10-minute steps. A waypoint with "stay" is followed by a copy shifted by that many
 * hours, so the leg between them repeats one spot at speed 0. Each point carries cumulative
 * great-circle distance in metres and the nearer waypoint's place fields. Queries only read these
 * tracks: position, route and gridRoute all filter them through points by time window and now,
 * returning null for an unknown plate or an empty window. route then derives stops and city
 * changes from the points, and gridRoute groups consecutive points by 0.1-degree cell.
 */
class Trucks {
    static final long STEP = 600000L, HOUR = 3600000L, OFFLINE = 1800000L;
    // grid cell side: 0.1 degree, in units of 1/600000 degree
    static final long CELL = 60000L;
    private static final String[] DIRS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private final Map<String, List<Pt>> tracks = new HashMap<>();

    static class Pt {
        long t;
        double lat, lon, mlg;
        int agl, spd;
        JsonObject place;
    }

    /** Points every 10 minutes along straight legs between waypoints; "h" is hours from t0, "stay" hours parked. */
    Trucks(JsonArray trucks, long t0) {
        for (JsonElement e : trucks) {
            JsonArray wps = new JsonArray();
            for (JsonElement w : e.getAsJsonObject().getAsJsonArray("waypoints")) {
                wps.add(w);
                if (!w.getAsJsonObject().has("stay")) continue;
                JsonObject end = w.getAsJsonObject().deepCopy();
                end.addProperty("h", end.get("h").getAsDouble() + end.get("stay").getAsDouble());
                wps.add(end);
            }
            List<Pt> pts = new ArrayList<>();
            for (int i = 0; i < wps.size(); i++) {
                JsonObject a = wps.get(i).getAsJsonObject();
                JsonObject b = wps.get(Math.min(i + 1, wps.size() - 1)).getAsJsonObject();
                long ta = t0 + (long) (a.get("h").getAsDouble() * HOUR);
                long tb = t0 + (long) (b.get("h").getAsDouble() * HOUR);
                double latA = a.get("lat").getAsDouble(), lonA = a.get("lon").getAsDouble();
                double latB = b.get("lat").getAsDouble(), lonB = b.get("lon").getAsDouble();
                int spd = tb > ta ? (int) Math.round(km(latA, lonA, latB, lonB) / ((tb - ta) / (double) HOUR)) : 0;
                int agl = (int) ((Math.toDegrees(Math.atan2((lonB - lonA) * Math.cos(Math.toRadians(latA)), latB - latA)) + 360) % 360);
                for (long t = ta; t < tb || (t == tb && i == wps.size() - 1); t += STEP) {
                    double f = tb > ta ? (t - ta) / (double) (tb - ta) : 0;
                    Pt p = new Pt();
                    p.t = t;
                    p.lat = latA + (latB - latA) * f;
                    p.lon = lonA + (lonB - lonA) * f;
                    p.spd = spd;
                    p.agl = spd > 0 ? agl : 0;
                    p.place = f < 0.5 ? a : b;
                    if (!pts.isEmpty()) {
                        Pt q = pts.get(pts.size() - 1);
                        p.mlg = q.mlg + km(q.lat, q.lon, p.lat, p.lon) * 1000;
                    }
                    pts.add(p);
                }
            }
            tracks.put(e.getAsJsonObject().get("plate").getAsString(), pts);
        }
    }

    /** Current position (latest point not after now), or null when the plate or a point is unknown. */
    Map<String, Object> position(String plate, long now, boolean grid) {
        List<Pt> all = tracks.get(plate);
        List<Pt> pts = points(plate, Long.MIN_VALUE, now, now);
        if (pts == null || pts.isEmpty()) return null;
        Pt p = pts.get(pts.size() - 1), end = all.get(all.size() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("drc", DIRS[((p.agl + 22) % 360) / 45]);
        m.put("spd", String.valueOf(p.spd));
        m.put("utc", String.valueOf(p.t));
        m.put("runDistance", km1(p.mlg));
        m.put("remainDistance", km1(end.mlg - p.mlg));
        if (end.t > now) m.put("estimateArriveTime", fmt(end.t));
        if (grid) {
            corners(m, p, "girdLeftLat", "girdLeftLng", "girdRightLat", "gridRightLng");
            m.put("girdProvince", str(p, "province"));
            m.put("girdCity", str(p, "city"));
            m.put("girdCountry", str(p, "country"));
            return m;
        }
        m.put("lat", deg(p.lat));
        m.put("lon", deg(p.lon));
        m.put("adr", str(p, "adr"));
        m.put("province", str(p, "province"));
        m.put("city", str(p, "city"));
        m.put("country", str(p, "country"));
        m.put("mil", km1(p.mlg));
        m.put("offlineState", now - p.t > OFFLINE);
        if (now - p.t > OFFLINE) m.put("offlineTime", String.valueOf((now - p.t) / 60000));
        return m;
    }

    /** RouterPathDataVO for [from, to]: track points, stops of at least parkMins, city entries/exits. */
    Map<String, Object> route(String plate, long from, long to, long now, Integer parkMins) {
        List<Pt> pts = points(plate, from, to, now);
        if (pts == null || pts.isEmpty()) return null;
        List<Map<String, Object>> track = new ArrayList<>(), parks = new ArrayList<>(), cities = new ArrayList<>();
        String city = null;
        for (int i = 0; i < pts.size(); i++) {
            Pt p = pts.get(i);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("mlg", String.valueOf(Math.round(p.mlg)));
            point.put("agl", String.valueOf(p.agl));
            point.put("gtm", fmt(p.t));
            point.put("lat", deg(p.lat));
            point.put("lon", deg(p.lon));
            point.put("spd", String.valueOf(p.spd));
            track.add(point);
            if (!str(p, "city").equals(city)) {
                if (city != null) cities.add(city(city, p.t, "2"));
                city = str(p, "city");
                cities.add(city(city, p.t, "1"));
            }
            int j = i;
            while (j + 1 < pts.size() && pts.get(j + 1).lat == p.lat && pts.get(j + 1).lon == p.lon) j++;
            long mins = (pts.get(j).t - p.t) / 60000;
            if (j > i && mins >= (parkMins == null ? 1 : parkMins) && (i == 0 || pts.get(i - 1).lat != p.lat || pts.get(i - 1).lon != p.lon)) {
                Map<String, Object> park = new LinkedHashMap<>();
                park.put("parkAdr", str(p, "adr"));
                park.put("parkBte", fmt(p.t));
                park.put("parkEte", fmt(pts.get(j).t));
                park.put("parkLat", deg(p.lat));
                park.put("parkLon", deg(p.lon));
                park.put("parkMins", String.valueOf(mins));
                parks.add(park);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mileage", km1(pts.get(pts.size() - 1).mlg - pts.get(0).mlg));
        m.put("parkSize", String.valueOf(parks.size()));
        m.put("parkArray", parks);
        m.put("trackArray", track);
        m.put("cityArray", cities);
        return m;
    }

    /** GridRouterPathData for [from, to]: one item per grid cell passed, with entry and exit times. */
    Map<String, Object> gridRoute(String plate, long from, long to, long now) {
        List<Pt> pts = points(plate, from, to, now);
        if (pts == null || pts.isEmpty()) return null;
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> cur = null;
        String city = null;
        for (Pt p : pts) {
            Map<String, Object> m = new LinkedHashMap<>();
            corners(m, p, "girdLeftLat", "girdLeftLng", "girdRightLat", "girdRightLng");
            if (cur == null || !m.get("girdLeftLat").equals(cur.get("girdLeftLat")) || !m.get("girdLeftLng").equals(cur.get("girdLeftLng"))) {
                m.put("enterGirdTime", fmt(p.t));
                m.put("utc", String.valueOf(p.t));
                m.put("drc", DIRS[((p.agl + 22) % 360) / 45]);
                m.put("spd", String.valueOf(p.spd));
                m.put("cityCode", str(p, "code"));
                m.put("cityName", str(p, "city"));
                m.put("girdLeftProvince", str(p, "province"));
                m.put("girdLeftCity", str(p, "city"));
                m.put("girdLeftCountry", str(p, "country"));
                if (!str(p, "city").equals(city)) {
                    m.put("vInOutType", "1");
                    m.put("vInOutTime", fmt(p.t));
                    city = str(p, "city");
                }
                items.add(m);
                cur = m;
            }
            cur.put("exitGirdTime", fmt(p.t));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("girdTrackArray", items);
        return m;
    }

    private List<Pt> points(String plate, long from, long to, long now) {
        List<Pt> all = tracks.get(plate);
        if (all == null) return null;
        List<Pt> pts = new ArrayList<>();
        for (Pt p : all) if (p.t >= from && p.t <= to && p.t <= now) pts.add(p);
        return pts;
    }

    private static Map<String, Object> city(String name, long t, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cityName", name);
        m.put("vInOutTime", fmt(t));
        m.put("vInOutType", type);
        return m;
    }

    /** Grid cell around the point: left = south-west corner, right = north-east corner. */
    private static void corners(Map<String, Object> m, Pt p, String leftLat, String leftLng, String rightLat, String rightLng) {
        long south = Math.floorDiv(Math.round(p.lat * 600000), CELL) * CELL, west = Math.floorDiv(Math.round(p.lon * 600000), CELL) * CELL;
        m.put(leftLat, String.valueOf(south));
        m.put(leftLng, String.valueOf(west));
        m.put(rightLat, String.valueOf(south + CELL));
        m.put(rightLng, String.valueOf(west + CELL));
    }

    private static String str(Pt p, String key) {
        return p.place.has(key) ? p.place.get(key).getAsString() : "";
    }

    private static String deg(double d) {
        return String.valueOf(Math.round(d * 600000));
    }

    private static String km1(double m) {
        return String.valueOf(Math.round(m / 100) / 10.0);
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}

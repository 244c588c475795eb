// Stand-in for the data behind the AMap SDKs (map, location, search: com.amap.api, not served here). The device
// location comes from the setting "amap.location" ("lat,lng") or the file location.json, the searchable places
// from pois.json, both in the folder of the setting "amap.data" (default stubs/data/amap).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMapStubData {

    /** One place of pois.json. */
    public static final class Place {
        public String id;
        public String title;
        public String snippet;
        public String province;
        public String city;
        public String district;
        public String township;
        public String type;
        public double latitude;
        public double longitude;
        public String adCode;
        public String cityCode;
    }

    private AMapStubData() {
    }

    private static Path dir() {
        return Paths.get(System.getProperty("amap.data", "stubs/data/amap"));
    }

    private static JSONObject readObject(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(dir().resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The device location: the setting "amap.location" wins over location.json; null when neither is there. */
    public static Place location() {
        JSONObject json = readObject("location.json");
        String setting = System.getProperty("amap.location");
        // With neither the setting nor location.json present there is no position at all, whereas
        // the AMap location SDK finds the device itself.
        if (json == null && setting == null) {
            return null;
        }
        Place place = json == null ? new Place() : toPlace(json);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                place.latitude = Double.parseDouble(parts[0].trim());
                place.longitude = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                return null;
            }
            // The address fields come from the nearest place in pois.json rather than from AMap's
            // reverse geocoding. Without location.json that place is always used. With the file,
            // it replaces the file's fields only if it lies within 20 000 m.
            Place near = nearest(place.latitude, place.longitude);
            if (near != null && (json == null || distance(near.latitude, near.longitude, place.latitude, place.longitude) < 20000)) {
                place.province = near.province;
                place.city = near.city;
                place.district = near.district;
                place.township = near.township;
                place.adCode = near.adCode;
                place.cityCode = near.cityCode;
                place.title = near.title;
                place.snippet = near.snippet;
            }
        }
        return place;
    }

    /** The places of pois.json. */
    public static List<Place> places() {
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(dir().resolve("pois.json")), StandardCharsets.UTF_8));
            List<Place> out = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                out.add(toPlace(array.getJSONObject(i)));
            }
            return out;
        } catch (IOException | JSONException e) {
            return Collections.emptyList();
        }
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places()) {
            double d = distance(lat, lng, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Place toPlace(JSONObject o) {
        Place p = new Place();
        p.id = o.optString("id", "");
        p.title = o.optString("title", "");
        p.snippet = o.optString("snippet", o.optString("address", ""));
        p.province = o.optString("province", "");
        p.city = o.optString("city", "");
        p.district = o.optString("district", "");
        p.township = o.optString("township", "");
        p.type = o.optString("type", "");
        p.latitude = o.optDouble("latitude", 0);
        p.longitude = o.optDouble("longitude", 0);
        p.adCode = o.optString("adCode", "");
        p.cityCode = o.optString("cityCode", "");
        if (o.has("address") && !o.has("snippet")) {
            p.snippet = o.optString("address");
        }
        return p;
    }
}

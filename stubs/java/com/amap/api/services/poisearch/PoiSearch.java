// Stand-in for AMap POI search (com.amap.api.services.poisearch): a map server over a small place list
// shipped as res/raw/amap_places.json (stubs/res). A search keeps the places that match the query's
// keyword (name or address) and type, then those within the bound (nearest first) or, without a
// bound, in the query's city; it answers one page, as the query's page number (from 1) and size say,
// on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.jalratra.xc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static List<JSONObject> places;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The lookup runs at once on the calling thread, and only the listener call is posted to the
     * main thread, whereas AMap's asynchronous search queries its server off the calling thread.
     * The code passed is always CODE_AMAP_SUCCESS, even when the page is empty.
     */
    public void searchPOIAsyn() {
        Query asked = query.copy();
        ArrayList<PoiItem> page = search(asked);
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(asked, page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search(Query q) {
        List<PoiItem> found = new ArrayList<>();
        for (JSONObject place : places(context)) {
            String name = place.optString("name");
            String address = place.optString("address");
            if (!q.keyword.isEmpty() && !name.contains(q.keyword) && !address.contains(q.keyword)) {
                continue;
            }
            if (!q.category.isEmpty() && !matchesType(place.optString("type"), q.category)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(place.optDouble("lat"), place.optDouble("lng"));
            PoiItem item = new PoiItem(place.optString("id"), point, name, address);
            if (bound != null) {
                // Distance is the rounded great-circle metres from the bound's centre, so the
                // bound is always a circle, while AMap's SearchBound also accepts rectangles and
                // polygons.
                int distance = (int) Math.round(distance(bound.center, point));
                if (distance > bound.radius) {
                    continue;
                }
                item.setDistance(distance);
            } else if (!q.city.isEmpty() && !q.city.equals(place.optString("city"))
                    && !q.city.equals(place.optString("cityCode"))) {
                continue;
            }
            found.add(item);
        }
        if (bound != null) {
            Collections.sort(found, Comparator.comparingInt(PoiItem::getDistance));
        }
        int from = (Math.max(q.getPageNum(), 1) - 1) * q.getPageSize();
        int to = Math.min(from + q.getPageSize(), found.size());
        return from < to ? new ArrayList<>(found.subList(from, to)) : new ArrayList<>();
    }

    /** AMap types may be given as "a|b": any one matches. */
    private static boolean matchesType(String type, String category) {
        for (String one : category.split("\\|")) {
            if (!one.isEmpty() && type.contains(one)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<JSONObject> places(Context context) {
        if (places == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.amap_places)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                places = list;
            } catch (Exception e) {
                throw new IllegalStateException("place list res/raw/amap_places.json can't be read", e);
            }
        }
        return places;
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        /** keyword, type ("" for any), city name or city code. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        Query copy() {
            Query q = new Query(keyword, category, city);
            q.pageNum = pageNum;
            q.pageSize = pageSize;
            return q;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}

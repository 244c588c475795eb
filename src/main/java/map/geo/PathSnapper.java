/*
 * Snaps a point onto a polyline. Both LatLng entry points convert every vertex with d_2.b and
 * return at once if the point equals a vertex. Otherwise they ask nearestSegmentWithHeading for
 * the closest point over all segments, optionally only those whose heading differs from a given
 * orientation by less than MAX_HEADING_DELTA. projectOntoSegment does the per-segment geometry,
 * clamped to the segment ends. Each returned pair holds the index of the winning segment's first
 * vertex plus the snapped point.
 */
package map.geo;

import android.util.Pair;

import com.amap.api.mapcore.util.x3_2;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the nearest position on a polyline to a given point.
 */
public class PathSnapper {
	public final static int HALF_TURN_DEGREES = 180;
	public final static int FULL_TURN_DEGREES = 360;
	public final static int MAX_HEADING_DELTA = 50;
	public final static int MIN_SEGMENT_POINTS = 2;
	public static Pair<Integer, LatLng> nearestPointOnPath(List<LatLng> linePointsList, LatLng point) {
		
		try {
			// Null or empty input gives null. Any Throwable later is printed and also yields null,
			// so callers cannot tell a failure from no match.
			if (null == linePointsList || null == point || 0 == linePointsList.size()) {
	            return null;
	        }
	        List<d_2> linePoints = new ArrayList<d_2>();
            int index = 0;
            for(LatLng latLng:linePointsList) {
            	linePoints.add(d_2.b(latLng.latitude, latLng.longitude));
            	// An exact vertex match returns that vertex's own index immediately, before later
            	// vertices are converted.
            	if (latLng.equals(point)) {
                    return new Pair<Integer, LatLng>(index, point);
                }
            	index++;
            }
	        Pair<Integer, d_2> addressIntersection = nearestSegment(linePoints, d_2.b(point.latitude, point.longitude));
	        if (null == addressIntersection) {
	            return null;
	        }
	        // The snapped d_2 is rebuilt into a LatLng from its a and b fields.
	        return new Pair<Integer, LatLng>(addressIntersection.first, new LatLng(addressIntersection.second.a, addressIntersection.second.b));
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Pair<Integer, LatLng> snapToPath(List<LatLng> linePointsList, LatLng point, float orientation, double maxTolerance) {
        try {
			if (null == linePointsList || null == point || 0 == linePointsList.size()) {
			    return null;
			}
			List<d_2> linePoints = new ArrayList<d_2>();
			int index = 0;
			for (LatLng latLng : linePointsList) {
				linePoints.add(d_2.b(latLng.latitude, latLng.longitude));
				if (latLng.equals(point)) {
		            return new Pair<Integer, LatLng>(index, point);
		        }
				index++;
			}
			
			Pair<Integer, d_2> addressIntersection = nearestSegmentWithHeading(linePoints, d_2.b(point.latitude, point.longitude), orientation);
			
			if (null == addressIntersection) {
			    return null;
			}
			// The snap is only accepted when com.amap.api.maps.d_2.i, given the snapped and
			// original points, returns less than maxTolerance. Otherwise control falls through to
			// the final null.
			if (com.amap.api.maps.d_2.i(new LatLng(addressIntersection.second.a, addressIntersection.second.b), point) < maxTolerance) {
				return new Pair<Integer, LatLng>(addressIntersection.first, new LatLng(addressIntersection.second.a, addressIntersection.second.b));
			}
        }catch (Throwable e) {
            e.printStackTrace();
        }
		return null;
	}
	
	public static Pair<Integer, d_2> nearestSegment(List<d_2> linePoints, d_2 point) {
        // -1 is the value isHeadingMatch treats as no filter, so every segment is considered.
        return nearestSegmentWithHeading(linePoints, point, -1);
    }
	
    public static Pair<Integer, d_2> nearestSegmentWithHeading(List<d_2> linePoints, d_2 point, float orientation) {
        if (null == linePoints || null == point || 0 == linePoints.size()) {
            return null;
        }
        // A single vertex forms no segment, so it gives null rather than the vertex itself.
        if (linePoints.size() < MIN_SEGMENT_POINTS) {
            return null;
        }
        d_2 origin = linePoints.get(0);
        Pair<Integer, d_2> nearestPoint = null;
        double minimumDistance = 0;
        // Segment i runs from vertex i-1 to vertex i. origin carries the previous right end
        // forward so each vertex is fetched once.
        for (int i = 1 ; i <= linePoints.size() - 1 ; ++i) {
            // Current segment runs from lhs to rhs
            d_2 lhs = origin;
            d_2 rhs = linePoints.get(i);
            origin = rhs;
            // A hit on the final vertex returns index i before the heading filter runs. A hit on a
            // segment's start vertex is only checked after that segment passes the filter.
            if (i == linePoints.size() - 1 && rhs.equals(point)) {
                return new Pair<Integer, d_2>(i, point);
            }
            // Skip segments whose heading does not match the orientation
            if (!isHeadingMatch(lhs, rhs, orientation)) {
                continue;
            }
            if (lhs.equals(point)) {
                return new Pair<Integer, d_2>(i - 1, point);
            }
            Pair<Double,d_2> intersection = projectOntoSegment(point.a, point.b, lhs.a, lhs.b, rhs.a, rhs.b);
            // Only a strictly smaller distance replaces the best, so on ties the earlier segment
            // wins. If every segment fails the heading filter, null is returned.
            if (null == nearestPoint) {
                minimumDistance = intersection.first;
                nearestPoint = new Pair<Integer, d_2>(i - 1, intersection.second);
            }
            else if (minimumDistance > intersection.first) {
                minimumDistance = intersection.first;
                nearestPoint = new Pair<Integer, d_2>(i - 1, intersection.second);
            }
        }
        return nearestPoint;
    }

    private static boolean isHeadingMatch(d_2 lhs, d_2 rhs, float orientation) {
        // Only exactly -1 disables the filter. Any other value, negative ones included, is
        // compared as an angle.
        if (orientation == -1) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }

        // Adding 360 before the modulo keeps the difference positive, and a delta above 180 is
        // folded the shorter way round. Example: x3_2.e gives 300 and orientation is 10, so
        // |660-10|=650, 650%360=290, folded to 70, which is not under 50, so the segment is
        // skipped. A value of 10 with orientation 350 gives 20 and passes.
        float segmentHeading = x3_2.e(lhs, rhs) + FULL_TURN_DEGREES;
        float delta = Math.abs(segmentHeading - orientation) % FULL_TURN_DEGREES;
        if (delta > HALF_TURN_DEGREES){
            delta = FULL_TURN_DEGREES - delta;
        }
        return MAX_HEADING_DELTA > delta;
    }
    private static Pair<Double,d_2> projectOntoSegment(double pX, double pY, double xMinCa,
    double yMinCa, double xMaxCa, double yMaxCa) {
        double xMr = xMaxCa - xMinCa;
        double dPx = pX - xMinCa;
        double yMr = yMaxCa - yMinCa;
        double dPy = pY - yMinCa;
        // This is the dot product of the segment vector and the start-to-point vector. Zero or
        // less means the point lies at or behind the start, so the start is nearest. Distances are
        // plain Euclidean in whatever units the d_2 coordinates hold.
        double pDotRm = xMr * dPx + yMr * dPy;
        if (pDotRm <= 0.0) {
            return new Pair<Double,d_2>(Math.sqrt(dPx * dPx + dPy * dPy), new d_2(xMinCa, yMinCa));
        }

        // A zero-length segment never reaches this line, because its dot product is 0 and the
        // start branch has already returned.
        double rMDotRm = xMr * xMr + yMr * yMr;
        // A dot product at or beyond the squared length means the projection falls past the end,
        // so the end vertex is nearest.
        if (pDotRm >= rMDotRm) {
            double dx = pX - xMaxCa;
            double dy = pY - yMaxCa;
            return new Pair<Double,d_2>(Math.sqrt(dx * dx + dy * dy), new d_2(xMaxCa, yMaxCa));
        }

        // Example: segment (0,0)-(10,0) and point (4,3) give dot 40 and squared length 100, so the
        // ratio is 0.4, the projection is (4,0) and the distance is 3.
        double ratio = pDotRm / rMDotRm;
        double projectedX = xMinCa + ratio * xMr;
        double projectedY = yMinCa + ratio * yMr;

        double dx = pX - projectedX;
        double dy = projectedY - pY;
        return new Pair<Double,d_2>(Math.sqrt(dx * dx + dy * dy), new d_2(projectedX, projectedY));
    }
}

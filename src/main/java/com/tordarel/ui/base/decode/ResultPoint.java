package com.tordarel.ui.base.decode;

/**
 * Encapsulates a point of interest in an image containing a barcode. Typically, this
 * would be the location of a finder pattern or the corner of the barcode, for example.
 *
 */
public class ResultPoint {

	/**
	 * Coordinates are image pixels as floats, and the class never changes them after construction.
	 */
	private final float x;
	private final float y;

	public ResultPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof ResultPoint) {
			ResultPoint otherPoint = (ResultPoint) other;
			// Exact float comparison, so points equal only when both coordinates match
			// bit-for-value, not within a tolerance.
			return this.x == otherPoint.x && this.y == otherPoint.y;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes both coordinate bit patterns, so points that are equal by value hash alike.
		return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
	}

	@Override
	public String toString() {
		// 25 is only the starting capacity; longer text grows the buffer.
		StringBuffer result = new StringBuffer(25);
		result.append('(');
		result.append(x);
		result.append(',');
		result.append(y);
		result.append(')');
		return result.toString();
	}

	/**
	 * <p>
	 * Orders an array of three ResultPoints in an order [A,B,C] such that
	 * AB is less than AC and BC is less than AC.
	 * </p>
	 * @param patterns array of three {@code ResultPoint} to order
	 */
	public static void orderBestPatterns(ResultPoint[] patterns) {

		// Find distances between pattern centers
		float zeroOneDistance = distance(patterns[0], patterns[1]);
		// Needs an array of at least three non-null points; only indexes 0 to 2 are read or
		// written.
		float oneTwoDistance = distance(patterns[1], patterns[2]);
		float zeroTwoDistance = distance(patterns[0], patterns[2]);

		ResultPoint pointA, pointB, pointC;
		// 找到三条边中最长的那条，其对面的点为B
		if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
			pointB = patterns[0];
			pointA = patterns[1];
			pointC = patterns[2];
		} else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
			pointB = patterns[1];
			pointA = patterns[0];
			pointC = patterns[2];
		} else {
			pointB = patterns[2];
			pointA = patterns[0];
			pointC = patterns[1];
		}

		// Use cross product to figure out whether A and C are correct or flipped.
		// This asks whether BC x BA has a positive z component, which is the arrangement
		// we want for A, B, C. If it's negative, then we've got it flipped around and
		// should swap A and C.
		if (crossProduct(pointA, pointB, pointC) < 0.0f) {
			ResultPoint temp = pointA;
			pointA = pointC;
			pointC = temp;
		}

		// The caller's array is reordered in place to [A, B, C]; nothing is returned.
		patterns[0] = pointA;
		patterns[1] = pointB;
		patterns[2] = pointC;
	}

	/**
	 * @param pattern1 first pattern
	 * @param pattern2 second pattern
	 * @return distance between two points
	 */
	public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
		float xDiff = pattern1.getX() - pattern2.getX();
		float yDiff = pattern1.getY() - pattern2.getY();
		// Plain Euclidean distance, computed in double and narrowed to float; (0,10) to (10,0)
		// gives about 14.14.
		return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
	}

	/**
	 * Returns the z component of the cross product between vectors BC and BA.
	 */
	private static float crossProduct(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC) {
		float bX = pointB.x;
		float bY = pointB.y;
		// Positive when A lies counter-clockwise from C around B in x/y coordinates, negative when
		// clockwise, zero when collinear.
		return (pointC.x - bX) * (pointA.y - bY) - (pointC.y - bY) * (pointA.x - bX);
	}

}

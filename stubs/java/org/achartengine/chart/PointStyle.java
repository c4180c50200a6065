/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves:
 * the marker shapes this project uses.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, TRIANGLE, SQUARE, POINT
}

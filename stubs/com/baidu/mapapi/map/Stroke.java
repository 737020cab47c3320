// Stand-in for the Baidu Map SDK's Stroke: an outline's width and colour, which nothing here draws.
package com.baidu.mapapi.map;

public final class Stroke {
    public Stroke(int strokeWidth, int color) {
    }
}

package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Stand-in for GPUImage's vignette (an OpenGL renderer, which can't render here). It keeps its
 * centre and colour, and its start and end as levels a and b.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF center;
    private final float[] color;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        a(start);
        b(end);
    }
}

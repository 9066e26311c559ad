package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's filter (an OpenGL renderer, which can't render here). It renders
 * nothing: it keeps the levels (a, b), the second image (a(Bitmap), for the blends) and the
 * fragment shader it is given, so the editor's choices can be read back from the view.
 */
public class GPUImageFilter {
    private final String fragmentShader;
    private final float[] levels = new float[2];
    private Bitmap image;

    public GPUImageFilter() {
        this(null);
    }

    public GPUImageFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void a(float level) {
        levels[0] = level;
    }

    public void b(float level) {
        levels[1] = level;
    }

    public void a(Bitmap image) {
        this.image = image;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public float[] getLevels() {
        return levels;
    }

    public Bitmap getImage() {
        return image;
    }
}

package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's highlight and shadow (a: shadows, b: highlights), an OpenGL filter that can't render here: it keeps what it is given.
 */
public class n extends GPUImageFilter {
}

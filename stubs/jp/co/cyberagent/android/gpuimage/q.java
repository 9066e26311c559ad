package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's fifth frame blend (a(Bitmap): the frame), an OpenGL filter that can't render here: it keeps what it is given.
 */
public class q extends GPUImageFilter {
}

package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's brightness (a: the level), an OpenGL filter that can't render here: it keeps what it is given.
 */
public class g extends GPUImageFilter {
}

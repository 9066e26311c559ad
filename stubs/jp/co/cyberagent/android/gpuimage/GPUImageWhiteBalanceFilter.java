package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's white balance (a: the temperature), an OpenGL filter that can't render here: it keeps what it is given.
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
}

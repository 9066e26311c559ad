package com.Sytenia.Overlay.Photo.App.galaxyoverlay.editor.common;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The sixth frame blend: the frame (a(Bitmap)) is used as a mask over the photo, so the photo
 * shows where the frame is light and fades to black where it is dark.
 */
public class MaskFilter extends GPUImageFilter {
    public static final String MASK_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    lowp vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 frame = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    lowp float mask = dot(frame.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(photo.rgb * mask, photo.a);\n"
            + "}";

    public MaskFilter() {
        super(MASK_FRAGMENT_SHADER);
    }
}

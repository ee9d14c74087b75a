// Stand-in for SVGAPlayer's SVGAVideoEntity (the SVGA renderer is not rebuilt): the decoded
// animation, here only the asset it was read from and its size in bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;
    final int size;

    SVGAVideoEntity(String source, int size) {
        this.source = source;
        this.size = size;
    }
}

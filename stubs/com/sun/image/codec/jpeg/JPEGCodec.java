/*
 * Stand-in for the Sun JPEG codec (com.sun.image.codec.jpeg), gone from every JDK since 7 and
 * served by no registry. Only the members util.XImageUtil calls; the encoding is done by
 * javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}

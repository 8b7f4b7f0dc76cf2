/*
 * Stand-in for the Sun JPEG codec (see JPEGCodec): an image the encoder cannot write.
 */
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {

    public ImageFormatException(String message) {
        super(message);
    }
}

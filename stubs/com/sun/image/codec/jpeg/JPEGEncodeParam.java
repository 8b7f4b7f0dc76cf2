/*
 * Stand-in for the Sun JPEG codec (see JPEGCodec): the quality the encoder writes at.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
    private float quality = 0.75f;

    public void setQuality(float quality, boolean forceBaseline) {
        this.quality = quality;
    }

    public float getQuality() {
        return quality;
    }
}

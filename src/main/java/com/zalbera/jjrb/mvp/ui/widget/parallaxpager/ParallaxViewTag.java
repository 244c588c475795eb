/*
 * Holds parallax settings for one view: an index, plus paired in and out values for position,
 * alpha and scale.
 */
package com.zalbera.jjrb.mvp.ui.widget.parallaxpager;

public class ParallaxViewTag {

    protected int index;

    protected float xIn, xOut;
    protected float yIn, yOut;
    protected float alphaIn, alphaOut;
    protected float scaleIn, scaleOut;

    protected boolean overrideVisibility;

}

/*
 * Swipe-direction choices stored by CustomViewPager: all, left, right or none.
 */
package com.lanbetec.photo.image.album.viewer.video.extra;

public enum SwipeDirection {
    all, left, right, none ;
}

/*
 * Holds one public url string and has no logic.
 */
package com.melrivel.videochat.modeldata;

public class RandomModel {
    public String url;
}
